/*
 * Binds the views of a slice eligible purchases list item to six typed fields under a
 * ConstraintLayout root. inflate creates the item and passes its root to bind, while code that
 * already holds an inflated item view can call bind directly. bind resolves every child by id in a
 * fixed order and throws naming the first absent one, so a returned binding has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SliceEligibleItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ConstraintLayout it was cast to in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView sliceEligibleItemAmount;

  @NonNull
  public final AppCompatImageView sliceEligibleItemChevron;

  /**
   * Plain View type: the lookup accepts any view class with this id.
   */
  @NonNull
  public final View sliceEligibleItemDivider;

  @NonNull
  public final CanvasTextView sliceEligibleItemExpiry;

  @NonNull
  public final AppCompatImageView sliceEligibleItemImage;

  @NonNull
  public final CanvasTextView sliceEligibleItemTitle;

  /**
   * Private; only bind constructs it, after each of the six views has been found.
   */
  private SliceEligibleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView sliceEligibleItemAmount,
      @NonNull AppCompatImageView sliceEligibleItemChevron, @NonNull View sliceEligibleItemDivider,
      @NonNull CanvasTextView sliceEligibleItemExpiry,
      @NonNull AppCompatImageView sliceEligibleItemImage,
      @NonNull CanvasTextView sliceEligibleItemTitle) {
    this.rootView = rootView;
    this.sliceEligibleItemAmount = sliceEligibleItemAmount;
    this.sliceEligibleItemChevron = sliceEligibleItemChevron;
    this.sliceEligibleItemDivider = sliceEligibleItemDivider;
    this.sliceEligibleItemExpiry = sliceEligibleItemExpiry;
    this.sliceEligibleItemImage = sliceEligibleItemImage;
    this.sliceEligibleItemTitle = sliceEligibleItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliceEligibleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here because attach is false. The explicit
    // addView below handles attaching and requires parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_slice_eligible_purchases_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceEligibleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order checked: amount, chevron, divider, expiry, image, title. If, say, amount and chevron
    // exist but the divider does not, the block is left at the divider step and id holds the
    // divider's id.
    missingId: {
      id = R.id.slice_eligible_item_amount;
      CanvasTextView sliceEligibleItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (sliceEligibleItemAmount == null) {
        break missingId;
      }

      id = R.id.slice_eligible_item_chevron;
      AppCompatImageView sliceEligibleItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (sliceEligibleItemChevron == null) {
        break missingId;
      }

      id = R.id.slice_eligible_item_divider;
      View sliceEligibleItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (sliceEligibleItemDivider == null) {
        break missingId;
      }

      id = R.id.slice_eligible_item_expiry;
      CanvasTextView sliceEligibleItemExpiry = ViewBindings.findChildViewById(rootView, id);
      if (sliceEligibleItemExpiry == null) {
        break missingId;
      }

      id = R.id.slice_eligible_item_image;
      AppCompatImageView sliceEligibleItemImage = ViewBindings.findChildViewById(rootView, id);
      if (sliceEligibleItemImage == null) {
        break missingId;
      }

      id = R.id.slice_eligible_item_title;
      CanvasTextView sliceEligibleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliceEligibleItemTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the bound view is not a ConstraintLayout.
      return new SliceEligibleItemBinding((ConstraintLayout) rootView, sliceEligibleItemAmount,
          sliceEligibleItemChevron, sliceEligibleItemDivider, sliceEligibleItemExpiry,
          sliceEligibleItemImage, sliceEligibleItemTitle);
    }
    // The remembered id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

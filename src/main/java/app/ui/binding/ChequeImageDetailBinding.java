/*
 * Builds typed access to the seven child views of the fragment_cheque_image_detail layout: amount,
 * cheque number and date texts, front and back images, a toolbar and a top shadow. inflate creates
 * the tree from the layout resource and hands its root to bind, or bind can be called on a tree
 * that already exists. bind checks each id in turn and builds the binding through the private
 * constructor only when all are present. Otherwise it throws an exception naming the first view it
 * could not find.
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
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ChequeImageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView fragmentChequeImageDetailAmount;

  /**
   * The front and back images share the AppCompatImageView type, and the three texts share
   * CanvasTextView, so only their ids keep them apart.
   */
  @NonNull
  public final AppCompatImageView fragmentChequeImageDetailBackChequeImage;

  @NonNull
  public final CanvasTextView fragmentChequeImageDetailChequeNumber;

  @NonNull
  public final CanvasTextView fragmentChequeImageDetailDate;

  @NonNull
  public final AppCompatImageView fragmentChequeImageDetailFrontChequeImage;

  @NonNull
  public final TitleBarComponent fragmentChequeImageDetailToolbar;

  @NonNull
  public final View fragmentChequeImageDetailTopShadow;

  /**
   * The parameters are positional and some types repeat. Swapping the front and back image
   * arguments in bind's call would compile and show each image in the other's slot, so keep this
   * order and bind's call aligned.
   */
  private ChequeImageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView fragmentChequeImageDetailAmount,
      @NonNull AppCompatImageView fragmentChequeImageDetailBackChequeImage,
      @NonNull CanvasTextView fragmentChequeImageDetailChequeNumber,
      @NonNull CanvasTextView fragmentChequeImageDetailDate,
      @NonNull AppCompatImageView fragmentChequeImageDetailFrontChequeImage,
      @NonNull TitleBarComponent fragmentChequeImageDetailToolbar,
      @NonNull View fragmentChequeImageDetailTopShadow) {
    this.rootView = rootView;
    this.fragmentChequeImageDetailAmount = fragmentChequeImageDetailAmount;
    this.fragmentChequeImageDetailBackChequeImage = fragmentChequeImageDetailBackChequeImage;
    this.fragmentChequeImageDetailChequeNumber = fragmentChequeImageDetailChequeNumber;
    this.fragmentChequeImageDetailDate = fragmentChequeImageDetailDate;
    this.fragmentChequeImageDetailFrontChequeImage = fragmentChequeImageDetailFrontChequeImage;
    this.fragmentChequeImageDetailToolbar = fragmentChequeImageDetailToolbar;
    this.fragmentChequeImageDetailTopShadow = fragmentChequeImageDetailTopShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the ancestor of every view in the
    // fields.
    return rootView;
  }

  @NonNull
  public static ChequeImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the third argument is false, the parent only supplies layout parameters here and the
    // root is not attached.
    View root = inflater.inflate(R.layout.fragment_cheque_image_detail, parent, false);
    // When attachToParent is true the root is added here, which requires parent to be non-null or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was attached on the line above remains in the parent.
    return bind(root);
  }

  @NonNull
  public static ChequeImageDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Example: if the amount, back image, cheque number and date are present but the front image
    // is not, id holds fragment_cheque_image_detail_front_cheque_image when the break happens. The
    // toolbar and shadow are then never looked up.
    missingId: {
      id = R.id.fragment_cheque_image_detail_amount;
      CanvasTextView fragmentChequeImageDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChequeImageDetailAmount == null) {
        break missingId;
      }

      id = R.id.fragment_cheque_image_detail_back_cheque_image;
      AppCompatImageView fragmentChequeImageDetailBackChequeImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChequeImageDetailBackChequeImage == null) {
        break missingId;
      }

      id = R.id.fragment_cheque_image_detail_cheque_number;
      CanvasTextView fragmentChequeImageDetailChequeNumber = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChequeImageDetailChequeNumber == null) {
        break missingId;
      }

      id = R.id.fragment_cheque_image_detail_date;
      CanvasTextView fragmentChequeImageDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChequeImageDetailDate == null) {
        break missingId;
      }

      id = R.id.fragment_cheque_image_detail_front_cheque_image;
      AppCompatImageView fragmentChequeImageDetailFrontChequeImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChequeImageDetailFrontChequeImage == null) {
        break missingId;
      }

      id = R.id.fragment_cheque_image_detail_toolbar;
      TitleBarComponent fragmentChequeImageDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChequeImageDetailToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_cheque_image_detail_top_shadow;
      View fragmentChequeImageDetailTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChequeImageDetailTopShadow == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root of another layout type
      // throws ClassCastException here instead of producing the missing-id message.
      return new ChequeImageDetailBinding((ConstraintLayout) rootView,
          fragmentChequeImageDetailAmount, fragmentChequeImageDetailBackChequeImage,
          fragmentChequeImageDetailChequeNumber, fragmentChequeImageDetailDate,
          fragmentChequeImageDetailFrontChequeImage, fragmentChequeImageDetailToolbar,
          fragmentChequeImageDetailTopShadow);
    }
    // This line is reached only through a break, and getResourceName converts the id that was not
    // found into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

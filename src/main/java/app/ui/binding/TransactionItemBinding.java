/*
 * Binds a transaction row whose root is a ConstraintLayout holding five required children: two
 * images and three text views. bind looks them up by id in a fixed order and builds a binding only
 * when all are found; otherwise it throws NullPointerException naming the first missing id.
 * inflate creates the layout, optionally adds it to parent, and then calls bind on the inflated
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class TransactionItemBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so getRoot can return the concrete type; bind casts the view it
   * receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView transactionItemChevron;

  @NonNull
  public final CanvasTextView transactionItemDestination;

  @NonNull
  public final CanvasTextView transactionItemExpanse;

  @NonNull
  public final ImageView transactionItemImage;

  @NonNull
  public final CanvasTextView transactionItemStatus;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private TransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView transactionItemChevron,
      @NonNull CanvasTextView transactionItemDestination,
      @NonNull CanvasTextView transactionItemExpanse, @NonNull ImageView transactionItemImage,
      @NonNull CanvasTextView transactionItemStatus) {
    this.rootView = rootView;
    this.transactionItemChevron = transactionItemChevron;
    this.transactionItemDestination = transactionItemDestination;
    this.transactionItemExpanse = transactionItemExpanse;
    this.transactionItemImage = transactionItemImage;
    this.transactionItemStatus = transactionItemStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; a view of another type that contains all five ids passes
   * every lookup and then fails with ClassCastException at the cast rather than with the
   * missing-view message.
   */
  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // With the chevron and destination present but the expanse text missing, the third lookup
    // breaks out with id equal to R.ViewIds.transaction_item_expanse, and the image and status
    // lookups are skipped.
    missingId: {
      id = R.ViewIds.transaction_item_chevron;
      ImageView transactionItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemChevron == null) {
        break missingId;
      }

      id = R.ViewIds.transaction_item_destination;
      CanvasTextView transactionItemDestination = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemDestination == null) {
        break missingId;
      }

      id = R.ViewIds.transaction_item_expanse;
      CanvasTextView transactionItemExpanse = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemExpanse == null) {
        break missingId;
      }

      id = R.ViewIds.transaction_item_image;
      ImageView transactionItemImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemImage == null) {
        break missingId;
      }

      id = R.ViewIds.transaction_item_status;
      CanvasTextView transactionItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemStatus == null) {
        break missingId;
      }

      return new TransactionItemBinding((ConstraintLayout) rootView, transactionItemChevron,
          transactionItemDestination, transactionItemExpanse, transactionItemImage,
          transactionItemStatus);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root stays the layout's own view; parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.view_transaction_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

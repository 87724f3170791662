/*
 * Binds a list item rooted at a ConstraintLayout that shows a ContactsIconComponent for initials,
 * a name, a last payment amount and a chevron. inflate inflates the item without attaching it and
 * adds it to parent only when asked. bind resolves each child by id, then builds the binding or
 * throws with the resource name of the first missing child.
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
import com.mivaria.nova.transfers.emt.adapter.ContactsIconComponent;

/**
 * A view binding.
 *
 * @see ViewBinding
 */
public final class PadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * The generic result of findChildViewById is cast to ContactsIconComponent on assignment. A view
   * of a different type under this id therefore fails with a ClassCastException.
   */
  @NonNull
  public final ContactsIconComponent initials;

  @NonNull
  public final CanvasTextView lastPaymentAmount;

  @NonNull
  public final CanvasTextView nameText;

  private PadItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull ContactsIconComponent initials, @NonNull CanvasTextView lastPaymentAmount,
      @NonNull CanvasTextView nameText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.initials = initials;
    this.lastPaymentAmount = lastPaymentAmount;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups go chevron, initials, last payment amount, name. For a layout missing only the name,
    // all three earlier lookups succeed and the name id is reported.
    missingId: {
      id = R.id.pad_item_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.pad_item_initials;
      ContactsIconComponent initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.pad_item_last_payment_amount;
      CanvasTextView lastPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (lastPaymentAmount == null) {
        break missingId;
      }

      id = R.id.pad_item_name;
      CanvasTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root cast comes last, after every child is known to exist.
      return new PadItemBinding((ConstraintLayout) rootView, chevron, initials, lastPaymentAmount,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pad_item, parent, false);
    // addView appends the item at the end of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

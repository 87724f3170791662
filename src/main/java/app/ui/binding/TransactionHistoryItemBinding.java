/*
 * Gives typed, final references to the root ConstraintLayout and eleven views of the
 * view_transaction_history_item_v2 layout. Ten are found by ID below the root, and one is the root
 * itself. inflate creates the tree and passes it to bind, which runs the ten lookups in a fixed
 * order and throws on the first that fails. Otherwise bind builds the binding through the private
 * constructor, and every field is then non-null and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;

@SuppressWarnings("ALL")
public final class TransactionHistoryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as transactionHistoryItemLayout, since bind passes
   * the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView transactionHistoryItemAmount;

  @NonNull
  public final LinearLayout transactionHistoryItemAmountContainer;

  @NonNull
  public final ImageView transactionHistoryItemChequeIcon;

  @NonNull
  public final ImageView transactionHistoryItemChevron;

  @NonNull
  public final CanvasTextView transactionHistoryItemDescription;

  /**
   * A ConstraintLayout nested below the root and found by its own ID, unlike
   * transactionHistoryItemLayout, which is the root.
   */
  @NonNull
  public final ConstraintLayout transactionHistoryItemDescriptionContainer;

  @NonNull
  public final ImageView transactionHistoryItemIcon;

  @NonNull
  public final ImageView transactionHistoryItemIconBackground;

  /**
   * Holds the root view itself rather than a descendant, so changes made through this field and
   * through getRoot affect one and the same view.
   */
  @NonNull
  public final ConstraintLayout transactionHistoryItemLayout;

  @NonNull
  public final CanvasTextView transactionHistoryItemSubDescription;

  @NonNull
  public final CanvasTextView transactionHistoryViewCheque;

  /**
   * Eleven child parameters follow the root, four of them CanvasTextView and four ImageView, so
   * two arguments of one type passed in swapped order would still compile.
   */
  private TransactionHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView transactionHistoryItemAmount,
      @NonNull LinearLayout transactionHistoryItemAmountContainer,
      @NonNull ImageView transactionHistoryItemChequeIcon,
      @NonNull ImageView transactionHistoryItemChevron,
      @NonNull CanvasTextView transactionHistoryItemDescription,
      @NonNull ConstraintLayout transactionHistoryItemDescriptionContainer,
      @NonNull ImageView transactionHistoryItemIcon,
      @NonNull ImageView transactionHistoryItemIconBackground,
      @NonNull ConstraintLayout transactionHistoryItemLayout,
      @NonNull CanvasTextView transactionHistoryItemSubDescription,
      @NonNull CanvasTextView transactionHistoryViewCheque) {
    this.rootView = rootView;
    this.transactionHistoryItemAmount = transactionHistoryItemAmount;
    this.transactionHistoryItemAmountContainer = transactionHistoryItemAmountContainer;
    this.transactionHistoryItemChequeIcon = transactionHistoryItemChequeIcon;
    this.transactionHistoryItemChevron = transactionHistoryItemChevron;
    this.transactionHistoryItemDescription = transactionHistoryItemDescription;
    this.transactionHistoryItemDescriptionContainer = transactionHistoryItemDescriptionContainer;
    this.transactionHistoryItemIcon = transactionHistoryItemIcon;
    this.transactionHistoryItemIconBackground = transactionHistoryItemIconBackground;
    this.transactionHistoryItemLayout = transactionHistoryItemLayout;
    this.transactionHistoryItemSubDescription = transactionHistoryItemSubDescription;
    this.transactionHistoryViewCheque = transactionHistoryViewCheque;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent supplies layout parameters from it, while false keeps the view
    // unattached. It is attached below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_transaction_history_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call runs up to ten descendant searches, so reusing the returned binding avoids repeating
   * them.
   */
  @NonNull
  public static TransactionHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id holding the ID just searched. Success returns inside the
    // block, so the code after it runs only when a required view was absent.
    missingId: {
      // Lookups run in alphabetical ID order. If both transaction_history_item_cheque_icon and
      // transaction_history_item_chevron are missing, the cheque icon, whose ID sorts first, is
      // reported.
      id = ViewIds.transaction_history_item_amount;
      CanvasTextView transactionHistoryItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryItemAmount == null) {
        break missingId;
      }

      id = ViewIds.transaction_history_item_amount_container;
      LinearLayout transactionHistoryItemAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryItemAmountContainer == null) {
        break missingId;
      }

      id = ViewIds.transaction_history_item_cheque_icon;
      ImageView transactionHistoryItemChequeIcon = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryItemChequeIcon == null) {
        break missingId;
      }

      id = ViewIds.transaction_history_item_chevron;
      ImageView transactionHistoryItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryItemChevron == null) {
        break missingId;
      }

      id = ViewIds.transaction_history_item_description;
      CanvasTextView transactionHistoryItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryItemDescription == null) {
        break missingId;
      }

      id = ViewIds.transaction_history_item_description_container;
      ConstraintLayout transactionHistoryItemDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryItemDescriptionContainer == null) {
        break missingId;
      }

      id = ViewIds.transaction_history_item_icon;
      ImageView transactionHistoryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryItemIcon == null) {
        break missingId;
      }

      id = ViewIds.transaction_history_item_icon_background;
      ImageView transactionHistoryItemIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryItemIconBackground == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which searches only below it, so it is
      // cast directly here. This cast throws ClassCastException if the root is not a
      // ConstraintLayout, before the remaining lookups run.
      ConstraintLayout transactionHistoryItemLayout = (ConstraintLayout) rootView;

      id = ViewIds.transaction_history_item_sub_description;
      CanvasTextView transactionHistoryItemSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryItemSubDescription == null) {
        break missingId;
      }

      // The transaction_history_view_ prefix sorts after every transaction_history_item_ ID, so
      // this is the last check.
      id = ViewIds.transaction_history_view_cheque;
      CanvasTextView transactionHistoryViewCheque = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryViewCheque == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as transactionHistoryItemLayout; the argument
      // order must match the parameter order.
      return new TransactionHistoryItemBinding((ConstraintLayout) rootView,
          transactionHistoryItemAmount, transactionHistoryItemAmountContainer,
          transactionHistoryItemChequeIcon, transactionHistoryItemChevron,
          transactionHistoryItemDescription, transactionHistoryItemDescriptionContainer,
          transactionHistoryItemIcon, transactionHistoryItemIconBackground,
          transactionHistoryItemLayout, transactionHistoryItemSubDescription,
          transactionHistoryViewCheque);
    }
    // getResourceName gives the missing ID's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

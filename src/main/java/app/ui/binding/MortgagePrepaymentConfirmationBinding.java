/*
 * Binds the views of a mortgage prepayment confirmation layout, whose root must be a
 * ConstraintLayout, to typed final fields. These cover the title bar and its shadow, the amount,
 * the from and to accounts with names and balances, the transfer date, the reference number, an
 * image, a tip and a return button. inflate creates the hierarchy without attaching it, optionally
 * adds it to the parent, then passes the new root to bind. bind looks up all twenty-one views in a
 * fixed order and builds the object only when every one is present, so no field is null once an
 * instance exists. The first absent ID ends the search and is reported by name.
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
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class MortgagePrepaymentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any kind of view at this ID and no cast can fail
   * for it.
   */
  @NonNull
  public final View confirmationTitleBarShadow;

  @NonNull
  public final LinearLayout prepaymentBottomDetails;

  @NonNull
  public final CanvasTextView prepaymentConfirmationAmount;

  /**
   * The amount container and prepaymentConfirmationAmount are each looked up from the root on
   * their own, so both IDs must be present; finding one says nothing about the other.
   */
  @NonNull
  public final LinearLayout prepaymentConfirmationAmountContainer;

  @NonNull
  public final BuddyTip prepaymentConfirmationBuddyTip;

  @NonNull
  public final LinearLayout prepaymentConfirmationFrom;

  @NonNull
  public final CanvasTextView prepaymentConfirmationFromAccountBalance;

  @NonNull
  public final GenericAccountNameComponent prepaymentConfirmationFromAccountName;

  @NonNull
  public final ImageView prepaymentConfirmationImage;

  @NonNull
  public final CanvasCardView prepaymentConfirmationReferenceNumberContainer;

  @NonNull
  public final CanvasTextView prepaymentConfirmationReferenceNumberText;

  @NonNull
  public final CanvasButton prepaymentConfirmationReturnAccount;

  @NonNull
  public final TitleBarComponent prepaymentConfirmationTitleBar;

  @NonNull
  public final CanvasTextView prepaymentConfirmationTitleMessage;

  @NonNull
  public final LinearLayout prepaymentConfirmationTo;

  @NonNull
  public final CanvasTextView prepaymentConfirmationToAccountBalance;

  @NonNull
  public final GenericAccountNameComponent prepaymentConfirmationToAccountName;

  /**
   * A ConstraintLayout found below the root and distinct from rootView, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout prepaymentConfirmationTop;

  @NonNull
  public final CanvasTextView prepaymentConfirmationTransferDate;

  @NonNull
  public final LinearLayout prepaymentConfirmationTransferDateContainer;

  @NonNull
  public final CanvasTextView prepaymentConfirmationTransferDateTitle;

  /**
   * Private and called only from bind after every lookup has succeeded, so each argument has
   * already been checked for null; the assignments do no checking of their own.
   */
  private MortgagePrepaymentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View confirmationTitleBarShadow, @NonNull LinearLayout prepaymentBottomDetails,
      @NonNull CanvasTextView prepaymentConfirmationAmount,
      @NonNull LinearLayout prepaymentConfirmationAmountContainer,
      @NonNull BuddyTip prepaymentConfirmationBuddyTip,
      @NonNull LinearLayout prepaymentConfirmationFrom,
      @NonNull CanvasTextView prepaymentConfirmationFromAccountBalance,
      @NonNull GenericAccountNameComponent prepaymentConfirmationFromAccountName,
      @NonNull ImageView prepaymentConfirmationImage,
      @NonNull CanvasCardView prepaymentConfirmationReferenceNumberContainer,
      @NonNull CanvasTextView prepaymentConfirmationReferenceNumberText,
      @NonNull CanvasButton prepaymentConfirmationReturnAccount,
      @NonNull TitleBarComponent prepaymentConfirmationTitleBar,
      @NonNull CanvasTextView prepaymentConfirmationTitleMessage,
      @NonNull LinearLayout prepaymentConfirmationTo,
      @NonNull CanvasTextView prepaymentConfirmationToAccountBalance,
      @NonNull GenericAccountNameComponent prepaymentConfirmationToAccountName,
      @NonNull ConstraintLayout prepaymentConfirmationTop,
      @NonNull CanvasTextView prepaymentConfirmationTransferDate,
      @NonNull LinearLayout prepaymentConfirmationTransferDateContainer,
      @NonNull CanvasTextView prepaymentConfirmationTransferDateTitle) {
    this.rootView = rootView;
    this.confirmationTitleBarShadow = confirmationTitleBarShadow;
    this.prepaymentBottomDetails = prepaymentBottomDetails;
    this.prepaymentConfirmationAmount = prepaymentConfirmationAmount;
    this.prepaymentConfirmationAmountContainer = prepaymentConfirmationAmountContainer;
    this.prepaymentConfirmationBuddyTip = prepaymentConfirmationBuddyTip;
    this.prepaymentConfirmationFrom = prepaymentConfirmationFrom;
    this.prepaymentConfirmationFromAccountBalance = prepaymentConfirmationFromAccountBalance;
    this.prepaymentConfirmationFromAccountName = prepaymentConfirmationFromAccountName;
    this.prepaymentConfirmationImage = prepaymentConfirmationImage;
    this.prepaymentConfirmationReferenceNumberContainer = prepaymentConfirmationReferenceNumberContainer;
    this.prepaymentConfirmationReferenceNumberText = prepaymentConfirmationReferenceNumberText;
    this.prepaymentConfirmationReturnAccount = prepaymentConfirmationReturnAccount;
    this.prepaymentConfirmationTitleBar = prepaymentConfirmationTitleBar;
    this.prepaymentConfirmationTitleMessage = prepaymentConfirmationTitleMessage;
    this.prepaymentConfirmationTo = prepaymentConfirmationTo;
    this.prepaymentConfirmationToAccountBalance = prepaymentConfirmationToAccountBalance;
    this.prepaymentConfirmationToAccountName = prepaymentConfirmationToAccountName;
    this.prepaymentConfirmationTop = prepaymentConfirmationTop;
    this.prepaymentConfirmationTransferDate = prepaymentConfirmationTransferDate;
    this.prepaymentConfirmationTransferDateContainer = prepaymentConfirmationTransferDateContainer;
    this.prepaymentConfirmationTransferDateTitle = prepaymentConfirmationTransferDateTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MortgagePrepaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the inflated root instead of the parent;
    // when a parent is given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_mortgage_prepayment_confirmation, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation. If attachToParent is true and parent is null,
      // this call fails.
      parent.addView(root);
    }
    // All lookups are delegated to bind, so an inflated layout that lacks a required ID throws
    // here before the caller gets a binding.
    return bind(root);
  }

  @NonNull
  public static MortgagePrepaymentConfirmationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is read after the block only when a lookup fails.
    int id;
    // Each break leaves this labelled block and skips the return, landing on the exception code
    // with id still set to the ID that was not found.
    missingId: {
      id = R.ViewIds.confirmation_title_bar_shadow;
      // findChildViewById searches the root's descendants, not the root itself. It returns null
      // when the ID is absent or the root is not a ViewGroup, and in that case the very first
      // check already fails.
      View confirmationTitleBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitleBarShadow == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_bottom_details;
      // Assigning the generic result to a typed local inserts a cast. A view of another class at
      // this ID therefore throws ClassCastException rather than taking the missing-ID path.
      LinearLayout prepaymentBottomDetails = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentBottomDetails == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_amount;
      CanvasTextView prepaymentConfirmationAmount = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationAmount == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_amount_container;
      LinearLayout prepaymentConfirmationAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationAmountContainer == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_buddy_tip;
      BuddyTip prepaymentConfirmationBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationBuddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_from;
      // From and to each have a container, a balance and a name looked up independently, so all
      // six IDs must exist for bind to succeed.
      LinearLayout prepaymentConfirmationFrom = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationFrom == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_from_account_balance;
      CanvasTextView prepaymentConfirmationFromAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationFromAccountBalance == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_from_account_name;
      GenericAccountNameComponent prepaymentConfirmationFromAccountName = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationFromAccountName == null) {
        break missingId;
      }

      // Lookups run in the order the fields are declared. If, say, both the image and the title
      // bar were absent, the image check would break first and only prepayment_confirmation_image
      // would appear in the message.
      id = R.ViewIds.prepayment_confirmation_image;
      ImageView prepaymentConfirmationImage = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationImage == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_reference_number_container;
      CanvasCardView prepaymentConfirmationReferenceNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationReferenceNumberContainer == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_reference_number_text;
      CanvasTextView prepaymentConfirmationReferenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationReferenceNumberText == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_return_account;
      CanvasButton prepaymentConfirmationReturnAccount = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationReturnAccount == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_title_bar;
      // Typed as TitleBarComponent, so a view of a different class at
      // prepayment_confirmation_title_bar fails the cast instead of producing the missing-ID
      // message.
      TitleBarComponent prepaymentConfirmationTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_title_message;
      CanvasTextView prepaymentConfirmationTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationTitleMessage == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_to;
      LinearLayout prepaymentConfirmationTo = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationTo == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_to_account_balance;
      CanvasTextView prepaymentConfirmationToAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationToAccountBalance == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_to_account_name;
      GenericAccountNameComponent prepaymentConfirmationToAccountName = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationToAccountName == null) {
        break missingId;
      }

      // Although it has the root's type, this must be a separate descendant. findChildViewById
      // never returns the root, so the root cannot satisfy this ID.
      id = R.ViewIds.prepayment_confirmation_top;
      ConstraintLayout prepaymentConfirmationTop = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationTop == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_transfer_date;
      CanvasTextView prepaymentConfirmationTransferDate = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationTransferDate == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_transfer_date_container;
      LinearLayout prepaymentConfirmationTransferDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationTransferDateContainer == null) {
        break missingId;
      }

      id = R.ViewIds.prepayment_confirmation_transfer_date_title;
      CanvasTextView prepaymentConfirmationTransferDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentConfirmationTransferDateTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The root cast here happens
      // last, so a root that is not a ConstraintLayout throws ClassCastException only after every
      // ID was found.
      return new MortgagePrepaymentConfirmationBinding((ConstraintLayout) rootView,
          confirmationTitleBarShadow, prepaymentBottomDetails, prepaymentConfirmationAmount,
          prepaymentConfirmationAmountContainer, prepaymentConfirmationBuddyTip,
          prepaymentConfirmationFrom, prepaymentConfirmationFromAccountBalance,
          prepaymentConfirmationFromAccountName, prepaymentConfirmationImage,
          prepaymentConfirmationReferenceNumberContainer, prepaymentConfirmationReferenceNumberText,
          prepaymentConfirmationReturnAccount, prepaymentConfirmationTitleBar,
          prepaymentConfirmationTitleMessage, prepaymentConfirmationTo,
          prepaymentConfirmationToAccountBalance, prepaymentConfirmationToAccountName,
          prepaymentConfirmationTop, prepaymentConfirmationTransferDate,
          prepaymentConfirmationTransferDateContainer, prepaymentConfirmationTransferDateTitle);
    }
    // getResourceName gives the ID in package:type/entry form; for example, the name ends in
    // id/prepayment_confirmation_top when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view as that exception type rather
    // than as a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

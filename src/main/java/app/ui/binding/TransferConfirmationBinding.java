/*
 * Holds typed references to the child views of the transfer confirmation layout, so screen code
 * can reach them without its own lookups. An instance comes from inflate, which builds the layout
 * and passes its root to bind, or from bind directly on a root inflated elsewhere. bind resolves
 * every child by resource ID, stops at the first one it cannot find and throws, so a returned
 * binding always has every field filled. After that the object is fixed: all references are final
 * and set once by the private constructor, and the root is reached through getRoot.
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

/**
 * Implements ViewBinding so generic screen code can ask for the root view. Every view field here
 * is required, because bind has no path that returns an instance with a field left null.
 */
public final class TransferConfirmationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout, not the result of a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are filled in the order bind looks them up, which is also the constructor's
   * parameter order. Field names do not always match their ID names, so check bind before renaming
   * either side. This one comes from R.id.confirmation_title_bar_shadow.
   */
  @NonNull
  public final View confirmationTitleBarShadow;

  /**
   * Both the cross-currency and the same-currency summary containers are required, so the layout
   * must hold both views for bind to succeed.
   */
  @NonNull
  public final LinearLayout crossCurrencySummaryContainer;

  @NonNull
  public final LinearLayout sameCurrencySummaryContainer;

  @NonNull
  public final LinearLayout transferBottomDetails;

  @NonNull
  public final CanvasTextView transferConfirmationAmount;

  @NonNull
  public final LinearLayout transferConfirmationAmountContainer;

  @NonNull
  public final LinearLayout transferConfirmationBeneficiaryContainer;

  @NonNull
  public final CanvasTextView transferConfirmationBeneficiaryName;

  /**
   * Bound to R.id.transfer_confirmation_cross_currency_exchange_rate. The field drops the
   * transfer_confirmation prefix that the ID keeps, and so do crossCurrencyFromAmount and
   * crossCurrencyToAmount.
   */
  @NonNull
  public final CanvasTextView crossCurrencyExchangeRate;

  @NonNull
  public final CanvasTextView crossCurrencyFromAmount;

  @NonNull
  public final CanvasTextView crossCurrencyToAmount;

  @NonNull
  public final View transferConfirmationDivider;

  /**
   * Bound to R.id.transfer_confirmation_end_date. The neighbouring endDateContainer and
   * endDateTitle come from transfer_confirmation_end_date_container and
   * transfer_confirmation_end_date_title.
   */
  @NonNull
  public final CanvasTextView transferConfirmationEndDate;

  @NonNull
  public final LinearLayout endDateContainer;

  @NonNull
  public final CanvasTextView endDateTitle;

  @NonNull
  public final LinearLayout frequencyContainer;

  @NonNull
  public final View frequencyDivider;

  @NonNull
  public final CanvasTextView frequencyText;

  @NonNull
  public final LinearLayout transferConfirmationFrom;

  @NonNull
  public final CanvasTextView fromAccountBalance;

  /**
   * Comes from R.id.transfer_confirmation_from_account_balance_buddy_tip, and the next field from
   * the matching warning_buddy_tip ID. Both are BuddyTip, so if the two are swapped in the
   * constructor call it still compiles, and callers then show the wrong tip.
   */
  @NonNull
  public final BuddyTip fromAccountBalanceBuddyTip;

  @NonNull
  public final BuddyTip fromAccountBalanceWarningBuddyTip;

  @NonNull
  public final GenericAccountNameComponent fromAccountName;

  /**
   * Bound to R.id.transfer_confirmation_image and typed as ImageView. A view of another class
   * under that ID makes bind throw ClassCastException instead of reporting the ID.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final CanvasButton makeAnotherTransfer;

  @NonNull
  public final CanvasCardView referenceNumberContainer;

  /**
   * Looked up from rootView, not from inside referenceNumberContainer, so bind does not check that
   * this text sits within that card.
   */
  @NonNull
  public final CanvasTextView referenceNumberText;

  @NonNull
  public final CanvasButton returnHome;

  @NonNull
  public final CanvasTextView startDate;

  @NonNull
  public final CanvasTextView startDateTitle;

  @NonNull
  public final View startEndDateDivider;

  @NonNull
  public final CanvasTextView submittedRecurringDate;

  @NonNull
  public final LinearLayout submittedRecurringDateContainer;

  @NonNull
  public final View submittedRecurringDateDivider;

  @NonNull
  public final CanvasTextView submittedRecurringDateTitle;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final CanvasTextView titleMessage;

  @NonNull
  public final LinearLayout transferConfirmationTo;

  @NonNull
  public final CanvasTextView toAccountBalance;

  @NonNull
  public final BuddyTip toAccountBalanceBuddyTip;

  @NonNull
  public final BuddyTip toAccountBalanceWarningBuddyTip;

  @NonNull
  public final GenericAccountNameComponent toAccountName;

  /**
   * A ConstraintLayout found under the root, distinct from rootView even though both share the
   * type. getRoot returns rootView, not this view.
   */
  @NonNull
  public final ConstraintLayout transferConfirmationTop;

  /**
   * Bound to R.id.transfer_confirmation_transfer_warning_buddy. It is the last lookup in bind, so
   * when several IDs are absent this one is reported only if all the others were found.
   */
  @NonNull
  public final BuddyTip transferConfirmationTransferWarningBuddy;

  /**
   * Private, so instances come only from bind, which is what lets every parameter be treated as
   * non-null. Many adjacent parameters share a type (CanvasTextView, LinearLayout, BuddyTip,
   * View). Swapping two of them in the call from bind compiles and wires a field to the wrong
   * view.
   */
  private TransferConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View confirmationTitleBarShadow,
      @NonNull LinearLayout crossCurrencySummaryContainer,
      @NonNull LinearLayout sameCurrencySummaryContainer,
      @NonNull LinearLayout transferBottomDetails,
      @NonNull CanvasTextView transferConfirmationAmount,
      @NonNull LinearLayout transferConfirmationAmountContainer,
      @NonNull LinearLayout transferConfirmationBeneficiaryContainer,
      @NonNull CanvasTextView transferConfirmationBeneficiaryName,
      @NonNull CanvasTextView crossCurrencyExchangeRate,
      @NonNull CanvasTextView crossCurrencyFromAmount,
      @NonNull CanvasTextView crossCurrencyToAmount, @NonNull View transferConfirmationDivider,
      @NonNull CanvasTextView transferConfirmationEndDate,
      @NonNull LinearLayout endDateContainer, @NonNull CanvasTextView endDateTitle,
      @NonNull LinearLayout frequencyContainer, @NonNull View frequencyDivider,
      @NonNull CanvasTextView frequencyText, @NonNull LinearLayout transferConfirmationFrom,
      @NonNull CanvasTextView fromAccountBalance,
      @NonNull BuddyTip fromAccountBalanceBuddyTip,
      @NonNull BuddyTip fromAccountBalanceWarningBuddyTip,
      @NonNull GenericAccountNameComponent fromAccountName, @NonNull ImageView image,
      @NonNull CanvasButton makeAnotherTransfer,
      @NonNull CanvasCardView referenceNumberContainer,
      @NonNull CanvasTextView referenceNumberText, @NonNull CanvasButton returnHome,
      @NonNull CanvasTextView startDate, @NonNull CanvasTextView startDateTitle,
      @NonNull View startEndDateDivider, @NonNull CanvasTextView submittedRecurringDate,
      @NonNull LinearLayout submittedRecurringDateContainer,
      @NonNull View submittedRecurringDateDivider,
      @NonNull CanvasTextView submittedRecurringDateTitle, @NonNull TitleBarComponent titleBar,
      @NonNull CanvasTextView titleMessage, @NonNull LinearLayout transferConfirmationTo,
      @NonNull CanvasTextView toAccountBalance,
      @NonNull BuddyTip toAccountBalanceBuddyTip,
      @NonNull BuddyTip toAccountBalanceWarningBuddyTip,
      @NonNull GenericAccountNameComponent toAccountName,
      @NonNull ConstraintLayout transferConfirmationTop,
      @NonNull BuddyTip transferConfirmationTransferWarningBuddy) {
    // Plain assignments with no checks. The non-null guarantee comes from bind's lookups, not from
    // here.
    this.rootView = rootView;
    this.confirmationTitleBarShadow = confirmationTitleBarShadow;
    this.crossCurrencySummaryContainer = crossCurrencySummaryContainer;
    this.sameCurrencySummaryContainer = sameCurrencySummaryContainer;
    this.transferBottomDetails = transferBottomDetails;
    this.transferConfirmationAmount = transferConfirmationAmount;
    this.transferConfirmationAmountContainer = transferConfirmationAmountContainer;
    this.transferConfirmationBeneficiaryContainer = transferConfirmationBeneficiaryContainer;
    this.transferConfirmationBeneficiaryName = transferConfirmationBeneficiaryName;
    this.crossCurrencyExchangeRate = crossCurrencyExchangeRate;
    this.crossCurrencyFromAmount = crossCurrencyFromAmount;
    this.crossCurrencyToAmount = crossCurrencyToAmount;
    this.transferConfirmationDivider = transferConfirmationDivider;
    this.transferConfirmationEndDate = transferConfirmationEndDate;
    this.endDateContainer = endDateContainer;
    this.endDateTitle = endDateTitle;
    this.frequencyContainer = frequencyContainer;
    this.frequencyDivider = frequencyDivider;
    this.frequencyText = frequencyText;
    this.transferConfirmationFrom = transferConfirmationFrom;
    this.fromAccountBalance = fromAccountBalance;
    this.fromAccountBalanceBuddyTip = fromAccountBalanceBuddyTip;
    this.fromAccountBalanceWarningBuddyTip = fromAccountBalanceWarningBuddyTip;
    this.fromAccountName = fromAccountName;
    this.image = image;
    this.makeAnotherTransfer = makeAnotherTransfer;
    this.referenceNumberContainer = referenceNumberContainer;
    this.referenceNumberText = referenceNumberText;
    this.returnHome = returnHome;
    this.startDate = startDate;
    this.startDateTitle = startDateTitle;
    this.startEndDateDivider = startEndDateDivider;
    this.submittedRecurringDate = submittedRecurringDate;
    this.submittedRecurringDateContainer = submittedRecurringDateContainer;
    this.submittedRecurringDateDivider = submittedRecurringDateDivider;
    this.submittedRecurringDateTitle = submittedRecurringDateTitle;
    this.titleBar = titleBar;
    this.titleMessage = titleMessage;
    this.transferConfirmationTo = transferConfirmationTo;
    this.toAccountBalance = toAccountBalance;
    this.toAccountBalanceBuddyTip = toAccountBalanceBuddyTip;
    this.toAccountBalanceWarningBuddyTip = toAccountBalanceWarningBuddyTip;
    this.toAccountName = toAccountName;
    this.transferConfirmationTop = transferConfirmationTop;
    this.transferConfirmationTransferWarningBuddy = transferConfirmationTransferWarningBuddy;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout. This holds because bind casts the
   * root to that type before building the instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_transfer_confirmation and binds it in one step. parent may be null
   * only when attachToParent is false. If attachToParent is true and parent is null,
   * parent.addView throws NullPointerException after inflation.
   */
  @NonNull
  public static TransferConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, and that root is what bind needs. Passing parent still lets the inflater build
    // layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_transfer_confirmation, parent, false);
    if (attachToParent) {
      // Attaching by hand honours attachToParent while keeping root as the layout root. The view
      // is added before bind runs, so if bind throws, the inflated view is still in parent.
      parent.addView(root);
    }
    // Any absent child makes this throw NullPointerException, so inflate either returns a complete
    // binding or fails.
    return bind(root);
  }

  /**
   * Wraps a root that was inflated elsewhere. rootView must be a ConstraintLayout for the final
   * cast. Otherwise ClassCastException is thrown, and only after every child lookup has succeeded.
   */
  @NonNull
  public static TransferConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives one exit for every failed lookup: break missingId jumps past the
    // return to the throw below, while id still holds the ID that failed. Example: if every view
    // exists except R.id.transfer_confirmation_image, the first 23 lookups pass. The 24th sets id
    // to that ID and gets null, and the exception message ends with that ID's resource name.
    missingId: {
      // id is assigned before each lookup, never after, so at a break it names the view that
      // failed rather than the last one found.
      id = R.id.confirmation_title_bar_shadow;
      // findChildViewById searches below rootView through each child's subtree. A view with this
      // ID anywhere under the root passes, however deeply nested.
      View confirmationTitleBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitleBarShadow == null) {
        break missingId;
      }

      id = R.id.cross_currency_summary_container;
      // findChildViewById is generic, so assigning to a LinearLayout local inserts a cast. A view
      // with the right ID but another class throws ClassCastException here and never reaches the
      // NullPointerException path. Lookups typed as View cannot fail this way.
      LinearLayout crossCurrencySummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (crossCurrencySummaryContainer == null) {
        break missingId;
      }

      id = R.id.same_currency_summary_container;
      LinearLayout sameCurrencySummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (sameCurrencySummaryContainer == null) {
        break missingId;
      }

      id = R.id.transfer_bottom_details;
      LinearLayout transferBottomDetails = ViewBindings.findChildViewById(rootView, id);
      if (transferBottomDetails == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_amount;
      CanvasTextView transferConfirmationAmount = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationAmount == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_amount_container;
      LinearLayout transferConfirmationAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationAmountContainer == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_beneficiary_container;
      LinearLayout transferConfirmationBeneficiaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationBeneficiaryContainer == null) {
        break missingId;
      }

      // Both the beneficiary container and the beneficiary name are required. The name is searched
      // from the root, so it need not sit inside the container for bind to pass.
      id = R.id.transfer_confirmation_beneficiary_name;
      CanvasTextView transferConfirmationBeneficiaryName = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationBeneficiaryName == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_cross_currency_exchange_rate;
      CanvasTextView crossCurrencyExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (crossCurrencyExchangeRate == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_cross_currency_from_amount;
      CanvasTextView crossCurrencyFromAmount = ViewBindings.findChildViewById(rootView, id);
      if (crossCurrencyFromAmount == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_cross_currency_to_amount;
      CanvasTextView crossCurrencyToAmount = ViewBindings.findChildViewById(rootView, id);
      if (crossCurrencyToAmount == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_divider;
      View transferConfirmationDivider = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationDivider == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_end_date;
      CanvasTextView transferConfirmationEndDate = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationEndDate == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_end_date_container;
      LinearLayout endDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateContainer == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_end_date_title;
      CanvasTextView endDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (endDateTitle == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_frequency_container;
      LinearLayout frequencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencyContainer == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_frequency_divider;
      View frequencyDivider = ViewBindings.findChildViewById(rootView, id);
      if (frequencyDivider == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_frequency_text;
      CanvasTextView frequencyText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyText == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_from;
      LinearLayout transferConfirmationFrom = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationFrom == null) {
        break missingId;
      }

      // The from-account lookups (balance, two tips, name) mirror the to-account lookups further
      // down, in the same order. Keep both groups in step with the constructor parameters when
      // adding a view.
      id = R.id.transfer_confirmation_from_account_balance;
      CanvasTextView fromAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountBalance == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_from_account_balance_buddy_tip;
      BuddyTip fromAccountBalanceBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountBalanceBuddyTip == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_from_account_balance_warning_buddy_tip;
      BuddyTip fromAccountBalanceWarningBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountBalanceWarningBuddyTip == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_from_account_name;
      GenericAccountNameComponent fromAccountName = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountName == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_make_another_transfer;
      CanvasButton makeAnotherTransfer = ViewBindings.findChildViewById(rootView, id);
      if (makeAnotherTransfer == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_reference_number_container;
      CanvasCardView referenceNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumberContainer == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_reference_number_text;
      CanvasTextView referenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumberText == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_return_home;
      CanvasButton returnHome = ViewBindings.findChildViewById(rootView, id);
      if (returnHome == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_start_date;
      CanvasTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_start_date_title;
      CanvasTextView startDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (startDateTitle == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_start_end_date_divider;
      View startEndDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (startEndDateDivider == null) {
        break missingId;
      }

      // The submitted recurring date group needs four views (text, container, divider, title).
      // Dropping any one from the layout makes bind fail for every caller, not just recurring
      // transfers.
      id = R.id.transfer_confirmation_submitted_recurring_date;
      CanvasTextView submittedRecurringDate = ViewBindings.findChildViewById(rootView, id);
      if (submittedRecurringDate == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_submitted_recurring_date_container;
      LinearLayout submittedRecurringDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (submittedRecurringDateContainer == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_submitted_recurring_date_divider;
      View submittedRecurringDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (submittedRecurringDateDivider == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_submitted_recurring_date_title;
      CanvasTextView submittedRecurringDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (submittedRecurringDateTitle == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_title_message;
      CanvasTextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_to;
      LinearLayout transferConfirmationTo = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationTo == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_to_account_balance;
      CanvasTextView toAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (toAccountBalance == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_to_account_balance_buddy_tip;
      BuddyTip toAccountBalanceBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (toAccountBalanceBuddyTip == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_to_account_balance_warning_buddy_tip;
      BuddyTip toAccountBalanceWarningBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (toAccountBalanceWarningBuddyTip == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_to_account_name;
      GenericAccountNameComponent toAccountName = ViewBindings.findChildViewById(rootView, id);
      if (toAccountName == null) {
        break missingId;
      }

      // Needs a ConstraintLayout under this ID. It is looked up below the root, so it cannot be
      // the root itself.
      id = R.id.transfer_confirmation_top;
      ConstraintLayout transferConfirmationTop = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationTop == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_transfer_warning_buddy;
      BuddyTip transferConfirmationTransferWarningBuddy = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationTransferWarningBuddy == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast happens here, after the child
      // checks. Arguments must follow the constructor's parameter order exactly, since many share
      // a type and a misordering still compiles.
      return new TransferConfirmationBinding((ConstraintLayout) rootView,
          confirmationTitleBarShadow, crossCurrencySummaryContainer, sameCurrencySummaryContainer,
          transferBottomDetails, transferConfirmationAmount, transferConfirmationAmountContainer,
          transferConfirmationBeneficiaryContainer, transferConfirmationBeneficiaryName,
          crossCurrencyExchangeRate, crossCurrencyFromAmount, crossCurrencyToAmount,
          transferConfirmationDivider, transferConfirmationEndDate, endDateContainer, endDateTitle,
          frequencyContainer, frequencyDivider, frequencyText, transferConfirmationFrom,
          fromAccountBalance, fromAccountBalanceBuddyTip, fromAccountBalanceWarningBuddyTip,
          fromAccountName, image, makeAnotherTransfer, referenceNumberContainer,
          referenceNumberText, returnHome, startDate, startDateTitle, startEndDateDivider,
          submittedRecurringDate, submittedRecurringDateContainer, submittedRecurringDateDivider,
          submittedRecurringDateTitle, titleBar, titleMessage, transferConfirmationTo,
          toAccountBalance, toAccountBalanceBuddyTip, toAccountBalanceWarningBuddyTip,
          toAccountName, transferConfirmationTop, transferConfirmationTransferWarningBuddy);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // name, so the message names the view by its ID entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and inflate see an absent view as this NullPointerException. No path returns
    // a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

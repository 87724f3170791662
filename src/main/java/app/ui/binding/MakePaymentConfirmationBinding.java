/*
 * Wraps the payment confirmation layout so callers reach its views through typed, non-null fields
 * instead of repeated id lookups. The inflate factory builds the view tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * required child by id, wraps the nested tooltip include in its own binding, and only then calls
 * the private constructor. If the layout lacks any listed id, bind throws rather than returning a
 * partly filled object, so every field is set once a binding exists.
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
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Holds nothing but view references, so a binding stays valid only for the view tree it was bound
 * to; a freshly inflated tree needs a new bind call.
 */
public final class MakePaymentConfirmationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class, so getRoot can return it
   * without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView accountFromText;

  @NonNull
  public final CanvasTextView amountText;

  /**
   * Holds a binding for the included tooltip layout rather than a plain view; the tooltip's
   * children are reached through that object's own fields.
   */
  @NonNull
  public final BillPaymentConfirmationReverseTooltipBinding billPaymentReverseTooltip;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final View dividerAccountTo;

  @NonNull
  public final View dividerBuddyTip;

  @NonNull
  public final View dividerConfirmationAmount;

  @NonNull
  public final View dividerSubmittedLayout;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final CanvasTextView frequencyText;

  /**
   * Found under the make_payment_confirmation_account_name_component id. fromAccountName is a
   * second component of the same class under a different id, so the two fields are not
   * interchangeable.
   */
  @NonNull
  public final GenericAccountNameComponent accountNameComponent;

  /**
   * amount and amountText are distinct views under distinct ids. The same holds for frequency and
   * frequencyText, effectiveDate and effectiveDateLabel, and submittedDate and submittedDateText,
   * so check the id in bind before writing to either field of a pair.
   */
  @NonNull
  public final CanvasTextView amount;

  @NonNull
  public final BuddyTip amountBuddyTip;

  @NonNull
  public final CanvasTextView billToText;

  @NonNull
  public final BuddyTip buddyTip;

  @NonNull
  public final CanvasButton payAnotherBillButton;

  @NonNull
  public final CanvasButton returnHomeButton;

  @NonNull
  public final CanvasCardView contentRootCard;

  @NonNull
  public final CanvasCardView detailsCard;

  @NonNull
  public final View durationDivider;

  @NonNull
  public final CanvasTextView durationValue;

  @NonNull
  public final CanvasTextView effectiveDate;

  @NonNull
  public final CanvasTextView effectiveDateLabel;

  @NonNull
  public final CanvasTextView frequency;

  @NonNull
  public final CanvasTextView fromAccountBalance;

  @NonNull
  public final GenericAccountNameComponent fromAccountName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View numberOfPaymentsDivider;

  /**
   * numberOfPaymentsValue uses the make_payment_confirmation_number_of_payments_value id, while
   * numberOfPaymentsText uses the plain number_of_payments_text id; durationValue and
   * paymentDurationText split the same way.
   */
  @NonNull
  public final CanvasTextView numberOfPaymentsValue;

  @NonNull
  public final ConstraintLayout referenceNumberContainer;

  /**
   * Bound to make_payment_confirmation_reference_number_text, while referenceNumberText below is
   * bound to the plain reference_number_text id, so the two show different views.
   */
  @NonNull
  public final CanvasTextView paymentReferenceNumberText;

  @NonNull
  public final CanvasTextView submittedDate;

  @NonNull
  public final View submittedDateDivider;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final CanvasTextView numberOfPaymentsText;

  @NonNull
  public final CanvasTextView paymentDurationText;

  @NonNull
  public final CanvasTextView referenceNumberText;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final CanvasTextView submittedDateText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Most parameters
   * share the CanvasTextView or View type, so swapping two arguments in the call from bind would
   * still compile and silently wire a field to the wrong view; keep this parameter order and the
   * call's order in step.
   */
  private MakePaymentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView accountFromText, @NonNull CanvasTextView amountText,
      @NonNull BillPaymentConfirmationReverseTooltipBinding billPaymentReverseTooltip,
      @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull View dividerAccountTo,
      @NonNull View dividerBuddyTip, @NonNull View dividerConfirmationAmount,
      @NonNull View dividerSubmittedLayout, @NonNull ImageView folderIcon,
      @NonNull CanvasTextView frequencyText,
      @NonNull GenericAccountNameComponent accountNameComponent, @NonNull CanvasTextView amount,
      @NonNull BuddyTip amountBuddyTip, @NonNull CanvasTextView billToText,
      @NonNull BuddyTip buddyTip, @NonNull CanvasButton payAnotherBillButton,
      @NonNull CanvasButton returnHomeButton, @NonNull CanvasCardView contentRootCard,
      @NonNull CanvasCardView detailsCard, @NonNull View durationDivider,
      @NonNull CanvasTextView durationValue, @NonNull CanvasTextView effectiveDate,
      @NonNull CanvasTextView effectiveDateLabel, @NonNull CanvasTextView frequency,
      @NonNull CanvasTextView fromAccountBalance,
      @NonNull GenericAccountNameComponent fromAccountName, @NonNull ImageView icon,
      @NonNull View numberOfPaymentsDivider, @NonNull CanvasTextView numberOfPaymentsValue,
      @NonNull ConstraintLayout referenceNumberContainer,
      @NonNull CanvasTextView paymentReferenceNumberText, @NonNull CanvasTextView submittedDate,
      @NonNull View submittedDateDivider, @NonNull CanvasTextView title,
      @NonNull TitleBarComponent titleBar, @NonNull CanvasTextView numberOfPaymentsText,
      @NonNull CanvasTextView paymentDurationText, @NonNull CanvasTextView referenceNumberText,
      @NonNull View shadowHeader, @NonNull CanvasTextView submittedDateText) {
    this.rootView = rootView;
    this.accountFromText = accountFromText;
    this.amountText = amountText;
    this.billPaymentReverseTooltip = billPaymentReverseTooltip;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.dividerAccountTo = dividerAccountTo;
    this.dividerBuddyTip = dividerBuddyTip;
    this.dividerConfirmationAmount = dividerConfirmationAmount;
    this.dividerSubmittedLayout = dividerSubmittedLayout;
    this.folderIcon = folderIcon;
    this.frequencyText = frequencyText;
    this.accountNameComponent = accountNameComponent;
    this.amount = amount;
    this.amountBuddyTip = amountBuddyTip;
    this.billToText = billToText;
    this.buddyTip = buddyTip;
    this.payAnotherBillButton = payAnotherBillButton;
    this.returnHomeButton = returnHomeButton;
    this.contentRootCard = contentRootCard;
    this.detailsCard = detailsCard;
    this.durationDivider = durationDivider;
    this.durationValue = durationValue;
    this.effectiveDate = effectiveDate;
    this.effectiveDateLabel = effectiveDateLabel;
    this.frequency = frequency;
    this.fromAccountBalance = fromAccountBalance;
    this.fromAccountName = fromAccountName;
    this.icon = icon;
    this.numberOfPaymentsDivider = numberOfPaymentsDivider;
    this.numberOfPaymentsValue = numberOfPaymentsValue;
    this.referenceNumberContainer = referenceNumberContainer;
    this.paymentReferenceNumberText = paymentReferenceNumberText;
    this.submittedDate = submittedDate;
    this.submittedDateDivider = submittedDateDivider;
    this.title = title;
    this.titleBar = titleBar;
    this.numberOfPaymentsText = numberOfPaymentsText;
    this.paymentDurationText = paymentDurationText;
    this.referenceNumberText = referenceNumberText;
    this.shadowHeader = shadowHeader;
    this.submittedDateText = submittedDateText;
  }

  /**
   * Returns the same root object that bind received, so views shown on screen and views held in
   * the fields are one and the same.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakePaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflate would otherwise return
    // the parent instead of the layout root, and bind needs the root. Passing parent still lets
    // the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.fragment_make_payment_confirmation, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true; with
      // a null parent only attachToParent false works.
      parent.addView(root);
    }
    // Binding runs after the add, so if a view is missing the exception is thrown with the root
    // already placed in parent.
    return bind(root);
  }

  @NonNull
  public static MakePaymentConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that was not
    // found. Views are checked in the order written, and only the first missing one is reported.
    // For example, if both amount_text and folder_icon are absent, amount_text is checked second
    // and its id reaches the exception.
    missingId: {
      id = ViewIds.account_from_text;
      // The result type is inferred from the assignment, so a view that has this id but another
      // class fails here with ClassCastException instead of being reported as missing.
      CanvasTextView accountFromText = ViewBindings.findChildViewById(rootView, id);
      if (accountFromText == null) {
        break missingId;
      }

      id = ViewIds.amount_text;
      CanvasTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.bill_payment_confirmation_reverse_tooltip;
      View billPaymentReverseTooltip = ViewBindings.findChildViewById(rootView, id);
      if (billPaymentReverseTooltip == null) {
        break missingId;
      }
      // Runs only after the include's root has been found. The nested bind then resolves the
      // tooltip's own children, so those lookups happen partway through this sequence.
      BillPaymentConfirmationReverseTooltipBinding billPaymentReverseTooltipBinding = BillPaymentConfirmationReverseTooltipBinding.bind(billPaymentReverseTooltip);

      id = ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.divider_account_to;
      View dividerAccountTo = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccountTo == null) {
        break missingId;
      }

      id = ViewIds.divider_buddy_tip;
      View dividerBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (dividerBuddyTip == null) {
        break missingId;
      }

      id = ViewIds.divider_confirmation_amount;
      View dividerConfirmationAmount = ViewBindings.findChildViewById(rootView, id);
      if (dividerConfirmationAmount == null) {
        break missingId;
      }

      id = ViewIds.divider_submitted_layout;
      View dividerSubmittedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubmittedLayout == null) {
        break missingId;
      }

      id = ViewIds.folder_icon;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = ViewIds.frequency_text;
      CanvasTextView frequencyText = ViewBindings.findChildViewById(rootView, id);
      if (frequencyText == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_account_name_component;
      GenericAccountNameComponent accountNameComponent = ViewBindings.findChildViewById(rootView, id);
      if (accountNameComponent == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_amount;
      CanvasTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_amount_buddy_tip;
      BuddyTip amountBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (amountBuddyTip == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_bill_to_text;
      CanvasTextView billToText = ViewBindings.findChildViewById(rootView, id);
      if (billToText == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_buddy_tip;
      BuddyTip buddyTip = ViewBindings.findChildViewById(rootView, id);
      if (buddyTip == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_confirmation_pay_another_bill;
      CanvasButton payAnotherBillButton = ViewBindings.findChildViewById(rootView, id);
      if (payAnotherBillButton == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_confirmation_return_home;
      CanvasButton returnHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (returnHomeButton == null) {
        break missingId;
      }

      // contentRootCard and detailsCard are both CanvasCardView children looked up by id; neither
      // is the binding's root, which stays the ConstraintLayout passed in.
      id = ViewIds.make_payment_confirmation_content_root;
      CanvasCardView contentRootCard = ViewBindings.findChildViewById(rootView, id);
      if (contentRootCard == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_details;
      CanvasCardView detailsCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_duration_divider;
      View durationDivider = ViewBindings.findChildViewById(rootView, id);
      if (durationDivider == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_duration_value;
      CanvasTextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_effective_date;
      CanvasTextView effectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (effectiveDate == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_effective_date_label;
      CanvasTextView effectiveDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (effectiveDateLabel == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_frequency;
      CanvasTextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_from_account_balance;
      CanvasTextView fromAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountBalance == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_from_account_name;
      GenericAccountNameComponent fromAccountName = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountName == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_number_of_payments_divider;
      View numberOfPaymentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPaymentsDivider == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_number_of_payments_value;
      CanvasTextView numberOfPaymentsValue = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPaymentsValue == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_reference_number_container;
      ConstraintLayout referenceNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumberContainer == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_reference_number_text;
      CanvasTextView paymentReferenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (paymentReferenceNumberText == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_submitted_date;
      CanvasTextView submittedDate = ViewBindings.findChildViewById(rootView, id);
      if (submittedDate == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_submitted_date_divider;
      View submittedDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (submittedDateDivider == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.make_payment_confirmation_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.number_of_payments_text;
      CanvasTextView numberOfPaymentsText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPaymentsText == null) {
        break missingId;
      }

      id = ViewIds.payment_duration_text;
      CanvasTextView paymentDurationText = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationText == null) {
        break missingId;
      }

      id = ViewIds.reference_number_text;
      CanvasTextView referenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumberText == null) {
        break missingId;
      }

      id = ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = ViewIds.submitted_date_text;
      CanvasTextView submittedDateText = ViewBindings.findChildViewById(rootView, id);
      if (submittedDateText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast comes last, so a root of
      // another layout class passes all lookups and then fails here with ClassCastException.
      return new MakePaymentConfirmationBinding((ConstraintLayout) rootView, accountFromText,
          amountText, billPaymentReverseTooltipBinding, contentBlockingSpinner, dividerAccountTo,
          dividerBuddyTip, dividerConfirmationAmount, dividerSubmittedLayout, folderIcon,
          frequencyText, accountNameComponent, amount, amountBuddyTip, billToText, buddyTip,
          payAnotherBillButton, returnHomeButton, contentRootCard, detailsCard, durationDivider,
          durationValue, effectiveDate, effectiveDateLabel, frequency, fromAccountBalance,
          fromAccountName, icon, numberOfPaymentsDivider, numberOfPaymentsValue,
          referenceNumberContainer, paymentReferenceNumberText, submittedDate, submittedDateDivider,
          title, titleBar, numberOfPaymentsText, paymentDurationText, referenceNumberText,
          shadowHeader, submittedDateText);
    }
    // getResourceName turns the saved id into its full package:type/entry name for the message. An
    // id unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not a layout-specific exception, so code
    // that guards against bad layouts has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

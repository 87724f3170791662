/*
 * Turns the fragment_emt_request layout into typed fields for its seventeen required child views.
 * The layout is inflated detached from any parent, and is added to the parent only if asked. A
 * single bind pass then looks up each view by id and fails on the first one it cannot find.
 * Callers get either a fully populated binding, with the tree root available from getRoot, or an
 * exception naming the missing view; a partial binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.DatePickerComponent;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorMessageInputComponent;
import com.mivaria.nova.transfers.emt.ui.InvoiceComponent;
import com.mivaria.nova.transfers.emt.ui.RecipientSelectorComponent;

/**
 * Every public field is final and is set once in the private constructor, so a binding always
 * points at one inflated tree; binding the same root again creates a new object with the same view
 * references.
 */
public final class EmtRequestBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final AmountSelectorComponent amountInput;

  @NonNull
  public final CanvasCardView amountInputCard;

  @NonNull
  public final BuddyTip buddyTip;

  @NonNull
  public final GenericAccountSelectorComponent fromAccountSelector;

  @NonNull
  public final CanvasCardView fromToCard;

  @NonNull
  public final View fromToDividerLine;

  @NonNull
  public final SecuritySelectorMessageInputComponent inputMessage;

  @NonNull
  public final CanvasCardView inputMessageCard;

  @NonNull
  public final InvoiceComponent invoice;

  @NonNull
  public final CanvasCardView invoiceCard;

  @NonNull
  public final DatePickerComponent invoiceDatePicker;

  @NonNull
  public final CanvasCardView invoiceDatePickerCard;

  @NonNull
  public final RecipientSelectorComponent recipientSelector;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SlideToCompleteButton slider;

  @NonNull
  public final GenericFullPageErrorComponent fullpageError;

  private EmtRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull AmountSelectorComponent amountInput,
      @NonNull CanvasCardView amountInputCard, @NonNull BuddyTip buddyTip,
      @NonNull GenericAccountSelectorComponent fromAccountSelector, @NonNull CanvasCardView fromToCard,
      @NonNull View fromToDividerLine, @NonNull SecuritySelectorMessageInputComponent inputMessage,
      @NonNull CanvasCardView inputMessageCard, @NonNull InvoiceComponent invoice,
      @NonNull CanvasCardView invoiceCard, @NonNull DatePickerComponent invoiceDatePicker,
      @NonNull CanvasCardView invoiceDatePickerCard, @NonNull RecipientSelectorComponent recipientSelector,
      @NonNull ScrollView scrollView, @NonNull SlideToCompleteButton slider,
      @NonNull GenericFullPageErrorComponent fullpageError) {
    this.root = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.amountInput = amountInput;
    this.amountInputCard = amountInputCard;
    this.buddyTip = buddyTip;
    this.fromAccountSelector = fromAccountSelector;
    this.fromToCard = fromToCard;
    this.fromToDividerLine = fromToDividerLine;
    this.inputMessage = inputMessage;
    this.inputMessageCard = inputMessageCard;
    this.invoice = invoice;
    this.invoiceCard = invoiceCard;
    this.invoiceDatePicker = invoiceDatePicker;
    this.invoiceDatePickerCard = invoiceDatePickerCard;
    this.recipientSelector = recipientSelector;
    this.scrollView = scrollView;
    this.slider = slider;
    this.fullpageError = fullpageError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmtRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for that parent
    // type while still returning the layout root; with attach true, inflate would return the
    // parent itself, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_emt_request, parent, false);
    if (attachToParent) {
      // The view is added by hand after a detached inflate so that the parent receives the child
      // while bind still gets the layout root.
      parent.addView(root);
    }
    // inflate and direct callers of bind share one lookup path, so a missing view fails the same
    // way whether the tree was just inflated or was supplied by a caller.
    return bind(root);
  }

  @NonNull
  public static EmtRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each null check breaks out of this labelled block and skips the return below, so falling
    // through to the throw happens only on a failed lookup, with id still holding that lookup's
    // resource id.
    missingId: {
      // Unlike most ids here, this one has no emt_request_ prefix; MobiflowPreviewBinding and
      // RenriRiaBinding look up the same id in their own layouts.
      id = R.id.content_blocking_spinner;
      // Lookups run in field order and stop at the first null, so if both the spinner and the
      // slider were absent, only content_blocking_spinner would appear in the error.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.emt_request_amount_input;
      AmountSelectorComponent amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.emt_request_amount_input_card;
      CanvasCardView amountInputCard = ViewBindings.findChildViewById(rootView, id);
      if (amountInputCard == null) {
        break missingId;
      }

      id = R.id.emt_request_buddy_tip;
      BuddyTip buddyTip = ViewBindings.findChildViewById(rootView, id);
      if (buddyTip == null) {
        break missingId;
      }

      id = R.id.emt_request_from_account_selector;
      GenericAccountSelectorComponent fromAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountSelector == null) {
        break missingId;
      }

      id = R.id.emt_request_from_to_card;
      CanvasCardView fromToCard = ViewBindings.findChildViewById(rootView, id);
      if (fromToCard == null) {
        break missingId;
      }

      id = R.id.emt_request_from_to_divider_line;
      // The divider is typed as a plain View, so any widget carrying this id satisfies the lookup.
      View fromToDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (fromToDividerLine == null) {
        break missingId;
      }

      id = R.id.emt_request_input_message;
      SecuritySelectorMessageInputComponent inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.emt_request_input_message_card;
      CanvasCardView inputMessageCard = ViewBindings.findChildViewById(rootView, id);
      if (inputMessageCard == null) {
        break missingId;
      }

      id = R.id.emt_request_invoice;
      InvoiceComponent invoice = ViewBindings.findChildViewById(rootView, id);
      if (invoice == null) {
        break missingId;
      }

      id = R.id.emt_request_invoice_card;
      CanvasCardView invoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCard == null) {
        break missingId;
      }

      id = R.id.emt_request_invoice_date_picker;
      DatePickerComponent invoiceDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDatePicker == null) {
        break missingId;
      }

      id = R.id.emt_request_invoice_date_picker_card;
      CanvasCardView invoiceDatePickerCard = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDatePickerCard == null) {
        break missingId;
      }

      id = R.id.emt_request_recipient_selector;
      RecipientSelectorComponent recipientSelector = ViewBindings.findChildViewById(rootView, id);
      if (recipientSelector == null) {
        break missingId;
      }

      id = R.id.emt_request_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.emt_request_slider;
      SlideToCompleteButton slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // Like content_blocking_spinner, fullpage_error has no screen-specific prefix; the error
      // component is looked up like any other required child.
      id = R.id.fullpage_error;
      GenericFullPageErrorComponent fullpageError = ViewBindings.findChildViewById(rootView, id);
      if (fullpageError == null) {
        break missingId;
      }

      // The cast is not checked beforehand, so a root that is not a ConstraintLayout fails here
      // with ClassCastException, not with the missing-view exception.
      return new EmtRequestBinding((ConstraintLayout) rootView, contentBlockingSpinner, amountInput,
          amountInputCard, buddyTip, fromAccountSelector, fromToCard, fromToDividerLine,
          inputMessage, inputMessageCard, invoice, invoiceCard, invoiceDatePicker,
          invoiceDatePickerCard, recipientSelector, scrollView, slider, fullpageError);
    }
    // getResourceName gives the full package:type/entry form, so a missing slider produces a
    // message ending in id/emt_request_slider instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that catches the failure must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

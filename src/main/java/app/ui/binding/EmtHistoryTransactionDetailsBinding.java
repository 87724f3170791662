/*
 * Gives typed, non-null references to the views of the inflated transaction-details layout.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind looks up
 * thirty-four ids in a fixed order. Only when all of them resolve does it call the private
 * constructor, which stores each view in a final field; otherwise it throws, naming the first id
 * it could not find. Callers can read every public field without null checks, and getRoot returns
 * the top-level LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * ViewBinding for fragment_emt_history_transaction_details.xml
 */
public final class EmtHistoryTransactionDetailsBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout. bind casts rootView to this type, so the layout's
   * root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Each public field below is assigned once, in the constructor. bind abandons construction on
   * the first null lookup, so none of these fields is ever null in a constructed binding.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final CanvasButton cancelThisTransferButton;

  @NonNull
  public final LinearLayout contactDetailsContainer;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final LinearLayout depositToContainer;

  @NonNull
  public final CanvasTextView emtTransactionAmount;

  @NonNull
  public final CanvasTextView emtTransactionContactDetails;

  @NonNull
  public final CanvasTextView emtTransactionContactDetailsTitle;

  @NonNull
  public final CanvasTextView emtTransactionDate;

  @NonNull
  public final CanvasTextView emtTransactionDateTitle;

  @NonNull
  public final CanvasTextView emtTransactionDepositToName;

  @NonNull
  public final CanvasTextView emtTransactionDepositToTitle;

  @NonNull
  public final CanvasTextView emtTransactionDestinationName;

  @NonNull
  public final CanvasCardView emtTransactionDetailsCard;

  @NonNull
  public final ContentBlockingSpinner emtTransactionDetailsContentBlockingSpinner;

  @NonNull
  public final TitleBarComponent emtTransactionDetailsTitleBar;

  @NonNull
  public final CanvasTextView emtTransactionInvoiceNumber;

  @NonNull
  public final CanvasTextView emtTransactionInvoiceNumberTitle;

  @NonNull
  public final CanvasTextView emtTransactionMessage;

  @NonNull
  public final CanvasTextView emtTransactionMessageTitle;

  @NonNull
  public final CanvasTextView emtTransactionMobileNumber;

  @NonNull
  public final CanvasTextView emtTransactionMobileNumberTitle;

  @NonNull
  public final CanvasTextView emtTransactionReferenceNumber;

  @NonNull
  public final CanvasTextView emtTransactionReferenceNumberTitle;

  @NonNull
  public final CanvasTextView emtTransactionStatus;

  @NonNull
  public final ImageView emtTransactionStatusImage;

  @NonNull
  public final LinearLayout invoiceNumberContainer;

  @NonNull
  public final CanvasButton makeAnotherTransferButton;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final LinearLayout mobileNumberContainer;

  @NonNull
  public final NestedScrollView pendingRallarenDetailsContainer;

  @NonNull
  public final LinearLayout referenceNumberContainer;

  @NonNull
  public final CanvasButton resendNotificationButton;

  /**
   * Declared as plain View, so any view class placed under the shadow_header id satisfies bind.
   * Every other field's class is checked by the implicit cast when its lookup result is assigned
   * in bind.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees every
   * argument was found. The parameter order must match the argument order at the end of bind
   * exactly. Long runs of neighbouring parameters share a type, such as the CanvasTextView ones,
   * so a swapped pair would still compile yet wire the wrong view to a field.
   */
  private EmtHistoryTransactionDetailsBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout buttonContainer, @NonNull CanvasButton cancelThisTransferButton,
      @NonNull LinearLayout contactDetailsContainer, @NonNull LinearLayout dateContainer,
      @NonNull LinearLayout depositToContainer, @NonNull CanvasTextView emtTransactionAmount,
      @NonNull CanvasTextView emtTransactionContactDetails,
      @NonNull CanvasTextView emtTransactionContactDetailsTitle,
      @NonNull CanvasTextView emtTransactionDate, @NonNull CanvasTextView emtTransactionDateTitle,
      @NonNull CanvasTextView emtTransactionDepositToName,
      @NonNull CanvasTextView emtTransactionDepositToTitle,
      @NonNull CanvasTextView emtTransactionDestinationName,
      @NonNull CanvasCardView emtTransactionDetailsCard,
      @NonNull ContentBlockingSpinner emtTransactionDetailsContentBlockingSpinner,
      @NonNull TitleBarComponent emtTransactionDetailsTitleBar,
      @NonNull CanvasTextView emtTransactionInvoiceNumber,
      @NonNull CanvasTextView emtTransactionInvoiceNumberTitle,
      @NonNull CanvasTextView emtTransactionMessage,
      @NonNull CanvasTextView emtTransactionMessageTitle,
      @NonNull CanvasTextView emtTransactionMobileNumber,
      @NonNull CanvasTextView emtTransactionMobileNumberTitle,
      @NonNull CanvasTextView emtTransactionReferenceNumber,
      @NonNull CanvasTextView emtTransactionReferenceNumberTitle,
      @NonNull CanvasTextView emtTransactionStatus, @NonNull ImageView emtTransactionStatusImage,
      @NonNull LinearLayout invoiceNumberContainer, @NonNull CanvasButton makeAnotherTransferButton,
      @NonNull LinearLayout messageContainer, @NonNull LinearLayout mobileNumberContainer,
      @NonNull NestedScrollView pendingRallarenDetailsContainer,
      @NonNull LinearLayout referenceNumberContainer, @NonNull CanvasButton resendNotificationButton,
      @NonNull View shadowHeader) {
    // Plain assignments with no checks; the non-null guarantee on these fields rests entirely on
    // the lookups done in bind.
    this.root = root;
    this.buttonContainer = buttonContainer;
    this.cancelThisTransferButton = cancelThisTransferButton;
    this.contactDetailsContainer = contactDetailsContainer;
    this.dateContainer = dateContainer;
    this.depositToContainer = depositToContainer;
    this.emtTransactionAmount = emtTransactionAmount;
    this.emtTransactionContactDetails = emtTransactionContactDetails;
    this.emtTransactionContactDetailsTitle = emtTransactionContactDetailsTitle;
    this.emtTransactionDate = emtTransactionDate;
    this.emtTransactionDateTitle = emtTransactionDateTitle;
    this.emtTransactionDepositToName = emtTransactionDepositToName;
    this.emtTransactionDepositToTitle = emtTransactionDepositToTitle;
    this.emtTransactionDestinationName = emtTransactionDestinationName;
    this.emtTransactionDetailsCard = emtTransactionDetailsCard;
    this.emtTransactionDetailsContentBlockingSpinner = emtTransactionDetailsContentBlockingSpinner;
    this.emtTransactionDetailsTitleBar = emtTransactionDetailsTitleBar;
    this.emtTransactionInvoiceNumber = emtTransactionInvoiceNumber;
    this.emtTransactionInvoiceNumberTitle = emtTransactionInvoiceNumberTitle;
    this.emtTransactionMessage = emtTransactionMessage;
    this.emtTransactionMessageTitle = emtTransactionMessageTitle;
    this.emtTransactionMobileNumber = emtTransactionMobileNumber;
    this.emtTransactionMobileNumberTitle = emtTransactionMobileNumberTitle;
    this.emtTransactionReferenceNumber = emtTransactionReferenceNumber;
    this.emtTransactionReferenceNumberTitle = emtTransactionReferenceNumberTitle;
    this.emtTransactionStatus = emtTransactionStatus;
    this.emtTransactionStatusImage = emtTransactionStatusImage;
    this.invoiceNumberContainer = invoiceNumberContainer;
    this.makeAnotherTransferButton = makeAnotherTransferButton;
    this.messageContainer = messageContainer;
    this.mobileNumberContainer = mobileNumberContainer;
    this.pendingRallarenDetailsContainer = pendingRallarenDetailsContainer;
    this.referenceNumberContainer = referenceNumberContainer;
    this.resendNotificationButton = resendNotificationButton;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout and binds it in one call. The binding is returned, or bind throws if the
   * layout lacks any required id.
   */
  @NonNull
  public static EmtHistoryTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // parent for the root element while leaving the tree detached. Attachment is then decided
    // separately below.
    View root = inflater.inflate(R.layout.fragment_emt_history_transaction_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The root is appended after parent's existing children and keeps the params created
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a required view is missing, bind throws even though
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Binds to an already inflated tree, whether it came from inflate or was supplied by the caller.
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, but
   * never matches rootView itself. It returns the first match across child subtrees in child
   * order, or null. Its generic result is cast on assignment, so a view of the wrong class throws
   * ClassCastException instead of being treated as missing.
   */
  @NonNull
  public static EmtHistoryTransactionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block is a single failure exit: any break skips the constructor call and falls
    // through to the exception below, while a complete run returns from inside the block. Lookups
    // run in alphabetical order of id. When several views are absent, only the earliest in that
    // order is reported; for example, a missing date_container is reported before a missing
    // shadow_header.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cancel_this_transfer_button;
      CanvasButton cancelThisTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelThisTransferButton == null) {
        break missingId;
      }

      id = R.id.contact_details_container;
      LinearLayout contactDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsContainer == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.deposit_to_container;
      LinearLayout depositToContainer = ViewBindings.findChildViewById(rootView, id);
      if (depositToContainer == null) {
        break missingId;
      }

      // Lookups do not depend on one another. A view nested inside a container found earlier is
      // still searched from rootView rather than from that container, so it only has to exist
      // somewhere below the root.
      id = R.id.emt_transaction_amount;
      CanvasTextView emtTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionAmount == null) {
        break missingId;
      }

      id = R.id.emt_transaction_contact_details;
      CanvasTextView emtTransactionContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionContactDetails == null) {
        break missingId;
      }

      id = R.id.emt_transaction_contact_details_title;
      CanvasTextView emtTransactionContactDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionContactDetailsTitle == null) {
        break missingId;
      }

      id = R.id.emt_transaction_date;
      CanvasTextView emtTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionDate == null) {
        break missingId;
      }

      id = R.id.emt_transaction_date_title;
      CanvasTextView emtTransactionDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionDateTitle == null) {
        break missingId;
      }

      id = R.id.emt_transaction_deposit_to_name;
      CanvasTextView emtTransactionDepositToName = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionDepositToName == null) {
        break missingId;
      }

      id = R.id.emt_transaction_deposit_to_title;
      CanvasTextView emtTransactionDepositToTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionDepositToTitle == null) {
        break missingId;
      }

      id = R.id.emt_transaction_destination_name;
      CanvasTextView emtTransactionDestinationName = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionDestinationName == null) {
        break missingId;
      }

      id = R.id.emt_transaction_details_card;
      CanvasCardView emtTransactionDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionDetailsCard == null) {
        break missingId;
      }

      id = R.id.emt_transaction_details_content_blocking_spinner;
      ContentBlockingSpinner emtTransactionDetailsContentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionDetailsContentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.emt_transaction_details_title_bar;
      TitleBarComponent emtTransactionDetailsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionDetailsTitleBar == null) {
        break missingId;
      }

      id = R.id.emt_transaction_invoice_number;
      CanvasTextView emtTransactionInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.emt_transaction_invoice_number_title;
      CanvasTextView emtTransactionInvoiceNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionInvoiceNumberTitle == null) {
        break missingId;
      }

      id = R.id.emt_transaction_message;
      CanvasTextView emtTransactionMessage = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionMessage == null) {
        break missingId;
      }

      id = R.id.emt_transaction_message_title;
      CanvasTextView emtTransactionMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionMessageTitle == null) {
        break missingId;
      }

      id = R.id.emt_transaction_mobile_number;
      CanvasTextView emtTransactionMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionMobileNumber == null) {
        break missingId;
      }

      id = R.id.emt_transaction_mobile_number_title;
      CanvasTextView emtTransactionMobileNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionMobileNumberTitle == null) {
        break missingId;
      }

      id = R.id.emt_transaction_reference_number;
      CanvasTextView emtTransactionReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionReferenceNumber == null) {
        break missingId;
      }

      id = R.id.emt_transaction_reference_number_title;
      CanvasTextView emtTransactionReferenceNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionReferenceNumberTitle == null) {
        break missingId;
      }

      id = R.id.emt_transaction_status;
      CanvasTextView emtTransactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionStatus == null) {
        break missingId;
      }

      id = R.id.emt_transaction_status_image;
      ImageView emtTransactionStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (emtTransactionStatusImage == null) {
        break missingId;
      }

      id = R.id.invoice_number_container;
      LinearLayout invoiceNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNumberContainer == null) {
        break missingId;
      }

      id = R.id.make_another_transfer_button;
      CanvasButton makeAnotherTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (makeAnotherTransferButton == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.mobile_number_container;
      LinearLayout mobileNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberContainer == null) {
        break missingId;
      }

      id = R.id.pending_rallaren_details_container;
      NestedScrollView pendingRallarenDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingRallarenDetailsContainer == null) {
        break missingId;
      }

      id = R.id.reference_number_container;
      LinearLayout referenceNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumberContainer == null) {
        break missingId;
      }

      id = R.id.resend_notification_button;
      CanvasButton resendNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (resendNotificationButton == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every one of the thirty-four ids resolved.
      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a LinearLayout. It runs only after
      // every lookup succeeded, so a wrong root type shows up as ClassCastException, never as the
      // missing-view exception below.
      return new EmtHistoryTransactionDetailsBinding((LinearLayout) rootView, buttonContainer,
          cancelThisTransferButton, contactDetailsContainer, dateContainer, depositToContainer,
          emtTransactionAmount, emtTransactionContactDetails, emtTransactionContactDetailsTitle,
          emtTransactionDate, emtTransactionDateTitle, emtTransactionDepositToName,
          emtTransactionDepositToTitle, emtTransactionDestinationName, emtTransactionDetailsCard,
          emtTransactionDetailsContentBlockingSpinner, emtTransactionDetailsTitleBar,
          emtTransactionInvoiceNumber, emtTransactionInvoiceNumberTitle, emtTransactionMessage,
          emtTransactionMessageTitle, emtTransactionMobileNumber,
          emtTransactionMobileNumberTitle, emtTransactionReferenceNumber,
          emtTransactionReferenceNumberTitle, emtTransactionStatus, emtTransactionStatusImage,
          invoiceNumberContainer, makeAnotherTransferButton, messageContainer,
          mobileNumberContainer, pendingRallarenDetailsContainer, referenceNumberContainer,
          resendNotificationButton, shadowHeader);
    }
    // Reached only through a break, so id still holds the first unresolved id. getResourceName
    // turns it into a readable name of the form package:id/entry; for example, it ends in
    // id/date_container when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout change that drops or renames one of these ids therefore fails here at bind time
    // with the id's name in the message, rather than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the fragment_emt_fulfillment layout, so callers reach
 * its text, icon, divider, button, combo selector, scroll view and title bar views without
 * repeated lookups. inflate builds the view tree from the layout and hands its root to bind, which
 * looks up all 27 child views by id and passes them to the private constructor. The outcome is
 * all-or-nothing: bind either returns a binding in which every field is non-null or throws an
 * exception naming the first id it could not find. No field changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.transfers.emt.ui.EmtComboComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Every public field is final and points at a view inside the tree under root, so the references
 * stay valid only as long as that tree is kept, and a view swapped into the layout later is not
 * reflected here.
 */
public final class EmtFulfillmentBinding implements ViewBinding {
  /**
   * The top view of the layout, exposed through getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to R.id.content_blocking_spinner; the field name does not follow the id, so search the
   * layout for that id, not for spinner.
   */
  @NonNull
  public final ContentBlockingSpinner spinner;

  @NonNull
  public final CanvasButton continueAction;

  @NonNull
  public final Barrier ctaBarrier;

  @NonNull
  public final CanvasButton declineAction;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLineAmount;

  @NonNull
  public final View dividerLineInvoiceDueDate;

  @NonNull
  public final View dividerLineInvoiceNumber;

  @NonNull
  public final CanvasTextView emtFulfillAmount;

  @NonNull
  public final CanvasTextView emtFulfillAmountTitle;

  @NonNull
  public final EmtComboComponent emtFulfillComboSelector;

  @NonNull
  public final CanvasCardView emtFulfillComboSelectorCard;

  @NonNull
  public final View emtFulfillComboSelectorDivider;

  @NonNull
  public final ImageView emtFulfillIncomingIcon;

  @NonNull
  public final CanvasTextView emtFulfillInvoiceDueDate;

  @NonNull
  public final CanvasTextView emtFulfillInvoiceDueDateTitle;

  @NonNull
  public final CanvasTextView emtFulfillInvoiceNumber;

  @NonNull
  public final CanvasTextView emtFulfillInvoiceNumberTitle;

  @NonNull
  public final CanvasTextView emtFulfillLegalName;

  @NonNull
  public final CanvasTextView emtFulfillMessage;

  @NonNull
  public final CanvasTextView emtFulfillMessageTitle;

  @NonNull
  public final CanvasTextView emtFulfillProfileName;

  @NonNull
  public final NestedScrollView emtFulfillScrollView;

  @NonNull
  public final CanvasTextView emtFulfillTitle;

  @NonNull
  public final ImageView emtHeaderIcon;

  @NonNull
  public final CanvasTextView fulfillRequestedFromTitle;

  @NonNull
  public final TitleBarComponent titleBar;

  private EmtFulfillmentBinding(@NonNull ConstraintLayout root,
      @NonNull ContentBlockingSpinner spinner, @NonNull CanvasButton continueAction,
      @NonNull Barrier ctaBarrier, @NonNull CanvasButton declineAction,
      @NonNull View dividerLine, @NonNull View dividerLineAmount,
      @NonNull View dividerLineInvoiceDueDate, @NonNull View dividerLineInvoiceNumber,
      @NonNull CanvasTextView emtFulfillAmount, @NonNull CanvasTextView emtFulfillAmountTitle,
      @NonNull EmtComboComponent emtFulfillComboSelector,
      @NonNull CanvasCardView emtFulfillComboSelectorCard,
      @NonNull View emtFulfillComboSelectorDivider, @NonNull ImageView emtFulfillIncomingIcon,
      @NonNull CanvasTextView emtFulfillInvoiceDueDate,
      @NonNull CanvasTextView emtFulfillInvoiceDueDateTitle,
      @NonNull CanvasTextView emtFulfillInvoiceNumber,
      @NonNull CanvasTextView emtFulfillInvoiceNumberTitle,
      @NonNull CanvasTextView emtFulfillLegalName, @NonNull CanvasTextView emtFulfillMessage,
      @NonNull CanvasTextView emtFulfillMessageTitle,
      @NonNull CanvasTextView emtFulfillProfileName,
      @NonNull NestedScrollView emtFulfillScrollView, @NonNull CanvasTextView emtFulfillTitle,
      @NonNull ImageView emtHeaderIcon, @NonNull CanvasTextView fulfillRequestedFromTitle,
      @NonNull TitleBarComponent titleBar) {
    this.root = root;
    this.spinner = spinner;
    this.continueAction = continueAction;
    this.ctaBarrier = ctaBarrier;
    this.declineAction = declineAction;
    this.dividerLine = dividerLine;
    this.dividerLineAmount = dividerLineAmount;
    this.dividerLineInvoiceDueDate = dividerLineInvoiceDueDate;
    this.dividerLineInvoiceNumber = dividerLineInvoiceNumber;
    this.emtFulfillAmount = emtFulfillAmount;
    this.emtFulfillAmountTitle = emtFulfillAmountTitle;
    this.emtFulfillComboSelector = emtFulfillComboSelector;
    this.emtFulfillComboSelectorCard = emtFulfillComboSelectorCard;
    this.emtFulfillComboSelectorDivider = emtFulfillComboSelectorDivider;
    this.emtFulfillIncomingIcon = emtFulfillIncomingIcon;
    this.emtFulfillInvoiceDueDate = emtFulfillInvoiceDueDate;
    this.emtFulfillInvoiceDueDateTitle = emtFulfillInvoiceDueDateTitle;
    this.emtFulfillInvoiceNumber = emtFulfillInvoiceNumber;
    this.emtFulfillInvoiceNumberTitle = emtFulfillInvoiceNumberTitle;
    this.emtFulfillLegalName = emtFulfillLegalName;
    this.emtFulfillMessage = emtFulfillMessage;
    this.emtFulfillMessageTitle = emtFulfillMessageTitle;
    this.emtFulfillProfileName = emtFulfillProfileName;
    this.emtFulfillScrollView = emtFulfillScrollView;
    this.emtFulfillTitle = emtFulfillTitle;
    this.emtHeaderIcon = emtHeaderIcon;
    this.fulfillRequestedFromTitle = fulfillRequestedFromTitle;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind or created by inflate, the view to
   * add to a hierarchy, with every public field among its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmtFulfillmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own top view rather than parent,
    // which is what bind needs; passing parent still lets the inflater build the root's layout
    // params from it.
    View root = inflater.inflate(R.layout.fragment_emt_fulfillment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to parent before bind runs, so a lookup failure here throws after the view
    // has already been attached.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absent id, so only one id is reported even
   * when several are missing; a view present under an expected id but of another class fails with
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static EmtFulfillmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit: a break skips the constructor
    // call and lands on the throw below, with id still holding the id that just failed.
    missingId: {
      id = R.id.content_blocking_spinner;
      // findChildViewById yields null when no view below rootView has this id, and null is the
      // only condition that leaves the block early.
      ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.continue_action;
      CanvasButton continueAction = ViewBindings.findChildViewById(rootView, id);
      if (continueAction == null) {
        break missingId;
      }

      id = R.id.cta_barrier;
      Barrier ctaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ctaBarrier == null) {
        break missingId;
      }

      // Example: if the layout lacks decline_action, the first three lookups succeed, id is left
      // at R.id.decline_action, and the exception text is the prefix followed by a name ending in
      // id/decline_action.
      id = R.id.decline_action;
      CanvasButton declineAction = ViewBindings.findChildViewById(rootView, id);
      if (declineAction == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.divider_line_amount;
      View dividerLineAmount = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineAmount == null) {
        break missingId;
      }

      id = R.id.divider_line_invoice_due_date;
      View dividerLineInvoiceDueDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineInvoiceDueDate == null) {
        break missingId;
      }

      id = R.id.divider_line_invoice_number;
      View dividerLineInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_amount;
      CanvasTextView emtFulfillAmount = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillAmount == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_amount_title;
      CanvasTextView emtFulfillAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillAmountTitle == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_combo_selector;
      EmtComboComponent emtFulfillComboSelector = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillComboSelector == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_combo_selector_card;
      CanvasCardView emtFulfillComboSelectorCard = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillComboSelectorCard == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_combo_selector_divider;
      View emtFulfillComboSelectorDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillComboSelectorDivider == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_incoming_icon;
      ImageView emtFulfillIncomingIcon = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillIncomingIcon == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_invoice_due_date;
      CanvasTextView emtFulfillInvoiceDueDate = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillInvoiceDueDate == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_invoice_due_date_title;
      CanvasTextView emtFulfillInvoiceDueDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillInvoiceDueDateTitle == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_invoice_number;
      CanvasTextView emtFulfillInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_invoice_number_title;
      CanvasTextView emtFulfillInvoiceNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillInvoiceNumberTitle == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_legal_name;
      CanvasTextView emtFulfillLegalName = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillLegalName == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_message;
      CanvasTextView emtFulfillMessage = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillMessage == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_message_title;
      CanvasTextView emtFulfillMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillMessageTitle == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_profile_name;
      CanvasTextView emtFulfillProfileName = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillProfileName == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_scroll_view;
      NestedScrollView emtFulfillScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillScrollView == null) {
        break missingId;
      }

      id = R.id.emt_fulfill_title;
      CanvasTextView emtFulfillTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtFulfillTitle == null) {
        break missingId;
      }

      id = R.id.emt_header_icon;
      ImageView emtHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (emtHeaderIcon == null) {
        break missingId;
      }

      id = R.id.fulfill_requested_from_title;
      CanvasTextView fulfillRequestedFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fulfillRequestedFromTitle == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 27 views were found.
      id = R.id.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is cast only here, after the lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view message, and only once every
      // child is present.
      return new EmtFulfillmentBinding((ConstraintLayout) rootView, spinner, continueAction,
          ctaBarrier, declineAction, dividerLine, dividerLineAmount, dividerLineInvoiceDueDate,
          dividerLineInvoiceNumber, emtFulfillAmount, emtFulfillAmountTitle, emtFulfillComboSelector,
          emtFulfillComboSelectorCard, emtFulfillComboSelectorDivider, emtFulfillIncomingIcon,
          emtFulfillInvoiceDueDate, emtFulfillInvoiceDueDateTitle, emtFulfillInvoiceNumber,
          emtFulfillInvoiceNumberTitle, emtFulfillLegalName, emtFulfillMessage,
          emtFulfillMessageTitle, emtFulfillProfileName, emtFulfillScrollView, emtFulfillTitle,
          emtHeaderIcon, fulfillRequestedFromTitle, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception carrying the resource name, so no caller ever
    // receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

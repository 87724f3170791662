/*
 * Holds typed references to the sixteen views of one details screen so callers can fill in text,
 * wire up buttons and toggle the spinner without searching the tree. inflate builds the tree from
 * its layout resource, optionally attaches it to a parent, and always finishes through bind. bind
 * fetches the sixteen views in a fixed order, stops at the first one that is missing, and then
 * throws a NullPointerException naming that ID. Only when every lookup succeeds does it call the
 * private constructor, so every field of an object that exists is non-null. The object stores
 * references only and never replaces them.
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
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class PendingBillPaymentDetailsBinding implements ViewBinding {
  /**
   * The root of the tree; getRoot returns this same instance, so attaching it elsewhere moves
   * every bound child along with it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First in the lookup order, so if several views are missing, this is the one the error names.
   */
  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasTextView pendingBillPaymentDetailsAmountText;

  @NonNull
  public final BuddyTip pendingBillPaymentDetailsBuddyTip;

  @NonNull
  public final CanvasButton pendingBillPaymentDetailsCancelButton;

  @NonNull
  public final CanvasButton pendingBillPaymentDetailsEditButton;

  /**
   * The only child typed as a plain ImageView; a view under this ID that is not an ImageView fails
   * the assignment in bind.
   */
  @NonNull
  public final ImageView pendingBillPaymentDetailsFrequencyIcon;

  @NonNull
  public final CanvasTextView pendingBillPaymentDetailsFrequencyType;

  @NonNull
  public final CanvasTextView pendingBillPaymentDetailsFromAccountText;

  @NonNull
  public final CanvasTextView pendingBillPaymentDetailsNextPaymentText;

  @NonNull
  public final CanvasTextView pendingBillPaymentDetailsPayeeText;

  /**
   * A container that is itself a ConstraintLayout; the date text and title below are bound
   * directly from the root, not through this field.
   */
  @NonNull
  public final ConstraintLayout pendingBillPaymentDetailsPaymentDateLayout;

  @NonNull
  public final CanvasTextView pendingBillPaymentDetailsPaymentDateText;

  @NonNull
  public final CanvasTextView pendingBillPaymentDetailsPaymentDateTitle;

  @NonNull
  public final CanvasTextView pendingBillPaymentDetailsReferenceNumberText;

  @NonNull
  public final TitleBarComponent pendingBillPaymentDetailsTitlebar;

  /**
   * Held as a plain View, so its exact class under this ID does not matter to bind.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * Private; bind calls it only after all sixteen views are found, so no field is ever null.
   */
  private PendingBillPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasTextView pendingBillPaymentDetailsAmountText,
      @NonNull BuddyTip pendingBillPaymentDetailsBuddyTip,
      @NonNull CanvasButton pendingBillPaymentDetailsCancelButton,
      @NonNull CanvasButton pendingBillPaymentDetailsEditButton,
      @NonNull ImageView pendingBillPaymentDetailsFrequencyIcon,
      @NonNull CanvasTextView pendingBillPaymentDetailsFrequencyType,
      @NonNull CanvasTextView pendingBillPaymentDetailsFromAccountText,
      @NonNull CanvasTextView pendingBillPaymentDetailsNextPaymentText,
      @NonNull CanvasTextView pendingBillPaymentDetailsPayeeText,
      @NonNull ConstraintLayout pendingBillPaymentDetailsPaymentDateLayout,
      @NonNull CanvasTextView pendingBillPaymentDetailsPaymentDateText,
      @NonNull CanvasTextView pendingBillPaymentDetailsPaymentDateTitle,
      @NonNull CanvasTextView pendingBillPaymentDetailsReferenceNumberText,
      @NonNull TitleBarComponent pendingBillPaymentDetailsTitlebar, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.pendingBillPaymentDetailsAmountText = pendingBillPaymentDetailsAmountText;
    this.pendingBillPaymentDetailsBuddyTip = pendingBillPaymentDetailsBuddyTip;
    this.pendingBillPaymentDetailsCancelButton = pendingBillPaymentDetailsCancelButton;
    this.pendingBillPaymentDetailsEditButton = pendingBillPaymentDetailsEditButton;
    this.pendingBillPaymentDetailsFrequencyIcon = pendingBillPaymentDetailsFrequencyIcon;
    this.pendingBillPaymentDetailsFrequencyType = pendingBillPaymentDetailsFrequencyType;
    this.pendingBillPaymentDetailsFromAccountText = pendingBillPaymentDetailsFromAccountText;
    this.pendingBillPaymentDetailsNextPaymentText = pendingBillPaymentDetailsNextPaymentText;
    this.pendingBillPaymentDetailsPayeeText = pendingBillPaymentDetailsPayeeText;
    this.pendingBillPaymentDetailsPaymentDateLayout = pendingBillPaymentDetailsPaymentDateLayout;
    this.pendingBillPaymentDetailsPaymentDateText = pendingBillPaymentDetailsPaymentDateText;
    this.pendingBillPaymentDetailsPaymentDateTitle = pendingBillPaymentDetailsPaymentDateTitle;
    this.pendingBillPaymentDetailsReferenceNumberText = pendingBillPaymentDetailsReferenceNumberText;
    this.pendingBillPaymentDetailsTitlebar = pendingBillPaymentDetailsTitlebar;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null whenever attachToParent is true, since it is then dereferenced to
   * add the root.
   */
  @NonNull
  public static PendingBillPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root's layout parameters be built
    // for that parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_pending_bill_payment_details, parent, false);
    // If attachToParent is false, the caller owns the root and must add it to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding always happen together here, so a layout missing a required view fails
    // right away.
    return bind(root);
  }

  /**
   * Also usable on its own for a tree that was inflated elsewhere, as long as it holds all sixteen
   * IDs and its root is a ConstraintLayout.
   */
  @NonNull
  public static PendingBillPaymentDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The label marks the block that every failed lookup breaks out of, skipping the return and
    // falling through to the throw.
    missingId: {
      // id is set before each lookup rather than after it, so that when a lookup fails it names
      // the view that failed.
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_amount_text;
      CanvasTextView pendingBillPaymentDetailsAmountText = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsAmountText == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_buddy_tip;
      BuddyTip pendingBillPaymentDetailsBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsBuddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_cancel_button;
      CanvasButton pendingBillPaymentDetailsCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsCancelButton == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_edit_button;
      CanvasButton pendingBillPaymentDetailsEditButton = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsEditButton == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_frequency_icon;
      ImageView pendingBillPaymentDetailsFrequencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsFrequencyIcon == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_frequency_type;
      CanvasTextView pendingBillPaymentDetailsFrequencyType = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsFrequencyType == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_from_account_text;
      CanvasTextView pendingBillPaymentDetailsFromAccountText = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsFromAccountText == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_next_payment_text;
      CanvasTextView pendingBillPaymentDetailsNextPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsNextPaymentText == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_payee_text;
      CanvasTextView pendingBillPaymentDetailsPayeeText = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsPayeeText == null) {
        break missingId;
      }

      // The date layout is checked like any other child; whether the date text and title sit
      // inside it does not affect their own lookups.
      id = R.ViewIds.pending_bill_payment_details_payment_date_layout;
      ConstraintLayout pendingBillPaymentDetailsPaymentDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsPaymentDateLayout == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_payment_date_text;
      CanvasTextView pendingBillPaymentDetailsPaymentDateText = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsPaymentDateText == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_payment_date_title;
      CanvasTextView pendingBillPaymentDetailsPaymentDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsPaymentDateTitle == null) {
        break missingId;
      }

      id = R.ViewIds.pending_bill_payment_details_reference_number_text;
      CanvasTextView pendingBillPaymentDetailsReferenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsReferenceNumberText == null) {
        break missingId;
      }

      // The title bar is checked second to last; if only it and the shadow header were missing,
      // the error would name the title bar.
      id = R.ViewIds.pending_bill_payment_details_titlebar;
      TitleBarComponent pendingBillPaymentDetailsTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (pendingBillPaymentDetailsTitlebar == null) {
        break missingId;
      }

      // Last check: once it passes, all sixteen references are known to be non-null.
      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a root that is not a ConstraintLayout
      // then throws ClassCastException, not the missing-view error.
      return new PendingBillPaymentDetailsBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          pendingBillPaymentDetailsAmountText, pendingBillPaymentDetailsBuddyTip,
          pendingBillPaymentDetailsCancelButton, pendingBillPaymentDetailsEditButton,
          pendingBillPaymentDetailsFrequencyIcon, pendingBillPaymentDetailsFrequencyType,
          pendingBillPaymentDetailsFromAccountText, pendingBillPaymentDetailsNextPaymentText,
          pendingBillPaymentDetailsPayeeText, pendingBillPaymentDetailsPaymentDateLayout,
          pendingBillPaymentDetailsPaymentDateText, pendingBillPaymentDetailsPaymentDateTitle,
          pendingBillPaymentDetailsReferenceNumberText, pendingBillPaymentDetailsTitlebar,
          shadowHeader);
    }
    // Reached only by a break, so id still holds the ID of the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so a missing required view shows up here with its resource
    // name, not at some later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a transfer-details screen layout to fourteen typed children: a blocking spinner, a title
 * bar, a header shadow, a tip view, edit and cancel buttons, and amount, account, date, frequency
 * and reference views. inflate builds the layout against the parent and hands the layout root to
 * bind. bind checks each child in a fixed order and builds the binding only when all are found.
 * The first absent child stops the search and is named in a NullPointerException.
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

public final class PendingTransferDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A custom view found by id like the others; unlike the title bar in AppNotSupportedBinding, it
   * is not wrapped in a nested binding.
   */
  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasTextView amountText;

  @NonNull
  public final BuddyTip buddyTip;

  @NonNull
  public final CanvasButton cancelButton;

  @NonNull
  public final CanvasButton editButton;

  @NonNull
  public final ImageView frequencyIcon;

  @NonNull
  public final CanvasTextView frequencyType;

  @NonNull
  public final CanvasTextView fromAccountText;

  @NonNull
  public final CanvasTextView referenceNumberText;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final CanvasTextView toAccountText;

  @NonNull
  public final CanvasTextView transferDateText;

  @NonNull
  public final CanvasTextView transferDateTitle;

  @NonNull
  public final View shadowHeader;

  /**
   * Nine of the fifteen parameters are CanvasTextView or CanvasButton, many of them adjacent, so a
   * swapped pair compiles and binds the wrong view; keep this order in step with the call in bind.
   */
  private PendingTransferDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasTextView amountText, @NonNull BuddyTip buddyTip,
      @NonNull CanvasButton cancelButton, @NonNull CanvasButton editButton,
      @NonNull ImageView frequencyIcon, @NonNull CanvasTextView frequencyType,
      @NonNull CanvasTextView fromAccountText, @NonNull CanvasTextView referenceNumberText,
      @NonNull TitleBarComponent titleBar, @NonNull CanvasTextView toAccountText,
      @NonNull CanvasTextView transferDateText, @NonNull CanvasTextView transferDateTitle,
      @NonNull View shadowHeader) {
    this.root = root;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.amountText = amountText;
    this.buddyTip = buddyTip;
    this.cancelButton = cancelButton;
    this.editButton = editButton;
    this.frequencyIcon = frequencyIcon;
    this.frequencyType = frequencyType;
    this.fromAccountText = fromAccountText;
    this.referenceNumberText = referenceNumberText;
    this.titleBar = titleBar;
    this.toAccountText = toAccountText;
    this.transferDateText = transferDateText;
    this.transferDateTitle = transferDateTitle;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PendingTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root so bind searches this layout's tree; parent only supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pending_transfer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingTransferDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      // The spinner is checked first, so its absence is reported ahead of every other missing
      // child.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_amount_text;
      CanvasTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_buddy_tip;
      // Each assignment carries an unchecked generic cast, so a view with this id but another type
      // throws ClassCastException here instead of taking the null branch.
      BuddyTip buddyTip = ViewBindings.findChildViewById(rootView, id);
      if (buddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_cancel_button;
      // Both buttons share the CanvasButton type, so only their ids, cancel then edit, keep them
      // apart.
      CanvasButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_edit_button;
      CanvasButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_frequency_icon;
      ImageView frequencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (frequencyIcon == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_frequency_type;
      CanvasTextView frequencyType = ViewBindings.findChildViewById(rootView, id);
      if (frequencyType == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_from_account_text;
      CanvasTextView fromAccountText = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountText == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_reference_number_text;
      CanvasTextView referenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumberText == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_titlebar;
      // The title bar is looked up under a pending_transfer_details id, not the plain title_bar id
      // used by MeldeDorWhereYouStandBinding; a title bar under any other id fails this lookup.
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_to_account_text;
      CanvasTextView toAccountText = ViewBindings.findChildViewById(rootView, id);
      if (toAccountText == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_transfer_date_text;
      CanvasTextView transferDateText = ViewBindings.findChildViewById(rootView, id);
      if (transferDateText == null) {
        break missingId;
      }

      id = R.ViewIds.pending_transfer_details_transfer_date_title;
      CanvasTextView transferDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferDateTitle == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      // Typed as plain View, so any view carrying this id satisfies the lookup.
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // Arguments must match the constructor parameter by parameter, and the cast requires a
      // ConstraintLayout root.
      return new PendingTransferDetailsBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          amountText, buddyTip, cancelButton, editButton, frequencyIcon, frequencyType,
          fromAccountText, referenceNumberText, titleBar, toAccountText, transferDateText,
          transferDateTitle, shadowHeader);
    }
    // id still holds the failed lookup; e.g. if only the reference number text is absent, every
    // earlier lookup passed and the message names pending_transfer_details_reference_number_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

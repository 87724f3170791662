/*
 * Gives typed, non-null references to every view that the screen for editing a pending transfer
 * needs, all looked up once from a single inflated layout tree. Callers can call inflate, which
 * inflates the layout and passes its root to bind, or they can call bind directly on a root they
 * already hold. bind resolves the seventeen required children by ID in a fixed order. It builds an
 * instance through the private constructor only when all of them are present; the first absent one
 * stops it with an exception naming that ID. The result keeps the root and the children as final
 * fields, so later changes to the tree are not reflected in it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.bills.makepayment.ui.RecurringFrequencySelectorComponent;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.transfers.betweenaccounts.send.ui.AccountSelectorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class EditPendingTransferDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, already
   * narrowed to ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasCardView editPendingEffectiveTransferDateCard;

  @NonNull
  public final CanvasCardView editPendingTransferAmountCard;

  @NonNull
  public final AmountSelectorComponent editPendingTransferAmountSelector;

  @NonNull
  public final BuddyTip editPendingTransferBuddyTip;

  @NonNull
  public final CanvasTextView editPendingTransferDetailsTransferDateText;

  @NonNull
  public final CanvasTextView editPendingTransferDetailsTransferDateTitle;

  @NonNull
  public final CanvasCardView editPendingTransferFrequencyCard;

  @NonNull
  public final RecurringFrequencySelectorComponent editPendingTransferFrequencySelector;

  @NonNull
  public final AccountSelectorComponent editPendingTransferFromAccountSelector;

  @NonNull
  public final OfflineComponent editPendingTransferOfflineComponent;

  @NonNull
  public final CanvasButton editPendingTransferSaveButton;

  @NonNull
  public final NestedScrollView editPendingTransferScroll;

  @NonNull
  public final TitleBarComponent editPendingTransferTitlebar;

  @NonNull
  public final CanvasCardView editPendingTransferToAccountCard;

  @NonNull
  public final AccountSelectorComponent editPendingTransferToAccountSelector;

  /**
   * Typed only as View, so any widget-specific API on it needs a cast by the caller.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * Private, so instances come only from bind, either directly or through inflate. It stores the
   * references without checking them and relies on bind to have rejected every null first.
   */
  private EditPendingTransferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasCardView editPendingEffectiveTransferDateCard,
      @NonNull CanvasCardView editPendingTransferAmountCard,
      @NonNull AmountSelectorComponent editPendingTransferAmountSelector,
      @NonNull BuddyTip editPendingTransferBuddyTip,
      @NonNull CanvasTextView editPendingTransferDetailsTransferDateText,
      @NonNull CanvasTextView editPendingTransferDetailsTransferDateTitle,
      @NonNull CanvasCardView editPendingTransferFrequencyCard,
      @NonNull RecurringFrequencySelectorComponent editPendingTransferFrequencySelector,
      @NonNull AccountSelectorComponent editPendingTransferFromAccountSelector,
      @NonNull OfflineComponent editPendingTransferOfflineComponent,
      @NonNull CanvasButton editPendingTransferSaveButton,
      @NonNull NestedScrollView editPendingTransferScroll,
      @NonNull TitleBarComponent editPendingTransferTitlebar,
      @NonNull CanvasCardView editPendingTransferToAccountCard,
      @NonNull AccountSelectorComponent editPendingTransferToAccountSelector,
      @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.editPendingEffectiveTransferDateCard = editPendingEffectiveTransferDateCard;
    this.editPendingTransferAmountCard = editPendingTransferAmountCard;
    this.editPendingTransferAmountSelector = editPendingTransferAmountSelector;
    this.editPendingTransferBuddyTip = editPendingTransferBuddyTip;
    this.editPendingTransferDetailsTransferDateText = editPendingTransferDetailsTransferDateText;
    this.editPendingTransferDetailsTransferDateTitle = editPendingTransferDetailsTransferDateTitle;
    this.editPendingTransferFrequencyCard = editPendingTransferFrequencyCard;
    this.editPendingTransferFrequencySelector = editPendingTransferFrequencySelector;
    this.editPendingTransferFromAccountSelector = editPendingTransferFromAccountSelector;
    this.editPendingTransferOfflineComponent = editPendingTransferOfflineComponent;
    this.editPendingTransferSaveButton = editPendingTransferSaveButton;
    this.editPendingTransferScroll = editPendingTransferScroll;
    this.editPendingTransferTitlebar = editPendingTransferTitlebar;
    this.editPendingTransferToAccountCard = editPendingTransferToAccountCard;
    this.editPendingTransferToAccountSelector = editPendingTransferToAccountSelector;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. A non-null parent is handed to the inflater even
   * when not attaching, so the root gets layout params generated for that parent. Attaching is
   * then done by hand with addView.
   */
  @NonNull
  public static EditPendingTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned value is the layout root
    // itself rather than the parent; attaching happens in the step below.
    View root = inflater.inflate(R.layout.fragment_edit_pending_transfer_details, parent, false);
    // parent is dereferenced without a check, so attachToParent set to true with a null parent
    // ends in a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by ID and returns a binding holding them all, or
   * throws if any is absent. ViewBindings.findChildViewById searches the root's descendants, not
   * the root itself. rootView must also be a ConstraintLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static EditPendingTransferDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labeled block: every failed null check breaks out of it, skips the return and falls through
    // to the exception below. Reaching the return means every lookup succeeded.
    missingId: {
      // Each ID is assigned before its lookup; swapping the two would make the error name the
      // previous view instead of the missing one.
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.edit_pending_effective_transfer_date_card;
      CanvasCardView editPendingEffectiveTransferDateCard = ViewBindings.findChildViewById(rootView, id);
      if (editPendingEffectiveTransferDateCard == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_amount_card;
      CanvasCardView editPendingTransferAmountCard = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferAmountCard == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_amount_selector;
      AmountSelectorComponent editPendingTransferAmountSelector = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferAmountSelector == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_buddy_tip;
      // Example: if the layout lacks this tip, the four lookups above succeed, id now holds this
      // tip's ID, the check breaks, and the exception message ends in
      // id/edit_pending_transfer_buddy_tip.
      BuddyTip editPendingTransferBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferBuddyTip == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_details_transfer_date_text;
      CanvasTextView editPendingTransferDetailsTransferDateText = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferDetailsTransferDateText == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_details_transfer_date_title;
      CanvasTextView editPendingTransferDetailsTransferDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferDetailsTransferDateTitle == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_frequency_card;
      CanvasCardView editPendingTransferFrequencyCard = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferFrequencyCard == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_frequency_selector;
      RecurringFrequencySelectorComponent editPendingTransferFrequencySelector = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferFrequencySelector == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_from_account_selector;
      AccountSelectorComponent editPendingTransferFromAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferFromAccountSelector == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_offline_component;
      OfflineComponent editPendingTransferOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferOfflineComponent == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_save_button;
      CanvasButton editPendingTransferSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferSaveButton == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_scroll;
      NestedScrollView editPendingTransferScroll = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferScroll == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_titlebar;
      TitleBarComponent editPendingTransferTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferTitlebar == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_to_account_card;
      CanvasCardView editPendingTransferToAccountCard = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferToAccountCard == null) {
        break missingId;
      }

      id = R.id.edit_pending_transfer_to_account_selector;
      AccountSelectorComponent editPendingTransferToAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (editPendingTransferToAccountSelector == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      // The generic return type of findChildViewById is inferred from the variable, which is why
      // none of these lookups needs an explicit cast, even this plain View.
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The root cast is the only check on the root's type, and it runs after all child lookups. A
      // missing child is therefore reported before a wrong root type.
      return new EditPendingTransferDetailsBinding((ConstraintLayout) rootView,
          contentBlockingSpinner, editPendingEffectiveTransferDateCard,
          editPendingTransferAmountCard, editPendingTransferAmountSelector,
          editPendingTransferBuddyTip, editPendingTransferDetailsTransferDateText,
          editPendingTransferDetailsTransferDateTitle, editPendingTransferFrequencyCard,
          editPendingTransferFrequencySelector, editPendingTransferFromAccountSelector,
          editPendingTransferOfflineComponent, editPendingTransferSaveButton,
          editPendingTransferScroll, editPendingTransferTitlebar, editPendingTransferToAccountCard,
          editPendingTransferToAccountSelector, shadowHeader);
    }
    // Turns the numeric ID of the failed lookup into its full resource name, in package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException, and the caller never receives a
    // partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

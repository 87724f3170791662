/*
 * Binds the fragment_transfer layout, rooted at a ConstraintLayout, to typed fields for each
 * required child. inflate creates the tree and passes it to bind; bind may also be called on a
 * tree inflated elsewhere. bind looks up twenty-four child IDs in field order and fails on the
 * first absent one with an exception that names it. The transfers_card child is wrapped in a
 * nested TransferSelectorsBinding instead of being kept as a raw view. The root is exposed both
 * through getRoot and as the public rootContainer field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.nova.bills.makepayment.ui.RecurringFrequencySelectorComponent;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.CurrencySelectorComponent;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.MaintenancePageComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.common.ui.StartEndDatePickerComponent;
import com.mivaria.nova.common.ui.TransferExchangeRateComponent;
import com.mivaria.nova.transfers.betweenaccounts.send.ui.RespBeneficiarySelectorComponent;
import com.mivaria.nova.transfers.emt.manage.contacts.ui.OpenNewAccountComponent;

/**
 * All 26 fields are final and assigned once in the private constructor. An instance therefore
 * describes one inflated tree for its whole life and holds a reference to every bound view.
 */
public final class TransferBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as the public rootContainer
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  /**
   * Several controls come in pairs: a component and a CanvasCardView with the matching _root ID.
   * The two are separate lookups, so neither is derived from the other here, and both must exist
   * for bind to succeed.
   */
  @NonNull
  public final AmountSelectorComponent transferAmountSelector;

  @NonNull
  public final CanvasCardView transferAmountSelectorRoot;

  /**
   * Filled from the same cast of rootView as the private root, so a change made through either
   * reference is seen through the other.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final BuddyTip transferBuddyTip;

  @NonNull
  public final LinearLayout transferCardRoot;

  @NonNull
  public final LinearLayout transferContentRoot;

  /**
   * A ViewSwitcher displays one child at a time. The binding only holds the switcher, so which
   * child is showing is decided by whoever calls its methods.
   */
  @NonNull
  public final ViewSwitcher transferContentSwitcher;

  @NonNull
  public final CurrencySelectorComponent transferCurrencySelector;

  @NonNull
  public final CanvasCardView transferCurrencySelectorRoot;

  @NonNull
  public final TransferExchangeRateComponent transferExchangeRateComponent;

  @NonNull
  public final MaintenancePageComponent transferMaintenancePageComponent;

  @NonNull
  public final OfflineComponent transferOfflineComponent;

  /**
   * This field and the next are separate lookups with different types, OpenNewAccountComponent and
   * GenericFullPageErrorComponent, despite their shared name prefix.
   */
  @NonNull
  public final OpenNewAccountComponent transferOpenEligibleAccountComponent;

  @NonNull
  public final GenericFullPageErrorComponent transferOpenEligibleAccountComponentFullPage;

  @NonNull
  public final LinearLayout transferRespBeneficiaryRoot;

  @NonNull
  public final RespBeneficiarySelectorComponent transferRespBeneficiarySelector;

  @NonNull
  public final ScrollView transferScroll;

  @NonNull
  public final SlideToCompleteButton transferSlider;

  @NonNull
  public final FrameLayout transferSliderRoot;

  /**
   * A nested binding built from the view with ID transfers_card, not the view itself; its inner
   * views are reached through it.
   */
  @NonNull
  public final TransferSelectorsBinding transfersCard;

  @NonNull
  public final StartEndDatePickerComponent transfersDatePicker;

  @NonNull
  public final CanvasCardView transfersDateSelectorRoot;

  @NonNull
  public final RecurringFrequencySelectorComponent transfersFrequencySelector;

  @NonNull
  public final CanvasCardView transfersFrequencySelectorRoot;

  /**
   * Private and called only from bind after every lookup succeeded and the root cast passed, which
   * is why all 26 parameters can be NonNull.
   */
  private TransferBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ContentBlockingSpinner contentBlockingSpinner,
                          @NonNull AmountSelectorComponent transferAmountSelector,
                          @NonNull CanvasCardView transferAmountSelectorRoot,
                          @NonNull ConstraintLayout rootContainer,
                          @NonNull BuddyTip transferBuddyTip,
                          @NonNull LinearLayout transferCardRoot,
                          @NonNull LinearLayout transferContentRoot,
                          @NonNull ViewSwitcher transferContentSwitcher,
                          @NonNull CurrencySelectorComponent transferCurrencySelector,
                          @NonNull CanvasCardView transferCurrencySelectorRoot,
                          @NonNull TransferExchangeRateComponent transferExchangeRateComponent,
                          @NonNull MaintenancePageComponent transferMaintenancePageComponent,
                          @NonNull OfflineComponent transferOfflineComponent,
                          @NonNull OpenNewAccountComponent transferOpenEligibleAccountComponent,
                          @NonNull GenericFullPageErrorComponent transferOpenEligibleAccountComponentFullPage,
                          @NonNull LinearLayout transferRespBeneficiaryRoot,
                          @NonNull RespBeneficiarySelectorComponent transferRespBeneficiarySelector,
                          @NonNull ScrollView transferScroll,
                          @NonNull SlideToCompleteButton transferSlider,
                          @NonNull FrameLayout transferSliderRoot,
                          @NonNull TransferSelectorsBinding transfersCard,
                          @NonNull StartEndDatePickerComponent transfersDatePicker,
                          @NonNull CanvasCardView transfersDateSelectorRoot,
                          @NonNull RecurringFrequencySelectorComponent transfersFrequencySelector,
                          @NonNull CanvasCardView transfersFrequencySelectorRoot) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.transferAmountSelector = transferAmountSelector;
    this.transferAmountSelectorRoot = transferAmountSelectorRoot;
    this.rootContainer = rootContainer;
    this.transferBuddyTip = transferBuddyTip;
    this.transferCardRoot = transferCardRoot;
    this.transferContentRoot = transferContentRoot;
    this.transferContentSwitcher = transferContentSwitcher;
    this.transferCurrencySelector = transferCurrencySelector;
    this.transferCurrencySelectorRoot = transferCurrencySelectorRoot;
    this.transferExchangeRateComponent = transferExchangeRateComponent;
    this.transferMaintenancePageComponent = transferMaintenancePageComponent;
    this.transferOfflineComponent = transferOfflineComponent;
    this.transferOpenEligibleAccountComponent = transferOpenEligibleAccountComponent;
    this.transferOpenEligibleAccountComponentFullPage = transferOpenEligibleAccountComponentFullPage;
    this.transferRespBeneficiaryRoot = transferRespBeneficiaryRoot;
    this.transferRespBeneficiarySelector = transferRespBeneficiarySelector;
    this.transferScroll = transferScroll;
    this.transferSlider = transferSlider;
    this.transferSliderRoot = transferSliderRoot;
    this.transfersCard = transfersCard;
    this.transfersDatePicker = transfersDatePicker;
    this.transfersDateSelectorRoot = transfersDateSelectorRoot;
    this.transfersFrequencySelector = transfersFrequencySelector;
    this.transfersFrequencySelectorRoot = transfersFrequencySelectorRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is handed to inflate with attachToRoot false, so the root can take layout params
   * from it without being attached yet. When attachToParent is true, parent must be non-null
   * because addView is called on it. That call happens before bind, so a missing child throws with
   * the root already added to parent.
   */
  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater,
  @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout. The cast sits after the first three lookups, so a
   * root of the wrong type is reported as ClassCastException only when those three IDs were found.
   * A missing view among them is reported as NullPointerException instead.
   */
  @NonNull
  public static TransferBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first. Breaking out of this labelled block on a null result therefore
    // leaves the failing ID in id for the message built after it.
    missingId: {
      // findChildViewById searches only descendants of rootView, never rootView itself, so every
      // ID below must sit on a child or deeper.
      id = R.ResourceIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_amount_selector;
      AmountSelectorComponent transferAmountSelector = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountSelector == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_amount_selector_root;
      CanvasCardView transferAmountSelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountSelectorRoot == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because findChildViewById never matches the root it
      // searches from.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.ResourceIds.transfer_buddy_tip;
      BuddyTip transferBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (transferBuddyTip == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_card_root;
      LinearLayout transferCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (transferCardRoot == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_content_root;
      LinearLayout transferContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (transferContentRoot == null) {
        break missingId;
      }

      // Lookups walk the whole subtree regardless of visibility, so a view inside a switcher child
      // that is not currently shown is still found.
      id = R.ResourceIds.transfer_content_switcher;
      ViewSwitcher transferContentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (transferContentSwitcher == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_currency_selector;
      CurrencySelectorComponent transferCurrencySelector = ViewBindings.findChildViewById(rootView, id);
      if (transferCurrencySelector == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_currency_selector_root;
      CanvasCardView transferCurrencySelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (transferCurrencySelectorRoot == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_exchange_rate_component;
      TransferExchangeRateComponent transferExchangeRateComponent = ViewBindings.findChildViewById(rootView, id);
      if (transferExchangeRateComponent == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_maintenance_page_component;
      MaintenancePageComponent transferMaintenancePageComponent = ViewBindings.findChildViewById(rootView, id);
      if (transferMaintenancePageComponent == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_offline_component;
      OfflineComponent transferOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (transferOfflineComponent == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_open_eligible_account_component;
      OpenNewAccountComponent transferOpenEligibleAccountComponent = ViewBindings.findChildViewById(rootView, id);
      if (transferOpenEligibleAccountComponent == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_open_eligible_account_component_full_page;
      GenericFullPageErrorComponent transferOpenEligibleAccountComponentFullPage = ViewBindings.findChildViewById(rootView, id);
      if (transferOpenEligibleAccountComponentFullPage == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_resp_beneficiary_root;
      LinearLayout transferRespBeneficiaryRoot = ViewBindings.findChildViewById(rootView, id);
      if (transferRespBeneficiaryRoot == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_resp_beneficiary_selector;
      RespBeneficiarySelectorComponent transferRespBeneficiarySelector = ViewBindings.findChildViewById(rootView, id);
      if (transferRespBeneficiarySelector == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_scroll;
      ScrollView transferScroll = ViewBindings.findChildViewById(rootView, id);
      if (transferScroll == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_slider;
      SlideToCompleteButton transferSlider = ViewBindings.findChildViewById(rootView, id);
      if (transferSlider == null) {
        break missingId;
      }

      id = R.ResourceIds.transfer_slider_root;
      FrameLayout transferSliderRoot = ViewBindings.findChildViewById(rootView, id);
      if (transferSliderRoot == null) {
        break missingId;
      }

      id = R.ResourceIds.transfers_card;
      // Looked up as a plain View because it is only passed on to the nested bind. The null check
      // must come first, since that bind receives this view directly.
      View transfersCard = ViewBindings.findChildViewById(rootView, id);
      if (transfersCard == null) {
        break missingId;
      }
      // Built here, before the date and frequency lookups, so the nested binding already exists if
      // one of those later IDs is missing and the whole call throws.
      TransferSelectorsBinding binding_transfersCard = TransferSelectorsBinding.bind(transfersCard);

      id = R.ResourceIds.transfers_date_picker;
      StartEndDatePickerComponent transfersDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (transfersDatePicker == null) {
        break missingId;
      }

      id = R.ResourceIds.transfers_date_selector_root;
      CanvasCardView transfersDateSelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (transfersDateSelectorRoot == null) {
        break missingId;
      }

      id = R.ResourceIds.transfers_frequency_selector;
      RecurringFrequencySelectorComponent transfersFrequencySelector = ViewBindings.findChildViewById(rootView, id);
      if (transfersFrequencySelector == null) {
        break missingId;
      }

      id = R.ResourceIds.transfers_frequency_selector_root;
      CanvasCardView transfersFrequencySelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (transfersFrequencySelectorRoot == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. Many share a type (four CanvasCardView,
      // three LinearLayout, two ConstraintLayout), so a swapped pair would compile and bind the
      // wrong view to a field.
      return new TransferBinding((ConstraintLayout) rootView, contentBlockingSpinner, transferAmountSelector, transferAmountSelectorRoot, rootContainer, transferBuddyTip, transferCardRoot, transferContentRoot, transferContentSwitcher, transferCurrencySelector, transferCurrencySelectorRoot, transferExchangeRateComponent, transferMaintenancePageComponent, transferOfflineComponent, transferOpenEligibleAccountComponent, transferOpenEligibleAccountComponentFullPage, transferRespBeneficiaryRoot, transferRespBeneficiarySelector, transferScroll, transferSlider, transferSliderRoot, binding_transfersCard, transfersDatePicker, transfersDateSelectorRoot, transfersFrequencySelector, transfersFrequencySelectorRoot);
    }
    // Example: if transfer_scroll is the only absent view, the sixteen earlier lookups and the
    // root cast succeed. The transfer_scroll lookup then breaks out with id equal to that ID, and
    // the message reads "Missing required view with ID: " followed by the name in
    // package:id/transfer_scroll form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

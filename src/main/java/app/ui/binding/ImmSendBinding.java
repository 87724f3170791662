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
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.ExchangeRateComponent;
import com.mivaria.nova.transfers.imm.send.ui.ImmAccountSelectorComponent;
import com.mivaria.nova.transfers.imm.send.ui.VallaLorSelectorComponent;
import com.mivaria.nova.transfers.imm.send.ui.ImmPurposeSelectorComponent;

/**
 * Typed handles to the eleven views of fragment_imm_send. Every field is non-null because bind
 * throws before construction if any lookup fails.
 */
public final class ImmSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VallaLorSelectorComponent fragmentVallaLorSelector;

  @NonNull
  public final NavigationButton fragmentImmContinueButton;

  @NonNull
  public final CanvasCardView fragmentImmExchangeRateCard;

  @NonNull
  public final ExchangeRateComponent fragmentImmExchangeRateComponent;

  @NonNull
  public final ImmAccountSelectorComponent fragmentImmFromAccountSelector;

  @NonNull
  public final CanvasCardView fragmentImmFromToCard;

  @NonNull
  public final View fragmentImmFromToDividerLine;

  @NonNull
  public final CanvasCardView fragmentImmPurposeCard;

  @NonNull
  public final ImmPurposeSelectorComponent fragmentImmPurposeSelector;

  @NonNull
  public final ContentBlockingSpinner immContentBlockingSpinner;

  @NonNull
  public final ScrollView immContentScrollView;

  private ImmSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull VallaLorSelectorComponent fragmentVallaLorSelector,
      @NonNull NavigationButton fragmentImmContinueButton,
      @NonNull CanvasCardView fragmentImmExchangeRateCard,
      @NonNull ExchangeRateComponent fragmentImmExchangeRateComponent,
      @NonNull ImmAccountSelectorComponent fragmentImmFromAccountSelector,
      @NonNull CanvasCardView fragmentImmFromToCard, @NonNull View fragmentImmFromToDividerLine,
      @NonNull CanvasCardView fragmentImmPurposeCard,
      @NonNull ImmPurposeSelectorComponent fragmentImmPurposeSelector,
      @NonNull ContentBlockingSpinner immContentBlockingSpinner,
      @NonNull ScrollView immContentScrollView) {
    this.rootView = rootView;
    this.fragmentVallaLorSelector = fragmentVallaLorSelector;
    this.fragmentImmContinueButton = fragmentImmContinueButton;
    this.fragmentImmExchangeRateCard = fragmentImmExchangeRateCard;
    this.fragmentImmExchangeRateComponent = fragmentImmExchangeRateComponent;
    this.fragmentImmFromAccountSelector = fragmentImmFromAccountSelector;
    this.fragmentImmFromToCard = fragmentImmFromToCard;
    this.fragmentImmFromToDividerLine = fragmentImmFromToDividerLine;
    this.fragmentImmPurposeCard = fragmentImmPurposeCard;
    this.fragmentImmPurposeSelector = fragmentImmPurposeSelector;
    this.immContentBlockingSpinner = immContentBlockingSpinner;
    this.immContentScrollView = immContentScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to inflate returns the layout root instead of parent, while parent still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_imm_send, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmSendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the most recent lookup, so after a break it identifies the missing view. If
    // several views are missing, only the earliest in this sequence is named.
    missingId: {
      id = R.id.fragment_imm_contact_selector;
      // A view with this id but of another class throws ClassCastException at this assignment, not
      // the missing-view NullPointerException.
      VallaLorSelectorComponent fragmentVallaLorSelector = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVallaLorSelector == null) {
        break missingId;
      }

      id = R.id.fragment_imm_continue_button;
      NavigationButton fragmentImmContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmContinueButton == null) {
        break missingId;
      }

      id = R.id.fragment_imm_exchange_rate_card;
      CanvasCardView fragmentImmExchangeRateCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmExchangeRateCard == null) {
        break missingId;
      }

      id = R.id.fragment_imm_exchange_rate_component;
      ExchangeRateComponent fragmentImmExchangeRateComponent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmExchangeRateComponent == null) {
        break missingId;
      }

      id = R.id.fragment_imm_from_account_selector;
      ImmAccountSelectorComponent fragmentImmFromAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmFromAccountSelector == null) {
        break missingId;
      }

      id = R.id.fragment_imm_from_to_card;
      CanvasCardView fragmentImmFromToCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmFromToCard == null) {
        break missingId;
      }

      id = R.id.fragment_imm_from_to_divider_line;
      View fragmentImmFromToDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmFromToDividerLine == null) {
        break missingId;
      }

      id = R.id.fragment_imm_purpose_card;
      CanvasCardView fragmentImmPurposeCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmPurposeCard == null) {
        break missingId;
      }

      id = R.id.fragment_imm_purpose_selector;
      ImmPurposeSelectorComponent fragmentImmPurposeSelector = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmPurposeSelector == null) {
        break missingId;
      }

      id = R.id.imm_content_blocking_spinner;
      ContentBlockingSpinner immContentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (immContentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.imm_content_scroll_view;
      ScrollView immContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (immContentScrollView == null) {
        break missingId;
      }

      return new ImmSendBinding((ConstraintLayout) rootView, fragmentVallaLorSelector,
          fragmentImmContinueButton, fragmentImmExchangeRateCard, fragmentImmExchangeRateComponent,
          fragmentImmFromAccountSelector, fragmentImmFromToCard, fragmentImmFromToDividerLine,
          fragmentImmPurposeCard, fragmentImmPurposeSelector, immContentBlockingSpinner,
          immContentScrollView);
    }
    // The reported name has the "package:id/entry" form, for example
    // "<package>:id/imm_content_scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds typed access to the eleven child views of the fragment_imm_send layout. These are the
 * selectors for contact, source account and purpose, three cards, an exchange rate component, a
 * continue button, a divider, a spinner and a scroll view. inflate creates the tree and hands its
 * root to bind, or bind can be given an existing tree. bind resolves every id in a fixed order and
 * constructs the binding only when all are present, otherwise it throws an exception naming the
 * first id it could not find.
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
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.ExchangeRateComponent;
import com.mivaria.nova.transfers.imm.send.ui.ImmAccountSelectorComponent;
import com.mivaria.nova.transfers.imm.send.ui.VallaLorSelectorComponent;
import com.mivaria.nova.transfers.imm.send.ui.ImmPurposeSelectorComponent;

public final class ImmSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names leave out the ids' prefixes. This field is bound from
   * fragment_imm_contact_selector, and the last two fields come from imm_content_blocking_spinner
   * and imm_content_scroll_view, so a search for a field's id has to include its prefix.
   */
  @NonNull
  public final VallaLorSelectorComponent contactSelector;

  @NonNull
  public final NavigationButton continueButton;

  @NonNull
  public final CanvasCardView exchangeRateCard;

  @NonNull
  public final ExchangeRateComponent exchangeRateComponent;

  @NonNull
  public final ImmAccountSelectorComponent fromAccountSelector;

  @NonNull
  public final CanvasCardView fromToCard;

  @NonNull
  public final View fromToDividerLine;

  @NonNull
  public final CanvasCardView purposeCard;

  @NonNull
  public final ImmPurposeSelectorComponent purposeSelector;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final ScrollView contentScrollView;

  /**
   * The three CanvasCardView parameters are the exchange rate, from/to and purpose cards, in that
   * order. Swapping them in bind's call would compile and bind each card to the wrong field.
   */
  private ImmSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull VallaLorSelectorComponent contactSelector,
      @NonNull NavigationButton continueButton,
      @NonNull CanvasCardView exchangeRateCard,
      @NonNull ExchangeRateComponent exchangeRateComponent,
      @NonNull ImmAccountSelectorComponent fromAccountSelector,
      @NonNull CanvasCardView fromToCard, @NonNull View fromToDividerLine,
      @NonNull CanvasCardView purposeCard,
      @NonNull ImmPurposeSelectorComponent purposeSelector,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull ScrollView contentScrollView) {
    this.rootView = rootView;
    this.contactSelector = contactSelector;
    this.continueButton = continueButton;
    this.exchangeRateCard = exchangeRateCard;
    this.exchangeRateComponent = exchangeRateComponent;
    this.fromAccountSelector = fromAccountSelector;
    this.fromToCard = fromToCard;
    this.fromToDividerLine = fromToDividerLine;
    this.purposeCard = purposeCard;
    this.purposeSelector = purposeSelector;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.contentScrollView = contentScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root under which every bound view was found.
    return rootView;
  }

  @NonNull
  public static ImmSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false, so the parent provides layout parameters only. Any attachment
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_imm_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was already attached is left in the parent.
    return bind(root);
  }

  @NonNull
  public static ImmSendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Example: if fragment_imm_exchange_rate_card is found but
    // fragment_imm_exchange_rate_component is not, the break leaves id on the component. The
    // exception then names it, even if later views such as the purpose card are also missing.
    missingId: {
      id = R.id.fragment_imm_contact_selector;
      VallaLorSelectorComponent contactSelector = ViewBindings.findChildViewById(rootView, id);
      if (contactSelector == null) {
        break missingId;
      }

      id = R.id.fragment_imm_continue_button;
      NavigationButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fragment_imm_exchange_rate_card;
      CanvasCardView exchangeRateCard = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateCard == null) {
        break missingId;
      }

      id = R.id.fragment_imm_exchange_rate_component;
      ExchangeRateComponent exchangeRateComponent = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateComponent == null) {
        break missingId;
      }

      id = R.id.fragment_imm_from_account_selector;
      ImmAccountSelectorComponent fromAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountSelector == null) {
        break missingId;
      }

      id = R.id.fragment_imm_from_to_card;
      CanvasCardView fromToCard = ViewBindings.findChildViewById(rootView, id);
      if (fromToCard == null) {
        break missingId;
      }

      id = R.id.fragment_imm_from_to_divider_line;
      // The divider is typed as plain View, so a view of any class with this id passes.
      View fromToDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (fromToDividerLine == null) {
        break missingId;
      }

      id = R.id.fragment_imm_purpose_card;
      CanvasCardView purposeCard = ViewBindings.findChildViewById(rootView, id);
      if (purposeCard == null) {
        break missingId;
      }

      id = R.id.fragment_imm_purpose_selector;
      ImmPurposeSelectorComponent purposeSelector = ViewBindings.findChildViewById(rootView, id);
      if (purposeSelector == null) {
        break missingId;
      }

      id = R.id.imm_content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.imm_content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found. A root of another type throws
      // ClassCastException here instead of the missing-id exception.
      return new ImmSendBinding((ConstraintLayout) rootView, contactSelector,
          continueButton, exchangeRateCard, exchangeRateComponent,
          fromAccountSelector, fromToCard, fromToDividerLine,
          purposeCard, purposeSelector, contentBlockingSpinner,
          contentScrollView);
    }
    // This line runs only after a break, and id then names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Resolves the thirteen child views of the currency selector layout and holds them on a binding
 * whose root is a RelativeLayout. inflate creates the layout detached, adds it to the parent only
 * when asked, and passes the new root to bind. bind looks up each id in turn and either constructs
 * the binding or throws naming the first id it could not find. The fields are fixed at
 * construction, so callers read views from them instead of searching the hierarchy again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.transfers.betweenaccounts.send.adapter.AccountSelectorMessageComponent;
import com.mivaria.nova.ui.components.ShimmerComponent;

public final class CurrencySelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton cadRadioButton;

  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView exchangeAmount;

  @NonNull
  public final FrameLayout exchangeAmountContainer;

  @NonNull
  public final ShimmerComponent exchangeAmountShimmer;

  @NonNull
  public final CanvasTextView exchangeRate;

  @NonNull
  public final FrameLayout exchangeRateContainer;

  @NonNull
  public final ShimmerComponent exchangeRateShimmer;

  @NonNull
  public final ConstraintLayout exchangeRateSummaryContainer;

  @NonNull
  public final AccountSelectorMessageComponent messageComponent;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final RadioButton usdRadioButton;

  /**
   * Reached only from bind once every lookup has succeeded; the argument order matches the field
   * order one for one.
   */
  private CurrencySelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton cadRadioButton, @NonNull View divider,
      @NonNull CanvasTextView exchangeAmount, @NonNull FrameLayout exchangeAmountContainer,
      @NonNull ShimmerComponent exchangeAmountShimmer, @NonNull CanvasTextView exchangeRate,
      @NonNull FrameLayout exchangeRateContainer, @NonNull ShimmerComponent exchangeRateShimmer,
      @NonNull ConstraintLayout exchangeRateSummaryContainer,
      @NonNull AccountSelectorMessageComponent messageComponent, @NonNull RadioGroup radioGroup,
      @NonNull CanvasTextView title, @NonNull RadioButton usdRadioButton) {
    this.rootView = rootView;
    this.cadRadioButton = cadRadioButton;
    this.divider = divider;
    this.exchangeAmount = exchangeAmount;
    this.exchangeAmountContainer = exchangeAmountContainer;
    this.exchangeAmountShimmer = exchangeAmountShimmer;
    this.exchangeRate = exchangeRate;
    this.exchangeRateContainer = exchangeRateContainer;
    this.exchangeRateShimmer = exchangeRateShimmer;
    this.exchangeRateSummaryContainer = exchangeRateSummaryContainer;
    this.messageComponent = messageComponent;
    this.radioGroup = radioGroup;
    this.title = title;
    this.usdRadioButton = usdRadioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters to the new root without adding it, so the returned view is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_currency_selector_component, parent, false);
    // Adding happens here instead of in the inflater; with attachToParent true the parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so its lookups cover only this layout's views.
    return bind(root);
  }

  @NonNull
  public static CurrencySelectorBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it still names the view that was not
    // found; a missing radio group, for example, leaves id as currency_selector_radio_group.
    int id;
    missingId: {
      id = ResourceIds.currency_selector_cad_radio_button;
      RadioButton cadRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cadRadioButton == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_exchange_amount;
      CanvasTextView exchangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (exchangeAmount == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_exchange_amount_container;
      FrameLayout exchangeAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeAmountContainer == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_exchange_amount_shimmer;
      ShimmerComponent exchangeAmountShimmer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeAmountShimmer == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_exchange_rate;
      CanvasTextView exchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRate == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_exchange_rate_container;
      FrameLayout exchangeRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateContainer == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_exchange_rate_shimmer;
      ShimmerComponent exchangeRateShimmer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateShimmer == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_exchange_rate_summary_container;
      ConstraintLayout exchangeRateSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateSummaryContainer == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_message_component;
      AccountSelectorMessageComponent messageComponent = ViewBindings.findChildViewById(rootView, id);
      if (messageComponent == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.currency_selector_usd_radio_button;
      RadioButton usdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (usdRadioButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, and it runs only
      // after all thirteen child lookups have passed.
      return new CurrencySelectorBinding((RelativeLayout) rootView, cadRadioButton, divider,
          exchangeAmount, exchangeAmountContainer, exchangeAmountShimmer, exchangeRate,
          exchangeRateContainer, exchangeRateShimmer, exchangeRateSummaryContainer,
          messageComponent, radioGroup, title, usdRadioButton);
    }
    // The resource name of the failed id goes into the message, identifying which of the thirteen
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

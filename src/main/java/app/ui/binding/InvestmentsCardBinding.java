/*
 * Binds an investments card whose root is a CanvasCardView. It exposes padding and divider views,
 * an expandable details section, a title-actions header, a details item container and two currency
 * amount components. inflate builds the card detached, optionally adds it to a parent and then
 * calls bind. bind resolves all seven children in a fixed order and keeps the id of each attempt,
 * so the first absent view can be named in the thrown exception. Only when every lookup succeeds
 * does it build the binding with its final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.nova.details.investments.InvestmentCurrencyComponent;
import com.mivaria.nova.details.ui.DetailsExpandableComponent;
import com.mivaria.nova.details.ui.DetailsTitleActionsComponent;

public final class InvestmentsCardBinding implements ViewBinding {
  @NonNull
  private final CanvasCardView rootView;

  @NonNull
  public final View bottomPadding;

  @NonNull
  public final DetailsExpandableComponent detailsExpandable;

  @NonNull
  public final View divider;

  @NonNull
  public final DetailsTitleActionsComponent titleAction;

  @NonNull
  public final LinearLayout detailsItem;

  /**
   * The two currency components share one type and differ only by the id they were found under,
   * investments_amount_cad or investments_amount_usd.
   */
  @NonNull
  public final InvestmentCurrencyComponent amountCad;

  @NonNull
  public final InvestmentCurrencyComponent amountUsd;

  private InvestmentsCardBinding(@NonNull CanvasCardView rootView, @NonNull View bottomPadding,
      @NonNull DetailsExpandableComponent detailsExpandable, @NonNull View divider,
      @NonNull DetailsTitleActionsComponent titleAction, @NonNull LinearLayout detailsItem,
      @NonNull InvestmentCurrencyComponent amountCad,
      @NonNull InvestmentCurrencyComponent amountUsd) {
    this.rootView = rootView;
    this.bottomPadding = bottomPadding;
    this.detailsExpandable = detailsExpandable;
    this.divider = divider;
    this.titleAction = titleAction;
    this.detailsItem = detailsItem;
    this.amountCad = amountCad;
    this.amountUsd = amountUsd;
  }

  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestmentsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the card layout parameters from the parent while
    // leaving the addView decision to the flag.
    View root = inflater.inflate(R.layout.view_investments_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestmentsCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Of the seven required views, a layout missing both the divider and amountUsd reports only
    // investment_card_divider. The block exits at the first null, so later ids are never tried.
    missingId: {
      id = R.id.investment_card_bottom_padding;
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.investment_card_details_expandable;
      DetailsExpandableComponent detailsExpandable = ViewBindings.findChildViewById(rootView, id);
      if (detailsExpandable == null) {
        break missingId;
      }

      id = R.id.investment_card_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.investment_card_title_action;
      DetailsTitleActionsComponent titleAction = ViewBindings.findChildViewById(rootView, id);
      if (titleAction == null) {
        break missingId;
      }

      id = R.id.investment_details_item_component;
      LinearLayout detailsItem = ViewBindings.findChildViewById(rootView, id);
      if (detailsItem == null) {
        break missingId;
      }

      id = R.id.investments_amount_cad;
      InvestmentCurrencyComponent amountCad = ViewBindings.findChildViewById(rootView, id);
      if (amountCad == null) {
        break missingId;
      }

      id = R.id.investments_amount_usd;
      InvestmentCurrencyComponent amountUsd = ViewBindings.findChildViewById(rootView, id);
      if (amountUsd == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share the
      // View and InvestmentCurrencyComponent types, so a swap would still compile.
      return new InvestmentsCardBinding((CanvasCardView) rootView, bottomPadding, detailsExpandable,
          divider, titleAction, detailsItem, amountCad, amountUsd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

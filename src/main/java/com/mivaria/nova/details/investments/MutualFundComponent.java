/*
 * Card for one mutual fund holding. It reuses the base title and amount helpers and appends three
 * rows to the inherited itemContainer: average cost per unit, unit price and number of units. Rows
 * are added on every bind and never removed, so each instance is bound once.
 */
package com.mivaria.nova.details.investments;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.mivaria.banking.R;
import com.mivaria.nova.details.ui.DetailsItemComponent;
import com.mivaria.nova.sharedmodels.models.details.investment.MutualFundsOptions;

public class MutualFundComponent extends BaseDetailsComponent {

    public MutualFundComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindMutualFundDetails(MutualFundsOptions.MutualFund mutualFund, boolean showCurrency) {
        // A null fund leaves the card with no title, amount or rows.
        if (mutualFund == null) {
            return;
        }

        setTitle(mutualFund.getDescription());
        // Only the first current value is shown, so that list must be non-empty.
        bindAmount(mutualFund.getCurrentValue().get(0), showCurrency);

        final DetailsItemComponent avgCostItem = new DetailsItemComponent(getContext(), null);
        avgCostItem.setPadding(0,
            getContext().getResources().getDimensionPixelOffset(R.dimen.margin_6), 0, 0);
        avgCostItem.setTitle(getContext().getString(R.string.investments_mf_avg_cost));
        // Average cost and unit price go through the currency formatter's default format, while
        // the unit count below is shown unformatted through String.valueOf.
        avgCostItem.setValue(amountFormatter.formatDefault(mutualFund.getAverageCostPerUnit().getValue()));
        avgCostItem.invalidate();
        itemContainer.addView(avgCostItem);

        final DetailsItemComponent unitPriceItem = new DetailsItemComponent(getContext(), null);
        unitPriceItem.setPadding(0,
            getContext().getResources().getDimensionPixelOffset(R.dimen.margin_6), 0, 0);
        unitPriceItem.setTitle(getContext().getString(R.string.investments_mf_unit_price));
        unitPriceItem.setValue(amountFormatter.formatDefault(mutualFund.getUnitPrice().getValue()));
        unitPriceItem.invalidate();
        itemContainer.addView(unitPriceItem);

        final DetailsItemComponent unitsItem = new DetailsItemComponent(getContext(), null);
        unitsItem.setPadding(0,
            getContext().getResources().getDimensionPixelOffset(R.dimen.margin_6), 0, 0);
        unitsItem.setTitle(getContext().getString(R.string.investments_mf_num_units));
        unitsItem.setValue(String.valueOf(mutualFund.getUnits()));
        unitsItem.invalidate();
        itemContainer.addView(unitsItem);
    }
}

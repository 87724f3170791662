/*
 * Card for one GIC. bindGicDetails sets the title from the description and certificate number and
 * shows the first current value. It then appends optional rows for term, maturity date and
 * interest rate, plus a renew button, to the inherited itemContainer. A renew click passes the
 * certificate number to the RenewalCallback. Rows are only ever added and never cleared, so each
 * instance is bound once.
 */
package com.mivaria.nova.details.investments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.nova.details.ui.DetailsItemComponent;
import com.mivaria.nova.sharedmodels.models.details.investment.GicOptions;

import app.log.Logger2;

import java.text.ParseException;

public class GicOptionComponent extends BaseDetailsComponent {
    private RenewalCallback renewalCallback;

    public GicOptionComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads renewalCallback at click time, so the callback may be set after binding but must be
     * non-null before the button is pressed.
     */
    private void onRenewClicked(GicOptions.GicOption gic, View view) {
        renewalCallback.onRenewalRequested(gic.getCertificateNumber());
    }

    public void bindGicDetails(GicOptions.GicOption gic, boolean showCurrency) {
        if (gic == null) {
            return;
        }

        // Description, a space, then the certificate number; e.g. "Term" and "42" become "TERM 42"
        // once setTitle upper-cases it.
        setTitle(gic.getDescription().concat(getContext().getString(R.string.unicode_space)).concat(gic.getCertificateNumber()));
        // Only the first current value is shown, so that list must be non-empty.
        bindAmount(gic.getCurrentValue().get(0), showCurrency);

        GicOptions.GicOption.GicTerm term = gic.getTerm();

        if (gic.getTerm() != null) {

            int days = term.getDays();
            int months = term.getMonths();
            int years = term.getYears();
            // Each non-zero unit adds number, space, label, space; years 1, months 6, days 0 gives
            // "1 <years> 6 <months> ", and trim drops the trailing space. An all-zero term still
            // adds a row, with an empty value.
            StringBuilder sb = new StringBuilder();
            if (years != 0) {
                sb.append(years);
                sb.append(getContext().getString(R.string.unicode_space));
                sb.append(getContext().getString(R.string.investments_years));
                sb.append(getContext().getString(R.string.unicode_space));
            }
            if (months != 0) {
                sb.append(months);
                sb.append(getContext().getString(R.string.unicode_space));
                sb.append(getContext().getString(R.string.investments_months));
                sb.append(getContext().getString(R.string.unicode_space));
            }
            if (days != 0) {
                sb.append(days);
                sb.append(getContext().getString(R.string.unicode_space));
                sb.append(getContext().getString(R.string.investments_days));
                sb.append(getContext().getString(R.string.unicode_space));
            }
            final DetailsItemComponent gicTermItem = new DetailsItemComponent(getContext(), null);
            // A margin_6 top padding separates each added row from the one above; the same padding
            // is used for every row.
            gicTermItem.setPadding(0,
                getContext().getResources().getDimensionPixelOffset(R.dimen.margin_6), 0, 0);
            gicTermItem.setTitle(getContext().getString(R.string.investments_gic_term));
            gicTermItem.setValue(sb.toString().trim());
            gicTermItem.invalidate();
            itemContainer.addView(gicTermItem);
        }

        if (gic.getMaturityDate() != null && !gic.getMaturityDate().isEmpty()) {
            final DetailsItemComponent gicMaturityDateItem = new DetailsItemComponent(getContext(), null);
            gicMaturityDateItem.setPadding(0,
                getContext().getResources().getDimensionPixelOffset(R.dimen.margin_6), 0, 0);
            gicMaturityDateItem.setTitle(getContext().getString(R.string.investments_gic_maturity_date));
            try {
                // If the date text fails to parse, the exception is logged and the row is still
                // added, with its title but no value.
                gicMaturityDateItem.setValue(dateFormatter.format(dateParser.parse(gic.getMaturityDate())));
            } catch (ParseException e) {
                Logger2.e(e);
            }
            gicMaturityDateItem.invalidate();
            itemContainer.addView(gicMaturityDateItem);
        }

        // Null is checked first, so the comparison never unboxes null; a rate of zero or less adds
        // no row.
        if (gic.getInterestRate() != null && gic.getInterestRate() > 0) {
            final DetailsItemComponent gicInterestRateItem = new DetailsItemComponent(getContext(), null);
            gicInterestRateItem.setPadding(0,
                getContext().getResources().getDimensionPixelOffset(R.dimen.margin_6), 0, 0);
            gicInterestRateItem.setTitle(getContext().getString(R.string.investments_gic_interest_rate));
            gicInterestRateItem.setValue(getContext().getString(R.string.mpsa_transaction_percentage, String.valueOf(gic.getInterestRate())));
            gicInterestRateItem.invalidate();
            gicInterestRateItem.setVisibility(VISIBLE);
            itemContainer.addView(gicInterestRateItem);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        // itemView only serves as the parent for the button's layout parameters; with attachToRoot
        // false the button is not added to it and goes into itemContainer instead.
        View itemView = layoutInflater.inflate(R.layout.view_investments_details_component, null);
        if (gic.getRenewalAllowed()) {
            CanvasButton renewButton = (CanvasButton) layoutInflater.
                    inflate(R.layout.view_investment_details_renew_button, (ViewGroup) itemView, false);
            renewButton.setContentDescription(getResources().getString(R.string.investments_gic_renewal));
            renewButton.setVisibility(VISIBLE);
            // The lambda captures this gic, so each button reports the certificate number it was
            // bound with.
            renewButton.setOnClickListener(v -> onRenewClicked(gic, v));
            itemContainer.addView(renewButton);
        }


    }

    public void setGICOptionRenewalEventCallBack(final RenewalCallback callback) {
        this.renewalCallback = callback;
    }

    public interface RenewalCallback {
        void onRenewalRequested(String gicNumber);
    }
}

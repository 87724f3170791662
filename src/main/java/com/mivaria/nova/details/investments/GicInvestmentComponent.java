/*
 * Card that lists one GIC option view per entry and forwards each option's renewal request to a
 * single callback set on the card. setGICInvestmentComponentCallBack has to be called before
 * renderInvestments.
 */
package com.mivaria.nova.details.investments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.nova.sharedmodels.models.details.investment.GicOptions;

import java.util.List;

public class GicInvestmentComponent extends InvestmentComponent {

    private GicInvestmentCallback callback;

    public GicInvestmentComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected void renderInvestments(@NonNull final List<GicOptions.GicOption> gic, final boolean showCurrency) {
        // Clears earlier rows so that re-rendering replaces the list rather than appending to it.
        detailsContainer.removeAllViews();
        for (GicOptions.GicOption o : gic) {
            GicOptionComponent view = new GicOptionComponent(getContext(), null);
            // The bound method reference evaluates callback immediately, so a null callback throws
            // NullPointerException here rather than at click time.
            view.setGICOptionRenewalEventCallBack(callback::onRenewalRequested);
            view.bindGicDetails(o, showCurrency);
            detailsContainer.addView(view);
        }
    }

    public void setGICInvestmentComponentCallBack(final GicInvestmentCallback callback) {
        this.callback = callback;
    }

    public interface GicInvestmentCallback {
        void onRenewalRequested(String gicNumber);
    }

    public void performFirstChildTitleAction() {
        View child = detailsContainer.getChildAt(0);
        // instanceof is false for null, so an empty container makes this a no-op.
        if (child instanceof BaseDetailsComponent) {
            ((BaseDetailsComponent) child).performTitleAction();
        }
    }

    public void hideFirstChildAmount() {
        GicOptionComponent view;
        // Assumes at least one option was rendered: with an empty container getChildAt returns
        // null and the hideAmount call throws.
        view = (GicOptionComponent) detailsContainer.getChildAt(0);
        view.hideAmount();
    }
}

/*
 * Amount text with one currency label, shown either above the number or after it; the two currency
 * setters switch which label is visible, and setValue changes only the number.
 */
package com.mivaria.nova.details.investments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.InvestmentsCurrencyAmountBinding;

public class InvestmentCurrencyComponent extends LinearLayout {

    private InvestmentsCurrencyAmountBinding binding;
    public InvestmentCurrencyComponent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateBinding();
    }

    private void inflateBinding()
    {
        binding = InvestmentsCurrencyAmountBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Returns whatever text the amount view currently shows, as last set by setValue.
     */
    public String getAmount() {
        return binding.investmentsAmountText.getText().toString();
    }

    /**
     * Shows the end label and hides the top one; whichever of the two setters runs last decides
     * the placement.
     */
    public void setCurrencyEnd(String currencyEnd) {
        binding.investmentsCurrencyTextEnd.setText(currencyEnd);
        binding.investmentsCurrencyTextEnd.setVisibility(View.VISIBLE);
        binding.investmentsCurrencyTextTop.setVisibility(View.GONE);
    }

    public void setCurrencyTop(String currencyTop) {
        binding.investmentsCurrencyTextTop.setText(currencyTop);
        binding.investmentsCurrencyTextTop.setVisibility(View.VISIBLE);
        binding.investmentsCurrencyTextEnd.setVisibility(View.GONE);
    }

    /**
     * Leaves both currency labels untouched.
     */
    public void setValue(String amount) {
        binding.investmentsAmountText.setText(amount);
    }

}

/*
 * Single row showing one beneficiary's name and year-to-date contribution; the layout is inflated
 * and attached in the constructor, and the two setters write plain strings into it.
 */
package com.mivaria.nova.details.investments;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui.binding.AccountDetailsBeneficiaryBinding;

public class BeneficiaryComponent extends LinearLayout {

    private AccountDetailsBeneficiaryBinding binding;

    /**
     * Protected, so only subclasses and classes in this package can create it.
     */
    protected BeneficiaryComponent(Context context) {
        super(context);
        inflateBinding(context);
    }

    private void inflateBinding(Context context)
    {
        binding = AccountDetailsBeneficiaryBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setBeneficiaryName(final String name) {
        binding.beneficiaryName.setText(name);
    }

    public void setBeneficiaryYearToDateContribution(final String contribution) {
        binding.beneficiaryYearToDateContribution.setText(contribution);
    }
}

/*
 * Models one investment account as Gson reads it: identifiers, a description, current values, a
 * dealer code, business functions, RESP beneficiaries and one optional holder per product type
 * (cash, savings accelerator, GIC, mutual funds). Each holder extends InvestmentBase and carries
 * its own option list. Only the business function and current value getters replace a missing list
 * with an empty one. The other getters return null for absent keys.
 */
package com.mivaria.nova.sharedmodels.models.details.investment;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;

import java.util.ArrayList;
import java.util.List;

public class Investment {

    @SerializedName("id")
    private String id;

    @SerializedName("key")
    private String key;

    @SerializedName("description")
    private String description;

    /**
     * current_value is a list, so one holding can carry several Amount entries; getCurrentValue
     * returns an empty list when it is absent.
     */
    @SerializedName("current_value")
    private List<Amount> currentValue;

    /**
     * The dealer_code key is deserialized into an InvestmentProvider object, not a plain string.
     */
    @SerializedName("dealer_code")
    private InvestmentProvider dealerCode;

    @SerializedName("business_functions")
    private List<BusinessFunction> businessFunctions;

    @SerializedName("cash_options")
    private CashOptions cashOptions;

    @SerializedName("savings_accelerator_options")
    private SavingsAcceleratorOptions savingsAcceleratorOptions;

    @SerializedName("gic_options")
    private GicOptions gicOptions;

    @SerializedName("mutual_funds_options")
    private MutualFundsOptions mutualFundsOptions;

    @SerializedName("resp_beneficiaries")
    private List<RespBeneficiary> respBeneficiaries;

    public String getKey() {
        return key;
    }

    public List<BusinessFunction> getBusinessFunctions() {
        return businessFunctions == null ? new ArrayList<>() : businessFunctions;
    }

    public CashOptions getCashOptions() {
        return cashOptions;
    }

    public List<Amount> getCurrentValue() {
        return currentValue == null ? new ArrayList<>() : currentValue;
    }

    public String getDescription() {
        return description;
    }

    public GicOptions getGicOptions() {
        return gicOptions;
    }

    public String getId() {
        return id;
    }

    public MutualFundsOptions getMutualFundsOptions() {
        return mutualFundsOptions;
    }

    public List<RespBeneficiary> getRespBeneficiaries() {
        return respBeneficiaries;
    }

    public SavingsAcceleratorOptions getSavingsAcceleratorOptions() {
        return savingsAcceleratorOptions;
    }
}

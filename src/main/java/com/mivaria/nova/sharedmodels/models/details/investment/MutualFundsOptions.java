/*
 * Lists mutual fund holdings. Each MutualFund adds a key, business functions, units held, unit
 * price and average cost per unit to the inherited description and current value. Fields and
 * getters are interleaved, but Gson binds fields by @SerializedName regardless of where they are
 * declared.
 */
package com.mivaria.nova.sharedmodels.models.details.investment;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;

import java.util.ArrayList;
import java.util.List;

public class MutualFundsOptions extends InvestmentBase {

    @SerializedName("options")
    List<MutualFund> options;

    public List<MutualFund> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    public static class MutualFund extends InvestmentBase{

        @SerializedName("key")
        String key;

        @SerializedName("business_functions")
        List<BusinessFunction> businessFunctions;

        public List<BusinessFunction> getBusinessFunctions() {
            return businessFunctions == null ? new ArrayList<>() : businessFunctions;
        }

        /**
         * units is a Double wrapper, so it is null when the key is absent and keeps fractional
         * counts such as 12.5.
         */
        @SerializedName("units")
        Double units;

        public Amount getAverageCostPerUnit() {
            return averageCostPerUnit;
        }

        public Amount getUnitPrice() {
            return unitPrice;
        }

        public Double getUnits() {
            return units;
        }

        @SerializedName("unit_price")
        Amount unitPrice;

        @SerializedName("average_cost_per_unit")
        Amount averageCostPerUnit;
    }
}

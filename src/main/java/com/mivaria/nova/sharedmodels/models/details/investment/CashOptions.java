/*
 * Lists the cash holdings of an investment account. The container and each CashOption inherit
 * description and current_value from InvestmentBase; each option adds its own key and business
 * functions.
 */
package com.mivaria.nova.sharedmodels.models.details.investment;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;

import java.util.ArrayList;
import java.util.List;

public class CashOptions extends InvestmentBase {

    @SerializedName("options")
    List<CashOption> options;

    /**
     * Returns the deserialized list as is, so the result is null when options is absent.
     */
    public List<CashOption> getOptions() {
        return options;
    }

    public static class CashOption extends InvestmentBase {

        @SerializedName("key")
        String key;

        @SerializedName("business_functions")
        List<BusinessFunction> businessFunctions;

        public List<BusinessFunction> getBusinessFunctions() {
            return businessFunctions == null ? new ArrayList<>() : businessFunctions;
        }

        public String getKey() {
            return key;
        }
    }
}

/*
 * Lists savings accelerator holdings. Each SavingsAccelerator adds a key and business functions to
 * the inherited description and current value, and its business function getter replaces a missing
 * list with an empty one.
 */
package com.mivaria.nova.sharedmodels.models.details.investment;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;

import java.util.ArrayList;
import java.util.List;

public class SavingsAcceleratorOptions extends InvestmentBase {

    @SerializedName("options")
    List<SavingsAccelerator> options;

    /**
     * Returns the options list as deserialized, which is null when the key is absent.
     */
    public List<SavingsAccelerator> getOptions() {
        return options;
    }

    public static class SavingsAccelerator extends InvestmentBase {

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

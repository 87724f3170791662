/*
 * Holds a business function that Gson reads from JSON, identified only by its "function_name".
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import com.google.gson.annotations.SerializedName;

public class BusinessFunction {

    @SerializedName("function_name") String functionName;

    public String getFunctionName() {
        return functionName;
    }
}

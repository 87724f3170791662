/*
 * Wraps the TransferRequest that Gson reads from "data" and returns it without any default, so the
 * result is null when "data" is missing.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import com.google.gson.annotations.SerializedName;

public class TransferResponse {

    @SerializedName("data") TransferRequest data;

    public TransferRequest getData() {
        return data;
    }
}

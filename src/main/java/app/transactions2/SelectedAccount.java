/*
 * Holds the account key and service fee that a session response reports as selected, and exposes
 * only the fee.
 */
package app.transactions2;

import com.google.gson.annotations.SerializedName;

public class SelectedAccount {

    @SerializedName("key")
    private String key;

    @SerializedName("service_fee")
    private ServiceFee serviceFee;

    public ServiceFee getServiceFee() {
        return serviceFee;
    }
}

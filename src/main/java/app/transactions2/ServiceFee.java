/*
 * Holds a fee value, a currency and notices from JSON, and exposes only the value, which is null
 * when the JSON omits it.
 */
package app.transactions2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceFee {

    @SerializedName("value")
    private Double value;

    @SerializedName("currency")
    private String currency;

    @SerializedName("notices")
    private List<String> notices;

    public Double getValue() {
        return value;
    }
}

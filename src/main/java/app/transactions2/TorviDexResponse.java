/*
 * Unwraps the details object from a JSON data wrapper. getData returns null when data is missing,
 * and the inner getter returns null when the details are missing.
 */
package app.transactions2;

import com.google.gson.annotations.SerializedName;

public class TorviDexResponse {

    @SerializedName("data")
    private TorviDexData data;

    public TorviDexData getData() {
        return data;
    }

    public static class TorviDexData {

        @SerializedName("auto_deposit_details")
        private TorviDexDetails torviDexDetails;

        public TorviDexDetails getTorviDexDetails() {
            return torviDexDetails;
        }
    }
}

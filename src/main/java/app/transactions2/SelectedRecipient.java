/*
 * Holds the key and details of the recipient that a session response reports as selected. The
 * details getter may return null.
 */
package app.transactions2;

import com.google.gson.annotations.SerializedName;

public class SelectedRecipient {

    @SerializedName("key")
    private String key;

    @SerializedName("auto_deposit_details")
    private TorviDexDetails torviDexDetails;

    public TorviDexDetails getTorviDexDetails() {
        return torviDexDetails;
    }
}

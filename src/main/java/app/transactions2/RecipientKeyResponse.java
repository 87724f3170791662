/*
 * Extracts a recipient key from a JSON data wrapper.
 */
package app.transactions2;

import com.google.gson.annotations.SerializedName;

public class RecipientKeyResponse {

    @SerializedName("data")
    private RecipientKeyData data;

    /**
     * Requires the response to contain a data object; when it is absent, this dereference throws
     * NullPointerException.
     */
    public String getRecipientKey() {
        return data.recipientKey;
    }

    public static class RecipientKeyData {

        @SerializedName("recipient_key")
        private String recipientKey;
    }
}

/*
 * Unwraps a Gson-parsed recipients list from a data object that also carries a combo status and a
 * registration flag.
 */
package app.transactions2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecipientsResponse {

    @SerializedName("data")
    private RecipientsData data;

    public List<Recipient> getRecipients() {
        // Falls back to a new empty list only when data itself is missing. If data exists without
        // a recipients key, the result is null.
        if (data != null) {
            return data.recipients;
        }
        return new ArrayList<>();
    }

    public static class RecipientsData {
        @SerializedName("customer_combo_status")
        @Nullable
        private ComboStatus customerComboStatus;
        @SerializedName("recipients")
        private List<Recipient> recipients;
        @SerializedName("registered")
        @Nullable
        private Boolean registered;
    }
}

/*
 * Wraps a session JSON body whose data object carries a nonce plus the selected account and
 * recipient. getData returns null when data is missing. The shortcut getters read through getData,
 * so they need data to be present and otherwise throw NullPointerException.
 */
package app.transactions2;

import com.google.gson.annotations.SerializedName;

public class SessionResponse {

    @SerializedName("data")
    private SessionData data;

    public SessionData getData() {
        return data;
    }

    public String getNonce() {
        return getData().getNonce();
    }

    public SelectedAccount getSelectedAccount() {
        return getData().getSelectedAccount();
    }

    public static class SessionData {

        @SerializedName("nonce")
        private String nonce;

        @SerializedName("selected_account")
        private SelectedAccount selectedAccount;

        @SerializedName("selected_recipient")
        private SelectedRecipient selectedRecipient;

        public String getNonce() {
            return nonce;
        }

        public SelectedAccount getSelectedAccount() {
            return selectedAccount;
        }

        public SelectedRecipient getSelectedRecipient() {
            return selectedRecipient;
        }
    }
}

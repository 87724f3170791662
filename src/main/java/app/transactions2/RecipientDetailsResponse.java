/*
 * Wraps a Gson-parsed recipient details body and hands the inner object to callers through
 * getData, which returns null when the JSON has no data object. The inner class copies contact
 * details, the security question and the notification handle from JSON and returns each unchanged,
 * with null for any missing key.
 */
package app.transactions2;

import com.google.gson.annotations.SerializedName;

public class RecipientDetailsResponse {

    @SerializedName("data")
    private RecipientDetails data;

    public RecipientDetails getData() {
        return data;
    }

    /**
     * Unlike Recipient, getTorviDexDetails here returns null when the field is missing. It does
     * not build a default.
     */
    public static class RecipientDetails {

        @SerializedName("key")
        private String key;

        @SerializedName("display_name")
        private String displayName;

        @SerializedName("email")
        private String email;

        @SerializedName("phone")
        private String phone;

        @SerializedName("security_question")
        private String securityQuestion;

        /**
         * Gson parses this into the same Parcelable details type that Recipient uses, so a caller
         * can put the value into a Parcel directly.
         */
        @SerializedName("auto_deposit_details")
        private TorviDexDetails torviDexDetails;

        @SerializedName("notification_handle_type")
        private String notificationHandleType;


        public TorviDexDetails getTorviDexDetails() {
            return torviDexDetails;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getEmail() {
            return email;
        }

        public String getNotificationHandleType() {
            return notificationHandleType;
        }

        public String getPhone() {
            return phone;
        }

        public String getSecurityQuestion() {
            return securityQuestion;
        }
    }
}

/*
 * Unwraps a token details reply whose data object holds card metadata, account suffixes, network,
 * status and more. Each public getter first checks for a missing data object, then reads one field
 * through a static accessor on TokenDetailsData.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TokenDetailsResponse {
    @SerializedName("data")
    private TokenDetailsData data;

    /**
     * Without data, getters that return objects give null, while getters that return strings give
     * an empty string.
     */
    public CardMetadata getCardMetadata() {
        return data != null ? TokenDetailsData.getCardMetadata(data) : null;
    }

    public String getDeviceAccountIdentifier() {
        // The empty-string default applies only when data itself is missing, and a data object
        // without this field yields null. For example, {} gives "" but {"data":{}} gives null.
        return data != null ? TokenDetailsData.getDeviceAccountIdentifier(data) : "";
    }

    public String getDeviceAccountNumberSuffix() {
        return data != null ? TokenDetailsData.getDeviceAccountNumberSuffix(data) : "";
    }

    /**
     * Gson maps pno to the enum, and a missing pno gives null whether or not data exists.
     */
    public PNO getPno() {
        return data != null ? TokenDetailsData.getPno(data) : null;
    }

    public String getPrimaryAccountNumberSuffix() {
        return data != null ? TokenDetailsData.getPrimaryAccountNumberSuffix(data) : "";
    }

    public String getStatus() {
        return data != null ? TokenDetailsData.getStatus(data) : "";
    }

    /**
     * Gson fills these fields. status and token_type stay raw strings rather than enums, so any
     * value the server sends is kept as it is.
     */
    public static class TokenDetailsData {
        @SerializedName("card_metadata")
        private CardMetadata cardMetadata;
        @SerializedName("device_account_identifier")
        private String deviceAccountIdentifier;
        @SerializedName("device_account_number_suffix")
        private String deviceAccountNumberSuffix;
        @SerializedName("possible_transitions")
        private List<PossibleTransition> possibleTransitions;
        @SerializedName("pno")
        private PNO pno;
        @SerializedName("primary_account_number_suffix")
        private String primaryAccountNumberSuffix;
        @SerializedName("status")
        private String status;
        @SerializedName("token_type")
        private String tokenType;

        static CardMetadata getCardMetadata(TokenDetailsData data) {
            return data.cardMetadata;
        }

        static String getDeviceAccountIdentifier(TokenDetailsData data) {
            return data.deviceAccountIdentifier;
        }

        static String getDeviceAccountNumberSuffix(TokenDetailsData data) {
            return data.deviceAccountNumberSuffix;
        }

        static PNO getPno(TokenDetailsData data) {
            return data.pno;
        }

        static String getPrimaryAccountNumberSuffix(TokenDetailsData data) {
            return data.primaryAccountNumberSuffix;
        }

        static String getStatus(TokenDetailsData data) {
            return data.status;
        }
    }
}

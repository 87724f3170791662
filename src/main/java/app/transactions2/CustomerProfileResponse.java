/*
 * Mirrors a customer profile JSON body as nested Gson-filled classes with no accessors. A data
 * wrapper holds an optional personal name and an optional business name.
 */
package app.transactions2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CustomerProfileResponse {

    @SerializedName("data")
    private CustomerProfile data;

    public static class BusinessName {

        @SerializedName("legal_name")
        @Nullable
        private String legalName;

        @SerializedName("trading_name")
        @Nullable
        private String tradingName;
    }

    /**
     * Either part, or both, may be absent from the JSON and so left null, and each name field
     * inside them may also be null.
     */
    public static class CustomerProfile {

        @SerializedName("personal")
        @Nullable
        private PersonalName personal;

        @SerializedName("business")
        @Nullable
        private BusinessName business;
    }

    public static class PersonalName {

        @SerializedName("title")
        @Nullable
        private String title;

        @SerializedName("first_name")
        @Nullable
        private String firstName;

        @SerializedName("middle_name")
        @Nullable
        private String middleName;

        @SerializedName("last_name")
        @Nullable
        private String lastName;

        @SerializedName("legal_name")
        @Nullable
        private String legalName;
    }
}

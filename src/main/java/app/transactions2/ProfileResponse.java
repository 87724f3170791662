/*
 * Maps a profile JSON body whose data object holds contact details, limits, registrations, combo
 * status, ownership type and two eligibility flags. Only the eligibility flags are exposed, and
 * both read as true unless the JSON explicitly sets them to false.
 */
package app.transactions2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileResponse {

    @SerializedName("data")
    private ProfileData data;

    public boolean getHasEligibleAccounts() {
        // Returns true when data is missing, when the flag is missing, or when the flag is true.
        // Only a body with has_eligible_accounts set to false gives false.
        return data == null || data.hasEligibleAccounts == null ? true : data.hasEligibleAccounts;
    }

    public boolean getIsEligibleToUseEmt() {
        return data == null || data.isEligibleToUseEmt == null ? true : data.isEligibleToUseEmt;
    }

    public static class ProfileData {

        @SerializedName("name")
        private String name;

        @SerializedName("institution_name")
        private String institutionName;

        @SerializedName("email")
        private String email;

        @SerializedName("limits")
        private TransactionLimit limits;

        @SerializedName("auto_deposit_registrations")
        private List<Object> torviDexRegistrations;

        @SerializedName("customer_combo_status")
        private ComboStatus customerComboStatus;

        @SerializedName("ownership_type")
        @Nullable
        private String ownershipType;

        @SerializedName("is_eligible_to_use_emt")
        private Boolean isEligibleToUseEmt;

        @SerializedName("has_eligible_accounts")
        private Boolean hasEligibleAccounts;
    }
}

/*
 * Reads two eligibility flags from JSON and treats a missing flag as true, so only an explicit
 * false makes either getter return false.
 */
package app.transactions2;

import com.google.gson.annotations.SerializedName;

public class EmtEligibility {

    @SerializedName("has_eligible_accounts")
    private Boolean hasEligibleAccounts;
    @SerializedName("is_eligible_to_use_emt")
    private Boolean isEligibleToUseEmt;

    public boolean getHasEligibleAccounts() {
        return hasEligibleAccounts != null ? hasEligibleAccounts : true;
    }

    public boolean getIsEligibleToUseEmt() {
        return isEligibleToUseEmt != null ? isEligibleToUseEmt : true;
    }
}

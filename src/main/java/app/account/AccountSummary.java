/*
 * Gson-mapped account record that fills the AccountProfile contract from JSON: each annotated
 * field is set from the key named in its @SerializedName, and the overriding getters expose those
 * fields under the profile's method names. Several profile getters have no backing field here and
 * return null. Code that reads profiles generically must therefore handle null for account number,
 * product code, details and currency when it holds one of these records.
 */
package app.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import app.payment.Amount;

import java.util.List;

public class AccountSummary extends AccountProfile {

    @SerializedName("key")
    private String key;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;
    @SerializedName("category")
    private AccountCategory category;
    @SerializedName("resource")
    private String resource;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("short_account_number")
    private String shortAccountNumber;
    @SerializedName("balances")
    private List<Amount> balances;
    @SerializedName("subtype")
    private String subtype;
    @SerializedName("reward_type")
    @Nullable
    private String rewardType;
    /**
     * Primitive, so a JSON record without hide_in_summary leaves it false.
     */
    @SerializedName("hide_in_summary")
    private boolean hideInSummary;

    public List<Amount> getBalances() {
        return balances;
    }

    @Nullable
    public String getRewardType() {
        return rewardType;
    }

    public boolean isHiddenInSummary() {
        return hideInSummary;
    }

    @Override
    public AccountCategory getCategory() {
        return category;
    }

    @Override
    public String getAccountName() {
        return displayName;
    }

    /**
     * Backed by the JSON key type, whereas ProductAccount reads display_type for the same getter.
     */
    @Override
    public String getDisplayType() {
        return type;
    }

    @Override
    @NonNull
    public String getAccountKey() {
        return key;
    }

    /**
     * Always null, as are getProductCode, getDetails and getCurrency below, because no field of
     * this record supplies them.
     */
    @Override
    public String getAccountNumber() {
        return null;
    }

    @Override
    public String getProductCode() {
        return null;
    }

    @Override
    public String getResource() {
        return resource;
    }

    @Override
    public String getProductName() {
        return shortAccountNumber;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public List<BusinessFunction> getDetails() {
        return null;
    }

    @Override
    public String getCurrency() {
        return null;
    }
}

/*
 * Gson-mapped product account that fills the AccountProfile contract and carries nested
 * AccountSummary children and a list of BusinessFunction entries. Instances come from JSON through
 * the @SerializedName keys, or from the full constructor, which stores each argument as given. The
 * getters for children and details return a fresh empty list when the field is null.
 * canFundNewAccount combines the business functions with the hide flag to report whether a
 * FUND_NEW_ACCOUNT function is present on an account that is not hidden.
 */
package app.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import app.payment.Amount;

import java.util.ArrayList;
import java.util.List;

public class ProductAccount extends AccountProfile {

    @SerializedName("key")
    private String key;
    @SerializedName("status")
    private String status;
    @SerializedName("display_type")
    private String displayType;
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
    /**
     * Nested accounts use the lighter AccountSummary mapping; this may be null after parsing,
     * which getChildAccounts covers.
     */
    @SerializedName("child_accounts")
    private List<AccountSummary> childAccounts;
    @SerializedName("ownership_type")
    private String ownershipType;
    @SerializedName("business_functions")
    private List<BusinessFunction> businessFunctions;
    @SerializedName("reward_type")
    @Nullable
    private String rewardType;
    @SerializedName("hide_in_summary")
    private boolean hideInSummary;
    @SerializedName("product_code")
    private String productCode;
    @SerializedName("sub_product_code")
    private String subProductCode;

    /**
     * Assigns every argument directly, with no copying or null checks, so the caller's lists are
     * shared with this object and may be null.
     */
    public ProductAccount(String key, String status, String displayType, AccountCategory category, String resource,
                          String displayName, String shortAccountNumber, List<Amount> balances, List<AccountSummary> childAccounts,
                          String ownershipType, List<BusinessFunction> businessFunctions, String rewardType, boolean hideInSummary,
                          String productCode, String subProductCode) {
        this.key = key;
        this.status = status;
        this.displayType = displayType;
        this.category = category;
        this.resource = resource;
        this.displayName = displayName;
        this.shortAccountNumber = shortAccountNumber;
        this.balances = balances;
        this.childAccounts = childAccounts;
        this.ownershipType = ownershipType;
        this.businessFunctions = businessFunctions;
        this.rewardType = rewardType;
        this.hideInSummary = hideInSummary;
        this.productCode = productCode;
        this.subProductCode = subProductCode;
    }

    public List<Amount> getBalances() {
        return balances;
    }

    @NonNull
    public List<AccountSummary> getChildAccounts() {
        // When childAccounts is null this returns a new empty list on each call, so adding to that
        // result does not change this object; otherwise the stored list itself is returned.
        return childAccounts == null
                ? new ArrayList<AccountSummary>()
                : childAccounts;
    }

    @Nullable
    public String getRewardType() {
        return rewardType;
    }

    /**
     * True only when businessFunctions is non-null and non-empty, hideInSummary is false, and some
     * entry's name equals FUND_NEW_ACCOUNT ignoring case; a null name never matches. Example:
     * functions [VIEW, fund_new_account] give true, but the same list with hideInSummary true
     * gives false.
     */
    public boolean canFundNewAccount() {
        if (businessFunctions != null
                && !businessFunctions.isEmpty()
                && !isHiddenInSummary()) {
            for (BusinessFunction function : businessFunctions) {
                if ("FUND_NEW_ACCOUNT".equalsIgnoreCase(function.getFunctionName()))
                    return true;
            }
        }
        return false;
    }

    public boolean isHiddenInSummary() {
        return hideInSummary;
    }

    @Override
    public AccountCategory getCategory() {
        return category;
    }

    @Override
    @NonNull
    public List<BusinessFunction> getDetails() {
        // Same null handling as getChildAccounts: the result is never null, but a substituted
        // empty list is not stored.
        return businessFunctions == null
                ? new ArrayList<BusinessFunction>()
                : businessFunctions;
    }

    @Override
    public String getAccountName() {
        return displayName;
    }

    @Override
    public String getDisplayType() {
        return displayType;
    }

    @Override
    @NonNull
    public String getAccountKey() {
        return key;
    }

    @Override
    public String getAccountNumber() {
        return ownershipType;
    }

    @Override
    public String getProductCode() {
        return productCode;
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
    public String getCurrency() {
        return subProductCode;
    }
}

/*
 * Gson model of one product account that meets the AccountProfile contract using fields read from
 * JSON. Overrides such as getAccountName, getDisplayType, getAccountKey, getResource, getStatus
 * and getCategory return the matching deserialized field, so each one is null when its JSON key
 * was absent. The balance and reward type also have plain getters.
 */
package app.accounts;

import androidx.annotation.NonNull;

import app.account.AccountProfile;

import app.payment.Amount;

import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;

import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductAccount extends AccountProfile {

    @SerializedName("account_key")
    private String accountKey;

    @SerializedName("status")
    private String status;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("display_type")
    private String displayType;

    @SerializedName("category")
    private AccountCategory category;

    @SerializedName("resource")
    private String resource;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("short_account_number")
    private String shortAccountNumber;

    @SerializedName("full_account_number")
    private String fullAccountNumber;

    @SerializedName("balance")
    private Amount balance;

    @SerializedName("interest")
    private InterestRate interest;

    @SerializedName("available_credit")
    private Amount availableCredit;

    @SerializedName("credit_limit")
    private Amount creditLimit;

    @SerializedName("reward_type")
    private String rewardType;

    public Amount getBalance() {
        return this.balance;
    }

    @Override
    public List<BusinessFunction> getDetails() {
        return null;
    }

    /**
     * The account name comes from the display_name JSON field, not from product_name.
     */
    @Override
    public String getAccountName() {
        return this.displayName;
    }

    @Override
    public String getCurrency() {
        return null;
    }

    @Override
    public String getDisplayType() {
        return this.displayType;
    }

    @NonNull
    @Override
    public String getAccountKey() {
        return this.accountKey;
    }

    @Override
    public String getResource() {
        return this.resource;
    }

    @Override
    public String getAccountNumber() {
        return null;
    }

    @Override
    public String getProductName() {
        return this.shortAccountNumber;
    }

    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public String getProductCode() {
        return null;
    }

    @Override
    public AccountCategory getCategory() {
        return this.category;
    }

    /**
     * The product_name JSON value can be read only through this getter.
     */
    public String getProductName2() {
        return this.productName;
    }

    public String getRewardType() {
        return this.rewardType;
    }

    public static class InterestRate {

        @SerializedName("type")
        private String type;

        @SerializedName("rate_percent")
        private Double ratePercent;
    }
}

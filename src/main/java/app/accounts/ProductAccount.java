package app.accounts;

import androidx.annotation.NonNull;

import app.account.AccountProfile;

import app.payment.Amount;

import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;

import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import java.util.List;

import w3.c_2;

/**
 * Product-level account entry. Its fields are read-only here; the class has no setters.
 */
public class ProductAccount extends AccountProfile {

    @c_2("account_key")
    private String accountKey;

    @c_2("status")
    private String status;

    @c_2("display_name")
    private String displayName;

    @c_2("display_type")
    private String displayType;

    @c_2("category")
    private AccountCategory category;

    @c_2("resource")
    private String resource;

    @c_2("product_name")
    private String productName;

    @c_2("short_account_number")
    private String shortAccountNumber;

    @c_2("full_account_number")
    private String fullAccountNumber;

    @c_2("balance")
    private Amount balance;

    @c_2("interest")
    private InterestRate interest;

    @c_2("available_credit")
    private Amount availableCredit;

    @c_2("credit_limit")
    private Amount creditLimit;

    @c_2("reward_type")
    private String rewardType;

    public Amount getBalance() {
        return this.balance;
    }

    /**
     * Always returns null here, as do getCurrency, getAccountNumber and getProductCode. Callers
     * going through AccountProfile must handle null.
     */
    @Override
    public List<BusinessFunction> getDetails() {
        return null;
    }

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
     * This is the only accessor that returns productName.
     */
    public String getProductName2() {
        return this.productName;
    }

    public String getRewardType() {
        return this.rewardType;
    }

    public static class InterestRate {

        @c_2("type")
        private String type;

        @c_2("rate_percent")
        private Double ratePercent;
    }
}

/*
 * Builds an account view that implements Account. It can be built from raw values, from an
 * AccountSummary taken from the transfer matrix together with a key chosen by the caller, or from
 * another TransferSummary with a new key and parent. Type checks such as isChequing compare the
 * type string against fixed literals.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import androidx.annotation.Nullable;

import app.alsanex.Account;
import app.payment.Amount;

import java.util.List;

/**
 * None of the fields is reassigned after construction, and none of the three constructors
 * validates its arguments.
 */
public class TransferSummary implements Account {
    private String accountKey;
    private String displayName;
    private String shortAccountNumber;
    private Amount balance;
    @Nullable private String displayType;
    @Nullable private String type;
    @Nullable private String subtype;
    private String currency;
    private AccountNotices notices;
    @Nullable private String parentAccountKey;
    @Nullable private List<BeneficiaryInfo> beneficiaries;

    /**
     * The parameter order differs from the field order: displayType, then currency, then type,
     * then notices, with subtype coming last. Passing these strings positionally in the wrong
     * order silently stores them in the wrong fields.
     */
    public TransferSummary(String accountKey, String displayName, String shortAccountNumber, Amount balance, @Nullable String displayType,
        @Nullable String currency, @Nullable String type, AccountNotices notices,
        @Nullable String parentAccountKey, @Nullable List<BeneficiaryInfo> beneficiaries, @Nullable String subtype) {
        this.accountKey = accountKey;
        this.displayName = displayName;
        this.shortAccountNumber = shortAccountNumber;
        this.balance = balance;
        this.displayType = displayType;
        this.currency = currency;
        this.type = type;
        this.subtype = subtype;
        this.notices = notices;
        this.parentAccountKey = parentAccountKey;
        this.beneficiaries = beneficiaries;
    }

    /**
     * Copies every field from the summary except the key and the parent key. Those two come from
     * the arguments, so the summary's own parent key is ignored. For example, passing ("k1", null,
     * s) gives a summary with no parent even if s names one.
     */
    public TransferSummary(String accountKey, @Nullable String parentAccountKey, AccountSummary savingsAccount) {
        this.accountKey = accountKey;
        displayName = savingsAccount.getDisplayName();
        shortAccountNumber = savingsAccount.getShortAccountNumber();
        this.balance = savingsAccount.getBalance();
        displayType = savingsAccount.getDisplayType();
        this.currency = savingsAccount.getDefaultCurrency();
        type = savingsAccount.getType();
        subtype = savingsAccount.getSubtype();
        notices = savingsAccount.getNotices();
        this.parentAccountKey = parentAccountKey;
        beneficiaries = savingsAccount.getBeneficiaries();
    }

    /**
     * Clones the given summary under a new key and parent. The notices object and the
     * beneficiaries list are shared with the source object, not copied.
     */
    public TransferSummary(String accountKey, String parentAccountKey, TransferSummary childAccount) {
        this.accountKey = accountKey;
        displayName = childAccount.getDisplayName();
        shortAccountNumber = childAccount.getShortAccountNumber();
        this.balance = childAccount.getBalance();
        displayType = childAccount.getDisplayType();
        this.currency = childAccount.getCurrency();
        type = childAccount.getType();
        subtype = childAccount.getSubtype();
        notices = childAccount.getNotices();
        this.parentAccountKey = parentAccountKey;
        beneficiaries = childAccount.getBeneficiaries();
    }

    @Nullable public Amount getBalance() {
        return balance;
    }

    @Nullable public String getCurrency() {
        return currency;
    }

    @Nullable public String getDisplayType() {
        return displayType;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns accountKey, the value given by the caller when the summary was built.
     */
    public String getKey() {
        return accountKey;
    }

    public AccountNotices getNotices() {
        return notices;
    }

    @Nullable public String getParentAccountKey() {
        return parentAccountKey;
    }

    @Nullable public List<BeneficiaryInfo> getBeneficiaries() { return beneficiaries; }

    public String getShortAccountNumber() {
        return shortAccountNumber;
    }

    @Nullable public String getSubtype() {
        return subtype;
    }

    @Nullable public String getType() {
        return type;
    }

    /**
     * An exact, case-sensitive match, so a type of "chequing" or null returns false. Calling
     * equals on the literal keeps a null type from throwing.
     */
    public boolean isChequing() {
        return "Chequing".equals(type);
    }

    public boolean isInvestment() {
        return "Investment".equals(type);
    }

    /**
     * Requires both a "Saving" type and a non-null parent key. A top-level saving account built
     * with a null parent returns false.
     */
    public boolean isSavingWithParent() {
        return "Saving".equals(type) && parentAccountKey != null;
    }

    /**
     * Matches either of the two literals exactly and ignores the parent key. A "Saving" account
     * with a parent therefore matches both this method and isSavingWithParent.
     */
    public boolean isSavingOrMpsa() {
        return "Saving".equals(type) || "MPSA".equals(type);
    }
}

/*
 * Holds the monthly savings account inside a money-saving plan, filled through its nested
 * Builder's chained setters. accountNumber, maskedAccountNumber and lastFourDigits are three
 * separate inputs that the Builder neither derives from one another nor checks against one
 * another. Values such as balance and accruedValue arrive as display text. Unset fields stay null.
 */
package app.savings.model;

import app.account.model.InterestRates;

/**
 * The monthly savings account inside a money-saving plan (MPSA): built by
 * SavingsDetailsPresenter from the plan's "MomentumPLUSSavings" period, shown on the plan's card
 * and opened by MpsaMonthlyAccountInfoFragment.
 */
public class MonthlyAccount {
    private String key;
    private String accountName;
    private String productCode;
    private String accountNumber;
    /**
     * Set independently of accountNumber. If a caller changes the number alone, the masked form
     * goes stale.
     */
    private String maskedAccountNumber;
    /**
     * Also not cut from accountNumber here; whatever the caller passes is kept.
     */
    private String lastFourDigits;
    private String balance;
    private String currency;
    private String frequency;
    /**
     * Boxed, so a missing rate stays null rather than 0.0.
     */
    private Double ratePercent;
    /**
     * Display text, like balance, not a number.
     */
    private String accruedValue;
    private String status;
    private InterestRates interestRates;
    /**
     * Stored by reference, with no copy taken.
     */
    private java.util.List<String> transactions;

    public String getKey() { return key; }
    public String getAccountName() { return accountName; }
    public String getAccountNumber() { return accountNumber; }
    public String getBalance() { return balance; }
    /** Empty for CAD, else the currency's code. */
    public String getCurrency() { return currency; }
    public String getProductCode() { return productCode; }
    public Double getRatePercent() { return ratePercent; }
    public String getAccruedValue() { return accruedValue; }
    public InterestRates getInterestRates() { return interestRates; }
    /** The years the account has transactions in (its transactions page's filter). */
    public java.util.List<String> getTransactions() { return transactions; }

    public static class Builder {
        /**
         * A single instance that every setter mutates and build returns.
         */
        private final MonthlyAccount account = new MonthlyAccount();

        public Builder setKey(String key) { account.key = key; return this; }
        public Builder setAccountName(String accountName) { account.accountName = accountName; return this; }
        public Builder setProductCode(String productCode) { account.productCode = productCode; return this; }
        public Builder setAccountNumber(String accountNumber) { account.accountNumber = accountNumber; return this; }
        public Builder setMaskedAccountNumber(String masked) { account.maskedAccountNumber = masked; return this; }
        public Builder setLastFourDigits(String lastFourDigits) { account.lastFourDigits = lastFourDigits; return this; }
        public Builder setBalance(String balance) { account.balance = balance; return this; }
        public Builder setCurrency(String currency) { account.currency = currency; return this; }
        public Builder setFrequency(String frequency) { account.frequency = frequency; return this; }
        public Builder setRatePercent(Double ratePercent) { account.ratePercent = ratePercent; return this; }
        public Builder setAccruedValue(String accruedValue) { account.accruedValue = accruedValue; return this; }
        public Builder setStatus(String status) { account.status = status; return this; }
        public Builder setInterestRates(InterestRates interestRates) { account.interestRates = interestRates; return this; }
        public Builder setTransactions(java.util.List<String> transactions) { account.transactions = transactions; return this; }

        /**
         * Returns that one instance, so a Builder used twice hands out the same object.
         */
        public MonthlyAccount build() { return account; }
    }
}

/*
 * Holds one premium period of a money-saving plan, filled through its nested Builder's chained
 * setters. The Builder derives nothing, so related fields are kept consistent only by the caller.
 * balance and rawBalance are set separately, and the getters expose a subset of the stored fields.
 * Unset object fields stay null, and unset primitives stay 0 or false.
 */
package app.savings.model;

import app.account.model.InterestRates;

/**
 * One premium period of a money-saving plan (MPSA) as its screens show it: built by
 * SavingsDetailsPresenter from the bank's period, listed by PremiumAccountAdapter and opened by
 * MpsaPremiumAccountInfoFragment.
 */
public class AccountItem {
    private String key;
    private String accountName;
    private String accountNumber;
    private String frequency;
    /**
     * The display text of the balance. It is not computed from rawBalance, so a caller that sets
     * only one leaves the other null or 0.0.
     */
    private String balance;
    private double rawBalance;
    private String currency;
    private String productCode;
    private String description;
    private String closingDate;
    private String termLabel;
    /**
     * An int set as given; the Builder does no lookup or conversion.
     */
    private int color;
    /**
     * Boxed, so an unknown rate stays null. Callers of getRatePercent must handle null before
     * unboxing.
     */
    private Double ratePercent;
    private InterestRates interestRates;
    private boolean boosterInterestRate;
    /**
     * Defaults to 0 when never set, which the getter cannot tell apart from a real value.
     */
    private int termDays;
    /**
     * Also defaults to 0 when unset.
     */
    private int daysFromStartDate;
    private String status;
    /**
     * The list reference is stored as passed. Later changes the caller makes to that list show
     * through getTransactions.
     */
    private java.util.List<String> transactions;

    public String getKey() { return key; }
    public String getAccountName() { return accountName; }
    public String getAccountNumber() { return accountNumber; }
    public String getBalance() { return balance; }
    public String getCurrency() { return currency; }
    public String getDescription() { return description; }
    public int getColor() { return color; }
    public Double getRatePercent() { return ratePercent; }
    /** The period's length in days (90, 180, 270 or 360). */
    public int getTermDays() { return termDays; }
    public int getDaysFromStartDate() { return daysFromStartDate; }
    public InterestRates getInterestRates() { return interestRates; }
    /** The years the period has transactions in (its transactions page's filter). */
    public java.util.List<String> getTransactions() { return transactions; }

    public static class Builder {
        /**
         * All setters write into this one instance.
         */
        private final AccountItem item = new AccountItem();

        public Builder setKey(String key) { item.key = key; return this; }
        public Builder setAccountName(String accountName) { item.accountName = accountName; return this; }
        public Builder setAccountNumber(String accountNumber) { item.accountNumber = accountNumber; return this; }
        public Builder setFrequency(String frequency) { item.frequency = frequency; return this; }
        public Builder setBalance(String balance) { item.balance = balance; return this; }
        public Builder setRawBalance(double rawBalance) { item.rawBalance = rawBalance; return this; }
        public Builder setCurrency(String currency) { item.currency = currency; return this; }
        public Builder setProductCode(String productCode) { item.productCode = productCode; return this; }
        public Builder setDescription(String description) { item.description = description; return this; }
        public Builder setClosingDate(String closingDate) { item.closingDate = closingDate; return this; }
        public Builder setTermLabel(String termLabel) { item.termLabel = termLabel; return this; }
        public Builder setColor(int color) { item.color = color; return this; }
        public Builder setRatePercent(Double ratePercent) { item.ratePercent = ratePercent; return this; }
        public Builder setInterestRates(InterestRates interestRates) { item.interestRates = interestRates; return this; }
        public Builder setHasBoosterInterestRate(boolean booster) { item.boosterInterestRate = booster; return this; }
        public Builder setTermDays(int termDays) { item.termDays = termDays; return this; }
        public Builder setDaysFromStartDate(int days) { item.daysFromStartDate = days; return this; }
        public Builder setStatus(String status) { item.status = status; return this; }
        public Builder setTransactions(java.util.List<String> transactions) { item.transactions = transactions; return this; }

        /**
         * Returns the same instance each time. Setting a field after build changes the object
         * already handed out.
         */
        public AccountItem build() { return item; }
    }
}

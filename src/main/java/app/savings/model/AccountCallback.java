/*
 * Holds one loaded account of a money-saving plan, filled in through its nested Builder. All
 * fields are private and are set only by the Builder's chained setters, so an unset field stays
 * null, or false for hasStatements. The class is a holder of data and implements
 * callbacks.AccountCallback.
 */
package app.savings.model;

import app.payment.Amount;

/**
 * A money-saving plan's account as SavingsDetailsPresenter hands it to its screen once loaded
 * (the screen keeps it as its account's pending handler, so a later start loads nothing again).
 */
public class AccountCallback implements callbacks.AccountCallback {
    private String accountKey;
    private String productName;
    private String accountName;
    private boolean hasStatements;
    private String accountNumber;
    private Amount onHold;
    private Amount totalYtdInterest;
    private Amount availableBalance;


    public static class Builder {
        /**
         * The Builder owns exactly one instance from construction on, and every setter writes
         * straight into it.
         */
        private final AccountCallback account = new AccountCallback();

        public Builder setAccountKey(String accountKey) { account.accountKey = accountKey; return this; }
        public Builder setProductName(String productName) { account.productName = productName; return this; }
        public Builder setAccountName(String accountName) { account.accountName = accountName; return this; }
        public Builder setHasStatements(boolean hasStatements) { account.hasStatements = hasStatements; return this; }
        public Builder setAccountNumber(String accountNumber) { account.accountNumber = accountNumber; return this; }
        public Builder setOnHold(Amount onHold) { account.onHold = onHold; return this; }
        public Builder setTotalYtdInterest(Amount totalYtdInterest) { account.totalYtdInterest = totalYtdInterest; return this; }
        public Builder setAvailableBalance(Amount availableBalance) { account.availableBalance = availableBalance; return this; }

        /**
         * Returns that same instance, not a copy. Calling build twice yields one object, and
         * setters called after build still change it.
         */
        public AccountCallback build() { return account; }
    }
}

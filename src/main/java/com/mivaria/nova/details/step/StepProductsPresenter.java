/*
 * Turns account state into calls on the router view. Most setters pick a router call from whether
 * their input is null or empty and hand it to runWhenReady. Each track and log helper calls
 * exactly one view method, and any formatted strings are built before the call is handed over.
 * onResume is the only place that reaches analytics.
 */
package com.mivaria.nova.details.step;

import androidx.annotation.Nullable;

import app.accounts.AccountInfo;
import app.config3.FeatureFlags;
import app.details.factory.StepRouter;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.mortgage.account.MortgageAccountAnalytics;
import app.payment.Amount;
import app.ui2.BasePresenter;

public class StepProductsPresenter extends BasePresenter<StepRouter> {

    /**
     * Formats amount values and currency suffixes for the two balance routes.
     */
    private CurrencyFormatter step;
    /**
     * Masks and reformats account references for the account and product dialogs.
     */
    private final AccountNumberFormatter accountsProvider;
    private final MortgageAccountAnalytics resourceProvider;
    private final FeatureFlags tracker;

    public StepProductsPresenter(CurrencyFormatter step, AccountNumberFormatter accountsProvider, MortgageAccountAnalytics resourceProvider, FeatureFlags tracker) {
        this.step = step;
        this.accountsProvider = accountsProvider;
        this.resourceProvider = resourceProvider;
        this.tracker = tracker;
    }

    private void trackLoading() {
        this.view.openStatements();
    }

    private void trackOpen(String reference) {
        this.view.openWebPage(reference);
    }

    private void trackEmpty() {
        this.view.openBack();
    }

    /**
     * Sends the formatted value, the currency suffix and the Amount's own toString to the view.
     */
    private void trackPrimaryProduct(Amount product) {
        this.view.openPaymentDetails(
                this.step.formatDefault(product.getValue()),
                this.step.currencyCodeSuffix(product.getCurrency()),
                product.toString());
    }

    private void trackDefault() {
        this.view.openStepHelp();
    }

    private void trackSecondaryProduct(Amount product) {
        this.view.openCreditDetails(
                this.step.formatDefault(product.getValue()),
                this.step.currencyCodeSuffix(product.getCurrency()),
                product.toString());
    }

    private void trackNoSecondary() {
        this.view.openAccountSettings();
    }

    private void trackRefresh() {
        this.view.openHome();
    }

    /**
     * All three strings are derived right away from accountReference; only the view call goes
     * through runWhenReady.
     */
    private void loadAccounts(String accountReference) {
        String maskedAccountNumber = this.accountsProvider.maskAllButLast4(accountReference);

        String longFormat = this.accountsProvider.lastFourDigits(accountReference);

        String talkback = this.accountsProvider.spaceEveryChar(longFormat);

        runWhenReady(() -> logAccountDetails(maskedAccountNumber, talkback));
    }

    private void showProductDetails(String productDetails) {
        String shortCode = this.accountsProvider.spaceEveryChar(productDetails);

        runWhenReady(() -> logProductDetails(productDetails, shortCode));
    }

    private void logProductDetails(String productDetails, String shortCode) {
        view.openDialog(productDetails, shortCode);
    }

    private void refresh() {
        this.view.announceAccountNumber();

    }

    private void logAccountDetails(String maskedAccountNumber, String shortCode) {
        this.view.openAccountDetails(maskedAccountNumber, shortCode);
    }

    private void logAccountOpen(String accountReference) {
        this.view.openProductDetails(accountReference);
    }

    /**
     * Either branch is followed by announceAccountNumber, which is handed to runWhenReady after
     * the branch's own call.
     */
    void selectProduct(boolean isProductSelected, String reference) {
        if (isProductSelected) {
            showProductDetails(reference);
        } else {
            loadAccounts(reference);
        }
        runWhenReady(this::refresh);
    }

    /**
     * A null or empty reference opens statements; otherwise the reference is passed to product
     * details.
     */
    public void setAccountNumber(@Nullable String reference) {
        if (reference == null || reference.isEmpty()) {
            runWhenReady(this::trackLoading);
        } else {
            runWhenReady(() -> logAccountOpen(reference));
        }
    }

    /**
     * A present reference hands the web page call to runWhenReady before the account details call.
     */
    void setSelectedAccount(@Nullable String reference) {
        if (reference == null || reference.isEmpty()) {
            runWhenReady(this::trackEmpty);
        } else {
            runWhenReady(() -> trackOpen(reference));
            loadAccounts(reference);
        }
    }

    public void setPrimaryProduct(@Nullable Amount product) {
        if (product != null) {
            runWhenReady(() -> trackPrimaryProduct(product));
        } else {
            runWhenReady(this::trackDefault);
        }
    }

    public void setSecondaryProduct(@Nullable Amount product) {
        if (product != null) {
            runWhenReady(() -> trackSecondaryProduct(product));
        } else {
            runWhenReady(this::trackNoSecondary);
        }
    }

    /**
     * False does nothing, so there is no call for the inactive case.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            runWhenReady(this::trackRefresh);
        }
    }

    public void onResume() {
        this.resourceProvider.trackViewAllStatements();
    }

    /**
     * A null state is ignored. Otherwise the setters run in a fixed order, so their calls reach
     * runWhenReady as subtitle, active flag, balance, available amount, then reference.
     */
    public void bindState(AccountInfo state) {
        if (state != null) {
            setAccountNumber(state.getSubtitle());
            setLoading(state.isActive());
            setPrimaryProduct(state.getBalance());
            setSecondaryProduct(state.getAvailable());
            setSelectedAccount(state.getReference());
        }
    }
}

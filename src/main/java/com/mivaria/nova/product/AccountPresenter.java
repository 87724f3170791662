/*
 * Drives one account card from a ProductAccount. bind shows the title first and then one balance
 * presentation: a hidden balance for a borrowing step, a default balance for INDEFAULT, an
 * unavailable amount when there are no balances or the status is UNAVAILABLE, and otherwise one or
 * several balances plus the balance list. It then adds a fund button when the account can fund a
 * new account and the springboard type from the feature flags is not OFF. Last, it picks the
 * card's click behaviour from the SSO service, the SSO flag, the store listing URL and the account
 * status. Every view call is wrapped in the inherited run.
 */
package com.mivaria.nova.product;

import app.account.ProductAccount;
import app.accounts.tracking.AccountsAnalytics;
import app.config3.FeatureFlags;
import app.dashboard.SceneCardPresenter;
import app.factory.context.SpringboardAction;
import app.format.AccountNumberFormatter;
import app.fundaccount.FundAccountFragmentUiModel;
import app.ui2.BasePresenter;

import androidx.annotation.Nullable;

import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;

public class AccountPresenter extends BasePresenter<ProductView> {

    /**
     * Formats product names, either in parentheses or with every character spaced.
     */
    private final AccountNumberFormatter accountSource;
    /**
     * Supplies the springboard type, the store listing URL and the account-summary SSO switch.
     */
    private final FeatureFlags sessionStore;
    /**
     * Records the fund-account call-to-action analytics.
     */
    private final AccountsAnalytics fundNavigator;
    /**
     * Receives the fund-account springboard when bind shows the fund button.
     */
    private final SceneCardPresenter productRouter;

    public AccountPresenter(AccountNumberFormatter accountFormatter, FeatureFlags flags, AccountsAnalytics footer,
                            SceneCardPresenter canvasEvents) {
        accountSource = accountFormatter;
        sessionStore = flags;
        fundNavigator = footer;
        productRouter = canvasEvents;
    }

    /**
     * Read on every call, so a flag change takes effect at the next bind.
     */
    private SpringboardAction parseProductType() {
        String productType = sessionStore.getSpringboardType();
        return SpringboardAction.Companion.fromType(productType);
    }

    /**
     * True for accounts that are available or view-only and are not brokerage. renderActions then
     * gives the card an account-details listener.
     */
    private boolean canShowFundAction(ProductAccount account) {
        return account.isAvailableOrViewOnly() && !account.isBrokerage();
    }

    /**
     * In bind this is reached only after null or empty balances have been handled, so there it is
     * always true.
     */
    private boolean hasLinkedAccounts(ProductAccount account) {
        return account.getBalances() != null && !account.getBalances().isEmpty();
    }

    private void showOwnerInfo(ProductAccount product) {
        view.showAccountTitle(product.getAccountName(),
                accountSource.parenthesize(product.getProductName())
        );
    }

    private void showNoAccounts() {
        view.hideBalance();
    }

    private void showSsoAction(ProductAccount product) {
        view.setAccountClickListener(product);
    }

    private void showTradeAction(ProductAccount product) {
        view.setAccountClickListener(product);
    }

    private void showCreditView() {
        view.showDefaultBalance();
    }

    private void showBalance(ProductAccount product) {
        view.setBalanceDescription(
                product.getAccountName(),
                accountSource.spaceEveryChar(product.getProductName())
        );
    }

    private void showSummaryHeader() {
        view.showAmountUnavailable();
    }

    private void showAmount(ProductAccount product) {
        view.setUnavailableDescription(
                product.getAccountName(),
                accountSource.spaceEveryChar(product.getProductName())
        );
    }

    /**
     * The caller makes sure there is exactly one balance.
     */
    private void showSingleCard(ProductAccount product) {
        view.setAmountDescription(
                product.getAccountName(),
                accountSource.spaceEveryChar(product.getProductName()),
                product.getBalances().get(0)
        );
    }

    private void showCardList(ProductAccount product) {
        view.showMultipleCurrencies(
                product.getAccountName(),
                accountSource.spaceEveryChar(product.getProductName()),
                product.getBalances()
        );
    }

    private void showFundButton() {
        view.showMessage(R.string.account_fund_account);
    }

    /**
     * The type code is "chq" for chequing and "sav" for savings, with chequing checked first, and
     * null for anything else. The action is the springboard type that bind parsed.
     */
    private void setFundClickListener(ProductAccount product, SpringboardAction action) {
        FundAccountFragmentUiModel fundAccount = new FundAccountFragmentUiModel(
                product.getAccountKey(),
                product.isChequing() ? "chq" : (product.isSavings() ? "sav" : null),
                product.getDetails(),
                product.getAccountNumber(),
                action,
                product.getAccountName()
        );
        view.setFundAccountClickListener(fundAccount);
    }

    private void showSummaryCard(ProductAccount account) {
        view.setAccountDetailsListener(account);
    }

    private void showActionClick() {
        view.setActionClickListener();
    }

    private void showDefaultView() {
        view.setExpandListener();
    }

    private void showDetails(ProductAccount product) {
        view.setAccountList(product.getBalances());
    }

    private void loadDetails(ProductAccount product) {
        run(() -> showDetails(product));
    }

    /**
     * Only records FUND_ACCOUNT analytics for the ownership; it does not navigate.
     */
    public void openFundAccount(String ownership) {
        fundNavigator.trackMyAccountsCta(SpringboardAction.FUND_ACCOUNT, false, ownership);
    }

    /**
     * The first match wins. Available or view-only non-brokerage accounts get the details
     * listener, SUMMARYONLY accounts get the action listener, and accounts that are neither
     * INDEFAULT nor UNAVAILABLE get the expand listener. INDEFAULT or UNAVAILABLE accounts get no
     * listener here.
     */
    private void renderActions(ProductAccount product) {
        if (canShowFundAction(product)) {
            run(() -> showSummaryCard(product));
        } else if (product.hasStatus("SUMMARYONLY")) {
            run(this::showActionClick);
        } else if (!product.hasStatus("INDEFAULT")
                && !product.hasStatus("UNAVAILABLE")) {
            run(this::showDefaultView);
        }
    }

    /**
     * Compares each function name to ITRADE_SSO ignoring case. A null account gives false, and
     * getDetails must not return null.
     */
    public boolean hasSsoService(@Nullable ProductAccount account) {
        if (account == null) {
            return false;
        }

        for (BusinessFunction serviceDetail : account.getDetails()) {
            if (serviceDetail.getFunctionName().equalsIgnoreCase("ITRADE_SSO")) {
                return true;
            }
        }

        return false;
    }

    public void bind(ProductAccount product, boolean useSso) {
        run(() -> showOwnerInfo(product));

        // The checks go in priority order: a borrowing step wins over INDEFAULT, and INDEFAULT
        // wins over missing balances or UNAVAILABLE.
        if (product.isBorrowingStep()) {
            run(this::showNoAccounts);
        } else if (product.hasStatus("INDEFAULT")) {
            run(this::showCreditView);
            run(() -> showBalance(product));
        } else if (product.getBalances() == null || product.getBalances().isEmpty()
                || product.hasStatus("UNAVAILABLE")) {
            run(this::showSummaryHeader);
            run(() -> showAmount(product));
        } else if (hasLinkedAccounts(product)) {
            loadDetails(product);
            // One balance uses the single-amount view. Two balances, for example, use the
            // multi-currency view with the whole list.
            if (product.getBalances().size() == 1) {
                run(() -> showSingleCard(product));
            } else {
                run(() -> showCardList(product));
            }
        }

        final SpringboardAction productType = parseProductType();

        if (product.canFundNewAccount()
                && SpringboardAction.OFF != productType) {
            // The springboard is reported before the button is shown, with false and an empty
            // string as its last values.
            productRouter.setSpringBoard(SpringboardAction.FUND_ACCOUNT, false, product.getAccountName(), "");
            run(this::showFundButton);
            run(() -> setFundClickListener(product, productType));
        }

        String busType = sessionStore.getITradeStoreListingUrl();

        // When SSO is available and enabled, a non-empty listing URL always gives the trade
        // action. With an empty URL, useSso picks the SSO action and otherwise the normal actions
        // run. The SSO and trade actions both set the same account click listener, and the URL
        // must not be null.
        if (hasSsoService(product) && sessionStore.isAccountSummarySsoEnabled()) {
            if (busType.isEmpty()) {
                if (useSso) {
                    run(() -> showSsoAction(product));
                } else {
                    renderActions(product);
                }
            } else {
                run(() -> showTradeAction(product));
            }
        } else {
            renderActions(product);
        }
    }
}

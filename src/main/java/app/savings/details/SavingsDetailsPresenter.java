/*
 * Presents the details screen for a premium savings account and its term periods. loadDetails
 * checks connectivity, shows a spinner and fetches the details on an IO thread. A successful
 * result reaches handleResponse, which caches the details in JsonCache, reports analytics, and
 * drives the view in order: header, balance, timeline, paging, account rows, footer and content.
 * Failures go to handleError. handleAccounts turns each MomentumPLUSSavings entry into a
 * manage-account model and every other entry into a certificate item. reloadCertificates later
 * rebuilds the certificate list from the cache, so it needs a successful load first. View calls
 * are routed through runOnMain.
 */
package app.savings.details;

import accountdetails2.BasePresenter;

import account.details.AccountDetails;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.account.model.AccountResponse;

import app.account.model.PremiumAccountDetails;

import app.account.model.TermDepositDetails;

import app.accounts.tracking.AccountsAnalytics;

import app.campaigns.CampaignRewardsRepository;

import app.config3.FeatureFlags;

import app.contacts.AvatarColours;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.network.ConnectivityChecker;

import app.payment.Amount;

import app.payment.Currency;

import app.preferences.PreferenceStore;

import app.savings.model.AccountCallback;

import app.savings.model.AccountItem;

import app.savings.model.MonthlyAccount;

import app.storage.JsonCache;

import app.util.ResourceStringProvider;

import modalerror.ErrorEntry;

import io.reactivex.functions.Consumer;

import com.mivaria.nova.details.savings.network.MpsaDetailsResponseException;

import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SavingsDetailsPresenter extends BasePresenter<SavingsDetailsView> {

    /**
     * Source of the account details stream that loadDetails subscribes to.
     */
    private final com.mivaria.nova.details.savings.network.MpsaDetailsRepository detailsService;

    private final BankAccountDetailsAnalytics analytics;

    /**
     * Formats every money value shown: formatDefault for amounts and currencyCodeSuffix for
     * currency labels.
     */
    private final CurrencyFormatter savingsRepository;

    /**
     * Gives the colour of each certificate row from its term length in days.
     */
    private final AvatarColours priceFormatter;

    /**
     * Checked at the start of loadDetails; when there is no connection, no request is made.
     */
    private final ConnectivityChecker featureFlags;

    private AccountNumberFormatter formatter;

    /**
     * Turns the body of a failed details response into the error entry shown to the user.
     */
    private final ErrorDictionary stringResolver;

    /**
     * Also passed to the superclass; this class uses it to store the manage-badge flag.
     */
    private final PreferenceStore preferences;

    public SavingsDetailsPresenter(final com.mivaria.nova.details.savings.network.MpsaDetailsRepository detailsService,
                                   final BankAccountDetailsAnalytics analytics,
                                   CurrencyFormatter savingsRepository,
                                   final AccountNumberFormatter formatter,
                                   final AvatarColours priceFormatter,
                                   final ConnectivityChecker featureFlags,
                                   final ErrorDictionary stringResolver,
                                   final FeatureFlags flags,
                                   PreferenceStore preferences,
                                   CampaignRewardsRepository campaignRewards,
                                   ResourceStringProvider stringProvider,
                                   AccountsAnalytics accountsAnalytics) {
        // The superclass receives the flags, the preferences and both analytics objects; the
        // remaining dependencies stay in this class.
        super(flags, preferences, analytics, campaignRewards, stringProvider, accountsAnalytics);
        this.savingsRepository = savingsRepository;
        this.formatter = formatter;
        this.priceFormatter = priceFormatter;
        this.featureFlags = featureFlags;
        this.analytics = analytics;
        this.detailsService = detailsService;
        this.stringResolver = stringResolver;
        this.preferences = preferences;
    }

    /**
     * Adapts handleResponse to an Rx Consumer, so the account key from loadDetails stays attached
     * to the response.
     */
    private Consumer<? super AccountResponse> createLoadObserver(final String accountKey) {
        return response -> handleResponse(accountKey, response);
    }

    /**
     * Builds the manage-account model for a MomentumPLUSSavings entry. The account number appears
     * in three forms: full, masked to all but the last four digits, and the last four alone. The
     * currency is left empty when it equals the string form of Currency.CAD, so only other
     * currencies get a label.
     */
    @NonNull
    private MonthlyAccount toAccountModel(TermDepositDetails accountDetails) {
        return new MonthlyAccount.Builder()
                .setKey(accountDetails.getKey())
                .setAccountName(accountDetails.getDisplayName())
                .setProductCode(accountDetails.getProductCode())
                .setAccountNumber(accountDetails.getFullAccountNumber())
                .setMaskedAccountNumber(formatter.maskAllButLast4(accountDetails.getFullAccountNumber()))
                .setLastFourDigits(formatter.lastFourDigits(accountDetails.getFullAccountNumber()))
                .setBalance(savingsRepository.formatDefault(accountDetails.getBalance().getValue()))
                .setCurrency(Currency.CAD.toString().equals(accountDetails.getBalance().getCurrency()) ? "" : accountDetails.getBalance().getCurrency())
                .setFrequency(accountDetails.getFrequency())
                .setRatePercent(accountDetails.getRatePercent())
                .setAccruedValue(savingsRepository.formatDefault(accountDetails.getAccruedValue().getValue()))
                .setStatus(accountDetails.getStatus())
                .setInterestRates(accountDetails.getInterestRates())
                .setTransactions(accountDetails.getTransactionPeriods())
                .build();
    }

    /**
     * Builds one certificate row. The term in days from premiumDaysOf drives the term label, the
     * row colour and termDays alike; for example, PremiumPeriod270Day gives 270 for all three. A
     * null closing date becomes an empty string, and the description is always null. Unlike
     * toAccountModel, this keeps the currency even when it is CAD and stores the raw balance next
     * to the formatted one. Callers catch the declared ParseException and skip the row.
     */
    private AccountItem toCertificateModel(TermDepositDetails accountDetails) throws ParseException {
        return new AccountItem.Builder()
                .setKey(accountDetails.getKey())
                .setAccountName(accountDetails.getDisplayName())
                .setAccountNumber(accountDetails.getFullAccountNumber())
                .setFrequency(accountDetails.getFrequency())
                .setBalance(savingsRepository.formatDefault(accountDetails.getBalance().getValue()))
                .setRawBalance(accountDetails.getBalance().getValue())
                .setCurrency(accountDetails.getBalance().getCurrency())
                .setProductCode(accountDetails.getProductCode())
                .setDescription(null)
                .setClosingDate(accountDetails.getClosingDate() != null ? accountDetails.getClosingDate() : "")
                .setTermLabel(String.valueOf(premiumDaysOf(accountDetails.getType())))
                .setColor(priceFormatter.getPremiumColor(premiumDaysOf(accountDetails.getType())))
                .setRatePercent(accountDetails.getRatePercent())
                .setInterestRates(accountDetails.getInterestRates())
                .setTransactions(accountDetails.getTransactionPeriods())
                .setHasBoosterInterestRate(accountDetails.hasBoosterInterestRate())
                .setTermDays(premiumDaysOf(accountDetails.getType()))
                .setDaysFromStartDate(accountDetails.getDaysFromStartDate())
                .setStatus(accountDetails.getStatus())
                .build();
    }

    /**
     * Maps a period type to its term in days. Only the three named types change the result:
     * PremiumPeriod180Day gives 180, PremiumPeriod270Day 270, PremiumPeriod360Day 360. A null,
     * empty or unknown string falls back to 90.
     */
    private int premiumDaysOf(String type) {
        if (type == null || type.isEmpty()) {
            return 90;
        } else {
            switch (type) {
                case "PremiumPeriod180Day":
                    return 180;
                case "PremiumPeriod270Day":
                    return 270;
                case "PremiumPeriod360Day":
                    return 360;
            }
        }
        return 90;
    }

    /**
     * Splits the periods into account rows and certificate items. Each MomentumPLUSSavings entry
     * shows the manage-account view and adds its account row right away; every other entry is
     * collected into the list. A ParseException drops only that entry, after logging it. The list
     * is shown only when at least one item was built, so a response holding only
     * MomentumPLUSSavings entries shows no certificate list.
     */
    private void handleAccounts(final PremiumAccountDetails accountInfo) {
        List<TermDepositDetails> periods = accountInfo.getPremiumPeriods();
        List<AccountItem> items = new ArrayList<>();

        for (final TermDepositDetails accountDetails : periods) {
            try {

                if ("MomentumPLUSSavings".equals(accountDetails.getType())) {
                    final MonthlyAccount monthlyAccount = toAccountModel(accountDetails);
                    // show manage account view (savings)
                    runOnMain(() -> showManageAccount(monthlyAccount));

                    addAccountRow(monthlyAccount);
                } else {
                    final AccountItem accountItem = toCertificateModel(accountDetails);
                    items.add(accountItem);
                }
            } catch (ParseException e) {
                app.log.Logger2.e(e);
                e.printStackTrace();
            }
        }
        if (!items.isEmpty()) {
            runOnMain(() -> showAccountList(items, accountInfo));
        }
    }

    private void showLoading() {
        view.showBlockingSpinner();
    }

    private void hideLoading() {
        view.hideLoadingState();
    }

    /**
     * The key passed in is the raw error body; the dictionary resolves it to an entry.
     */
    private void showError(final String key) {
        view.showError(stringResolver.getErrorEntry(key));
    }

    /**
     * Passes a null entry; used when the failure carries no response body to look up.
     */
    private void showEmptyError() {
        view.showError((ErrorEntry) null);
    }

    /**
     * Logs the throwable, hides the spinner, then shows an error. Only
     * MpsaDetailsResponseException carries a body, which is looked up in the error dictionary; any
     * other throwable shows the null-entry error.
     */
    private void handleError(final Throwable throwable) throws Exception {
        app.log.Logger2.e(throwable);
        runOnMain(this::hideLoading);
        if (throwable instanceof MpsaDetailsResponseException) {
            final MpsaDetailsResponseException cause = (MpsaDetailsResponseException) throwable;
            final String body = cause.getBody();
            runOnMain(() -> showError(body));
        } else {
            runOnMain(this::showEmptyError);
        }
    }

    private void showNoConnection() {
        view.showNoConnection();
    }

    private void showHeader(final PremiumAccountDetails accountInfo) {
        view.showHeader(savingsRepository.formatDefault(accountInfo.getBalance().getValue()),
                savingsRepository.currencyCodeSuffix(accountInfo.getBalance().getCurrency()),
                accountInfo.getBalance().toString());
    }

    private void showRequestDetails(final String accountKey, final PremiumAccountDetails accountInfo) {
        view.showTimeline(toStatementModel(accountKey, accountInfo));
    }

    /**
     * True when there is no period list, or when the count minus one is below the maximum. With a
     * maximum of 3, four periods give 3 < 3, which is false, while three periods give 2 < 3, which
     * is true.
     */
    private void showPagingState(final PremiumAccountDetails accountInfo) {
        view.showPagingState(accountInfo.getPremiumPeriods() == null || accountInfo.getPremiumPeriods().size() - 1 < accountInfo.getMaxPremiumPeriodAccounts());
    }

    /**
     * Uses the same condition as showPagingState and sends it together with a promotion model
     * built from the details.
     */
    private void showPagingInfo(final PremiumAccountDetails accountInfo) {
        view.showPagingInfo(accountInfo.getPremiumPeriods() == null
                || accountInfo.getPremiumPeriods().size() - 1 < accountInfo.getMaxPremiumPeriodAccounts(), toPromotionModel(accountInfo));
    }

    private void showFooter(final PremiumAccountDetails accountInfo) {
        view.showFooter(accountInfo.getProductName());
    }

    private void showContent() {
        view.showContent();
    }

    private void showEmptyState() {
        view.showError((ErrorEntry) null);
    }

    private void hideLoadingState() {
        view.hideLoadingState();
    }

    /**
     * Order matters here. The cache write comes first so that reloadCertificates can read it, and
     * hideLoadingState runs last on both branches, after either the content or the empty state.
     * When the response has no details, nothing is cached or tracked and only the empty-state
     * error is shown.
     */
    private void handleResponse(final String accountKey, final AccountResponse response) throws Exception {

        final PremiumAccountDetails accountInfo = response.getDetails();
        if (accountInfo != null) {
            //save account info in a local cache
            JsonCache.INSTANCE.saveDefault(PremiumAccountDetails.class, accountInfo);
            analytics.setProductName(accountInfo.getProductName());
            // Assumes a non-null period list. The offer code would come from the superclass's
            // priority card, which keeps none, so none is sent.
            analytics.trackPremiumPeriodsClick(String.valueOf(accountInfo.getPremiumPeriods().size()), null);

            runOnMain(() -> showHeader(accountInfo));
            // Called directly rather than through runOnMain, because showAvailableBalance routes
            // its own view calls through runOnMain.
            this.showAvailableBalance(accountInfo.getHolds());
            runOnMain(() -> showRequestDetails(accountKey, accountInfo));
            runOnMain(() -> showPagingState(accountInfo));
            runOnMain(() -> showPagingInfo(accountInfo));
            // Issues its own view calls, between the paging info and the footer.
            handleAccounts(accountInfo);
            runOnMain(() -> showFooter(accountInfo));
            runOnMain(this::showContent);
        } else {
            runOnMain(this::showEmptyState);
        }
        runOnMain(this::hideLoadingState);
    }

    private void showManageAccount(MonthlyAccount account) {
        this.view.showManageAccount(account, this.analytics);
    }

    private void showAccountList(List<AccountItem> accounts, PremiumAccountDetails accountInfo) {
        this.view.showAccountList(accounts, accountInfo.getMaxPremiumPeriodAccounts(), analytics);
    }

    private void showPromotion(boolean isPromoPresent, AccountDetails details) {
        this.view.showPromotion(isPromoPresent, details);
    }

    private void showSummary(final String amount, final String period) {
        this.view.showSummary(amount, formatter.parenthesize(period), formatter.spaceEveryChar(period));
    }

    private void showAmount(String amount, String formatterLast4AccountDigit) {
        this.view.showAmount(amount, formatterLast4AccountDigit);
    }

    private void showDefault() {
        this.view.showDefault();
    }

    private void showBalance(Amount onHold) {
        this.view.showBalance(savingsRepository.formatDefault(onHold.getValue()),
                savingsRepository.currencyCodeSuffix(onHold.getCurrency()),
                onHold.toString());
    }

    private void hideBalance() {
        this.view.hideBalance();
    }

    private void showCertificates(List<AccountItem> items, final String accountKey) {
        this.view.showCertificates(items, accountKey);
    }

    /**
     * Uses the account key as the row key and the account number, with spaceEveryChar applied, as
     * the row value.
     */
    private void addAccountRow(MonthlyAccount monthlyAccount) {
        final String key = monthlyAccount.getKey();
        final String rowId = formatter.spaceEveryChar(monthlyAccount.getAccountNumber());
        runOnMain(() -> this.showAmount(key, rowId));
    }

    /**
     * Shows the hold amount only when it exists and is positive; a null, zero or negative value
     * hides the balance row.
     */
    private void showAvailableBalance(Amount onHold) {
        if (onHold != null && onHold.getValue() > 0) {
            runOnMain(() -> showBalance(onHold));
        } else {
            runOnMain(this::hideBalance);
        }
    }

    /**
     * Copies the display name, product name, account number, rate, holds, accrued value, available
     * balance, business functions and both product codes; every other position, including the
     * first, is null.
     */
    private AccountDetails toPromotionModel(PremiumAccountDetails details) {
        return new AccountDetails(null, details.getDisplayName(),
                details.getProductName(),
                details.getFullAccountNumber(),
                details.getRatePercent(), details.getHolds(),
                details.getAccruedValue(),
                details.getAvailableBalance(),
                null, null, null, null,
                null, null, details.getBusinessFunctions(), null, details.getCiProductCode(), details.getCiProductSubCode(), null);
    }

    /**
     * Sets hasStatements when any business function is named VIEW_E_STATEMENTS, ignoring case; the
     * scan stops at the first match. The business function list is iterated without a null check.
     */
    private AccountCallback toStatementModel(String accountKey, PremiumAccountDetails accountDetails) {
        boolean stmExists = false;

        for (final BusinessFunction businessFunction : accountDetails.getBusinessFunctions()) {
            if ("VIEW_E_STATEMENTS".equalsIgnoreCase(businessFunction.getFunctionName())) {
                stmExists = true;
                break;
            }
        }

        return new AccountCallback.Builder()
                .setAccountKey(accountKey)
                .setProductName(accountDetails.getProductName())
                .setAccountName(accountDetails.getDisplayName())
                .setHasStatements(stmExists)
                .setAccountNumber(accountDetails.getFullAccountNumber())
                .setOnHold(accountDetails.getHolds())
                .setTotalYtdInterest(accountDetails.getAccruedValue())
                .setAvailableBalance(accountDetails.getAvailableBalance())
                .build();
    }

    /**
     * Defaults to true, so when the key has never been written the badge counts as seen.
     */
    public boolean isManageBadgeSeen() {
        return preferences.getBoolean(Keys.MANAGE_BADGE_SEEN, true);
    }

    /**
     * Writes the flag before showing the promotion, so the promotion appears at most once while
     * the stored value lasts. The manage click is tracked on every call.
     */
    public void onManageBadgeShown(boolean isPromoPresent, AccountDetails details) {
        if (!isManageBadgeSeen()) {
            this.preferences.putBoolean(Keys.MANAGE_BADGE_SEEN, true, true);
            runOnMain(() -> showPromotion(isPromoPresent, details));
        }

        analytics.trackManageClick();
    }

    public void onSummaryLoaded(String amount, String period) {
        runOnMain(() -> showSummary(amount, period));
    }

    public void onDetailsShown() {
        runOnMain(this::showDefault);
    }

    /**
     * Rebuilds the certificate list from the details cached by handleResponse, so a successful
     * load must come first. Unlike handleAccounts, this turns every period, MomentumPLUSSavings
     * included, into a certificate item, and it shows the list even when it is empty.
     */
    public void reloadCertificates(final String accountKey) {
        PremiumAccountDetails accountInfo = JsonCache.INSTANCE.loadDefault(PremiumAccountDetails.class);

        List<AccountItem> items = new ArrayList<>();
        for (final TermDepositDetails accountDetails : accountInfo.getPremiumPeriods()) {
            try {

                final AccountItem accountItem = toCertificateModel(accountDetails);
                items.add(accountItem);

            } catch (ParseException e) {
                app.log.Logger2.e(e);
                e.printStackTrace();
            }
        }

        runOnMain(() -> showCertificates(items, accountKey));
    }

    public void onManageClicked() {
        this.analytics.trackWithdrawalClick();
    }

    /**
     * Subscribes on the IO scheduler and observes on the Android main thread; success goes to
     * handleResponse and errors to handleError. Without a connection, only the no-connection view
     * is shown and no request starts.
     */
    @SuppressLint("CheckResult")
    public void loadDetails(final String accountKey) {

        if (this.featureFlags.isConnected()) {
            runOnMain(this::showLoading);
            this.detailsService.getMpsaDetails(accountKey)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(createLoadObserver(accountKey), throwable -> this.handleError(throwable));
        } else {
            runOnMain(this::showNoConnection);
        }
    }

    /**
     * Preference key for the manage-badge flag that isManageBadgeSeen reads and onManageBadgeShown
     * writes.
     */
    private interface Keys {
        String MANAGE_BADGE_SEEN = "mpsa_manage_badge_seen";
    }
}

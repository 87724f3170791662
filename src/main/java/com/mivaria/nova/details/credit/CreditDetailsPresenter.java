/*
 * Drives the credit card account details screen. fetchAccountDetails loads the credit details on
 * an IO thread and caches the CreditResponse. It then renders balances, payment info, alerts, the
 * installment-plan tab and transaction history, and loads the reward offer for the account's
 * reward type, which routeOfferDetails sends to one matching widget. Side flows cover autopay
 * status (loading customer accounts when none are cached), statement lists and PDF downloads,
 * period-filtered and appended history pages cached under concatenated keys, and onboarding
 * dismissal counters kept in preferences. refreshDetailsView, reloadDetails, loadAccountDetails
 * and trackSummaryEvent all read the cached CreditResponse, so they depend on an earlier
 * successful fetch. Every view update is handed to the inherited defer instead of calling the view
 * directly.
 */
package com.mivaria.nova.details.credit;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.ui2.ExpiryTimeCalculator;

import com.mivaria.nova.details.credit.network.CreditDetailsResponseException;
import com.mivaria.nova.details.credit.network.CreditDetailsService;
import com.mivaria.nova.details.rewards.network.AccountRewardsComingSoonException;
import com.mivaria.nova.details.rewards.network.AccountRewardsResponseException;
import com.mivaria.nova.details.statements.network.StatementsRepository;
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow;
import com.mivaria.nova.navigator.params.SliceTab;
import com.mivaria.nova.sharedmodels.models.details.AccountDetails;
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;
import com.mivaria.nova.sharedmodels.models.details.credit.CreditAccountDetails;
import com.mivaria.nova.sharedmodels.models.details.credit.CreditResponse;
import com.mivaria.nova.sharedmodels.models.details.statements.LatestStatementsResponse;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import app.contacts.support.HtmlTextFormatter;

import app.util.ResourceStringProvider;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;

import accountdetails2.BasePresenter;

import okhttp3.ResponseBody;

import home.accounts.AccountsRepository;

import retrofit2.Response;

import autopay.AutopayCacheGetResult;
import autopay.AutopayCacheUiModel;
import autopay.AutopayGetResponseUiModel;

import app.accounts.tracking.AccountsAnalytics;
import autopay2.AutopayRepository;
import app.campaigns.CampaignRewardsRepository;
import app.network.ConnectivityChecker;
import app.analytics2.CreditAccountAnalytics;
import app.accounts2.CustomerAccounts;
import app.inject.repository.AccountDetailsAnalytics;
import io.reactivex.disposables.CompositeDisposable;
import app.errors3.ErrorCode;
import modalerror.ErrorEntry;
import app.errors6.ErrorDictionary;
import app.config3.FeatureFlags;
import app.storage.JsonCache;
import app.log.Logger2;
import app.scheduler.MainThreadScheduler;
import app.payment.Amount;
import app.payment.Receipt;
import paymentrange.FormattedAmount;
import app.perf.PerformanceTraces;
import app.preferences.PreferenceStore;
import app.account.ProductAccount;
import app.offers.ProductInfo;
import rewards.cache.AccountRewardsRepository;
import app.rewards.RewardsResponse;
import app.scheduler.AppSchedulers;
import app.galsavel.GalsaVelState;
import sb.ScenePlusRewardMapperKt;
import sb.ScenePlusRewardUiModel;
import app.session4.SessionState;
import app.history.AccountResponse;
import app.history.HistoryPage;

/**
 * view, defer and getPreferences are not declared here, so they come from BasePresenter, whose
 * constructor also receives the feature flags, the preference store and several analytics and
 * resource helpers.
 */
public class CreditDetailsPresenter extends BasePresenter<CreditDetailsView> {

    /**
     * Set by onStatementsLoaded after the first successful statements response; from then on
     * loadStatements sends no request. Package-visible so tests can set or read it.
     */
    @VisibleForTesting
    boolean statementsLoaded = false;
    private final CurrencyFormatter formatter;
    /**
     * Used only by showRewardsStatus, to build two spaced variants of a description string.
     */
    private final AccountNumberFormatter currencyHelper;
    private final LocalizedDateFormat dateFormat;
    private final AccountsRepository accountSource;
    /**
     * Supplies autopay details and can evict its cache for an account; see refreshAccount.
     */
    private final AutopayRepository rewardsRepository;
    /**
     * Source of reward offers for an account, used by fetchOffer.
     */
    private final AccountRewardsRepository offers;
    private final CreditDetailsService creditDetailsService;
    private final JsonCache cache;
    private final StatementsRepository statementService;
    /**
     * Only receives the GM-earnings and rewards-unavailable tracking calls.
     */
    private final AccountDetailsAnalytics loadingTracker;
    /**
     * Supplies the current time for onboarding dismissal and decides whether a stored dismissal
     * time has expired.
     */
    private final ExpiryTimeCalculator clock;
    private final ConnectivityChecker connectivity;
    private final CreditAccountAnalytics analytics;
    /**
     * Looks up ErrorEntry objects by code and supplies the onboarding pages and slice-tab content.
     */
    private final ErrorDictionary resources;
    private final FeatureFlags config;
    /**
     * A ResourceStringProvider, passed to the reward mapper when the locally built reward type is
     * rendered.
     */
    private final ResourceStringProvider preferences;
    private final GalsaVelState userInfo;
    /**
     * Converts slice-tab content with formatMarkdown before it reaches showTabIntro.
     */
    private final HtmlTextFormatter tabProvider;
    /**
     * Null until setDeeplinkFlow is called. It is read when an offer or its failure is routed and
     * when installment eligibility is checked, so it must be set before fetchAccountDetails for
     * those checks to see it.
     */
    private DeeplinkFlow deeplinkFlow;
    // True while no further page of card history is being requested
    private boolean inFlight = true;
    /**
     * Holds only the one-second eligible-purchases timer created in routeEligibility; onDestroy
     * clears it so the delayed confirmation cannot fire after teardown.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Delay before the eligible-purchases validation confirmation appears when the account has no
     * installment access.
     */
    private final Long delayMillis = 1000L;
    public static boolean enabled = true;
    /**
     * Re-runs the last request that succeeded. loadDetails, onRewardsFetched and
     * onCreditCardLoaded each overwrite it with their own call and arguments.
     */
    DeferredAction pendingRetry;

    @FunctionalInterface
    interface DeferredAction {
        void invoke();
    }

    /**
     * Keeps each collaborator in a field. store, campaignRewardsSource and accountsAnalytics only
     * go to the superclass, and resourceStringProvider goes to the superclass and is also kept as
     * preferences. The cache is the JsonCache singleton, not an injected value.
     */
    public CreditDetailsPresenter(AccountsRepository repository, CreditDetailsService service,
                                  CreditAccountAnalytics analytics, CurrencyFormatter util,
                                  AccountNumberFormatter currencyFormatter,
                                  LocalizedDateFormat format, ConnectivityChecker monitor,
                                  FeatureFlags featureFlags, AccountRewardsRepository rewardsSource,
                                  StatementsRepository statementsService,
                                  AccountDetailsAnalytics tracker, ErrorDictionary errorsSource,
                                  PreferenceStore store, AutopayRepository rewardsRepository, CampaignRewardsRepository campaignRewardsSource,
                                  ExpiryTimeCalculator clock, ResourceStringProvider resourceStringProvider, AccountsAnalytics accountsAnalytics, GalsaVelState userInfo,HtmlTextFormatter tabProvider) {
        super(featureFlags, store, analytics, campaignRewardsSource, resourceStringProvider, accountsAnalytics);
        this.accountSource = repository;
        this.creditDetailsService = service;
        this.cache = JsonCache.INSTANCE;
        this.formatter = util;
        this.currencyHelper = currencyFormatter;
        this.dateFormat = format;
        this.analytics = analytics;
        this.connectivity = monitor;
        this.config = featureFlags;
        this.offers = rewardsSource;
        this.statementService = statementsService;
        this.loadingTracker = tracker;
        this.resources = errorsSource;
        this.rewardsRepository = rewardsRepository;
        this.clock = clock;
        this.userInfo = userInfo;
        this.tabProvider = tabProvider;
        this.preferences = resourceStringProvider;
    }

    /**
     * Loads the account screen. With a connection, the details request runs on the IO scheduler
     * and loadDetails runs on the main thread. On success the offer goes to routeOfferDetails. Any
     * error from the details call, from rendering or from the offer request goes to
     * onRewardsFailure with endDate, the reward type. If loadDetails returns an empty Maybe,
     * neither callback runs. startDate is a flag that controls pending-balance banners, and
     * endStatementDate is the id that renderCreditDetails checks. Offline, only the no-connection
     * view is shown.
     */
    @SuppressLint("CheckResult")
    public void fetchAccountDetails(final String id, final boolean startDate, final String endDate,
                                    final String startStatementDate, final String endStatementDate) {
        if (connectivity.isConnected()) {
            defer(() -> view.showLoading());
            creditDetailsService.getCreditDetails(id)
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .observeOn(MainThreadScheduler.mainThread())
                    .flatMapMaybe(detailsResponse -> loadDetails(id, startDate, endDate, startStatementDate, endStatementDate, detailsResponse))
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(this::routeOfferDetails, error -> onRewardsFailure(endDate, error));
            // Starts in parallel with the details request and does not depend on its result.
            if (config.isAutoPayEnabled()) {
                refreshAccount(id, true);
            }
        } else {
            defer(() -> view.showNoConnection());
        }
    }

    /**
     * Runs on the main thread because of the observeOn before flatMapMaybe. It stores pendingRetry
     * with the full argument set before rendering, so a later retry repeats the whole fetch.
     * Rendering happens before the offer request, so the account data appears even if the offer
     * then fails.
     */
    private io.reactivex.Maybe<RewardsResponse> loadDetails(final String id,
                                                                 final boolean startDate,
                                                                 final String endDate,
                                                                 final String startStatementDate,
                                                                 final String endStatementDate,
                                                                 final CreditResponse detailsResponse) throws Exception {
        pendingRetry = () -> fetchAccountDetails(id, startDate, endDate, startStatementDate, endStatementDate);
        renderCreditDetails(detailsResponse, startDate, endStatementDate);
        // A null reward type means no offer can be requested. The payment error and no-content
        // views are queued, and an empty Maybe completes the chain without calling
        // routeOfferDetails or onRewardsFailure.
        if (endDate != null) {
            return fetchOffer(id, endDate);
        } else {
            defer(() -> view.showPaymentError());
            defer(() -> view.showNoContent());
            return io.reactivex.Maybe.empty();
        }
    }

    /**
     * When the reward type is the one buildScenePlusOffer produces and the session has a profile,
     * the offer is built locally without a network call. Otherwise the repository is queried on
     * the IO scheduler. Its result is emitted on IO, which is why fetchAccountDetails switches
     * back to the main thread after flatMapMaybe.
     */
    private io.reactivex.Maybe<RewardsResponse> fetchOffer(String id, String endDate) {
        if (Objects.equals(endDate, "ScenePlus") && SessionState.INSTANCE.getProfile() != null) {
            return io.reactivex.Maybe.just(buildScenePlusOffer(id));
        } else {
            return offers.getAccountRewards(id)
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .observeOn(AppSchedulers.getIoScheduler())
                    .toMaybe();
        }
    }

    /**
     * Wraps the session profile in RewardsData with a fixed reward type and the account id; the
     * four other fields are null.
     */
    private RewardsResponse buildScenePlusOffer(String id) {
        return new RewardsResponse(new RewardsResponse.RewardsData("ScenePlus", id,
                null,
                null,
                null,
                null,
                SessionState.INSTANCE.getProfile()
        ));
    }

    /**
     * Chooses a widget by reward type, but only when that type's required fields are present. For
     * example, a "Scene"-type response whose free-movie count is null fails its check and falls to
     * the last branch, which records a tab failure and shows no content. The cashback amount is
     * formatted before deferring, so the deferred lambda only passes strings along.
     */
    private void routeOfferDetails(RewardsResponse offerResponse) {
        if ("Cashback".equals(offerResponse.getRewardType()) && offerResponse.getCashbackReward() != null && offerResponse.getCashbackReward().getCashback() != null) {
            String amount = formatter.formatNullableCurrency(offerResponse.getCashbackReward().getCashback().getValue(), offerResponse.getCashbackReward().getCashback().getCurrency());
            defer(() -> showCashbackOffer(offerResponse, amount));
        } else if ("Scotia".equals(offerResponse.getRewardType()) && offerResponse.getScotiaReward() != null && offerResponse.getScotiaReward().getPointsBalance() != null) {
            defer(() -> showScotiaOffer(offerResponse));
            // The points-portfolio branch also clears the credit card view by passing null, after
            // the summary is queued.
            defer(() -> view.showCreditCard(null));
        } else if ("Scene".equals(offerResponse.getRewardType()) && offerResponse.getSceneReward() != null && offerResponse.getSceneReward().getSceneNumber() != null
                && offerResponse.getSceneReward().getPointsBalance() != null && offerResponse.getSceneReward().getNumberFreeMovies() != null) {
            defer(() -> showSceneOffer(offerResponse));
        } else if ("Gm".equals(offerResponse.getRewardType()) && offerResponse.getGmReward() != null && offerResponse.getGmReward().getPointsBalance() != null) {
            defer(() -> showGmOffer(offerResponse));
        } else if ("ScenePlus".equals(offerResponse.getRewardType()) &&
                offerResponse.getScenePlus() != null && offerResponse.getScenePlus().getScenePlusAccounts() != null) {
            // The mapper gets the ResourceStringProvider, the currency formatter and the account
            // key, and is passed null for its last parameter.
            ScenePlusRewardUiModel sceneRewardsUiModel = ScenePlusRewardMapperKt.toScenePlusRewardUiModel(offerResponse.getScenePlus(),
                    preferences, formatter, offerResponse.getAccountKey(), null);
            defer(() -> showScenePlusTab(sceneRewardsUiModel));
            // A deeplink into this reward type also queues the prompt once the tab is shown.
            if (deeplinkFlow == DeeplinkFlow.SCENE_PLUS) {
                defer(() -> view.showScenePlusPrompt());
            }
        } else {
            handleTabError(offerResponse.getRewardType());
            defer(() -> view.showNoContent());
        }
    }

    /**
     * Runs inside a deferred lambda. routeOfferDetails has already checked the number, balance and
     * movie count, so none of them is null here.
     */
    private void showSceneOffer(RewardsResponse offerResponse) {
        view.showNotification(
                offerResponse.getRewardType(),
                offerResponse.getSceneReward().getSceneNumber(),
                formatter.formatInteger(offerResponse.getSceneReward().getPointsBalance()),
                offerResponse.getSceneReward().getNumberFreeMovies()
        );
    }

    /**
     * The balance is formatted with formatDefault, not formatInteger as in the two other points
     * widgets.
     */
    private void showGmOffer(RewardsResponse offerResponse) {
        view.showTitle(offerResponse.getRewardType(), formatter.formatDefault(offerResponse.getGmReward().getPointsBalance()));
    }


    /**
     * The portfolio balance and accounts are passed unformatted; only the points balance goes
     * through formatInteger.
     */
    private void showScotiaOffer(RewardsResponse offerResponse) {
        view.showPaymentSummary(
                offerResponse.getRewardType(),
                formatter.formatInteger(offerResponse.getScotiaReward().getPointsBalance()),
                offerResponse.getScotiaReward().getPortfolioBalance(),
                offerResponse.getScotiaReward().getAccounts()
        );
    }

    /**
     * amount is the string formatted in routeOfferDetails; the cashback Amount's toString is
     * passed as the last argument.
     */
    private void showCashbackOffer(RewardsResponse offerResponse, String amount) {
        view.showPaymentPlan(offerResponse.getRewardType(), amount,
                offerResponse.getCashbackReward().getCashbackBreakdown(),
                offerResponse.getCashbackReward().getCashback().toString());
    }

    @VisibleForTesting
    String getExperimentGroup() {
        QuickActionType pageType = currentPageType();
        if (pageType == null) {
            return "";
        }
        switch (pageType) {
            case ONBOARDING_PAGE:
                return "SelectPay group B";
            case HIGHLIGHTED_QUICK_ACTION:
                return "SelectPay group A";
            default:
                return "";
        }
    }

    @Nullable
    private QuickActionType currentPageType() {
        return QuickActionType.Companion.fromType(config.getInstallmentPlanOnboardingExperiment());
    }

    /**
     * Only dismissing the last onboarding page counts. It increments the dismissal counter, stores
     * the current time and re-renders from the cached CreditResponse, so a fetch must have
     * completed first. Example: counter 0 becomes 1; shouldShowOnboarding allows the pages again
     * only after the stored time expires, and after a second dismissal the counter reaches 2 and
     * they stay hidden. The link-click analytics event is sent on every dismissal.
     */
    public void onOnboardingDismissed(boolean isLast, String accountId,@Nullable String experiment) {
        if (isLast) {
            int timesDismissed = getPreferences().getInt("PAYWISE_ONBOARDING_TIMES_DISMISSED");
            getPreferences().putInt("PAYWISE_ONBOARDING_TIMES_DISMISSED", timesDismissed + 1);
            getPreferences().putLong("PAYWISE_ONBOARDING_DATE_LAST_DISMISSED", clock.nowMillis());
            refreshDetailsView(accountId);
        }
        analytics.trackScotiaPaywiseLinkClicked(experiment, getExperimentGroup());
    }

    /**
     * Renders the whole account from one response. The id parameter is the endStatementDate from
     * fetchAccountDetails and is compared against a card-type string in
     * shouldHighlightQuickAction. With null details it queues the card, payment info with nulls,
     * the empty state and the initial state, then returns before banners, alerts or history.
     */
    private void renderCreditDetails(@NonNull final CreditResponse detailsResponse, final boolean startDate, final String id) {
        final CreditAccountDetails details = detailsResponse.getDetails();
        // Saved before any rendering, so refreshDetailsView, reloadDetails, loadAccountDetails and
        // trackSummaryEvent read this same response later.
        cache.saveDefault(CreditResponse.class, detailsResponse);
        analytics.setAccountId(details != null ? details.getAccountId() : null);
        defer(() -> view.showCreditCard(detailsResponse.getDetails()));
        defer(() -> view.hideLoading());
        // The installment flag is true when the account is eligible or already has plans.
        defer(() -> view.showPaymentInfo(details != null ? details.getProductName() : null,
                hasSliceAccess(details != null && details.isInstallmentPlanEligible(), details != null && details.hasInstallmentPlans()),
                details != null ? details.getAccountId() : null));
        if (details != null && details.getCreditLimit() != null) {
            defer(() -> view.showCreditLimit(formatter.formatDefault(details.getCreditLimit().getValue()),
                    formatter.currencyCodeSuffix(details.getCreditLimit().getCurrency()),
                    details.getCreditLimit().toString()));
        } else {
            defer(() -> view.showEmptyState());
        }
        if (details == null) {
            defer(() -> view.showInitialState());
            return;
        }
        renderBanners(details, startDate);
        // The builder fields do not match their names. description holds the formatted due date,
        // imageUrl holds the day count from formatDaysAgo, enabled records whether the due date
        // has passed, and link holds the previous payment date. renderAccountActions reads these
        // back. flagged and pinned mark positive overlimit and overdue balances.
        ProductInfo paymentInfo = new ProductInfo.ProductInfoBuilder()
                .withTitle(details.getPaymentDueBalance() != null ? formatter.formatDefault(details.getPaymentDueBalance().getValue()) : null)
                .withSubtitle(details.getPaymentDueBalance() != null ? details.getPaymentDueBalance().toString() : null)
                .withDescription(details.getPaymentDueDate() != null ? dateFormat.format(details.getPaymentDueDate()) : null)
                .withImageUrl(details.getPaymentDueDate() != null ? formatDaysAgo(details.getPaymentDueDate()) : null)
                .withEnabled(isBeforeToday(details.getPaymentDueDate()))
                .withCtaLabel(details.getPaymentDueMinimum() != null ? formatter.formatDefault(details.getPaymentDueMinimum().getValue()) : null)
                .withCtaUrl(details.getPaymentDueMinimum() != null ? details.getPaymentDueMinimum().toString() : null)
                .withHeadline(details.getPreviousPaymentAmount() != null ? formatter.formatDefault(details.getPreviousPaymentAmount().getValue()) : null)
                .withFooter(details.getPreviousPaymentAmount() != null ? details.getPreviousPaymentAmount().toString() : null)
                .withLink(details.getPreviousPaymentDate() != null ? dateFormat.format(details.getPreviousPaymentDate()) : null)
                .withBadge(details.getOverlimitBalance() != null ? formatter.formatNullableCurrency(details.getOverlimitBalance().getValue(), details.getOverlimitBalance().getCurrency()) : null)
                .withBadgeColor(details.getOverlimitBalance() != null ? details.getOverlimitBalance().toString() : null)
                .withFlagged(details.getOverlimitBalance() != null && details.getOverlimitBalance().getValue() > 0)
                .withCaption(details.getOverdueBalance() != null ? formatter.formatNullableCurrency(details.getOverdueBalance().getValue(), details.getOverdueBalance().getCurrency()) : null)
                .withActionUrl(details.getOverdueBalance() != null ? details.getOverdueBalance().toString() : null)
                .withPinned(details.getOverdueBalance() != null && details.getOverdueBalance().getValue() > 0)
                .withNote(details.getTotalPaymentDue() != null ? formatter.formatNullableCurrency(details.getTotalPaymentDue().getValue(), details.getTotalPaymentDue().getCurrency()) : null)
                .withExtra(details.getTotalPaymentDue() != null ? details.getTotalPaymentDue().toString() : null)
                .withVisible(details.isInStatement()).build();
        // The in-statement flag chooses between the payment-account view and the pay-action view;
        // both get the same ProductInfo.
        if (details.isInStatement()) {
            defer(() -> view.showPaymentAccount(paymentInfo, analytics));
        } else {
            defer(() -> view.showPayAction(paymentInfo, analytics));
        }
        // && binds tighter than ||, so this is true when the overlimit balance is positive or the
        // overdue balance is positive. Example: overlimit null and overdue 25 gives true.
        defer(() -> view.setLoading(details.getOverlimitBalance() != null && details.getOverlimitBalance().getValue() > 0 || details.getOverdueBalance() != null && details.getOverdueBalance().getValue() > 0));
        if (detailsResponse.getDetails() != null) {
            renderAlerts(detailsResponse);
        }
        // Must run after ProductInfo is built, because it reads the date and day-count fields
        // packed above.
        renderAccountActions(paymentInfo);
        routeEligibility(detailsResponse.getDetails(), id);
        maybeShowOnboarding(detailsResponse.getDetails());
        defer(() -> view.showDetails(detailsResponse.getDetails()));
        renderRewardActions(detailsResponse, startDate);
        // Queued last, after every other view call from this render.
        defer(() -> view.showInitialState());
    }

    /**
     * Either eligibility or an existing plan grants access to the installment tab.
     */
    private boolean hasSliceAccess(boolean eligibilityFlag, boolean hasInstallmentPlans) {
        return eligibilityFlag || hasInstallmentPlans;
    }

    private boolean shouldShowOnboarding() {
        // A stored time of 0 is treated as never dismissed. The pages may show while fewer than
        // two dismissals are recorded and either there was no dismissal or the clock reports the
        // last one as expired. Example: 1 dismissal and time 0 gives true; 2 dismissals always
        // gives false.
        long time = getPreferences().getLong("PAYWISE_ONBOARDING_DATE_LAST_DISMISSED");
        int times = getPreferences().getInt("PAYWISE_ONBOARDING_TIMES_DISMISSED");
        return times < 2 && (time == 0 || clock.isExpired(time));

    }

    private boolean isOnboardingEligible() {
        // Requires the onboarding-page experiment, a content root with at least one onboarding
        // page, and the dismissal rules in shouldShowOnboarding.
        return QuickActionType.ONBOARDING_PAGE.equals(currentPageType()) && resources.getContentRoot() != null
                && !resources.getContentRoot().getPaywiseOnboardingPages().isEmpty() && shouldShowOnboarding();
    }

    private boolean shouldHighlightQuickAction(CreditAccountDetails creditDetails, String id) {
        // Highlights the quick action only under the highlighted-action experiment, when id
        // matches one specific card-type string ignoring case, and when the account is eligible
        // with no existing plan, subject to the same dismissal rules.
        return QuickActionType.HIGHLIGHTED_QUICK_ACTION.equals(currentPageType())
                && "Visa".equalsIgnoreCase(id)
                && creditDetails.isInstallmentPlanEligible() && !creditDetails.hasInstallmentPlans()
                && shouldShowOnboarding();
    }

    /**
     * Caller guarantees non-null details. Accounts that already have a plan never see the
     * onboarding prompt.
     */
    private void maybeShowOnboarding(CreditAccountDetails details) {
        if (details.isInstallmentPlanEligible() && !details.hasInstallmentPlans() && isOnboardingEligible()) {
            defer(() -> view.showMakePaymentPrompt());
        }
    }

    /**
     * Chooses history widgets from the notification codes; the notifications list is dereferenced,
     * so it must not be null. Each code is handled in order, so several codes lead to several view
     * calls. Without notifications, history is shown when records exist, and the rewards link is
     * added when the flag is set and details exist; with no records an empty list is shown.
     */
    private void renderRewardActions(final CreditResponse detailsResponse, final boolean startDate) {
        final CreditAccountDetails details = detailsResponse.getDetails();
        final List<Receipt> notifications = detailsResponse.getNotifications();
        if (!notifications.isEmpty()) {
            final HistoryPage records = detailsResponse.getRecords();

            for (Receipt notification : notifications) {
                // Reset for each notification and reused to build the pending-amount text.
                String analyticsError = "";
                switch (notification.getCode()) {
                    case "ADCC001":
                        defer(() -> view.showCashbackCard(records != null ? records.getSummary() : null, analytics));
                        showRewardsNav(records, details);
                        break;
                    case "ADCC002":
                        if (details != null) {
                            if (details.getPendingTransactionBalance() != null) {
                                // Value and currency are joined with no separator, so a value of
                                // 12.5 with currency "CAD" gives "12.5CAD".
                                analyticsError = details.getPendingTransactionBalance().getValue() + details.getPendingTransactionBalance().getCurrency();
                            }
                            // Copied into a final local because the deferred lambda can only
                            // capture effectively final variables.
                            final String pendingAmount = analyticsError;
                            defer(() -> view.showRewardsDetail(records != null ? records.getSummary() : null, analytics, pendingAmount));
                            showRewardsNav(records, details);
                        }
                        break;
                    case "ADCC003":
                        if (details != null) {
                            if (details.getPendingTransactionBalance() != null) {
                                analyticsError = details.getPendingTransactionBalance().getValue() + details.getPendingTransactionBalance().getCurrency();
                            }
                            final String pendingAmount = analyticsError;
                            // The quick-action view is skipped inside showQuickActionReward when
                            // no pending balance exists, but the history below is still queued.
                            defer(() -> showQuickActionReward(details, records, pendingAmount));
                            showRewardsNav(detailsResponse.getRecords(), details);
                        }
                        break;
                    case "ADCC004":
                        if (details != null && records != null) {
                            // The pending-balance link is only added when the caller passed the
                            // flag.
                            if (startDate) {
                                showRewardsLink(details, detailsResponse.getRecords());
                            }
                            defer(() -> view.showRewardDetail(records.getHistory(), records.getNextCursor(), details.getProductCode(), analytics));
                        }
                        break;
                    case "ADCC005":
                        if (details != null && records != null) {
                            if (startDate) {
                                showRewardsLink(details, detailsResponse.getRecords());
                            }
                            // The history entries are replaced by an empty list, but the next
                            // cursor is kept so paging can continue.
                            defer(() -> view.showEmptyDetailCard(new ArrayList<>(), records.getNextCursor(), details.getProductCode(), analytics));
                        }
                        break;
                    case "ADCC006":
                    case "ADCC007":
                        // Both codes share one branch. The error entry is looked up by the
                        // notification code itself, and its analytics code is tracked only when
                        // the dictionary has one.
                        final ErrorEntry error = resources.getErrorEntry(notification.getCode());
                        if (error != null) {
                            analytics.trackErrorMessage(error.getAnalyticsCode());
                        }
                        if (details != null && records != null) {
                            if (startDate) {
                                showRewardsLink(details, detailsResponse.getRecords());
                            }
                            defer(() -> view.showRewardsPromo(records.getHistory(), records.getNextCursor(), details.getProductCode(), analytics, notification.getCode()));
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (detailsResponse.getRecords() != null && startDate && details != null) {
            showRewardsLink(details, detailsResponse.getRecords());
            showRewardsNav(detailsResponse.getRecords(), details);
        } else if (detailsResponse.getRecords() != null) {
            showRewardsNav(detailsResponse.getRecords(), details);
        } else {
            defer(() -> view.showEmptyRewardsList(new ArrayList<>(), ""));
        }
    }

    /**
     * Runs deferred. It passes true where showRewardsLink passes false, and does nothing without a
     * pending balance.
     */
    private void showQuickActionReward(CreditAccountDetails details, HistoryPage records, String pendingAmount) {
        if (details.getPendingTransactionBalance() != null) {
            view.showQuickActionReward(records != null ? records.getSummary() : null,
                    formatter.formatDefault(details.getPendingTransactionBalance().getValue()), analytics, true, pendingAmount);
        }
    }

    /**
     * Callers check that records is not null. Nothing is queued without a pending balance.
     */
    private void showRewardsLink(CreditAccountDetails details, HistoryPage records) {
        if (details.getPendingTransactionBalance() != null) {
            defer(() -> view.showQuickActionReward(records.getSummary(),
                    formatter.formatDefault(details.getPendingTransactionBalance().getValue()), analytics, false,
                    details.getPendingTransactionBalance().getValue() + details.getPendingTransactionBalance().getCurrency()));
        }
    }

    /**
     * Null records produce an empty list with an empty cursor. details must not be null because
     * its product code is read.
     */
    private void showRewardsNav(HistoryPage records, AccountDetails details) {
        if (records != null) {
            defer(() -> view.showEmptyDetailCard(records.getHistory(), records.getNextCursor(), details.getProductCode(), analytics));
        } else {
            defer(() -> view.showEmptyDetailCard(new ArrayList<>(), "", details.getProductCode(), analytics));
        }
    }

    /**
     * Returns MY_PLANS only for an account with plans that is no longer eligible. Eligible with
     * plans, eligible without plans, and neither all give ELIGIBLE_PURCHASES.
     */
    private SliceTab resolveSliceTab(boolean hasInstallmentPlans, boolean isInstallmentPlanEligible) {
        if (hasInstallmentPlans && !isInstallmentPlanEligible) {
            return SliceTab.MY_PLANS;
        }
        return SliceTab.ELIGIBLE_PURCHASES;
    }

    private void showDefaultDetails(CreditResponse detailsResponse) {
        // Shows the first history page stored in the cached CreditResponse; the caller has already
        // checked that records is not null.
        view.showRewards(detailsResponse.getRecords().getHistory(), detailsResponse.getRecords().getNextCursor());
    }

    public void clearPendingState() {
        loadingTracker.trackGmEarnings();
        defer(() -> view.showGmEarnings());
    }

    /**
     * Error handler for extended history requests from fetchCards. It sets inFlight back to true
     * so the next page can be requested. A response exception tracks its message and shows the
     * matching error entry; any other error tracks a generic error. Both show retry with an empty
     * card code.
     */
    private void onCreditDetailsFailure(Throwable error) throws Exception {
        inFlight = true;
        Logger2.error(error);
        defer(() -> view.hideLoading());
        String message;
        if (error instanceof CreditDetailsResponseException) {
            message = ((CreditDetailsResponseException) error).getErrorMessage();
            analytics.trackErrorMessage(message);
            defer(() -> view.showRetry("", resources.getErrorEntry(message)));
        } else {
            analytics.trackGenericError();
            defer(() -> view.showRetry("", null));
        }
    }

    /**
     * Re-renders alerts, the slice tab and the details from the cached CreditResponse without a
     * network call. The cached value is dereferenced, so a fetch must have stored one first.
     */
    public void refreshDetailsView(String id) {
        CreditResponse creditResponse = cache.loadDefault(CreditResponse.class);
        CreditAccountDetails details = creditResponse.getDetails();
        if (creditResponse.getDetails() != null) {
            renderAlerts(creditResponse);
        }

        if (details != null && hasSliceAccess(details.isInstallmentPlanEligible(),
                details.hasInstallmentPlans())) {
            defer(() -> showSliceTab(details, id));
        }
        defer(() -> view.showDetails(details));

    }

    /**
     * Available credit is shown when present, otherwise a pending placeholder. The pending
     * transaction balance is shown only when the flag is set and the balance exists; otherwise the
     * minimum-charge view is queued.
     */
    private void renderBanners(CreditAccountDetails details, boolean startDate) {
        if (details.getAvailableCredit() != null) {
            defer(() -> view.showInterestRate(formatter.formatDefault(details.getAvailableCredit().getValue()),
                    formatter.currencyCodeSuffix(details.getAvailableCredit().getCurrency()),
                    details.getAvailableCredit().toString()));
        } else {
            defer(() -> view.showPaymentsPending());
        }

        if (startDate && details.getPendingTransactionBalance() != null) {
            defer(() -> view.showCashbackRate(formatter.formatDefault(details.getPendingTransactionBalance().getValue()),
                    formatter.currencyCodeSuffix(details.getPendingTransactionBalance().getCurrency()),
                    details.getPendingTransactionBalance().toString()));
        } else {
            defer(() -> view.showMinimumCharge());
        }
    }

    /**
     * Reads back the due-date fields packed in renderCreditDetails. A count of 0 means the due
     * date is today. Otherwise the passed flag chooses the group and a count of 1 chooses the
     * singular view. Example: due three days ago gives count "3" and enabled true, so
     * showAccountAlert. count is only ever set from formatDaysAgo's Integer.toString, so parseInt
     * always receives a digit string.
     */
    private void renderAccountActions(ProductInfo paymentInfo) {
        final boolean enabled = paymentInfo.isEnabled();
        final String count = paymentInfo.getImageUrl();

        if (paymentInfo.getDescription() != null && count != null) {
            // description is already formatted, so formatDate parses it back. If parsing fails,
            // the text is kept as it is.
            String formattedDate = formatDate(paymentInfo.getDescription());
            if (Integer.parseInt(count) == 0) {
                defer(() -> view.showAccountSummary(paymentInfo.getDescription(), formattedDate));
            } else if (enabled) {
                if (Integer.parseInt(count) == 1) {
                    defer(() -> view.showAccountActions(paymentInfo.getDescription(), count, formattedDate));
                } else {
                    defer(() -> view.showAccountAlert(paymentInfo.getDescription(), count, formattedDate));
                }
            } else {
                if (Integer.parseInt(count) == 1) {
                    defer(() -> view.showAccountDetailsInfo(paymentInfo.getDescription(), count, formattedDate));
                } else {
                    defer(() -> view.showAccountDisplay(paymentInfo.getDescription(), count, formattedDate));
                }
            }
        } else if (paymentInfo.getDescription() == null) {
            defer(() -> view.showOverviewPlaceholder());
        }

        // link holds the formatted previous payment date, converted to the long-month form for
        // this view.
        if (paymentInfo.getLink() != null) {
            String formattedDate = formatDate(paymentInfo.getLink());
            defer(() -> view.showErrorMessage(formattedDate));
        }
    }

    /**
     * min is the total payment due and max is the payment due balance. Linkable accounts get a
     * payment range when both exist. Other accounts get a formatted range only when they have the
     * make-payment function, both amounts and the show-options flag; without the function the
     * no-autopay view appears. The statements prompt depends separately on the view-statements
     * function. Callers ensure details is not null.
     */
    private void renderAlerts(CreditResponse creditResponse) {
        CreditAccountDetails details = creditResponse.getDetails();
        Amount min = details.getTotalPaymentDue();
        Amount max = details.getPaymentDueBalance();

        if (details.isLinkable()) {
            if (min != null && max != null) {
                defer(() -> view.showPaymentRange(min, max));
            } else {
                defer(() -> view.showNoPaymentPlan());
            }
        } else {
            List<BusinessFunction> businessFunctions = details.getBusinessFunctions();
            if (hasMakePayment(businessFunctions)) {
                if (min != null && max != null && details.isShowPaymentOptions()) {
                    defer(() -> view.showLimitRange(
                            new FormattedAmount(min, formatter.formatDefault(min.getValue()), formatter.currencyCodeSuffix(min.getCurrency())),
                            new FormattedAmount(max, formatter.formatDefault(max.getValue()), formatter.currencyCodeSuffix(max.getCurrency()))));
                } else {
                    defer(() -> view.showCardControls());
                }
            } else {
                defer(() -> view.showNoAutoPay());
            }

            if (hasViewStatements(businessFunctions)) {
                defer(() -> view.showAutopayPrompt());
            }
        }
    }

    /**
     * With installment access, the tab, its formatted intro and the disclaimer are queued. Without
     * access, an eligible-purchases deeplink schedules the validation confirmation one second
     * later on the main thread and tracks its analytics code at once. That code's entry is
     * dereferenced, so the dictionary is expected to contain it.
     */
    private void routeEligibility(CreditAccountDetails details, String id) {
        if (hasSliceAccess(details.isInstallmentPlanEligible(),
                details.hasInstallmentPlans())) {
            SliceTab tab = resolveSliceTab(details.hasInstallmentPlans(),
                    details.isInstallmentPlanEligible());
            defer(() -> showTabWithAccess(tab, details, id));
            defer(() -> view.showTabIntro(tab, tabProvider.formatMarkdown(resources.getSliceTabContent())));
            defer(() -> view.showDisclaimer());
        } else if (deeplinkFlow == DeeplinkFlow.ELIGIBLE_PURCHASES) {
            disposables.add(io.reactivex.Observable.timer(delayMillis, TimeUnit.MILLISECONDS, MainThreadScheduler.mainThread())
                    .subscribe(this::refreshValidation));
            analytics.trackErrorMessage(resources.getErrorEntry(ErrorCode.SLD_VALIDATION_ELIG_FALSE_HAS_INSTALLMENT_PLAN_FALSE.getValue()).getAnalyticsCode());
        }
    }

    /**
     * The timer's tick value is ignored; the tick only triggers the deferred confirmation.
     */
    private void refreshValidation(Long ignored) throws Exception {
        defer(this::showSldValidation);
    }

    private void showSldValidation() {
        // The same error code is both the confirmation identifier and the dictionary key for its
        // entry.
        view.showConfirmation(ErrorCode.SLD_VALIDATION_ELIG_FALSE_HAS_INSTALLMENT_PLAN_FALSE.getValue(), resources.getErrorEntry(ErrorCode.SLD_VALIDATION_ELIG_FALSE_HAS_INSTALLMENT_PLAN_FALSE.getValue()));
    }

    private void showTabWithAccess(SliceTab tab, CreditAccountDetails details, String id) {
        // The tab was chosen in routeEligibility; only the highlight is computed when this runs.
        view.applySliceTab(tab, shouldHighlightQuickAction(details, id));
    }

    private void showSliceTab(CreditAccountDetails details, String id) {
        // Recomputes the tab from current details, for refreshDetailsView, which has no
        // precomputed tab.
        view.applySliceTab(resolveSliceTab(details.hasInstallmentPlans(),
                details.isInstallmentPlanEligible()), shouldHighlightQuickAction(details, id));
    }

    /**
     * Reformats a date string into the long-month form. Any parse or format exception is logged
     * and the input is returned unchanged.
     */
    private String formatDate(String date) {
        try {
            return dateFormat.formatLongMonth(dateFormat.parse(date));
        } catch (Exception e) {
            Logger2.warn(e);
            return date;
        }
    }

    public void trackDetailsClosed() {
        analytics.viewMoreDetailsCCEvent();
    }

    /**
     * Handles every failure from fetchAccountDetails, including details errors and offer errors;
     * endDate is the reward type. A details exception shows a statement error with its message. A
     * rewards response exception goes to handleTabFailure with that exception. Coming-soon is
     * routed by reward type. Anything else is tracked and shown as a generic statement error.
     */
    private void onRewardsFailure(String endDate, Throwable error) throws Exception {
        Logger2.error(error);
        defer(() -> view.hideLoading());
        defer(() -> view.showInitialState());
        if (error instanceof CreditDetailsResponseException) {
            String message = ((CreditDetailsResponseException) error).getErrorMessage();
            analytics.trackErrorMessage(message);
            defer(() -> view.showStatementError(message, resources.getErrorEntry(message)));
        } else if (error instanceof AccountRewardsResponseException) {
            handleTabFailure(endDate, error);
        } else if (error instanceof AccountRewardsComingSoonException) {
            routeDeeplink(endDate);
        } else {
            analytics.trackGenericError();
            defer(() -> view.showStatementError("", null));
        }
    }

    /**
     * Three reward types have a dedicated coming-soon view; every other type, including a null
     * one, falls through to the normal tab error.
     */
    private void routeDeeplink(String endDate) {
        if ("Scotia".equals(endDate)) {
            defer(() -> view.showScotiaDetail());
        } else if ("Scene".equals(endDate)) {
            defer(() -> view.showScenePlusBanner());
        } else if ("ScenePlus".equals(endDate)) {
            defer(() -> view.showScenePlusDetail());
        } else {
            handleTabError(endDate);
        }
    }

    private void handleTabError(String endDate) {
        // Passes no exception, so the tab that needs a message shows its error with a null
        // message.
        handleTabFailure(endDate, null);
    }

    /**
     * Always tracks that rewards are unavailable, then shows the error view for the reward type;
     * an unrecognised type gets only the tracking call.
     */
    private void handleTabFailure(String endDate, Throwable error) {
        loadingTracker.trackRewardsUnavailable();
        if ("Cashback".equals(endDate)) {
            defer(() -> view.showTabError());
        } else if ("Scotia".equals(endDate)) {
            defer(() -> view.showScotiaError());
        } else if ("Scene".equals(endDate)) {
            defer(() -> view.showSceneError());
        } else if ("Gm".equals(endDate)) {
            defer(() -> view.showGmError());
        } else if ("ScenePlus".equals(endDate)) {
            // The only caller that passes an exception does so after an instanceof check, so the
            // cast holds there. A ClassCastException from another caller would be logged and leave
            // the message null.
            String message = null;
            try {
                if (error != null) {
                    message = ((AccountRewardsResponseException) error).getDetail();
                }
            } catch (ClassCastException e) {
                Logger2.error(e);
            }
            final String finalMessage = message;
            defer(() -> view.showScenePlusError(isAppFeatureOn(), finalMessage));
            if (deeplinkFlow == DeeplinkFlow.SCENE_PLUS) {
                defer(() -> view.showScenePlusPrompt());
            }
        }
    }

    public void setDeeplinkFlow(DeeplinkFlow deeplinkFlow) {
        this.deeplinkFlow = deeplinkFlow;
    }

    /**
     * Re-runs only the history and reward widgets from the cached CreditResponse with a new flag
     * value; no network request is made.
     */
    public void reloadDetails(final boolean startDate) {
        CreditResponse detailsResponse = cache.loadDefault(CreditResponse.class);
        renderRewardActions(detailsResponse, startDate);
    }

    @SuppressLint("CheckResult")
    public void loadStatements(String productToken) {
        if (!statementsLoaded) {
            statementService.fetchLatestStatements(productToken)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(response -> onStatementsLoaded(response), Logger2::warn);
        }
    }

    private void onStatementsLoaded(final LatestStatementsResponse response) throws Exception {
        // Set even when the response has no statement key, so an empty result also stops further
        // requests.
        statementsLoaded = true;
        if (response.getStatementKey() != null && !response.getStatementKey().isEmpty()) {
            defer(() -> view.showStatementsList(response.getStatementKey()));
        }
    }

    /**
     * Counts whole calendar days between the date and now, ignoring time of day. The result is
     * unsigned, so past and future dates both give a positive count. In the same year it is the
     * absolute difference of day-of-year values.
     */
    private String formatDaysAgo(Date uploadedDate) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(uploadedDate);
        calendar1.setTime(new Date());
        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
            int difference = Math.abs(calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR));
            return Integer.toString(difference);
        } else {
            // Keep the later date in calendar1
            if (calendar1.get(Calendar.YEAR) <= calendar2.get(Calendar.YEAR)) {
                Calendar temp = calendar2;
                calendar2 = calendar1;
                calendar1 = temp;
            }

            // dayOfYear is read before the loop steps calendar1 back, so it keeps the later date's
            // day.
            int difference = 0;
            int dayOfYear = calendar1.get(Calendar.DAY_OF_YEAR);
            // Each step moves back one year and adds that year's length, giving the total days
            // from the start of the earlier year to the start of the later year.
            while (calendar1.get(Calendar.YEAR) > calendar2.get(Calendar.YEAR)) {
                calendar1.add(Calendar.YEAR, -1);
                difference += calendar1.getActualMaximum(Calendar.DAY_OF_YEAR);
            }

            // Example: the earlier date is day 364 of a 365-day year and the later date is day 2
            // of the next year. The loop adds 365, and 365 - 364 + 2 gives 3.
            return Integer.toString(difference - calendar2.get(Calendar.DAY_OF_YEAR) + dayOfYear);
        }
    }

    /**
     * Compares full timestamps, so a due date earlier today already counts as passed. A null date
     * gives false.
     */
    private boolean isBeforeToday(Date date) {
        if (date != null) {
            Calendar today = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            today.setTime(new Date());
            return calendar.before(today);
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public void downloadStatement(String id, String fileName) {
        defer(() -> view.showLoading());
        statementService.fetchPdfStatement(id, fileName)
                .flatMap(responseBody -> parseResponseBody(responseBody))
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeOn(AppSchedulers.getIoScheduler())
                .subscribe((data) -> onStatementDownloaded(data), (error) -> onStatementsLoadError(error));
    }

    /**
     * ResponseBody.bytes() reads the whole statement into memory. An IOException while reading is
     * logged and handed to Single.l instead of being thrown.
     */
    private static SingleSource<byte[]> parseResponseBody(Response response) throws Exception {
        try {
            // A null body throws a NullPointerException, which this catch does not handle; flatMap
            // still passes it to the subscriber's error callback.
            return Single.just(((ResponseBody) response.body()).bytes());
        } catch (IOException e) {
            e.printStackTrace();
            return Single.error(e);
        }
    }

    /**
     * Only hides the loader and logs the error; the user sees no error message.
     */
    private void onStatementsLoadError(Throwable error) throws Exception {
        defer(() -> view.hideLoading());
        Logger2.warn(error);
    }

    public void showRewardsStatus(String accountId, String description) {
        // Passes the account id and two spaced variants of the description built by the
        // account-number formatter.
        defer(() -> view.showRewardsStatus(accountId, currencyHelper.spaceLastNumericToken(description), currencyHelper.spaceEveryChar(description)));
    }

    /**
     * A case-insensitive match on the function name; a null or empty list gives false.
     */
    private boolean hasMakePayment(List<BusinessFunction> businessFunctions) {
        if (businessFunctions == null || businessFunctions.isEmpty()) {
            return false;
        }
        for (BusinessFunction businessFunction : businessFunctions) {
            if ("MAKE_PAYMENT".equalsIgnoreCase(businessFunction.getFunctionName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same matching as hasMakePayment, for the e-statements function.
     */
    private boolean hasViewStatements(List<BusinessFunction> businessFunctions) {
        if (businessFunctions == null || businessFunctions.isEmpty()) {
            return false;
        }
        for (BusinessFunction businessFunction : businessFunctions) {
            if ("VIEW_E_STATEMENTS".equalsIgnoreCase(businessFunction.getFunctionName())) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public boolean isAutopayOnFile(final String id) {
        final CustomerAccounts accounts = cache.loadDefault(CustomerAccounts.class);
        if (accounts == null) {
            Logger2.debug("Accounts response from cache is null . Making network call");
            accountSource.getAccounts()
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(response -> onAccountsLoaded(id, response), Logger2::error);
            return false;
        }
        final ProductAccount product = accounts.findAccount(id);
        return hasAutopayOffer(product);
    }

    /**
     * True when any of the account's business functions is one of the two autopay functions,
     * ignoring case; an account not found gives false.
     */
    private boolean hasAutopayOffer(@Nullable final ProductAccount account) {
        if (account == null) {
            return false;
        }
        for (BusinessFunction businessFunction : account.getDetails()) {
            if (businessFunction.getFunctionName().equalsIgnoreCase("AUTOPAY_FROM_OFI") ||
                businessFunction.getFunctionName().equalsIgnoreCase("AUTOPAY_FROM_BNS")) {
                return true;
            }
        }
        return false;
    }

    private void onAccountsLoaded(final String id, final CustomerAccounts response) throws Exception {
        cacheAccountsAndRefresh(response, id);
    }

    /**
     * The accounts must be saved before refreshAccount, so the isAutopayOnFile check inside it
     * reads them from the cache instead of starting another load.
     */
    private void cacheAccountsAndRefresh(final CustomerAccounts accountsResponse, final String id) {
        cache.saveDefault(CustomerAccounts.class, accountsResponse);
        refreshAccount(id, true);
    }

    /**
     * Sends one analytics event for the category, product and tier. Borrowing taps match the
     * product and tier strings exactly, while card taps match the tier ignoring case. Any other
     * combination sends nothing.
     */
    public void trackAccountTap(AccountCategory category, String id, String code) {
        if (AccountCategory.BORROWING == category) {
            if ("Visa".equals(id)) {
                if ("RETAIL".equals(code)) {
                    analytics.makeABalanceTransferEventCardedPersonal();
                } else if ("BUSINESS".equals(code)) {
                    analytics.makeABalanceTransferEventCardedBorrowing();
                }
            } else if ("ScotiaLineOfCredit".equals(id)) {
                if ("RETAIL".equals(code)) {
                    analytics.makeABalanceTransferEventNonCardedPersonal();
                } else if ("BUSINESS".equals(code)) {
                    analytics.makeABalanceTransferEventNonCardedBorrowing();
                }
            }
        } else if (AccountCategory.CREDITCARDS == category) {
            if ("RETAIL".equalsIgnoreCase(code)) {
                analytics.trackDeferPaymentEvent();
            } else if ("BUSINESS".equalsIgnoreCase(code)) {
                analytics.makeABalanceTransferEvent();
            }
        }
    }

    /**
     * The feature flag for the matching tier must be on, and the tier is compared ignoring case.
     * Used for the card category in onCategorySelected.
     */
    private boolean isScenePlusEligible(final String tier) {
        return (config.isRetailCreditCardOfferEnabled() && "RETAIL".equalsIgnoreCase(tier)) ||
                (config.isBusinessCreditCardOfferEnabled() && "BUSINESS".equalsIgnoreCase(tier));
    }

    /**
     * Matches any of three card-network strings, ignoring case.
     */
    private boolean isCreditCardType(String id) {
        return "Visa".equalsIgnoreCase(id) || "Amex".equalsIgnoreCase(id) || "Mastercard".equalsIgnoreCase(id);
    }

    /**
     * Matches one card string or the line-of-credit string, ignoring case; used for the borrowing
     * category.
     */
    private boolean isLineOfCredit(String id) {
        return "Visa".equalsIgnoreCase(id) || "ScotiaLineOfCredit".equalsIgnoreCase(id);
    }

    private boolean isBorrowingEligible(final String tier) {
        return (config.isRetailBorrowingOfferEnabled() && "RETAIL".equalsIgnoreCase(tier)) ||
                (config.isBusinessBorrowingOfferEnabled() && "BUSINESS".equalsIgnoreCase(tier));
    }

    private boolean isAppFeatureOn() {
        return config.isScenePlusDetailsEnabled();
    }

    /**
     * Always queues the SUCCESSFUL alert first. Only an enrolled response with a target account is
     * cached, under that account's key, and shows the cards view; otherwise the retry banner
     * appears. getEnrolled is checked for null before it is unboxed.
     */
    private void onRewardsLoaded(final AutopayGetResponseUiModel response) {
        final AutopayCacheUiModel dataModel = new AutopayCacheUiModel(AutopayCacheGetResult.SUCCESSFUL, response);
        defer(() -> showRewardsResult(dataModel));
        if (response != null && response.getEnrolled() != null && response.getEnrolled() && response.getToAccount() != null) {
            cache.save(AutopayGetResponseUiModel.class, response, response.getToAccount().getKey());
            defer(() -> view.showEmptyCards());
        } else {
            defer(() -> showRetryPrompt());
        }
    }

    private void showRewardsResult(AutopayCacheUiModel payload) {
        view.showAlert(payload);
    }

    private void showRetryPrompt() {
        view.showRetryBanner();
    }

    /**
     * Handles a further page of history. pendingRetry will repeat fetchCards, and the page is
     * merged under a key built from card code, status and period start.
     */
    private void onRewardsFetched(final String id, final String cardCode, final String status,
                                  final String periodStart, final String periodEnd,
                                  final AccountResponse response) throws Exception {
        pendingRetry = () -> fetchCards(id, cardCode, status, periodStart, periodEnd);
        final String key = buildCacheKey(cardCode, status, periodStart);
        appendAndShowRewards(key, response);
    }

    /**
     * Sets inFlight back to true so fetchCards accepts the next page. Under an existing key the
     * new entries are appended to the cached history and saved again; otherwise the response is
     * stored as it is. The view only receives the new page. Example: 20 cached plus 10 new gives
     * 30 cached and 10 appended.
     */
    private void appendAndShowRewards(String key, AccountResponse response) {
        inFlight = true;
        defer(() -> view.hideLoading());
        if (cache.load(AccountResponse.class, key) != null) {
            AccountResponse cached = cache.load(AccountResponse.class, key);
            if (response.getRecords() != null) {
                cached.getRecords().getHistory().addAll(response.getRecords().getHistory());
            }
            cache.save(AccountResponse.class, cached, key);
        } else {
            cache.save(AccountResponse.class, response, key);
        }
        if (response.getRecords() != null) {
            defer(() -> view.appendRewards(response.getRecords().getHistory(), response.getRecords().getNextCursor()));
        } else {
            defer(() -> view.appendRewards(new ArrayList<>(), ""));
        }
    }

    private void onStatementDownloaded(final byte[] data) throws Exception {
        defer(() -> showPdfStatement(data));
    }

    private void showPdfStatement(final byte[] data) {
        // Runs deferred, so the loader is hidden right before the PDF is shown.
        view.hideLoading();
        view.showPdf(data);
    }

    @SuppressLint("CheckResult")
    void fetchCards(String id, String cardCode, String status,
                    String periodStart, String periodEnd) {
        if (inFlight) {
            inFlight = false;
            defer(() -> view.showLoading());
            creditDetailsService.getCreditExtendedHistory(id, periodEnd)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(response -> onRewardsFetched(id, cardCode, status, periodStart, periodEnd, response), this::onCreditDetailsFailure);
        }
    }

    /**
     * Serves a period's history from the cache when possible. The key is built in the same order
     * as in onCreditCardLoaded, so a page loaded by loadAccountDetails is found here on the next
     * call. A miss falls through to the network.
     */
    public synchronized void loadCreditDetails(final String id, final String periodStart,
                                               final String periodEnd, final String cardCode,
                                               final int position) {
        final AccountResponse response = cache.load(AccountResponse.class, buildCacheKey(cardCode, periodStart, periodEnd));
        if (response == null) {
            loadAccountDetails(id, periodStart, periodEnd, cardCode, position);
        } else {
            defer(() -> showCachedRewards(response));
        }

    }

    @SuppressLint("CheckResult")
    public void loadAccountDetails(String id, final String periodStart,
                                   final String periodEnd, final String cardCode, final int position) {
        // Without both period bounds there is nothing to query, so the first page from the cached
        // CreditResponse is shown instead, or an empty list when it has no records. That fallback
        // dereferences the cached response.
        if (periodStart != null && periodEnd != null) {
            analytics.trackPosition(position);
            defer(() -> view.showLoading());
            // On success the page is cached and shown; on failure onDetailsFailure shows retry
            // tagged with the card code.
            creditDetailsService.getCreditHistoryForPeriod(id, periodStart, periodEnd, cardCode)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(response -> onCreditCardLoaded(id, periodStart, periodEnd, cardCode, position, response), error -> onDetailsFailure(cardCode, error));
        } else {
            final CreditResponse details = cache.loadDefault(CreditResponse.class);
            if (details.getRecords() != null) {
                defer(() -> showDefaultDetails(details));
            } else {
                defer(() -> showNoDetails());
            }
        }
    }

    private void onCreditCardLoaded(String id, String periodStart, String periodEnd, String cardCode, int position, AccountResponse response) throws Exception {
        pendingRetry = () -> loadAccountDetails(id, periodStart, periodEnd, cardCode, position);
        final String key = buildCacheKey(cardCode, periodStart, periodEnd);
        cacheAndShowRewards(key, response);
    }

    /**
     * Unlike onCreditDetailsFailure, it does not change inFlight, because loadAccountDetails never
     * clears it.
     */
    private void onDetailsFailure(String cardCode, Throwable error) throws Exception {
        Logger2.error(error);
        defer(() -> view.hideLoading());
        if (error instanceof CreditDetailsResponseException) {
            String message = ((CreditDetailsResponseException) error).getErrorMessage();
            analytics.trackErrorMessage(message);
            defer(() -> view.showRetry(cardCode, resources.getErrorEntry(message)));
        } else {
            analytics.trackGenericError();
            defer(() -> view.showRetry(cardCode, null));
        }
    }

    private void showNoDetails() {
        view.showRewards(new ArrayList<>(), "");
    }

    /**
     * Replaces whatever was stored under the key rather than merging, since this is the first page
     * for that period.
     */
    private void cacheAndShowRewards(String key, AccountResponse response) {
        defer(() -> view.hideLoading());
        cache.save(AccountResponse.class, response, key);
        if (response.getRecords() != null) {
            defer(() -> view.showRewards(response.getRecords().getHistory(), response.getRecords().getNextCursor()));
        } else {
            defer(() -> view.showRewards(new ArrayList<>(), ""));
        }
    }

    private void showCachedRewards(AccountResponse response) {
        // Runs deferred with the response found in the cache by loadCreditDetails; its records are
        // read directly.
        view.showRewards(response.getRecords().getHistory(), response.getRecords().getNextCursor());
    }

    /**
     * Joins the three parts with no separator, and a null part becomes the text "null". Example:
     * "A", "s" and "e" give "Ase".
     */
    private String buildCacheKey(final String status, final String cardCode, final String periodStart) {
        return status + cardCode + periodStart;
    }

    /**
     * Clears any cached data used to populate rewards details.
     */
    public void clearRewardsCache() {
        cache.remove(AccountResponse.class);
    }

    /**
     * Error handler for the autopay request in refreshAccount. It replaces the UNFINISHED alert
     * with FAILED and shows the retry banner.
     */
    private void onAccountsFailure(Throwable throwable) throws Exception {
        defer(this::showFailedState);
        defer(() -> view.showRetryBanner());
        Logger2.error(throwable);
    }

    private void showFailedState() {
        view.showAlert(new AutopayCacheUiModel(AutopayCacheGetResult.FAILED, null));
    }

    /**
     * Queued by refreshAccount before the autopay request, so the view shows a pending state until
     * the result arrives.
     */
    private void showUnfinishedState() {
        view.showAlert(new AutopayCacheUiModel(AutopayCacheGetResult.UNFINISHED, null));
    }

    public void trackSummaryEvent() {
        // Reads the account id from the cached CreditResponse; its details are dereferenced
        // without a check.
        final CreditResponse details = cache.loadDefault(CreditResponse.class);
        if (details != null) {
            analytics.trackPdfDownload(details.getDetails().getAccountId());
        }
    }

    public void onOnboardingViewed() {
        analytics.makeAPaymentEvent();
    }

    public void onOnboardingSkipped() {
        analytics.manageDetailsEvent();
    }

    public boolean isNewBadgeShown() {
        // Defaults to true when nothing has been stored under the key.
        return getPreferences().getBoolean("credit-card-account-manage-new-badge", true);
    }

    public void markNewBadgeSeen() {
        getPreferences().putBoolean("credit-card-account-manage-new-badge", true, true);
    }

    public String formatCount(Integer payments) {
        return formatter.formatInteger(payments);
    }

    public void clearSession() {
        // Only starts a performance trace; no session state is touched.
        PerformanceTraces.INSTANCE.startTransferBetweenAccountsLoad();
    }

    public void updateVisibility(boolean isDefault) {
        // true queues the cards view, false the retry banner.
        if (isDefault) {
            defer(() -> view.showEmptyCards());
        } else {
            defer(() -> view.showRetryBanner());
        }
    }

    public void trackCategoryOpen(AccountCategory category) {
        analytics.trackOtherEvent(category);
    }

    public void trackCategoryView(AccountCategory category) {
        analytics.trackStatementBalanceEvent(category);
    }

    public void trackCategoryAction(AccountCategory category) {
        analytics.trackStatementBalanceTotalMinimumPaymentEvent(category);
    }

    public void showAccountPlaceholderNow() {
        defer(() -> showAddAccountPrompt());
    }

    private void showAddAccountPrompt() {
        view.showContent();
    }

    /**
     * Offers deferral only when the tier's feature flag is on and the product matches the
     * category: card types for cards, line-of-credit types for borrowing.
     */
    public void onCategorySelected(AccountCategory category, String payload, String code) {
        if (AccountCategory.CREDITCARDS == category) {
            if (isScenePlusEligible(code) && isCreditCardType(payload)) {
                defer(() -> view.showDeferralOffer());
            }
        } else if (AccountCategory.BORROWING == category) {
            if (isBorrowingEligible(code) && isLineOfCredit(payload)) {
                defer(() -> view.showDeferralOffer());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears only the eligible-purchases timer; the other subscriptions are not added to this
        // container.
        disposables.clear();
    }

    private void showScenePlusTab(ScenePlusRewardUiModel dataModel) {
        // The feature flag and the user's onboarding-seen state are read when the deferred call
        // runs, not when the offer arrived.
        view.showScenePlusTab(dataModel, isAppFeatureOn(), userInfo.isOnboardingSeen());
    }

    /**
     * Does nothing unless isAutopayOnFile finds an autopay function for the account.
     * isPaymentResult evicts the repository's cached autopay details first, so the request returns
     * fresh data. The UNFINISHED alert and data error are queued before the request; its result
     * goes to onRewardsLoaded, or to onAccountsFailure on error. Both callers pass true.
     */
    public void refreshAccount(String id, boolean isPaymentResult) {
        if (isAutopayOnFile(id)) {
            if (isPaymentResult) {
                rewardsRepository.evictCache(id);
            }
            defer(this::showUnfinishedState);
            defer(() -> view.showDataError());
            rewardsRepository.getAutopayDetails(id, true)
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(this::onRewardsLoaded, this::onAccountsFailure);
        }
    }
}

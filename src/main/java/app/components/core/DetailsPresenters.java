/*
 * Registers suppliers for the account details presenters and view models with a PresenterFactory,
 * each assembling its repositories, analytics and helpers from the core and screen components.
 * register creates a single DetailsPresenters and hands out its method references, so the
 * presenters from one registration share its client factory, service module and lazily built
 * insights repository. Every other repository or API wrapper is constructed afresh inside the
 * supplier, so two presenters for the same screen share no repository instance beyond those.
 * Analytics wrappers are built over tracker(), and error dictionaries come from dictionary().
 */
package app.components.core;

import accountinfo.AccountDetailsAnalytics;
import accountinfo.ViewModelFactory;
import accountinfo.WireTransferPresenter;
import account.prefetch.DmmRepository;
import account.prefetch.InsightsRepository;
import accounts.ui.TransactionDetailsTracker;
import analytics.AnalyticsTracker;
import app.analytics2.CreditAccountAnalytics;
import app.core.CoreComponent;
import app.data2.SavingsAccountAnalytics;
import app.di4.PresenterFactory;
import app.errors6.ErrorDictionary;
import app.factory.OverdraftProtectionPresenter;
import app.factory.StateFactory;
import app.factory.receipt.RemittanceDetailsRepository;
import app.factory.receipt.TransactionDetailsService;
import app.inject.repository.ScotiaRewardsInfoPresenter;
import app.inject.screen.ModifyNotePresenter;
import app.inject.screen.ScreenFactory;
import app.mortgage.account.MortgageAccountAnalytics;
import app.network.ConnectivityChecker;
import app.network4.EnvironmentClientFactory;
import app.screens.ChequingAnalytics;
import app.screens.ChequingDetailsPresenter;
import app.session2.ValidationErrorViewModel;
import com.mivaria.nova.details.chequing.network.ChequingDetailsApi;
import com.mivaria.nova.details.chequing.network.ChequingDetailsRepository;
import com.mivaria.nova.details.common.info.network.AccountsApi;
import com.mivaria.nova.details.history.ChequeImageAnalytics;
import com.mivaria.nova.details.history.ChequeImagePresenter;
import com.mivaria.nova.details.history.HistoryPresenterFactory;
import com.mivaria.nova.details.history.TransactionHistoryPresenter;
import com.mivaria.nova.details.rewards.network.AccountRewardsApi;
import com.mivaria.nova.details.rewards.network.AccountRewardsClient;
import com.mivaria.nova.dmm.network.DmmApi;
import mortgage.prepayment.LoanProvider;
import mortgage.prepayment.MortgagePrepaymentPresenter;
import mortgage.prepayment.PrepaymentPresenter;
import app.errors2.ErrorRouter;
import app.transfer.model.TransferAccountsResolver;
import app.transfer.send.PendingTransferRepository;
import com.mivaria.nova.details.mortgages.network.MortgageDetailsApi;
import com.mivaria.nova.details.mortgages.network.MortgageDetailsClient;
import com.mivaria.nova.domain.emt.pending.EmtPendingApi;
import com.mivaria.nova.domain.emt.pending.EmtPendingRepositoryFactory;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferApi;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;

/**
 * The account details screens' presenters (history, cheque images, overdraft protection, wire
 * information, rewards, mortgage prepayment, a transaction's note), each built anew on request from the graph's shared
 * objects and the details services on the app's bank base URL.
 */
final class DetailsPresenters {

    /**
     * One instance per registration, passed to both the cheque image and the plan transactions
     * providers, so those presenters reuse this module object rather than a new one each.
     */
    private final app.di.ServiceModule serviceModule = new app.di.ServiceModule();

    private final CoreComponent core;
    private final ScreenComponent screens;
    /**
     * Built in the constructor from local storage and the HTTP client; every details API factory
     * below is created over this one object, including those in register's lambdas, which reach it
     * through the details reference.
     */
    private final EnvironmentClientFactory clients;
    /**
     * Null until insights() first runs and guarded by that method's lock, so read it only through
     * insights().
     */
    private InsightsRepository insights;

    private DetailsPresenters(CoreComponent core, ScreenComponent screens) {
        this.core = core;
        this.screens = screens;
        this.clients = new EnvironmentClientFactory(core.getLocalStorage(), core.getHttpClient());
    }

    /**
     * Call once per PresenterFactory, since a second call makes a second DetailsPresenters with
     * its own client factory and insights cache. Most entries are method references or lambdas, so
     * their dependencies are built only when the factory invokes them; the two STEP entries
     * instead call their screen factory's create here, handing it suppliers.
     */
    static void register(PresenterFactory factory, CoreComponent core, ScreenComponent screens) {
        DetailsPresenters details = new DetailsPresenters(core, screens);
        factory.register(TransactionHistoryPresenter.class, details::transactionHistory);
        factory.register(ChequeImagePresenter.class, details::chequeImage);
        factory.register(OverdraftProtectionPresenter.class, details::overdraftProtection);
        factory.register(WireTransferPresenter.class, details::wireTransfer);
        factory.register(ScotiaRewardsInfoPresenter.class, details::rewardsInfo);
        factory.register(MortgagePrepaymentPresenter.class, details::mortgagePrepayment);
        factory.register(ModifyNotePresenter.class, details::modifyNote);
        factory.register(PrepaymentPresenter.class, details::prepayment);
        factory.register(ChequingDetailsPresenter.class, details::chequing);
        factory.register(app.data2.SavingsManagePresenter.class, details::savings);
        factory.register(com.mivaria.nova.details.statements.StatementsPresenter.class, details::statements);
        // The accounts with statements (the investment statements route)
        factory.register(app.notifications.AccountsPresenter.class, () -> app.notifications.NotificationListProvider.newInstance(
                new app.notifications.AccountsAnalytics(details.tracker())));
        factory.register(app.loan.LoanViewModel.class, details::loan);
        factory.register(app.mortgage.account.MortgageAccountPresenter.class, details::mortgage);
        // The manage screens of day-to-day accounts (manage, transaction details)
        factory.register(accountdetails2.AccountDetailsPresenter.class, details::manageDayToDay);
        factory.register(app.loan.LoanAccountInfoPresenter.class, details::manageLoan);
        factory.register(app.details.TransactionDetailsPresenter.class, details::cardTransactionDetails);
        factory.register(accounts.ui.TransactionDetailsPresenter2.class, details::transactionDetails);
        factory.register(accountdetails2.TransactionCategoryPresenter.class, details::transactionCategory);
        // A deposited e-Transfer's details with its remittance (the e-Transfer search's history rows)
        factory.register(accounts.ui.TransactionDetailsPresenter.class, () -> accounts.ui.StatementViewModelFactory.newInstance(
                new app.format.CurrencyFormatter(), new app.format.DayDateFormat(), new TransactionDetailsTracker(details.tracker()),
                new app.util.ResourceStringProvider(core.getContext()), new app.contacts.AvatarColours(core.getContext()),
                new app.format.AccountNumberFormatter(), core.getFeatureResolver(), details.dictionary(), details.insights()));
        // The money-saving plan's (MPSA) details screen and the tutorial shown before it
        factory.register(app.savings.details.SavingsDetailsPresenter.class, details::mpsa);
        // Needs only the feature flags, so it bypasses the DetailsPresenters instance and its
        // client factory.
        factory.register(app.savings.details.TutorialPresenter.class, () -> new app.savings.details.TutorialPresenter(core.getFeatureFlags()));
        // A day-to-day account's cash-back or Scene rewards page
        factory.register(app.inject.repository.CashBackPresenter.class, details::cashBack);
        // The plan's monthly account and premium period pages and the transactions list on both
        factory.register(app.savings.details.AccountDetailsPresenter.class, details::mpsaMonthly);
        factory.register(app.savings.details.SavingsDetailsPresenter2.class, details::mpsaPremium);
        factory.register(com.mivaria.nova.details.savings.mpsa.transactions.MpsaTransactionsPresenter.class, details::mpsaTransactions);
        // A STEP account's details and its account info page
        factory.register(app.details.factory.StepPresenter.class, app.details.factory.DetailsScreenFactory.create(
                () -> com.mivaria.nova.details.step.network.StepDetailsServiceProvider.newInstance(
                        com.mivaria.nova.details.step.network.StepDetailsApiFactoryProvider.newInstance(details.clients)),
                screens::getStateStore, screens::getCache, () -> new ConnectivityChecker(core.getContext()),
                () -> new app.details.factory.StepAnalytics(details.tracker()), core::getFeatureResolver, core::getFeatureFlags,
                () -> new app.campaigns.CampaignRewardsRepository(new com.mivaria.nova.pigeon.network.PigeonRepository(
                        new com.mivaria.nova.pigeon.network.PigeonApi.Factory(details.clients))),
                core::getSecureStorage, () -> new app.accounts.tracking.AccountsAnalytics(details.tracker()),
                () -> new app.product.factory.CreditAccountViewModel(core.getFeatureFlags())));
        // Unlike the STEP entry above, this one is given no network suppliers, only the state
        // store, cache, mortgage analytics over tracker() and the feature resolver.
        factory.register(com.mivaria.nova.details.step.StepProductsPresenter.class, app.details.factory.DetailsStepFactory.create(
                screens::getStateStore, screens::getCache, () -> new MortgageAccountAnalytics(details.tracker()),
                core::getFeatureResolver));
    }

    /**
     * The core's config source is passed wherever an AnalyticsTracker is needed; each analytics or
     * tracker wrapper constructed in this class takes this value, while screens.getAnalytics() and
     * screens.getTracker() are passed separately where a presenter needs them.
     */
    private AnalyticsTracker tracker() {
        return core.getConfigSource();
    }

    /**
     * The core's pilot flags object is returned as the ErrorDictionary, so whatever getPilotFlags
     * returns becomes the dictionary given to most repositories and presenters in this class.
     */
    private ErrorDictionary dictionary() {
        return core.getPilotFlags();
    }

    /**
     * New on each call; used by the history presenter, the chequing presenter (wrapped again in
     * the app's chequing repository) and the day-to-day manage presenter.
     */
    ChequingDetailsRepository chequingDetails() {
        return new ChequingDetailsRepository(new ChequingDetailsApi.ApiFactory(clients), dictionary());
    }

    /**
     * Each call builds a new AccountsApi provider and TransactionDetailsService and pairs them
     * with secure storage; the history, wire information, note, category and e-Transfer details
     * screens each get their own instance.
     */
    RemittanceDetailsRepository remittanceDetails() {
        return new RemittanceDetailsRepository(
                new TransactionDetailsService(new AccountsApi.AccountsApiProvider(clients), dictionary()),
                core.getSecureStorage());
    }

    /**
     * Passes a separate analytics wrapper for credit, cheque image, transaction details, savings
     * and chequing, all over the same tracker, and builds a fresh chequing and remittance
     * repository for this presenter alone.
     */
    TransactionHistoryPresenter transactionHistory() {
        return HistoryPresenterFactory.createPresenter(screens.getSession(), dictionary(), chequingDetails(),
                new CreditAccountAnalytics(tracker()), new ChequeImageAnalytics(tracker()), remittanceDetails(),
                new ConnectivityChecker(core.getContext()), new ValidationErrorViewModel(),
                new TransactionDetailsTracker(tracker()), new SavingsAccountAnalytics(tracker()),
                new ChequingAnalytics(tracker()), core.getFeatureResolver());
    }

    /**
     * Takes no client factory: its data path comes from the shared serviceModule given to the
     * provider.
     */
    ChequeImagePresenter chequeImage() {
        return app.di.HistoryPresenterProvider.provide(serviceModule, new ChequeImageAnalytics(tracker()), screens.getStateStore());
    }

    /**
     * Built from the screen cache and state store with chequing analytics; no network repository
     * is created for it here.
     */
    OverdraftProtectionPresenter overdraftProtection() {
        return StateFactory.newInstance(screens.getCache(), dictionary(), screens.getStateStore(),
                new ChequingAnalytics(tracker()), core.getFeatureResolver());
    }

    /**
     * Receives secure storage both inside the remittance repository and as its own argument.
     */
    WireTransferPresenter wireTransfer() {
        return ViewModelFactory.newInstance(remittanceDetails(), core.getSecureStorage(),
                new AccountDetailsAnalytics(tracker()), screens.getCache(), core.getFeatureResolver(),
                dictionary(), screens.getAnalytics());
    }

    /**
     * The rewards client here is built directly on its API factory, whereas chequing() wraps an
     * identically built client in an AccountRewardsRepository.
     */
    ScotiaRewardsInfoPresenter rewardsInfo() {
        return app.inject.repository.RewardsFactory.newInstance(new app.inject.repository.AccountDetailsAnalytics(tracker()),
                screens.getStateStore(),
                new AccountRewardsClient(new AccountRewardsApi.AccountRewardsApiFactory(clients)),
                new ConnectivityChecker(core.getContext()), core.getFeatureResolver(), dictionary());
    }

    /**
     * Uses no client factory; it gets the screen cache, state store and storage, with the security
     * policy and screen tracker passed through.
     */
    MortgagePrepaymentPresenter mortgagePrepayment() {
        return LoanProvider.newInstance(screens.getCache(), screens.getStateStore(), screens.getSecurityPolicy(),
                screens.getTracker(), new MortgageAccountAnalytics(tracker()), screens.getStorage());
    }

    /** One insights cache for the screens built here: a saved note clears it. */
    private synchronized InsightsRepository insights() {
        // The null check and assignment run under the method's lock, so concurrent callers get one
        // repository; after the first call every presenter built here that asks for insights, such
        // as the transaction details and category screens, shares it.
        if (insights == null) {
            insights = new InsightsRepository(new DmmRepository(new DmmApi.DmmApiHolder(clients), dictionary()));
        }
        return insights;
    }

    /**
     * Pairs a fresh remittance repository with the shared insights(); giving this screen a new
     * insights repository instead would leave the other screens' cached insights untouched after a
     * save.
     */
    ModifyNotePresenter modifyNote() {
        return ScreenFactory.newInstance(remittanceDetails(), insights(), new TransactionDetailsTracker(tracker()));
    }

    /**
     * Two transfer sources feed one PendingTransferRepository, the between-accounts
     * TransferRepository and an EmtPending repository, each on its own API object over the shared
     * clients; the mortgage details client is also built here, separately from the one mortgage()
     * makes.
     */
    PrepaymentPresenter prepayment() {
        return mortgage.prepayment.MortgageProvider.newInstance(
                new MortgageDetailsClient(new MortgageDetailsApi.MortgageDetailsApiFactory(clients), dictionary()),
                new PendingTransferRepository(new TransferRepository(new TransferApi.TransferApiService(clients), dictionary()),
                        EmtPendingRepositoryFactory.newEmtPendingRepository(new EmtPendingApi.RetrofitApiBuilder(clients), dictionary())),
                new TransferAccountsResolver(), screens.getStateStore(), core.getStorageProvider(),
                new MortgageAccountAnalytics(tracker()), new ErrorRouter());
    }

    /**
     * The widest wiring in this class: besides chequing details and rewards, it builds a
     * MoveMoneyViewModel from a new EmtService and its own EmtPending repository, so prepayment()
     * and this method never share a pending repository instance.
     */
    ChequingDetailsPresenter chequing() {
        return app.screens.ScreenFactory.provide(new ChequingAnalytics(tracker()), screens.getStateStore(), screens.getCache(),
                new ConnectivityChecker(core.getContext()), core.getFeatureResolver(),
                new rewards.cache.AccountRewardsRepository(new AccountRewardsClient(new AccountRewardsApi.AccountRewardsApiFactory(clients))),
                new app.inject.repository.AccountDetailsAnalytics(tracker()), dictionary(), core.getFeatureFlags(),
                new app.chequing.ChequingDetailsRepository(chequingDetails()), core.getSecureStorage(),
                new app.campaigns.CampaignRewardsRepository(new com.mivaria.nova.pigeon.network.PigeonRepository(
                        new com.mivaria.nova.pigeon.network.PigeonApi.Factory(clients))),
                new app.accounts.tracking.AccountsAnalytics(tracker()), new app.loyaltyonboarding.LoyaltyOnBoardingState(),
                new app.emt.di.MoveMoneyViewModel(new com.mivaria.nova.domain.emt.EmtService(
                        new com.mivaria.nova.domain.emt.EmtApi.EmtApiBuilder(clients), dictionary(), core.getFeatureResolver()),
                        EmtPendingRepositoryFactory.newEmtPendingRepository(new EmtPendingApi.RetrofitApiBuilder(clients), dictionary())));
    }

    /**
     * One SavingsDetailsRepository is passed twice, directly and through SavingsFactory, so the
     * presenter and the SavingsFactory product read through the same instance.
     */
    app.data2.SavingsManagePresenter savings() {
        com.mivaria.nova.details.savings.network.SavingsDetailsRepository service =
                new com.mivaria.nova.details.savings.network.SavingsDetailsRepository(
                        new com.mivaria.nova.details.savings.network.SavingsDetailsApi.SavingsDetailsApiFactory(clients), dictionary());
        return app.data2.DetailsPresenterFactory.newInstance(service, new app.data2.SavingsAccountAnalytics(tracker()),
                screens.getStateStore(), screens.getCache(), new ConnectivityChecker(core.getContext()), dictionary(),
                core.getFeatureResolver(), core.getFeatureFlags(), app.savings.SavingsFactory.newInstance(service),
                new app.campaigns.CampaignRewardsRepository(new com.mivaria.nova.pigeon.network.PigeonRepository(
                        new com.mivaria.nova.pigeon.network.PigeonApi.Factory(clients))),
                core.getSecureStorage(), new app.accounts.tracking.AccountsAnalytics(tracker()));
    }

    /**
     * Unlike most repositories here it takes no error dictionary; each call makes a new one, so
     * the plan's details, monthly, premium and transactions screens each hold a separate
     * repository.
     */
    com.mivaria.nova.details.savings.network.MpsaDetailsRepository mpsaDetails() {
        return new com.mivaria.nova.details.savings.network.MpsaDetailsRepository(
                new com.mivaria.nova.details.savings.network.MpsaDetailsApi.MpsaDetailsApiFactory(clients));
    }

    /**
     * Needs the image loader and the string provider besides the repository; the monthly page
     * needs neither.
     */
    app.savings.details.SavingsDetailsPresenter mpsa() {
        return app.savings.details.SavingsDetailsPresenterFactory.newInstance(mpsaDetails(),
                new app.savings.details.BankAccountDetailsAnalytics(tracker()), screens.getStateStore(), screens.getCache(),
                screens.getImageLoader(), new ConnectivityChecker(core.getContext()), dictionary(), core.getFeatureResolver(),
                core.getFeatureFlags(),
                new app.campaigns.CampaignRewardsRepository(new com.mivaria.nova.pigeon.network.PigeonRepository(
                        new com.mivaria.nova.pigeon.network.PigeonApi.Factory(clients))),
                new app.util.ResourceStringProvider(core.getContext()), new app.accounts.tracking.AccountsAnalytics(tracker()));
    }

    app.savings.details.AccountDetailsPresenter mpsaMonthly() {
        return app.savings.details.ContractProvider.newInstance(mpsaDetails(), new app.savings.details.BankAccountDetailsAnalytics(tracker()),
                screens.getStateStore(), screens.getCache(), new ConnectivityChecker(core.getContext()));
    }

    /**
     * Same inputs as mpsaMonthly plus the image loader.
     */
    app.savings.details.SavingsDetailsPresenter2 mpsaPremium() {
        return app.savings.details.DetailsRepositoryProvider.newInstance(mpsaDetails(), new app.savings.details.BankAccountDetailsAnalytics(tracker()),
                screens.getStateStore(), screens.getCache(), new ConnectivityChecker(core.getContext()), screens.getImageLoader());
    }

    /**
     * Goes through the shared serviceModule like chequeImage, adding the session and the screen
     * tracker.
     */
    com.mivaria.nova.details.savings.mpsa.transactions.MpsaTransactionsPresenter mpsaTransactions() {
        return app.di.SavingsTransactionsProvider.provideTransactions(serviceModule, mpsaDetails(), screens.getTracker(),
                new ConnectivityChecker(core.getContext()), screens.getSession(), new app.savings.details.BankAccountDetailsAnalytics(tracker()));
    }

    /**
     * Reads through the JsonCache singleton rather than a graph object, so every statements
     * presenter, from any registration, is given that one cache object.
     */
    com.mivaria.nova.details.statements.StatementsPresenter statements() {
        return app.di.statements.StatementsFactory.newInstance(
                new com.mivaria.nova.details.statements.network.StatementsRepository(
                        new com.mivaria.nova.details.statements.network.StatementsApi.StatementsApiCreator(clients)),
                new ConnectivityChecker(core.getContext()), app.storage.JsonCache.INSTANCE, new app.format.IsoDateFormat(),
                dictionary(), new app.di.statements.StatementsAnalytics(tracker()),
                new app.util.ResourceStringProvider(core.getContext()));
    }

    /**
     * The loan details client is created without the error dictionary, which goes to the view
     * model provider instead.
     */
    app.loan.LoanViewModel loan() {
        return app.loan.LoanViewModelProvider.newInstance(
                new com.mivaria.nova.details.loans.network.LoanDetailsClient(
                        new com.mivaria.nova.details.loans.network.LoanDetailsApi.LoanDetailsApiFactory(clients)),
                new ConnectivityChecker(core.getContext()), screens.getStateStore(), screens.getCache(), screens.getSecurityPolicy(),
                screens.getTracker(), dictionary(), core.getFeatureResolver(), new app.loan.LoanAnalytics(tracker()), core.getFeatureFlags(),
                new app.campaigns.CampaignRewardsRepository(new com.mivaria.nova.pigeon.network.PigeonRepository(
                        new com.mivaria.nova.pigeon.network.PigeonApi.Factory(clients))),
                core.getSecureStorage(), new app.accounts.tracking.AccountsAnalytics(tracker()));
    }

    /**
     * Unlike the other methods, calls the presenter constructor directly; dictionary() reaches it
     * twice, inside the mortgage details client and as its own argument.
     */
    app.mortgage.account.MortgageAccountPresenter mortgage() {
        return new app.mortgage.account.MortgageAccountPresenter(
                new MortgageDetailsClient(new MortgageDetailsApi.MortgageDetailsApiFactory(clients), dictionary()),
                screens.getStateStore(), screens.getCache(), screens.getSecurityPolicy(), screens.getTracker(),
                new MortgageAccountAnalytics(tracker()), core.getFeatureResolver(), dictionary(), core.getFeatureFlags(),
                core.getSecureStorage(),
                new app.campaigns.CampaignRewardsRepository(new com.mivaria.nova.pigeon.network.PigeonRepository(
                        new com.mivaria.nova.pigeon.network.PigeonApi.Factory(clients))),
                new app.accounts.tracking.AccountsAnalytics(tracker()));
    }

    /**
     * Takes four analytics wrappers (chequing, savings, mortgage and bank account details) over
     * the same tracker, a fresh chequing details repository, and a RenriRia view model on its own
     * repository and API factory.
     */
    accountdetails2.AccountDetailsPresenter manageDayToDay() {
        return accountdetails2.DetailsFactory.newInstance(screens.getStateStore(), screens.getCache(),
                new app.lorlevex.RenriRiaViewModel(new com.mivaria.nova.domain.renriria.network.RenriRiaRepository(new com.mivaria.nova.domain.renriria.network.RenriRiaApi.RenriRiaApiFactory(clients))),
                new ConnectivityChecker(core.getContext()), new ChequingAnalytics(tracker()), new SavingsAccountAnalytics(tracker()),
                new MortgageAccountAnalytics(tracker()), new app.util.ResourceStringProvider(core.getContext()), core.getFeatureResolver(),
                chequingDetails(), screens.getTracker(), screens.getSecurityPolicy(), dictionary(),
                new app.savings.details.BankAccountDetailsAnalytics(tracker()), screens.getStorage());
    }

    /**
     * Receives no repository or client factory, only screen objects, strings, the feature resolver
     * and loan analytics.
     */
    app.loan.LoanAccountInfoPresenter manageLoan() {
        return app.loan.PresenterProvider.newInstance(screens.getTracker(), screens.getSecurityPolicy(), screens.getCache(),
                new app.util.ResourceStringProvider(core.getContext()), core.getFeatureResolver(), new app.loan.LoanAnalytics(tracker()));
    }

    /**
     * insights() is called twice, but after the first call both calls return the same cached
     * repository, so the category checker and the presenter see one insights object.
     */
    app.details.TransactionDetailsPresenter cardTransactionDetails() {
        return app.details.ScreenFactory.newInstance(screens.getStateStore(), screens.getSecurityPolicy(), screens.getCache(),
                new app.util.ResourceStringProvider(core.getContext()), screens.getImageLoader(),
                new app.analytics2.CreditAccountAnalytics(tracker()), core.getFeatureResolver(), dictionary(), screens.getAnalytics(),
                new budget.CategoryActivityChecker(insights()), new app.budget.BudgetPercentCalculator(), insights());
    }

    /**
     * Same insights arrangement as cardTransactionDetails, with transaction details tracking in
     * place of credit account analytics.
     */
    accounts.ui.TransactionDetailsPresenter2 transactionDetails() {
        return accounts.ui.AccountDetailsFactory.newInstance(screens.getStateStore(), screens.getSecurityPolicy(), screens.getCache(),
                new app.util.ResourceStringProvider(core.getContext()), screens.getImageLoader(), dictionary(), core.getFeatureResolver(),
                new TransactionDetailsTracker(tracker()), screens.getAnalytics(), new budget.CategoryActivityChecker(insights()),
                new app.budget.BudgetPercentCalculator(), insights());
    }

    /**
     * Needs only the state store, analytics, dictionary and an HtmlTextFormatter on the app
     * context; no network repository is passed.
     */
    app.inject.repository.CashBackPresenter cashBack() {
        return app.inject.repository.ViewModelFactory.newInstance(screens.getStateStore(),
                new app.inject.repository.AccountDetailsAnalytics(tracker()), dictionary(),
                new app.contacts.support.HtmlTextFormatter(core.getContext()));
    }

    /**
     * Shares insights() with the transaction details and note screens, and gets its own remittance
     * repository.
     */
    accountdetails2.TransactionCategoryPresenter transactionCategory() {
        return accountdetails2.ProviderSetFactory.newInstance(insights(), dictionary(), screens.getAnalytics(), remittanceDetails(),
                new app.analytics2.CreditAccountAnalytics(tracker()));
    }
}

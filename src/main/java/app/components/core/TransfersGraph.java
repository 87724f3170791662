/*
 * Registers on-demand builders for the transfer screens' presenters with a PresenterFactory:
 * transfers home, between-accounts, pending transfers, and the e-Transfer receive, send, request,
 * contact, PIN and registration screens. Most registrations go through static provider or factory
 * methods, and many of them take the one serviceModule as their first argument. Only a few objects
 * are shared: serviceModule and transferEvents are built with the graph, and moveMoney and the
 * add-contact repository are built once, lazily, under this object's lock. The helpers
 * emtService(), emtPendingRepository(), transferRepository() and pendingTransferRepository() build
 * a new object on every call, so presenters that call them get instances of their own.
 */
package app.components.core;

import app.cancelrequest.EmtTransactionsPresenter;
import app.contacts.support.HtmlTextFormatter;
import app.di.ServicesModule;
import app.di.factory.TransferAnalytics;
import app.di.transfer.EmtSendAnalytics;
import app.assistant.AssistantAnalytics;
import app.factory.receipt.RemittanceDetailsRepository;
import app.factory.receipt.TransactionDetailsService;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.DayDateFormat;
import app.format.LocalizedDateFormat;
import app.format.PhoneNumberFormatter;
import app.payments.di.EmtAnalytics;
import app.security.provider.TmxProfiler;
import app.util.ResourceStringProvider;
import accounts.ui.TransactionDetailsTracker;
import com.mivaria.nova.details.common.info.network.AccountsApi;
import emt.EmtCommitUseCase;
import emt.request.EmtRequestAnalytics;
import emt.request.TransferDraftStore;
import rallaren.EmtConfirmationPresenter;
import app.accounts4.AppReviewAnalytics;
import app.accounts4.AppReviewManager;
import app.autopay.AutopayTracker;
import app.bundle.OnboardingStorage;
import app.core.CoreComponent;
import app.di.factory.BetweenAccountsPresenter;
import app.di.factory.TransferConfirmationViewModel;
import app.di4.PresenterFactory;
import app.di.pricing.EmtAccessChecker;
import app.di.pricing.FormValidator;
import app.emt.EmtAnalyticsTracker;
import app.emt.di.MoveMoneyViewModel;
import app.events.TransferEvents;
import app.factory4.EditTransferAnalytics;
import app.factory4.PendingTransferPresenter;
import app.factory4.PendingTransfersPresenter;
import app.factory4.PendingTransfersPresenter2;
import app.movemoney.DepositAnalytics;
import app.movemoney.ImmBadgeStore;
import app.network.ConnectivityChecker;
import app.network4.EnvironmentClientFactory;
import app.security.keystore.DeviceIntegrityChecker;
import app.session2.ErrorNavigationHandler;
import app.session2.ValidationErrorViewModel;
import app.session3.FeatureFlagSettings;
import app.session4.SessionState;
import app.storage.JsonCache;
import app.transfer.accountselector.AccountAvatarPresenter;
import app.transfer.accountselector.AccountSelectorPresenter;
import app.transfer.model.TransferAccountsResolver;
import app.transfer.send.PendingTransferRepository;
import app.ui2.ExpiryTimeCalculator;
import app.ui2.FreshInstallStore;
import app.viewmodel.TransfersHomeAnalytics;
import app.viewmodel.TransfersHomePresenter;
import cards2.ImmRepository;
import cards2.ImmViewModel;
import com.mivaria.nova.details.savings.network.MpsaDetailsApi;
import com.mivaria.nova.details.savings.network.MpsaDetailsRepository;
import com.mivaria.nova.domain.emt.EmtApi;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.pending.EmtPendingApi;
import com.mivaria.nova.domain.emt.pending.EmtPendingRepository;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferApi;
import com.mivaria.nova.transfers.emt.receive.EmtReceiveAcceptPresenter;
import com.mivaria.nova.transfers.emt.receive.EmtReceiveConfirmPresenter;
import com.mivaria.nova.transfers.emt.receive.EmtReceiveLookupPresenter;
import com.mivaria.nova.transfers.emt.receive.EmtReceivePresenter;
import com.mivaria.nova.transfers.emt.receive.EmtReceiveRequestPresenter;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;
import com.mivaria.nova.transfers.imm.network.ImmApi;
import transfers.betweenaccounts.presenters.PremiumInterestInfoPresenter;
import transfers.betweenaccounts.presenters.TransferSubmitPresenter;

/**
 * The transfer and e-Transfer screens' part of the screen graph (AppGraph.bind): their presenters
 * over the bank's transfer, e-Transfer and pending-transfer services. The screens' shared state
 * (the transfer events, the e-Transfer routing) is built once.
 */
final class TransfersGraph {

    /**
     * Built with the graph and passed as the first argument to many of the provider methods below,
     * so every presenter built that way goes through this one instance.
     */
    private final app.di.ServiceModule serviceModule = new app.di.ServiceModule();

    private final AppGraph graph;
    private final CoreComponent core;
    private final EnvironmentClientFactory clients;
    /**
     * One instance handed to both transfersHome() and betweenAccounts(). Those two presenters
     * therefore hold the same TransferEvents object.
     */
    private final TransferEvents transferEvents = new TransferEvents();
    /**
     * Null until moveMoney() first runs. After that the one view model goes to the transfers home
     * and the e-Transfer registration presenters.
     */
    private MoveMoneyViewModel moveMoney;
    /**
     * Null until emtAddContactRepository() first runs. It is then shared by the add-contact view
     * model, the add/edit contact presenter and the PIN verification view model.
     */
    private emt.contact.EmtAddContactRepository emtAddContactRepository;

    TransfersGraph(AppGraph graph, CoreComponent core, EnvironmentClientFactory clients) {
        this.graph = graph;
        this.core = core;
        this.clients = clients;
    }

    /**
     * transfersHome and betweenAccounts are registered as method references, so their long
     * argument lists still run only when the supplier is invoked.
     */
    void bind(PresenterFactory presenters) {
        presenters.register(TransfersHomePresenter.class, this::transfersHome);
        presenters.register(BetweenAccountsPresenter.class, this::betweenAccounts);
        // Each supplier call builds its own AutopayTracker and review report from ReportFactory.
        // The dispatcher, cache, security policy and state store come from the parent graph.
        presenters.register(TransferConfirmationViewModel.class, () -> app.di.factory.OrchestratorFactory.newInstance(
                graph.getDispatcher(), graph.getCache(), graph.getSecurityPolicy(), graph.getStateStore(),
                core.getPilotFlags(), graph.getAnalytics(), new AutopayTracker(core.getConfigSource()),
                core.getFeatureFlags(), core.getFeatureResolver(),
                app.accounts4.ReportFactory.newInstance(core.getFeatureFlags(), new AppReviewAnalytics(core.getConfigSource()))));
        // pendingTransferRepository() runs inside the lambda, so each presenter built gets a
        // repository composed of a fresh TransferRepository and a fresh EmtPendingRepository.
        presenters.register(PendingTransfersPresenter.class, () -> app.di.BillPaymentProvider.provide(serviceModule,
                pendingTransferRepository(), core.getFeatureResolver(), graph.getRouter(), graph.getCache(),
                graph.getTracker(), graph.getSecurityPolicy(), graph.getDispatcher(), graph.getStateStore()));
        presenters.register(PendingTransferPresenter.class, () -> app.factory4.ViewModelFactory.newInstance(
                pendingTransferRepository(), graph.getStateStore(), graph.getCache(), graph.getTracker(),
                graph.getSecurityPolicy(), graph.getRouter(), graph.getDispatcher(),
                new EditTransferAnalytics(core.getConfigSource()), core.getFeatureResolver()));
        // JsonCache.INSTANCE is a shared singleton, while the connectivity checker, the accounts
        // resolver and the edit analytics are new per presenter.
        presenters.register(PendingTransfersPresenter2.class, () -> app.di.ServiceProvider.provideService(serviceModule,
                pendingTransferRepository(), JsonCache.INSTANCE, new TransferAccountsResolver(),
                new ConnectivityChecker(core.getContext()), new EditTransferAnalytics(core.getConfigSource()),
                graph.getTracker(), graph.getSecurityPolicy()));
        presenters.register(AccountSelectorPresenter.class, () -> app.di.OfferFactory.provideOffer(serviceModule,
                graph.getCache(), JsonCache.INSTANCE, graph.getRouter(), new TransferAccountsResolver()));
        presenters.register(AccountAvatarPresenter.class, () -> app.di.ContactsFormatterFactory.provideContactsFormatter(serviceModule,
                graph.getImageLoader(), graph.getImageSource()));
        // e-Transfer receive: the incoming transfer looked up, deposited or declined, and confirmed.
        presenters.register(EmtReceiveLookupPresenter.class, () -> app.emt.ReceiveScreenFactory.newInstance(
                graph.getStateStore(), emtService(), emtAnalytics(), new EmtAccessChecker(), new ErrorNavigationHandler()));
        // Each emtService() call here yields a separate EmtService. The receive presenters
        // therefore do not share a service instance, only the client factory behind it.
        presenters.register(EmtReceiveAcceptPresenter.class, () -> app.emt.ReceiveFlowFactory.newInstance(
                emtService(), new FormValidator(), emtAnalytics(), core.getPilotFlags(), new ValidationErrorViewModel()));
        presenters.register(EmtReceiveRequestPresenter.class, () -> app.di.EmtReceiveSessionProvider.provideReceiveSession(serviceModule,
                emtService(), new FormValidator(), emtAnalytics(), SessionState.INSTANCE));
        // The review report is rebuilt per presenter, exactly as in the transfer confirmation
        // registration above, with the same feature flags and review analytics.
        presenters.register(EmtReceiveConfirmPresenter.class, () -> app.emt.EmtReceiveFactory.newInstance(
                graph.getSecurityPolicy(), graph.getStateStore(), graph.getCache(), emtAnalytics(),
                core.getFeatureResolver(), core.getFeatureFlags(), SessionState.INSTANCE, core.getPilotFlags(),
                graph.getAnalytics(),
                app.accounts4.ReportFactory.newInstance(core.getFeatureFlags(), new AppReviewAnalytics(core.getConfigSource()))));
        presenters.register(EmtReceivePresenter.class, () -> app.di.EmtReceiveProvider.provideReceive(serviceModule, graph.getStateStore(), emtAnalytics()));
        // The pending e-Transfer cancel screens and the request-money fulfilment confirmation.
        presenters.register(com.mivaria.nova.transfers.emt.manage.pending.EmtPendingPresenter.class,
                () -> app.di.EmtPendingProvider.provide(serviceModule, emtPendingRepository(), emtService(),
                        graph.getStateStore(), graph.getSecurityPolicy(),
                        new app.pending.args.PendingActivityAnalytics(core.getConfigSource()), core.getPilotFlags(),
                        JsonCache.INSTANCE));
        // Unlike the neighbouring registrations, this supplier passes neither serviceModule nor a
        // repository. It gets only analytics, the shared JSON cache and the feature resolver.
        presenters.register(app.pending.args.TransferConfirmPresenter.class,
                () -> app.pending.args.TransferConfirmPresenterFactory.newInstance(
                        new app.pending.args.PendingActivityAnalytics(core.getConfigSource()), JsonCache.INSTANCE,
                        core.getFeatureResolver(), new app.payments.di.EmtAnalytics(core.getConfigSource())));
        presenters.register(com.mivaria.nova.transfers.emt.fulfillment.EmtFulfillmentPresenter.class,
                () -> app.di.EmtFulfillmentProvider.provideFulfillment(serviceModule, graph.getSecurityPolicy(),
                        graph.getStateStore(), graph.getCache(),
                        new requestmoney.RequestMoneyAnalytics(core.getConfigSource()), SessionState.INSTANCE));
        // The only registration here that takes the session from the graph, and it also takes a
        // fresh pending-transfer repository and the secure storage.
        presenters.register(app.emt.pending.PendingTransactionPresenter.class,
                () -> app.di.AccountRepositoryFactory.provideAccountRepository(serviceModule, graph.getStateStore(),
                        graph.getRouter(), graph.getCache(), graph.getSession(), pendingTransferRepository(),
                        new app.pending.args.PendingActivityAnalytics(core.getConfigSource()), core.getPilotFlags(),
                        new app.payments.di.EmtAnalytics(core.getConfigSource()), core.getSecureStorage()));
        presenters.register(app.storage2.PadPresenter.class,
                () -> app.di.TransferServiceFactory.provideTransferService(serviceModule, graph.getCache(),
                        graph.getStateStore(), graph.getSecurityPolicy(), graph.getTracker(),
                        new app.storage2.PadAnalytics(core.getConfigSource())));
        // e-Transfer host tabs: send (and its confirmation), request, manage.
        ServicesModule services = new ServicesModule();
        // The ServicesModule created above is captured by this lambda, so every
        // EmtTransferPresenter gets its fuzzy matchers from that one module. emtService() is
        // called twice in this list, so the factory and the EmtCommitUseCase hold two different
        // EmtService instances.
        presenters.register(app.di.transfer.EmtTransferPresenter.class, () -> app.di.transfer.TransferViewModelFactory.newInstance(
                emtService(), JsonCache.INSTANCE, new EmtSendAnalytics(core.getConfigSource()), new FormValidator(),
                new CurrencyFormatter(), core.getPilotFlags(), new EmtAccessChecker(), core.getFeatureResolver(),
                new EmtCommitUseCase(emtService()), ExpiryTimeCalculator.INSTANCE,
                services.provideFuzzyThresholdMatcher(services.provideFuzzyMatcher()),
                new TmxProfiler(core.getContext(), core.getLocalStorage(), core.getAppConfig()),
                new AssistantAnalytics(core.getConfigSource()), new ValidationErrorViewModel()));
        presenters.register(EmtConfirmationPresenter.class, () -> new EmtConfirmationPresenter(
                new CurrencyFormatter(), new LocalizedDateFormat(), new AccountNumberFormatter(),
                new EmtSendAnalytics(core.getConfigSource()), new PhoneNumberFormatter(),
                new ResourceStringProvider(core.getContext())));
        // The request-money presenter gets a new TransferDraftStore each time it is built, so a
        // draft held there lasts only as long as that presenter.
        presenters.register(emt.request.EmtTransferPresenter.class, () -> emt.request.EmtTransferPresenterFactory.newInstance(
                emtService(), new CurrencyFormatter(), new FormValidator(), new TransferDraftStore(),
                new EmtRequestAnalytics(core.getConfigSource()), JsonCache.INSTANCE, SessionState.INSTANCE,
                new EmtAccessChecker(), core.getFeatureResolver(), core.getPilotFlags(),
                new HtmlTextFormatter(core.getContext()), ExpiryTimeCalculator.INSTANCE, new ValidationErrorViewModel()));
        // Built with nearly the same arguments as the transaction list below, but it takes
        // TransferAnalytics where the list takes PendingActivityAnalytics. Each call builds its
        // own RemittanceDetailsRepository over a new TransactionDetailsService.
        presenters.register(EmtTransactionsPresenter.class, () -> app.cancelrequest.BetweenAccountsPresenterFactory.newInstance(
                pendingTransferRepository(), new TransferAnalytics(core.getConfigSource()),
                new ResourceStringProvider(core.getContext()), new CurrencyFormatter(), new DayDateFormat(),
                core.getFeatureResolver(), new EmtAnalytics(core.getConfigSource()),
                new RemittanceDetailsRepository(new TransactionDetailsService(
                        new AccountsApi.AccountsApiProvider(clients), core.getPilotFlags()), core.getSecureStorage()),
                new ConnectivityChecker(core.getContext()), new ValidationErrorViewModel(),
                new TransactionDetailsTracker(core.getConfigSource())));
        // Constructed directly rather than through a factory, with its own pending-transfer and
        // remittance repositories.
        presenters.register(emt.nav.EmtTransactionListPresenter.class, () -> new emt.nav.EmtTransactionListPresenter(
                pendingTransferRepository(), new app.pending.args.PendingActivityAnalytics(core.getConfigSource()),
                new ResourceStringProvider(core.getContext()), new CurrencyFormatter(), new DayDateFormat(),
                core.getFeatureResolver(), new EmtAnalytics(core.getConfigSource()),
                new RemittanceDetailsRepository(new TransactionDetailsService(
                        new AccountsApi.AccountsApiProvider(clients), core.getPilotFlags()), core.getSecureStorage()),
                new ConnectivityChecker(core.getContext()), new ValidationErrorViewModel(),
                new TransactionDetailsTracker(core.getConfigSource())));
        // The rest of the registrations are split into a second method, and they run on the same
        // PresenterFactory.
        bindRequestsAndContacts(presenters);
    }

    /** e-Transfer requests (the sent request's confirmation, a received request's details and its fulfilment) and contacts. */
    private void bindRequestsAndContacts(PresenterFactory presenters) {
        // Needs no service: it only formats account numbers, amounts and dates and reports
        // analytics for a request.
        presenters.register(emt.request.TransferDetailsPresenter.class, () -> new emt.request.TransferDetailsPresenter(
                new AccountNumberFormatter(), new CurrencyFormatter(), new EmtRequestAnalytics(core.getConfigSource()),
                new app.format.IsoDateTimeFormat(), new LocalizedDateFormat(), core.getFeatureResolver()));
        presenters.register(com.mivaria.nova.transfers.emt.fulfillment.EmtSendFulfillmentPresenter.class,
                () -> new com.mivaria.nova.transfers.emt.fulfillment.EmtSendFulfillmentPresenter(new CurrencyFormatter(),
                        emtService(), new requestmoney.RequestMoneyAnalytics(core.getConfigSource()),
                        new ErrorNavigationHandler(), new LocalizedDateFormat(), new EmtAccessChecker(), core.getFeatureResolver()));
        presenters.register(com.mivaria.nova.transfers.emt.fulfillment.EmtFulfillmentPresenter2.class,
                () -> new com.mivaria.nova.transfers.emt.fulfillment.EmtFulfillmentPresenter2(new CurrencyFormatter(),
                        emtService(), new requestmoney.RequestMoneyAnalytics(core.getConfigSource()), new FormValidator(),
                        core.getPilotFlags(), new ValidationErrorViewModel(), core.getFeatureResolver()));
        // e-Transfer contacts: the add-contact form and its confirmation.
        presenters.register(com.mivaria.nova.transfers.emt.manage.addcontact.AddContactPresenter.class,
                () -> new com.mivaria.nova.transfers.emt.manage.addcontact.AddContactPresenter(new FormValidator(),
                        emtService(), new app.factory.emt.ContactAddAnalytics(core.getConfigSource()), core.getPilotFlags(),
                        new EmtAnalytics(core.getConfigSource()), core.getFeatureResolver(), new ValidationErrorViewModel(),
                        new app.contacts.support.ContactReader(core.getContext())));
        // The ErrorHandler is built around its own ContactAddAnalytics and PinExceptionHandler.
        // The repository, however, is the shared lazy one.
        presenters.register(emt.contact.EmtAddContactViewModel.class, () -> new emt.contact.EmtAddContactViewModel(
                emtAddContactRepository(), new EmtAnalytics(core.getConfigSource()),
                core.getFeatureResolver(), new PhoneNumberFormatter(), new app.errors4.ErrorHandler(
                        new app.factory.emt.ContactAddAnalytics(core.getConfigSource()), core.getPilotFlags(),
                        new app.factory.transfers.PinExceptionHandler())));
        // e-Transfer contacts: the manage tab's list, a contact's details (delete) and the edit form.
        presenters.register(app.payments.di.EmtManageContactsPresenter.class, () -> app.payments.di.EmtInteractorFactory.provide(
                emtService(), JsonCache.INSTANCE, new ConnectivityChecker(core.getContext()),
                new EmtAnalytics(core.getConfigSource()), new PhoneNumberFormatter()));
        presenters.register(app.factory.emt.ContactDetailsPresenter.class, () -> app.factory.emt.EmtPresenterFactory.newInstance(
                emtService(), core.getFeatureResolver(), new EmtAnalytics(core.getConfigSource())));
        // This presenter takes both a fresh EmtService and the shared add-contact repository,
        // which holds its own EmtService built when it was created.
        presenters.register(emt.contact2.AddEditContactPresenter.class, () -> new emt.contact2.AddEditContactPresenter(
                emtService(), new ConnectivityChecker(core.getContext()), new FormValidator(), core.getPilotFlags(),
                new EmtAnalytics(core.getConfigSource()), emtAddContactRepository(),
                new app.factory.transfers.PinExceptionHandler(), new ValidationErrorViewModel()));
        // The PIN screen a contact's bank asks for: it resends the add or edit request kept above with the PIN.
        presenters.register(app.pin.verification.PinVerificationViewModel.class, () -> {
            // One analytics object is used by both the error handler and the view model, and one
            // string provider by both sections.
            app.pin.verification.PinVerifyAnalytics pinAnalytics = new app.pin.verification.PinVerifyAnalytics(core.getConfigSource());
            ResourceStringProvider strings = new ResourceStringProvider(core.getContext());
            // Besides the shared add-contact repository, each supplier call builds its own
            // TorbeTiaRepository (not the one TorbeTiaGraph keeps), its own ImmViewModel and its
            // own bills service. The PinEncryptor uses an Android Base64 codec.
            return new app.pin.verification.PinVerificationViewModel(
                    new app.factory.transfers.PinErrorSection(core.getPilotFlags(), strings),
                    new app.factory.transfers.PinEntrySection(core.getPilotFlags(), strings),
                    new app.factory.transfers.PinErrorHandler(core.getPilotFlags(), pinAnalytics),
                    new app.pin.verification.PinVerifyViewModel(emtAddContactRepository(),
                            new app.factory.transfers.PinEncryptor(new app.base64.AndroidBase64Codec()),
                            new torbetia.TorbeTiaRepository(new com.mivaria.nova.transfers.torbetia.network.TorbeTiaApi.ApiHolder(clients), core.getPilotFlags()),
                            new ImmViewModel(new ImmRepository(new ImmApi.ImmApiHolder(clients), core.getPilotFlags())),
                            app.bills.provider.BillsServiceFactory.newInstance(com.mivaria.nova.bills.network.BillsServiceFactory.createService(
                                    new com.mivaria.nova.bills.network.BillsApi.BillsApiCreator(clients), core.getPilotFlags()))),
                    core.getPilotFlags(), pinAnalytics);
        });
        // e-Transfer registration, opened when the bank answers that the customer isn't registered.
        presenters.register(emt.register.EmtRegisterPresenter.class, () -> emt.register.EmtProvider.newInstance(
                emtService(), new FormValidator(), new emt.register.EmtRegistrationAnalytics(core.getConfigSource()),
                core.getFeatureResolver(), core.getPilotFlags(), new ResourceStringProvider(core.getContext()), moveMoney()));
    }

    /** One add-contact repository: the PIN screen resends the request the add and edit screens kept. */
    private synchronized emt.contact.EmtAddContactRepository emtAddContactRepository() {
        // Synchronized, so that concurrent suppliers cannot each create a repository and lose the
        // shared instance.
        if (emtAddContactRepository == null) {
            // The EmtService passed here comes from a single emtService() call and stays with the
            // repository for its lifetime.
            emtAddContactRepository = new emt.contact.EmtAddContactRepository(emtService());
        }
        return emtAddContactRepository;
    }

    /**
     * A fresh tracker on each call, so every receive presenter gets its own.
     */
    private EmtAnalyticsTracker emtAnalytics() {
        return new EmtAnalyticsTracker(core.getConfigSource());
    }

    /**
     * Only transferEvents and moveMoney() are shared here. The onboarding, install and badge
     * stores, the IMM view model, the analytics and the integrity checker are all new per call.
     */
    private TransfersHomePresenter transfersHome() {
        return app.viewmodel.ViewModelProvider.assemble(core.getFeatureResolver(), new OnboardingStorage(core.getFeatureFlags()),
                new FreshInstallStore(core.getFeatureFlags()), new ImmBadgeStore(core.getFeatureFlags(), core.getClock()),
                new ImmViewModel(new ImmRepository(new ImmApi.ImmApiHolder(clients), core.getPilotFlags())),
                new DepositAnalytics(core.getConfigSource()), new TransfersHomeAnalytics(core.getConfigSource()),
                core.getPilotFlags(), transferEvents,
                new FeatureFlagSettings(core.getFeatureFlags(), core.getSecureStorage()),
                new DeviceIntegrityChecker(core.getContext(), core.getFeatureResolver()), core.getSecureStorage(),
                moveMoney());
    }

    /**
     * A single local repository goes to both TransferScreenFactory and TransferSubmitPresenter, so
     * those two share it. pendingTransferRepository() builds yet another TransferRepository inside
     * itself.
     */
    private BetweenAccountsPresenter betweenAccounts() {
        TransferRepository transfers = transferRepository();
        return app.di.factory.TransferScreenFactory.newInstance(transfers, new TransferAccountsResolver(), graph.getDispatcher(),
                core.getFeatureResolver(), graph.getTracker(), core.getFeatureFlags(), core.getPilotFlags(),
                pendingTransferRepository(), transferEvents, core.getSecureStorage(), ExpiryTimeCalculator.INSTANCE,
                graph.getAnalytics(), graph.getStateStore(),
                new PremiumInterestInfoPresenter(graph.getStateStore(), core.getFeatureResolver(),
                        graph.getSecurityPolicy(), graph.getAnalytics(),
                        new MpsaDetailsRepository(new MpsaDetailsApi.MpsaDetailsApiFactory(clients)),
                        core.getPilotFlags(), graph.getTracker()),
                new TransferSubmitPresenter(transfers, core.getPilotFlags(), graph.getDispatcher()));
    }

    /**
     * Package-private and synchronized, so the single instance is created once even if two
     * suppliers race. It is built over its own EmtService and EmtPendingRepository.
     */
    synchronized MoveMoneyViewModel moveMoney() {
        if (moveMoney == null) {
            moveMoney = new MoveMoneyViewModel(emtService(), emtPendingRepository());
        }
        return moveMoney;
    }

    /**
     * Nothing is cached: each call returns a new EmtService over the same client factory, pilot
     * flags and feature resolver.
     */
    EmtService emtService() {
        return new EmtService(new EmtApi.EmtApiBuilder(clients), core.getPilotFlags(), core.getFeatureResolver());
    }

    EmtPendingRepository emtPendingRepository() {
        return new EmtPendingRepository(new EmtPendingApi.RetrofitApiBuilder(clients), core.getPilotFlags());
    }

    TransferRepository transferRepository() {
        return new TransferRepository(new TransferApi.TransferApiService(clients), core.getPilotFlags());
    }

    /**
     * Composes a new TransferRepository and a new EmtPendingRepository on every call, through the
     * two helpers above.
     */
    PendingTransferRepository pendingTransferRepository() {
        return new PendingTransferRepository(transferRepository(), emtPendingRepository());
    }
}

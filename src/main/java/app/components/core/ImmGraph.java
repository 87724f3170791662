/*
 * Registers one supplier per international transfer screen on a PresenterFactory. No presenter is
 * built until the factory asks for one, and each request builds a fresh presenter with its own
 * analytics and error view model. The transfer flow's presenters all take the ImmViewModel
 * returned by imm(). That view model is built on the first request and kept for the life of this
 * graph, so the presenters share one flow state. The transaction details entry is the exception:
 * it comes from SecurityServiceFactory, built from the service module and the graph's stores,
 * without the view model.
 */
package app.components.core;

import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.calmelin.errors.MoveMoneyErrorViewModel;
import app.core.CoreComponent;
import app.di4.PresenterFactory;
import app.format.PhoneNumberFormatter;
import app.movemoney.DepositAnalytics;
import app.network.ConnectivityChecker;
import app.network4.EnvironmentClientFactory;
import app.transactions3.TransactionDetailsPresenter;
import app.transfers.di.ImmCountryRulesPresenter;
import app.transfers.di.ImmCountrySelectorPresenter;
import app.transfers.di.ImmCreditorDetailsPresenter;
import app.transfers.di.TransferConfirmFactory;
import app.factory.transfers.PinExceptionHandler;
import form.field.FieldValidator;
import app.ui2.ExpiryTimeCalculator;
import app.util.ResourceStringProvider;
import app.velrero.VelreRoAgreementViewModel;
import app.wu.contact.ImmSendPresenter;
import cards2.ImmRepository;
import cards2.ImmViewModel;
import com.mivaria.nova.transfers.imm.network.ImmApi;
import imm.manage.TorbeTiaContactsPresenter;
import imm.transferreview.ImmTransferReviewPresenter;

/**
 * The international transfer screens' part of the screen graph (AppGraph.bind): the agreement, the
 * send, review, confirmation, manage and add-contact (country, its rules, review) presenters over the bank's international transfer service. The flow's
 * state (the transfer, its recipient's fee and the last quote) is one ImmViewModel, built once.
 */
final class ImmGraph {

    /**
     * One module per graph, handed to the app.di factory that the transaction details supplier
     * calls.
     */
    private final app.di.ServiceModule serviceModule = new app.di.ServiceModule();

    private final AppGraph graph;
    private final CoreComponent core;
    private final EnvironmentClientFactory clients;
    /**
     * Null until imm() first runs, and read and written only inside that synchronized method.
     */
    private ImmViewModel imm;

    /**
     * Only stores its collaborators. The client factory is first used when imm() builds the
     * repository.
     */
    ImmGraph(AppGraph graph, CoreComponent core, EnvironmentClientFactory clients) {
        this.graph = graph;
        this.core = core;
        this.clients = clients;
    }

    /**
     * Each lambda runs on every request for its class, so bind itself creates no presenter, view
     * model or analytics object.
     */
    void bind(PresenterFactory presenters) {
        presenters.register(VelreRoAgreementViewModel.class, () -> new VelreRoAgreementViewModel(
                imm(), analytics(), new MoveMoneyErrorViewModel()));
        presenters.register(ImmSendPresenter.class, () -> new ImmSendPresenter(imm(), core.getPilotFlags(),
                analytics(), new MoveMoneyErrorViewModel(), ExpiryTimeCalculator.INSTANCE,
                new ResourceStringProvider(core.getContext()), graph.getStateStore()));
        presenters.register(ImmTransferReviewPresenter.class, () -> new ImmTransferReviewPresenter(imm(), analytics(),
                graph.getRouter(), graph.getCache(), graph.getStateStore(), new MoveMoneyErrorViewModel()));
        // Unlike its neighbours, this supplier passes the graph's state store, router, cache and
        // storage to SecurityServiceFactory and does not call imm().
        presenters.register(TransactionDetailsPresenter.class, () -> app.di.SecurityServiceFactory.provideSecurityService(serviceModule, analytics(),
                graph.getStateStore(), graph.getRouter(), graph.getCache(), graph.getStorage()));
        presenters.register(ImmCountrySelectorPresenter.class, () -> app.transfers.di.TransferSummaryFactory.provide(imm(),
                core.getPilotFlags(), analytics(), new MoveMoneyErrorViewModel()));
        presenters.register(ImmCountryRulesPresenter.class, () -> app.transfers.di.TransferFlowFactory.provide(imm(), new FieldValidator(),
                core.getPilotFlags(), analytics(), new MoveMoneyErrorViewModel(), core.getFeatureResolver()));
        presenters.register(ImmCreditorDetailsPresenter.class, () -> TransferConfirmFactory.provide(imm(), analytics(),
                new MoveMoneyErrorViewModel(), new PinExceptionHandler()));
        presenters.register(imm.ImmTransferPresenter.class, () -> new imm.ImmTransferPresenter(imm(), analytics(),
                new ConnectivityChecker(core.getContext()), new LocalizedDateFormat(), new IsoDateFormat(),
                new MoveMoneyErrorViewModel()));
        presenters.register(TorbeTiaContactsPresenter.class, () -> new TorbeTiaContactsPresenter(imm(), analytics(),
                new ConnectivityChecker(core.getContext()), new MoveMoneyErrorViewModel(), new PhoneNumberFormatter()));
    }

    /**
     * Creates the view model lazily under a lock. The first caller builds it over an ImmRepository
     * on the shared client factory and pilot flags, and every later call returns that same object.
     * Without the lock, two presenters requested at once could each see null and build separate
     * view models, which would split the flow's state between them.
     */
    private synchronized ImmViewModel imm() {
        if (imm == null) {
            imm = new ImmViewModel(new ImmRepository(new ImmApi.ImmApiHolder(clients), core.getPilotFlags()));
        }
        return imm;
    }

    /**
     * Not cached: every presenter built here gets its own DepositAnalytics over the core config
     * source.
     */
    private DepositAnalytics analytics() {
        return new DepositAnalytics(core.getConfigSource());
    }
}

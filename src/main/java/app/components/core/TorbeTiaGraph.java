/*
 * Registers on-demand builders for the cash-pickup screens' presenters with a PresenterFactory, so
 * bind itself builds no presenter. A supplier runs only when it is invoked, and then reads core,
 * clients and graph. One TorbeTiaRepository is created lazily under this object's lock and handed
 * to every presenter that takes a repository. Each call to analytics() or connectivity() builds a
 * fresh object, and so does every `new ErrorViewModel()`, so no two presenters share those.
 */
package app.components.core;

import app.contact.presenter.ContactPresenter;
import app.core.CoreComponent;
import app.di4.PresenterFactory;
import app.errors7.ErrorViewModel;
import app.factory.transfers.PinExceptionHandler;
import app.format.PhoneNumberFormatter;
import app.lanvedex.TorbeTiaTransferViewModel;
import app.lanvedex.WuAddContactPresenter;
import app.monitor.TorbeTiaAnalytics;
import app.network.ConnectivityChecker;
import app.network4.EnvironmentClientFactory;
import app.prineza.PrineZaPresenter;
import app.torbetia.TorbeTiaExecutePaymentPresenter;
import app.transfer.TransferPresenterFactory;
import app.transfer.TorbeTiaSendPresenter;
import app.ui2.ExpiryTimeCalculator;
import app.util.ResourceStringProvider;
import app.wu.managecontacts.WuManagePresenter;
import com.mivaria.nova.transfers.torbetia.addcontact.ui.FieldValidator;
import com.mivaria.nova.transfers.torbetia.network.TorbeTiaApi;
import torbetia.TorbeTiaRepository;

/**
 * The cash-pickup screens' part of the screen graph (AppGraph.bind): the agreement, the manage list
 * and a contact's details, the send screen, its review and confirmation, adding a contact and the
 * country rules, over the bank's cash-pickup service. One repository serves the flow (it keeps an
 * added contact's request for its PIN step).
 */
final class TorbeTiaGraph {

    private final AppGraph graph;
    private final CoreComponent core;
    private final EnvironmentClientFactory clients;
    /**
     * Null until the first repository() call, and written only inside that synchronized method.
     */
    private TorbeTiaRepository repository;

    TorbeTiaGraph(AppGraph graph, CoreComponent core, EnvironmentClientFactory clients) {
        this.graph = graph;
        this.core = core;
        this.clients = clients;
    }

    /**
     * Each registration stores a lambda, so a presenter's collaborators are built at the moment
     * the supplier runs, not when bind is called.
     */
    void bind(PresenterFactory presenters) {
        presenters.register(PrineZaPresenter.class, () -> new PrineZaPresenter(analytics()));
        presenters.register(WuManagePresenter.class, () -> new WuManagePresenter(repository(), analytics(),
                connectivity(), new ErrorViewModel(), new PhoneNumberFormatter()));
        presenters.register(ContactPresenter.class, () -> new ContactPresenter(repository(), new ErrorViewModel()));
        // The send screen is built through TransferPresenterFactory rather than a constructor, and
        // it is given the shared ExpiryTimeCalculator.INSTANCE singleton.
        presenters.register(TorbeTiaSendPresenter.class, () -> TransferPresenterFactory.newInstance(repository(),
                core.getPilotFlags(), core.getFeatureResolver(), analytics(), new ErrorViewModel(),
                new ResourceStringProvider(core.getContext()), ExpiryTimeCalculator.INSTANCE));
        presenters.register(TorbeTiaExecutePaymentPresenter.class, () -> new TorbeTiaExecutePaymentPresenter(
                repository(), graph.getCache(), graph.getStateStore(), graph.getRouter(), analytics(),
                new ErrorViewModel()));
        // Two classes named TorbeTiaPresenter live in different packages, hence the full names.
        // This one takes the state store and analytics but no repository.
        presenters.register(app.service.TorbeTiaPresenter.class, () -> new app.service.TorbeTiaPresenter(
                graph.getStateStore(), analytics()));
        presenters.register(WuAddContactPresenter.class, () -> new WuAddContactPresenter(repository(), connectivity(),
                new FieldValidator(), core.getPilotFlags(), new ErrorViewModel()));
        presenters.register(TorbeTiaTransferViewModel.class, () -> new TorbeTiaTransferViewModel(repository(),
                connectivity(), new ErrorViewModel(), new PinExceptionHandler(), core.getFeatureResolver()));
        presenters.register(app.torbetia.rules.TorbeTiaPresenter.class, () -> new app.torbetia.rules.TorbeTiaPresenter(
                repository(), connectivity(), new ErrorViewModel()));
    }

    /**
     * Synchronized because two suppliers running on different threads could otherwise both see
     * null and build separate repositories. Presenters would then no longer share one repository's
     * state.
     */
    private synchronized TorbeTiaRepository repository() {
        if (repository == null) {
            repository = new TorbeTiaRepository(new TorbeTiaApi.ApiHolder(clients), core.getPilotFlags());
        }
        return repository;
    }

    /**
     * Builds a new instance on every call, so each presenter gets its own analytics object over
     * the same config source.
     */
    private TorbeTiaAnalytics analytics() {
        return new TorbeTiaAnalytics(core.getConfigSource());
    }

    private ConnectivityChecker connectivity() {
        return new ConnectivityChecker(core.getContext());
    }
}

/*
 * Registers suppliers for three deposit presenter types with a PresenterFactory, wiring each from
 * the core and screen components. register creates one DepositPresenters, so the client factory
 * made in its constructor is shared by every confirmation presenter it builds. The two account
 * presenters instead come from static factories over the screen cache, state store and router.
 */
package app.components.core;

import app.accounts4.AppReviewAnalytics;
import app.accounts4.AppReviewManager;
import app.capture.RdcAnalytics;
import app.core.CoreComponent;
import app.deposit.DepositAccountPresenter;
import app.deposit.DepositAccountPresenter2;
import app.di2.RdcPresenter;
import app.di4.PresenterFactory;
import app.network4.EnvironmentClientFactory;
import app.util.ResourceStringProvider;
import com.mivaria.nova.domain.rdc.RdcApi;
import errorhandling.ErrorViewModel;
import rdc.DepositRepository;
import rdc2.RdcRepository;

/**
 * The cheque deposit screens' presenters beside the capture's (AppGraph): the deposit account
 * selector's nested rows and the deposit's confirmation, each built anew on request.
 */
final class DepositPresenters {

    private final CoreComponent core;
    private final ScreenComponent screens;
    private final EnvironmentClientFactory clients;

    private DepositPresenters(CoreComponent core, ScreenComponent screens) {
        this.core = core;
        this.screens = screens;
        // Built once per registration from local storage and the HTTP client; every RdcApi
        // provider made by confirmation() draws its clients from this one object.
        this.clients = new EnvironmentClientFactory(core.getLocalStorage(), core.getHttpClient());
    }

    static void register(PresenterFactory factory, CoreComponent core, ScreenComponent screens) {
        DepositPresenters deposit = new DepositPresenters(core, screens);
        factory.register(DepositAccountPresenter.class, () -> app.deposit.AccountFactory.newInstance(screens.getCache(), screens.getRouter()));
        factory.register(DepositAccountPresenter2.class, () -> app.deposit.StatementFactory.newInstance(
                screens.getCache(), screens.getStateStore(), screens.getRouter()));
        factory.register(RdcPresenter.class, deposit::confirmation);
    }

    /**
     * Each call builds a fresh repository chain (RdcApi provider, then RdcRepository, then
     * DepositRepository), so no repository instance carries between presenters; only the shared
     * client factory and the graph's own objects are reused.
     */
    RdcPresenter confirmation() {
        DepositRepository repository = new DepositRepository(new RdcRepository(
                new RdcApi.RdcApiProvider(clients), core.getPilotFlags()));
        return new RdcPresenter(screens.getStateStore(), screens.getSecurityPolicy(), screens.getCache(), repository,
                new RdcAnalytics(core.getConfigSource()), new ErrorViewModel(), new ResourceStringProvider(core.getContext()),
                core.getFeatureResolver(), screens.getStorage(), screens.getAnalytics(), core.getPilotFlags(),
                app.accounts4.ReportFactory.newInstance(core.getFeatureFlags(), new AppReviewAnalytics(core.getConfigSource())));
    }
}

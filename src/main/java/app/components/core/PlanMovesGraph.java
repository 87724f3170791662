/*
 * Registers suppliers for the investment and registered-plan transfer presenters and for an
 * account's transfers-and-payments list. The contribution, withdrawal and transfer-within-plan
 * presenters take their repository from the TransfersGraph passed in, and all three also get
 * JsonCache.INSTANCE. Each request still gets fresh formatters, a connectivity checker and
 * analytics. The two method-backed entries build their whole network chain, from the API holder on
 * the client factory up to the repository, on every request.
 */
package app.components.core;

import app.analytics.transfer.AccountDetailsTransferFactory;
import app.analytics.transfer.TransferCompletionAnalytics;
import app.analytics.transfer.TransferStartAnalytics;
import app.bills.provider.BillsRepository;
import app.bills.provider.BillsServiceFactory;
import app.contacts.AvatarColours;
import app.contacts.NameInitials;
import app.core.CoreComponent;
import app.data2.SavingsAccountAnalytics;
import app.di4.PresenterFactory;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.format.TransferAccountLabels;
import app.network.ConnectivityChecker;
import app.network4.EnvironmentClientFactory;
import app.pad.details.PadDetailsRepository;
import app.pad.details.PadService;
import app.privoria.PrivoRiaRepository;
import app.privoria.PrivoRiaService;
import app.screens.ChequingAnalytics;
import app.storage.JsonCache;
import app.storage2.PadAnalytics;
import app.transfer.model.TransferAccountsResolver;
import app.util.ResourceStringProvider;
import com.mivaria.nova.bills.network.BillsApi;
import com.mivaria.nova.details.investments.PrivoRiaAnalytics;
import com.mivaria.nova.details.investments.PrivoRiaFactory;
import com.mivaria.nova.details.investments.PrivoRiaPresenter;
import com.mivaria.nova.details.investments.network.InvestmentsApi;
import com.mivaria.nova.transfers.accountdetailstransfer.InvestmentTransferConfirmationPresenter;
import com.mivaria.nova.transfers.accountdetailstransfer.makeacontribution.MakeContributionPresenter;
import com.mivaria.nova.transfers.accountdetailstransfer.makeawithdrawal.MakeWithdrawalPresenter;
import com.mivaria.nova.transfers.accountdetailstransfer.transferwithinplan.TransferWithinPlanPresenter;
import com.mivaria.nova.transfers.pad.network.PadApi;
import transfers.managepayments.TransfersPaymentsPresenter;

/**
 * An account's transfers-and-payments list, the investment account's screen and its account info and the
 * registered-plan contribution, withdrawal, transfer within the plan and their confirmation: their presenters over the bank's investment, transfer,
 * pending-transfer, bills and pre-authorized debit services.
 */
final class PlanMovesGraph {

    /**
     * Passed to the app.di providers for investment details, contribution, withdrawal and the
     * transfers list.
     */
    private final app.di.ServiceModule serviceModule = new app.di.ServiceModule();

    private final CoreComponent core;
    /**
     * Supplies the transfer and pending-transfer repositories; this graph builds neither itself.
     */
    private final TransfersGraph transfers;
    private final EnvironmentClientFactory clients;

    PlanMovesGraph(CoreComponent core, TransfersGraph transfers, EnvironmentClientFactory clients) {
        this.core = core;
        this.transfers = transfers;
        this.clients = clients;
    }

    /**
     * The method references bind to this graph, so each request calls transfersPayments() or
     * investment() anew.
     */
    void bind(PresenterFactory presenters) {
        presenters.register(TransfersPaymentsPresenter.class, this::transfersPayments);
        presenters.register(PrivoRiaPresenter.class, this::investment);
        presenters.register(com.mivaria.nova.details.investments.InvestmentPresenter.class, () -> app.di.InvestmentsDetailsFactory
                .provideInvestmentsDetails(serviceModule, new AccountNumberFormatter(), new CurrencyFormatter()));
        // The parameters are positional. Here the accounts resolver comes before JsonCache, while
        // the withdrawal provider below takes the cache first, so keep each call matching its own
        // provider.
        presenters.register(MakeContributionPresenter.class, () -> app.di.MakeAContributionProvider.provideMakeAContribution(serviceModule,
                transfers.transferRepository(), new TransferAccountsResolver(), JsonCache.INSTANCE,
                new ConnectivityChecker(core.getContext()), new AccountNumberFormatter(),
                new TransferStartAnalytics(core.getConfigSource()), new CurrencyFormatter(), core.getPilotFlags(),
                new ResourceStringProvider(core.getContext())));
        presenters.register(MakeWithdrawalPresenter.class, () -> app.di.MakeAWithdrawalProvider.provideMakeAWithdrawal(serviceModule,
                transfers.transferRepository(), JsonCache.INSTANCE, new TransferAccountsResolver(),
                new ConnectivityChecker(core.getContext()), new TransferStartAnalytics(core.getConfigSource()),
                new CurrencyFormatter(), core.getPilotFlags(), new ResourceStringProvider(core.getContext())));
        // The confirmation takes only formatters and completion analytics, with no repository. The
        // entry presenters use start analytics instead.
        presenters.register(InvestmentTransferConfirmationPresenter.class, () -> AccountDetailsTransferFactory.newInstance(
                new CurrencyFormatter(), new LocalizedDateFormat(), new AccountNumberFormatter(),
                new TransferCompletionAnalytics(core.getConfigSource())));
        // Takes the same inputs as the contribution except the currency formatter.
        presenters.register(TransferWithinPlanPresenter.class, () -> transfer.TransferWithinPlanFactory.newInstance(
                transfers.transferRepository(), new TransferAccountsResolver(), JsonCache.INSTANCE,
                new ConnectivityChecker(core.getContext()), new AccountNumberFormatter(),
                new TransferStartAnalytics(core.getConfigSource()), core.getPilotFlags(), new ResourceStringProvider(core.getContext())));
    }

    /**
     * Builds the investment chain from the bottom up (API holder, service, repository), plus a
     * campaign rewards repository over a Pigeon API on the same client factory. Both are new on
     * each request.
     */
    private PrivoRiaPresenter investment() {
        return PrivoRiaFactory.newInstance(new PrivoRiaRepository(new PrivoRiaService(new InvestmentsApi.InvestmentsApiHolder(clients))),
                new ConnectivityChecker(core.getContext()), new CurrencyFormatter(), new AccountNumberFormatter(),
                new PrivoRiaAnalytics(core.getConfigSource()), core.getPilotFlags(), core.getFeatureResolver(), core.getFeatureFlags(),
                new app.campaigns.CampaignRewardsRepository(new com.mivaria.nova.pigeon.network.PigeonRepository(
                        new com.mivaria.nova.pigeon.network.PigeonApi.Factory(clients))),
                core.getSecureStorage(), new app.accounts.tracking.AccountsAnalytics(core.getConfigSource()));
    }

    /**
     * Two different classes are named BillsServiceFactory. The network one creates the service
     * from the bills API and pilot flags, and the imported one wraps that service as the
     * BillsRepository.
     */
    private TransfersPaymentsPresenter transfersPayments() {
        BillsRepository bills = BillsServiceFactory.newInstance(com.mivaria.nova.bills.network.BillsServiceFactory
                .createService(new BillsApi.BillsApiCreator(clients), core.getPilotFlags()));
        // Combines the pending transfers from TransfersGraph, the bills repository and a
        // pre-authorized debit repository (PadApi, then PadService, then PadDetailsRepository) in
        // one presenter. It also passes formatters and chequing, savings and PAD analytics.
        return app.di.ProviderFactory.newInstance(serviceModule, transfers.pendingTransferRepository(), bills,
                new ConnectivityChecker(core.getContext()), new AccountNumberFormatter(), new CurrencyFormatter(),
                new TransferAccountLabels(), new IsoDateFormat(), new ResourceStringProvider(core.getContext()),
                new ChequingAnalytics(core.getConfigSource()), new SavingsAccountAnalytics(core.getConfigSource()),
                new NameInitials(), new AvatarColours(core.getContext()),
                new PadDetailsRepository(new PadService(new PadApi.PadApiProvider(clients)), core.getFeatureResolver()),
                new PadAnalytics(core.getConfigSource()));
    }
}

package app.components.core;

import accountinfo.AccountDetailsAnalytics;
import accountinfo.ViewModelFactory;
import accountinfo.WireTransferPresenter;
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
import app.mortgage.account.MortgageAccountAnalytics;
import app.network.ConnectivityChecker;
import app.network4.EnvironmentClientFactory;
import app.screens.ChequingAnalytics;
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
import mortgage.prepayment.LoanProvider;
import mortgage.prepayment.MortgagePrepaymentPresenter;

/**
 * The account details screens' presenters (history, cheque images, overdraft protection, wire
 * information, rewards, mortgage prepayment), each built anew on request from the graph's shared
 * objects and the details services on the app's bank base URL.
 */
final class DetailsPresenters {

    private final CoreComponent core;
    private final ScreenComponent screens;
    private final EnvironmentClientFactory clients;

    private DetailsPresenters(CoreComponent core, ScreenComponent screens) {
        this.core = core;
        this.screens = screens;
        this.clients = new EnvironmentClientFactory(core.getLocalStorage(), core.getHttpClient());
    }

    static void register(PresenterFactory factory, CoreComponent core, ScreenComponent screens) {
        DetailsPresenters details = new DetailsPresenters(core, screens);
        factory.register(TransactionHistoryPresenter.class, details::transactionHistory);
        factory.register(ChequeImagePresenter.class, details::chequeImage);
        factory.register(OverdraftProtectionPresenter.class, details::overdraftProtection);
        factory.register(WireTransferPresenter.class, details::wireTransfer);
        factory.register(ScotiaRewardsInfoPresenter.class, details::rewardsInfo);
        factory.register(MortgagePrepaymentPresenter.class, details::mortgagePrepayment);
    }

    private AnalyticsTracker tracker() {
        return core.getConfigSource();
    }

    private ErrorDictionary dictionary() {
        return core.getPilotFlags();
    }

    ChequingDetailsRepository chequingDetails() {
        return new ChequingDetailsRepository(new ChequingDetailsApi.ApiFactory(clients), dictionary());
    }

    RemittanceDetailsRepository remittanceDetails() {
        return new RemittanceDetailsRepository(
                new TransactionDetailsService(new AccountsApi.AccountsApiProvider(clients), dictionary()),
                core.getSecureStorage());
    }

    TransactionHistoryPresenter transactionHistory() {
        return HistoryPresenterFactory.createPresenter(screens.getSession(), dictionary(), chequingDetails(),
                new CreditAccountAnalytics(tracker()), new ChequeImageAnalytics(tracker()), remittanceDetails(),
                new ConnectivityChecker(core.getContext()), new ValidationErrorViewModel(),
                new TransactionDetailsTracker(tracker()), new SavingsAccountAnalytics(tracker()),
                new ChequingAnalytics(tracker()), core.getFeatureResolver());
    }

    ChequeImagePresenter chequeImage() {
        return new ChequeImagePresenter(new ChequeImageAnalytics(tracker()), screens.getStateStore());
    }

    OverdraftProtectionPresenter overdraftProtection() {
        return StateFactory.newInstance(screens.getCache(), dictionary(), screens.getStateStore(),
                new ChequingAnalytics(tracker()), core.getFeatureResolver());
    }

    WireTransferPresenter wireTransfer() {
        return ViewModelFactory.newInstance(remittanceDetails(), core.getSecureStorage(),
                new AccountDetailsAnalytics(tracker()), screens.getCache(), core.getFeatureResolver(),
                dictionary(), screens.getAnalytics());
    }

    ScotiaRewardsInfoPresenter rewardsInfo() {
        return new ScotiaRewardsInfoPresenter(new app.inject.repository.AccountDetailsAnalytics(tracker()),
                screens.getStateStore(),
                new AccountRewardsClient(new AccountRewardsApi.AccountRewardsApiFactory(clients)),
                new ConnectivityChecker(core.getContext()), core.getFeatureResolver(), dictionary());
    }

    MortgagePrepaymentPresenter mortgagePrepayment() {
        return LoanProvider.newInstance(screens.getCache(), screens.getStateStore(), screens.getSecurityPolicy(),
                screens.getTracker(), new MortgageAccountAnalytics(tracker()), screens.getStorage());
    }
}

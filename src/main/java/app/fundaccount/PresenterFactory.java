package app.fundaccount;

import app.accounts.tracking.AccountsAnalytics;

import app.emt.di.MoveMoneyViewModel;

import app.network.ConnectivityChecker;

import app.util.ResourceStringProvider;

import mp.b_2;

import uq.a_2;

/**
 * Produces a new FundAccountPresenter per get() call, so this factory itself never hands the same
 * presenter to two callers.
 */
public final class PresenterFactory implements b_2<FundAccountPresenter> {

    private final a_2<ResourceStringProvider> mainProvider;
    private final a_2<ConnectivityChecker> secondProvider;
    private final a_2<AccountsAnalytics> thirdProvider;
    private final a_2<MoveMoneyViewModel> fourthProvider;

    public PresenterFactory(a_2<ResourceStringProvider> mainProvider,
                            a_2<ConnectivityChecker> secondProvider,
                            a_2<AccountsAnalytics> thirdProvider,
                            a_2<MoveMoneyViewModel> fourthProvider){
        this.mainProvider = mainProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Providers are resolved in argument order (strings, connectivity, analytics, view model) on
     * every call; whatever they return, including null, goes straight to the presenter.
     */
    @Override
    public FundAccountPresenter get() {
        return newInstance(mainProvider.get(),secondProvider.get(),thirdProvider.get(),fourthProvider.get());
    }

    public static PresenterFactory create(a_2<ResourceStringProvider> mainProvider,
                                          a_2<ConnectivityChecker> secondProvider,
                                          a_2<AccountsAnalytics> thirdProvider,
                                          a_2<MoveMoneyViewModel> fourthProvider){
        return new PresenterFactory(mainProvider, secondProvider, thirdProvider, fourthProvider);
    }


    /**
     * Arguments are forwarded unchanged in constructor order.
     */
    public static FundAccountPresenter newInstance(ResourceStringProvider main,
                                                   ConnectivityChecker connectivityChecker,
                                                   AccountsAnalytics analytics,
                                                   MoveMoneyViewModel moveMoneyViewModel){
        return new FundAccountPresenter(main,connectivityChecker, analytics, moveMoneyViewModel);
    }
}

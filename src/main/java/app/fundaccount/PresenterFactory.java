/*
 * Builds FundAccountPresenter objects from four dependencies: a string provider, a connectivity
 * checker, account analytics and a MoveMoneyViewModel. Each get call reads every provider once, in
 * field order, and passes the values to newInstance, which calls the presenter constructor in the
 * same order. create returns a factory over the given providers. newInstance skips the providers
 * for callers that already hold the objects.
 */
package app.fundaccount;

import app.accounts.tracking.AccountsAnalytics;

import app.emt.di.MoveMoneyViewModel;

import app.network.ConnectivityChecker;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<FundAccountPresenter> {

    private final Provider<ResourceStringProvider> mainProvider;
    private final Provider<ConnectivityChecker> secondProvider;
    private final Provider<AccountsAnalytics> thirdProvider;
    private final Provider<MoveMoneyViewModel> fourthProvider;

    public PresenterFactory(Provider<ResourceStringProvider> mainProvider,
                            Provider<ConnectivityChecker> secondProvider,
                            Provider<AccountsAnalytics> thirdProvider,
                            Provider<MoveMoneyViewModel> fourthProvider){
        this.mainProvider = mainProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public FundAccountPresenter get() {
        // Nothing is stored, so two get calls yield two presenters, each with dependencies taken
        // anew from the providers.
        return newInstance(mainProvider.get(),secondProvider.get(),thirdProvider.get(),fourthProvider.get());
    }

    public static PresenterFactory create(Provider<ResourceStringProvider> mainProvider,
                                          Provider<ConnectivityChecker> secondProvider,
                                          Provider<AccountsAnalytics> thirdProvider,
                                          Provider<MoveMoneyViewModel> fourthProvider){
        return new PresenterFactory(mainProvider, secondProvider, thirdProvider, fourthProvider);
    }


    public static FundAccountPresenter newInstance(ResourceStringProvider main,
                                                   ConnectivityChecker connectivityChecker,
                                                   AccountsAnalytics analytics,
                                                   MoveMoneyViewModel moveMoneyViewModel){
        // Arguments are positional, but all four types differ, so a wrong order fails at compile
        // time.
        return new FundAccountPresenter(main,connectivityChecker, analytics, moveMoneyViewModel);
    }
}

/*
 * Dagger factory that supplies a Pre30Presenter by passing one CvvAnalytics from accountsProvider
 * to ServiceModule.createPre30Presenter. The static provideAccountInfo does the actual build, so
 * get() and any direct caller go through the same path.
 */
package app.di;

import app.mapping.CvvAnalytics;
import app.mapping.Pre30Presenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountInfoProvider implements Factory<Pre30Presenter> {
  private final ServiceModule module;

  private final Provider<CvvAnalytics> accountsProvider;

  public AccountInfoProvider(ServiceModule module,
      Provider<CvvAnalytics> accountsProvider) {
    this.module = module;
    this.accountsProvider = accountsProvider;
  }

  public static AccountInfoProvider create(ServiceModule module,
      Provider<CvvAnalytics> accountsProvider) {
    return new AccountInfoProvider(module, accountsProvider);
  }

  public static Pre30Presenter provideAccountInfo(ServiceModule instance,
      CvvAnalytics accounts) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never hands back a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.createPre30Presenter(accounts));
  }

  @Override
  public Pre30Presenter get() {
    return provideAccountInfo(module, accountsProvider.get());
  }
}

package app.di;

import app.mapping.CvvAnalytics;
import app.mapping.Pre30Presenter;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies a Pre30Presenter built by ServiceModule from a single CvvAnalytics.
 */
public final class AccountInfoProvider implements b_2<Pre30Presenter> {
  private final ServiceModule module;

  private final a_2<CvvAnalytics> accountsProvider;

  public AccountInfoProvider(ServiceModule module,
      a_2<CvvAnalytics> accountsProvider) {
    this.module = module;
    this.accountsProvider = accountsProvider;
  }

  public static AccountInfoProvider create(ServiceModule module,
      a_2<CvvAnalytics> accountsProvider) {
    return new AccountInfoProvider(module, accountsProvider);
  }

  public static Pre30Presenter provideAccountInfo(ServiceModule instance,
      CvvAnalytics accounts) {
    return d.e(instance.createPre30Presenter(accounts));
  }

  @Override
  public Pre30Presenter get() {
    // The CvvAnalytics source is read again on every call.
    return provideAccountInfo(module, accountsProvider.get());
  }
}

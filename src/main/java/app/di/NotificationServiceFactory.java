package app.di;

import app.accounts.tracking.AccountsAnalytics;
import productclick.ProductClickHandler;

/**
 * Supplies a ProductClickHandler from ServiceModule, with accounts analytics resolved at each
 * get() call.
 */
public final class NotificationServiceFactory implements mp.b_2<ProductClickHandler> {
  private final ServiceModule module;

  private final uq.a_2<AccountsAnalytics> accountsAnalyticsProvider;

  /**
   * Only stores the module and the provider.
   */
  public NotificationServiceFactory(ServiceModule module,
      uq.a_2<AccountsAnalytics> accountsAnalyticsProvider) {
    this.module = module;
    this.accountsAnalyticsProvider = accountsAnalyticsProvider;
  }

  @Override
  public ProductClickHandler get() {
    return provideNotificationService(module, accountsAnalyticsProvider.get());
  }

  public static NotificationServiceFactory create(ServiceModule module,
      uq.a_2<AccountsAnalytics> accountsAnalyticsProvider) {
    return new NotificationServiceFactory(module, accountsAnalyticsProvider);
  }

  /**
   * Static path for callers holding resolved analytics. The result passes through mp.d.e.
   */
  public static ProductClickHandler provideNotificationService(ServiceModule instance,
      AccountsAnalytics accountsAnalytics) {
    return mp.d.e(instance.createProductClickHandler(accountsAnalytics));
  }
}

/*
 * Dagger factory that supplies a PasswordResetNoticePresenter from
 * ServiceModule.createPasswordResetNoticePresenter. The analytics provider is resolved anew on
 * each get(); the constructor only stores the module and the provider.
 */
package app.di;

import app.transactions.PasswordResetNoticeAnalytics;
import app.transactions.PasswordResetNoticePresenter;

public final class ContactServiceFactory implements dagger.internal.Factory<PasswordResetNoticePresenter> {
  private final ServiceModule module;

  private final javax.inject.Provider<PasswordResetNoticeAnalytics> passwordResetNoticeAnalyticsProvider;

  public ContactServiceFactory(ServiceModule module,
      javax.inject.Provider<PasswordResetNoticeAnalytics> passwordResetNoticeAnalyticsProvider) {
    this.module = module;
    this.passwordResetNoticeAnalyticsProvider = passwordResetNoticeAnalyticsProvider;
  }

  @Override
  public PasswordResetNoticePresenter get() {
    // The analytics provider is queried here rather than at construction, so each call receives
    // whatever instance that provider hands out at that moment.
    return provideContactService(module, passwordResetNoticeAnalyticsProvider.get());
  }

  public static ContactServiceFactory create(ServiceModule module,
      javax.inject.Provider<PasswordResetNoticeAnalytics> passwordResetNoticeAnalyticsProvider) {
    return new ContactServiceFactory(module, passwordResetNoticeAnalyticsProvider);
  }

  /**
   * Static path for callers holding a resolved analytics object. The result passes through dagger.internal.Preconditions.e.
   */
  public static PasswordResetNoticePresenter provideContactService(ServiceModule instance,
      PasswordResetNoticeAnalytics passwordResetNoticeAnalytics) {
    // Throws NullPointerException if the module returns null; otherwise returns the presenter
    // unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPasswordResetNoticePresenter(passwordResetNoticeAnalytics));
  }
}

/*
 * Dagger factory that supplies a DcvViewModel from ServiceModule.createDcvViewModel. On each get()
 * it resolves the analytics and error dictionary providers and passes them, in that order, to the
 * module.
 */
package app.di;

import app.dcv.DcvViewModel;
import app.dcv.GenericDcvAnalytics;
import app.errors6.ErrorDictionary;

public final class AccountsFactory implements dagger.internal.Factory<DcvViewModel> {
  private final ServiceModule module;

  private final javax.inject.Provider<GenericDcvAnalytics> genericDcvAnalyticsProvider;

  private final javax.inject.Provider<ErrorDictionary> errorDictionaryProvider;

  public AccountsFactory(ServiceModule module,
      javax.inject.Provider<GenericDcvAnalytics> genericDcvAnalyticsProvider,
      javax.inject.Provider<ErrorDictionary> errorDictionaryProvider) {
    this.module = module;
    this.genericDcvAnalyticsProvider = genericDcvAnalyticsProvider;
    this.errorDictionaryProvider = errorDictionaryProvider;
  }

  @Override
  public DcvViewModel get() {
    // The providers are asked in argument order, analytics first; nothing is cached between calls.
    return provideAccounts(module, genericDcvAnalyticsProvider.get(), errorDictionaryProvider.get());
  }

  public static AccountsFactory create(ServiceModule module,
      javax.inject.Provider<GenericDcvAnalytics> genericDcvAnalyticsProvider,
      javax.inject.Provider<ErrorDictionary> errorDictionaryProvider) {
    return new AccountsFactory(module, genericDcvAnalyticsProvider, errorDictionaryProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The result passes through dagger.internal.Preconditions.e.
   */
  public static DcvViewModel provideAccounts(ServiceModule instance,
      GenericDcvAnalytics genericDcvAnalytics, ErrorDictionary errorDictionary) {
    // Throws NullPointerException if the module returns null; otherwise the view model is returned
    // as is.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createDcvViewModel(genericDcvAnalytics, errorDictionary));
  }
}

package app.di;

import app.dcv.DcvViewModel;
import app.dcv.GenericDcvAnalytics;
import app.errors6.ErrorDictionary;

/**
 * Supplies a DcvViewModel from ServiceModule. Analytics and the error dictionary are resolved at
 * each get() call.
 */
public final class AccountsFactory implements mp.b_2<DcvViewModel> {
  private final ServiceModule module;

  private final uq.a_2<GenericDcvAnalytics> genericDcvAnalyticsProvider;

  private final uq.a_2<ErrorDictionary> errorDictionaryProvider;

  /**
   * Only stores the module and the providers.
   */
  public AccountsFactory(ServiceModule module,
      uq.a_2<GenericDcvAnalytics> genericDcvAnalyticsProvider,
      uq.a_2<ErrorDictionary> errorDictionaryProvider) {
    this.module = module;
    this.genericDcvAnalyticsProvider = genericDcvAnalyticsProvider;
    this.errorDictionaryProvider = errorDictionaryProvider;
  }

  @Override
  public DcvViewModel get() {
    return provideAccounts(module, genericDcvAnalyticsProvider.get(), errorDictionaryProvider.get());
  }

  public static AccountsFactory create(ServiceModule module,
      uq.a_2<GenericDcvAnalytics> genericDcvAnalyticsProvider,
      uq.a_2<ErrorDictionary> errorDictionaryProvider) {
    return new AccountsFactory(module, genericDcvAnalyticsProvider, errorDictionaryProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The result passes through mp.d.e.
   */
  public static DcvViewModel provideAccounts(ServiceModule instance,
      GenericDcvAnalytics genericDcvAnalytics, ErrorDictionary errorDictionary) {
    return mp.d.e(instance.createDcvViewModel(genericDcvAnalytics, errorDictionary));
  }
}

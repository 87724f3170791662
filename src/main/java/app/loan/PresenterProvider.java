/*
 * Dagger factory for LoanAccountInfoPresenter. It keeps six providers, for the ISO and localized
 * date formats, the account-number formatter, resource strings, feature flags and loan analytics.
 * Each get() resolves all six in that order and passes them to newInstance, which calls the
 * presenter constructor. Unlike in LoanViewModelProvider, the field names here match the types
 * they supply.
 */
package app.loan;

import app.format.AccountNumberFormatter;

import app.format.IsoDateFormat;

import app.format.LocalizedDateFormat;

import app.util.ResourceStringProvider;

import app.config3.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterProvider implements Factory<LoanAccountInfoPresenter> {
  private final Provider<IsoDateFormat> isoDateFormatProvider;

  private final Provider<LocalizedDateFormat> localizedDateFormatProvider;

  private final Provider<AccountNumberFormatter> accountNumberFormatterProvider;

  /**
   * stringProvider supplies the ResourceStringProvider itself, not raw strings.
   */
  private final Provider<ResourceStringProvider> stringProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<LoanAnalytics> loanAnalyticsProvider;

  /**
   * Only stores the providers, so no dependency is created until get() runs.
   */
  public PresenterProvider(Provider<IsoDateFormat> isoDateFormatProvider,
      Provider<LocalizedDateFormat> localizedDateFormatProvider,
      Provider<AccountNumberFormatter> accountNumberFormatterProvider,
      Provider<ResourceStringProvider> stringProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<LoanAnalytics> loanAnalyticsProvider) {
    this.isoDateFormatProvider = isoDateFormatProvider;
    this.localizedDateFormatProvider = localizedDateFormatProvider;
    this.accountNumberFormatterProvider = accountNumberFormatterProvider;
    this.stringProvider = stringProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.loanAnalyticsProvider = loanAnalyticsProvider;
  }

  /**
   * Static entry point equivalent to the constructor, with the same six providers in the same
   * order.
   */
  public static PresenterProvider create(Provider<IsoDateFormat> isoDateFormatProvider,
      Provider<LocalizedDateFormat> localizedDateFormatProvider,
      Provider<AccountNumberFormatter> accountNumberFormatterProvider,
      Provider<ResourceStringProvider> stringProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<LoanAnalytics> loanAnalyticsProvider) {
    return new PresenterProvider(isoDateFormatProvider, localizedDateFormatProvider,
        accountNumberFormatterProvider, stringProvider, featureFlagsProvider,
        loanAnalyticsProvider);
  }

  /**
   * Can be used directly when the six objects are already at hand; argument order must follow the
   * presenter constructor.
   */
  public static LoanAccountInfoPresenter newInstance(IsoDateFormat isoDateFormat,
      LocalizedDateFormat localizedDateFormat, AccountNumberFormatter accountNumberFormatter,
      ResourceStringProvider resourceStringProvider, FeatureFlags featureFlags,
      LoanAnalytics loanAnalytics) {
    return new LoanAccountInfoPresenter(isoDateFormat,
        localizedDateFormat,
        accountNumberFormatter,
        resourceStringProvider,
        featureFlags,
        loanAnalytics);
  }

  @Override
  public LoanAccountInfoPresenter get() {
    // Arguments are evaluated left to right, so the ISO date format is requested first and loan
    // analytics last.
    return newInstance(isoDateFormatProvider.get(),
        localizedDateFormatProvider.get(),
        accountNumberFormatterProvider.get(),
        stringProvider.get(),
        featureFlagsProvider.get(),
        loanAnalyticsProvider.get());
  }
}

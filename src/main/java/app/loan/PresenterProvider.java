package app.loan;

import app.format.AccountNumberFormatter;

import app.format.IsoDateFormat;

import app.format.LocalizedDateFormat;

import app.util.ResourceStringProvider;

import app.config3.FeatureFlags;

import mp.b_2;

import uq.a_2;

/**
 * Produces a fresh LoanAccountInfoPresenter on each get(). All six dependencies are fetched again
 * for every call.
 */
public final class PresenterProvider implements b_2<LoanAccountInfoPresenter> {
  private final a_2<IsoDateFormat> isoDateFormatProvider;

  private final a_2<LocalizedDateFormat> localizedDateFormatProvider;

  private final a_2<AccountNumberFormatter> accountNumberFormatterProvider;

  private final a_2<ResourceStringProvider> stringProvider;

  private final a_2<FeatureFlags> featureFlagsProvider;

  private final a_2<LoanAnalytics> loanAnalyticsProvider;

  public PresenterProvider(a_2<IsoDateFormat> isoDateFormatProvider,
      a_2<LocalizedDateFormat> localizedDateFormatProvider,
      a_2<AccountNumberFormatter> accountNumberFormatterProvider,
      a_2<ResourceStringProvider> stringProvider,
      a_2<FeatureFlags> featureFlagsProvider, a_2<LoanAnalytics> loanAnalyticsProvider) {
    this.isoDateFormatProvider = isoDateFormatProvider;
    this.localizedDateFormatProvider = localizedDateFormatProvider;
    this.accountNumberFormatterProvider = accountNumberFormatterProvider;
    this.stringProvider = stringProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.loanAnalyticsProvider = loanAnalyticsProvider;
  }

  public static PresenterProvider create(a_2<IsoDateFormat> isoDateFormatProvider,
      a_2<LocalizedDateFormat> localizedDateFormatProvider,
      a_2<AccountNumberFormatter> accountNumberFormatterProvider,
      a_2<ResourceStringProvider> stringProvider, a_2<FeatureFlags> featureFlagsProvider,
      a_2<LoanAnalytics> loanAnalyticsProvider) {
    return new PresenterProvider(isoDateFormatProvider, localizedDateFormatProvider,
        accountNumberFormatterProvider, stringProvider, featureFlagsProvider,
        loanAnalyticsProvider);
  }

  /**
   * Parameter order matches the presenter constructor. When adding a dependency, keep this list,
   * the constructor and get() in step.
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
    // Arguments are evaluated left to right before construction, so if any getter throws, the
    // presenter is never built and the later getters are not called.
    return newInstance(isoDateFormatProvider.get(),
        localizedDateFormatProvider.get(),
        accountNumberFormatterProvider.get(),
        stringProvider.get(),
        featureFlagsProvider.get(),
        loanAnalyticsProvider.get());
  }
}

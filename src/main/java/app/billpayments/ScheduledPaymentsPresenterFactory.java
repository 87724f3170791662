/*
 * Supplies ScheduledPaymentsPresenter instances through Dagger's Factory interface from five
 * providers: repository, analytics events, ISO date format, feature flags and session state. The
 * providers are stored at construction and resolved only in get(). get() passes the results
 * positionally to newInstance, which calls the presenter constructor. That constructor takes the
 * analytics events second and the date format third, matching the order kept throughout this
 * class.
 */
package app.billpayments;

import app.bills.provider.BillsRepository;
import app.config3.FeatureFlags;
import app.format.IsoDateFormat;
import app.session4.SessionState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * navigatorProvider supplies the BillsAnalyticsEvents that the presenter stores and uses for its
 * tracking calls.
 */
public final class ScheduledPaymentsPresenterFactory implements Factory<ScheduledPaymentsPresenter> {

  private final Provider<BillsRepository> paymentServiceProvider;

  private final Provider<BillsAnalyticsEvents> navigatorProvider;

  private final Provider<IsoDateFormat> dateFormatProvider;

  private final Provider<FeatureFlags> featureTogglesProvider;

  private final Provider<SessionState> entitlementsProvider;

  public ScheduledPaymentsPresenterFactory(
      Provider<BillsRepository> paymentServiceProvider,
      Provider<BillsAnalyticsEvents> navigatorProvider,
      Provider<IsoDateFormat> dateFormatProvider,
      Provider<FeatureFlags> featureTogglesProvider,
      Provider<SessionState> entitlementsProvider) {
    // Only references are stored here; no dependency is created before get().
    this.paymentServiceProvider = paymentServiceProvider;
    this.navigatorProvider = navigatorProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.featureTogglesProvider = featureTogglesProvider;
    this.entitlementsProvider = entitlementsProvider;
  }

  public static ScheduledPaymentsPresenterFactory create(
      Provider<BillsRepository> paymentServiceProvider,
      Provider<BillsAnalyticsEvents> navigatorProvider,
      Provider<IsoDateFormat> dateFormatProvider,
      Provider<FeatureFlags> featureTogglesProvider,
      Provider<SessionState> entitlementsProvider) {
    // Equivalent to the constructor, with the providers passed through in the same order.
    return new ScheduledPaymentsPresenterFactory(paymentServiceProvider, navigatorProvider, dateFormatProvider, featureTogglesProvider, entitlementsProvider);
  }

  public static ScheduledPaymentsPresenter newInstance(
      BillsRepository paymentService, BillsAnalyticsEvents navigator,
      IsoDateFormat dateFormat, FeatureFlags featureToggles, SessionState entitlements) {
    return new ScheduledPaymentsPresenter(paymentService, navigator, dateFormat, featureToggles, entitlements);
  }

  @Override
  public ScheduledPaymentsPresenter get() {
    // Every call builds a new presenter and asks each provider again in declaration order. Whether
    // presenters share a dependency depends on each provider's scope.
    return newInstance(paymentServiceProvider.get(), navigatorProvider.get(), dateFormatProvider.get(), featureTogglesProvider.get(), entitlementsProvider.get());
  }
}

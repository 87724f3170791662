/*
 * Creates ContactCentreAnalytics objects for Dagger, each wrapping the AnalyticsTracker returned
 * by the provider when get() is called.
 */
package app.error;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentFactory implements Factory<ContactCentreAnalytics> {
  private final Provider<AnalyticsTracker> first;
  
  public PaymentFactory(Provider<AnalyticsTracker> provider) {
    this.first = provider;
  }
  
  public static PaymentFactory create(Provider<AnalyticsTracker> provider) {
    return new PaymentFactory(provider);
  }
  
  /**
   * Direct construction path; get() passes the freshly resolved tracker here.
   */
  public static ContactCentreAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new ContactCentreAnalytics(analyticsTracker);
  }
  @Override
  public ContactCentreAnalytics get() {
    return newInstance(first.get());
  }
}

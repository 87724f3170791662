/*
 * Dagger factory that builds a DmmIneligibleErrorHandler around an InsightsErrorHandler. get()
 * resolves the provider and delegates to newInstance(), creating a new handler on every call.
 */
package app.factory.profile;

import app.caltevio.insights.InsightsErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<DmmIneligibleErrorHandler> {
  private final Provider<InsightsErrorHandler> source;

  public ProfileFactory(Provider<InsightsErrorHandler> source) {
    this.source = source;
  }

  public static ProfileFactory create(Provider<InsightsErrorHandler> source) {
    return new ProfileFactory(source);
  }

  public static DmmIneligibleErrorHandler newInstance(InsightsErrorHandler source) {
    return new DmmIneligibleErrorHandler(source);
  }

  @Override
  public DmmIneligibleErrorHandler get() {
    return newInstance(source.get());
  }
}

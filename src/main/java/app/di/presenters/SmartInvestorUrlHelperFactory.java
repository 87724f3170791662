/*
 * Dagger factory that wraps one EnvironmentUrls provider and makes a new SmartInvestorUrlHelper on
 * each get() from the EnvironmentUrls that provider returns.
 */
package app.di.presenters;

import app.environment.EnvironmentUrls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartInvestorUrlHelperFactory implements Factory<SmartInvestorUrlHelper> {
  private final Provider<EnvironmentUrls> provider;

  /**
   * Despite its name, the parameter is a provider and not the URLs themselves, so nothing is
   * resolved until get() runs.
   */
  public SmartInvestorUrlHelperFactory(Provider<EnvironmentUrls> environmentUrls) {
    this.provider = environmentUrls;
  }

  public static SmartInvestorUrlHelperFactory create(Provider<EnvironmentUrls> environmentUrls) {
    return new SmartInvestorUrlHelperFactory(environmentUrls);
  }

  public static SmartInvestorUrlHelper newInstance(EnvironmentUrls environmentUrls) {
    return new SmartInvestorUrlHelper(environmentUrls);
  }

  @Override
  public SmartInvestorUrlHelper get() {
    return newInstance(provider.get());
  }
}

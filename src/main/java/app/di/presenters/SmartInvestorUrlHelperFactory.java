package app.di.presenters;

import environment.EnvironmentUrls;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new SmartInvestorUrlHelper from the EnvironmentUrls it is handed. Nothing is
 * cached here.
 */
public final class SmartInvestorUrlHelperFactory implements b_2<SmartInvestorUrlHelper> {
  private final a_2<EnvironmentUrls> provider;

  public SmartInvestorUrlHelperFactory(a_2<EnvironmentUrls> environmentUrls) {
    this.provider = environmentUrls;
  }

  public static SmartInvestorUrlHelperFactory create(a_2<EnvironmentUrls> environmentUrls) {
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

/*
 * Supplies a PlanStatusPresenter through ServiceModule.createPlanStatusPresenter. It takes the
 * same five kinds of dependency as AlertsListFactory. Each get reads one value from each provider
 * and forwards them to the static provideDetails, which calls the module and null-checks the
 * result.
 */
package app.di;

import app.accounts3.SliceAnalyticsTracker;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.plans.presenter.PlanStatusPresenter;
import app.util.ResourceStringProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailsFactory implements Factory<PlanStatusPresenter> {
  private final ServiceModule module;

  private final Provider<CurrencyFormatter> provider;

  private final Provider<IsoDateFormat> provider2;

  private final Provider<LocalizedDateFormat> provider3;

  /**
   * Here the analytics tracker is the fourth provider and the string provider the fifth, the
   * reverse of AlertsListFactory, so the two factories differ in argument order.
   */
  private final Provider<SliceAnalyticsTracker> provider4;

  private final Provider<ResourceStringProvider> provider5;

  public DetailsFactory(ServiceModule module, Provider<CurrencyFormatter> provider,
      Provider<IsoDateFormat> provider2, Provider<LocalizedDateFormat> provider3,
      Provider<SliceAnalyticsTracker> provider4,
      Provider<ResourceStringProvider> provider5) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
  }

  @Override
  public PlanStatusPresenter get() {
    // No presenter is stored, so repeated calls each go back to the module.
    return provideDetails(module, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
  }

  /**
   * create only forwards identical arguments to the constructor.
   */
  public static DetailsFactory create(ServiceModule module,
      Provider<CurrencyFormatter> provider, Provider<IsoDateFormat> provider2,
      Provider<LocalizedDateFormat> provider3, Provider<SliceAnalyticsTracker> provider4,
      Provider<ResourceStringProvider> provider5) {
    return new DetailsFactory(module, provider, provider2, provider3, provider4, provider5);
  }

  public static PlanStatusPresenter provideDetails(ServiceModule instance,
      CurrencyFormatter currencyFormatter, IsoDateFormat isoDateFormat,
      LocalizedDateFormat localizedDateFormat, SliceAnalyticsTracker analyticsTracker,
      ResourceStringProvider resourceStringProvider) {
    // NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createPlanStatusPresenter(currencyFormatter, isoDateFormat, localizedDateFormat, analyticsTracker, resourceStringProvider));
  }
}

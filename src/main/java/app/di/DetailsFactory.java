package app.di;

import app.accounts3.SliceAnalyticsTracker;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.plans.presenter.PlanStatusPresenter;
import app.util.ResourceStringProvider;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies a PlanStatusPresenter, which the module builds from two date formats, a currency
 * formatter, an analytics tracker and a string provider.
 */
public final class DetailsFactory implements b_2<PlanStatusPresenter> {
  private final ServiceModule module;

  private final a_2<CurrencyFormatter> provider;

  private final a_2<IsoDateFormat> provider2;

  private final a_2<LocalizedDateFormat> provider3;

  private final a_2<SliceAnalyticsTracker> provider4;

  private final a_2<ResourceStringProvider> provider5;

  public DetailsFactory(ServiceModule module, a_2<CurrencyFormatter> provider,
      a_2<IsoDateFormat> provider2, a_2<LocalizedDateFormat> provider3,
      a_2<SliceAnalyticsTracker> provider4,
      a_2<ResourceStringProvider> provider5) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
  }

  @Override
  public PlanStatusPresenter get() {
    // Every call reads all five providers once, in parameter order, so each presenter gets
    // whatever those providers return at that moment.
    return provideDetails(module, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
  }

  public static DetailsFactory create(ServiceModule module,
      a_2<CurrencyFormatter> provider, a_2<IsoDateFormat> provider2,
      a_2<LocalizedDateFormat> provider3, a_2<SliceAnalyticsTracker> provider4,
      a_2<ResourceStringProvider> provider5) {
    return new DetailsFactory(module, provider, provider2, provider3, provider4, provider5);
  }

  /**
   * Being static, it can be called with plain instances, without providers or a factory.
   */
  public static PlanStatusPresenter provideDetails(ServiceModule instance,
      CurrencyFormatter currencyFormatter, IsoDateFormat isoDateFormat,
      LocalizedDateFormat localizedDateFormat, SliceAnalyticsTracker analyticsTracker,
      ResourceStringProvider resourceStringProvider) {
    return d.e(instance.createPlanStatusPresenter(currencyFormatter, isoDateFormat, localizedDateFormat, analyticsTracker, resourceStringProvider));
  }
}

/*
 * Builds a SlicePlanDetailsPresenter for Dagger by delegating to
 * ServiceModule.createSlicePlanDetailsPresenter. The module and five providers are fixed at
 * construction. Each get draws one value from each provider and passes them to the static
 * provideAlertsList, which makes the module call and the null check. That static method can also
 * be called directly with ready values.
 */
package app.di;

import app.accounts3.SliceAnalyticsTracker;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;
import app.slice2.SlicePlanDetailsPresenter;
import app.util.ResourceStringProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlertsListFactory implements Factory<SlicePlanDetailsPresenter> {
  private final ServiceModule module;

  private final Provider<CurrencyFormatter> provider;

  private final Provider<IsoDateFormat> provider2;

  private final Provider<LocalizedDateFormat> provider3;

  private final Provider<ResourceStringProvider> provider4;

  private final Provider<SliceAnalyticsTracker> provider5;

  public AlertsListFactory(ServiceModule module, Provider<CurrencyFormatter> provider,
      Provider<IsoDateFormat> provider2, Provider<LocalizedDateFormat> provider3,
      Provider<ResourceStringProvider> provider4,
      Provider<SliceAnalyticsTracker> provider5) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
  }

  @Override
  public SlicePlanDetailsPresenter get() {
    // The string provider is passed before the analytics tracker here, the reverse of
    // DetailsFactory, because each factory follows its own module method's parameter order.
    return provideAlertsList(module, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
  }

  /**
   * create takes the same arguments in the same order and only forwards them to the constructor.
   */
  public static AlertsListFactory create(ServiceModule module,
      Provider<CurrencyFormatter> provider, Provider<IsoDateFormat> provider2,
      Provider<LocalizedDateFormat> provider3, Provider<ResourceStringProvider> provider4,
      Provider<SliceAnalyticsTracker> provider5) {
    return new AlertsListFactory(module, provider, provider2, provider3, provider4, provider5);
  }

  public static SlicePlanDetailsPresenter provideAlertsList(ServiceModule instance,
      CurrencyFormatter currencyFormatter, IsoDateFormat isoDateFormat,
      LocalizedDateFormat localizedDateFormat,
      ResourceStringProvider resourceStringProvider,
      SliceAnalyticsTracker analyticsTracker) {
    // A null presenter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createSlicePlanDetailsPresenter(currencyFormatter, isoDateFormat, localizedDateFormat, resourceStringProvider, analyticsTracker));
  }
}

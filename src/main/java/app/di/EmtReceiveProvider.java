package app.di;

import app.emt.EmtAnalyticsTracker;
import app.format.CurrencyFormatter;
import com.mivaria.nova.transfers.emt.receive.EmtReceivePresenter;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies an EmtReceivePresenter built by ServiceModule from a CurrencyFormatter and an
 * EmtAnalyticsTracker.
 */
public final class EmtReceiveProvider implements b_2<EmtReceivePresenter> {
  private final ServiceModule module;

  private final a_2<CurrencyFormatter> requestProvider;

  private final a_2<EmtAnalyticsTracker> contactProvider;

  public EmtReceiveProvider(
      ServiceModule module,
      a_2<CurrencyFormatter> requestProvider,
      a_2<EmtAnalyticsTracker> contactProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.contactProvider = contactProvider;
  }

  public static EmtReceiveProvider create(
      ServiceModule module,
      a_2<CurrencyFormatter> requestProvider,
      a_2<EmtAnalyticsTracker> contactProvider) {
    return new EmtReceiveProvider(module, requestProvider, contactProvider);
  }

  public static EmtReceivePresenter provideReceive(
      ServiceModule instance,
      CurrencyFormatter request,
      EmtAnalyticsTracker contact) {
    return d.e(instance.createEmtReceive(request, contact));
  }

  @Override
  public EmtReceivePresenter get() {
    // Both sources are read on every call, so this class holds no presenter.
    return provideReceive(module, requestProvider.get(), contactProvider.get());
  }
}

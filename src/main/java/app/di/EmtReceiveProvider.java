/*
 * Dagger factory for EmtReceivePresenter. get() takes a CurrencyFormatter from requestProvider and
 * an EmtAnalyticsTracker from contactProvider and passes them to
 * ServiceModule.createReceiveEmtPresenter through the static provideReceive.
 */
package app.di;

import app.emt.EmtAnalyticsTracker;
import app.format.CurrencyFormatter;
import com.mivaria.nova.transfers.emt.receive.EmtReceivePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EmtReceiveProvider implements Factory<EmtReceivePresenter> {
  private final ServiceModule module;

  private final Provider<CurrencyFormatter> requestProvider;

  private final Provider<EmtAnalyticsTracker> contactProvider;

  public EmtReceiveProvider(
      ServiceModule module,
      Provider<CurrencyFormatter> requestProvider,
      Provider<EmtAnalyticsTracker> contactProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.contactProvider = contactProvider;
  }

  public static EmtReceiveProvider create(
      ServiceModule module,
      Provider<CurrencyFormatter> requestProvider,
      Provider<EmtAnalyticsTracker> contactProvider) {
    return new EmtReceiveProvider(module, requestProvider, contactProvider);
  }

  public static EmtReceivePresenter provideReceive(
      ServiceModule instance,
      CurrencyFormatter request,
      EmtAnalyticsTracker contact) {
    // Throws NullPointerException if createReceiveEmtPresenter returns null, so callers of get()
    // can rely on a non-null presenter.
    return Preconditions.checkNotNullFromProvides(instance.createReceiveEmtPresenter(request, contact));
  }

  @Override
  public EmtReceivePresenter get() {
    // Both providers are queried on every call, and this class keeps no presenter between calls.
    return provideReceive(module, requestProvider.get(), contactProvider.get());
  }
}

package app.pending.args;

import app.config3.FeatureFlags;
import app.payments.di.EmtAnalytics;
import app.storage.JsonCache;

import mp.b_2;

import uq.a_2;

/**
 * Creates a new TransferConfirmPresenter on every get(), pulling all four dependencies afresh each
 * time.
 */
public final class TransferConfirmPresenterFactory implements b_2<TransferConfirmPresenter> {
  private final a_2<PendingActivityAnalytics> interactorProvider;

  private final a_2<JsonCache> eventBusProvider;

  private final a_2<FeatureFlags> configStoreProvider;

  private final a_2<EmtAnalytics> routerProvider;

  /**
   * Fields take their names from the presenter's parameters: eventBusProvider supplies a JsonCache
   * and routerProvider an EmtAnalytics.
   */
  public TransferConfirmPresenterFactory(a_2<PendingActivityAnalytics> interactorProvider,
      a_2<JsonCache> eventBusProvider, a_2<FeatureFlags> configStoreProvider,
      a_2<EmtAnalytics> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.eventBusProvider = eventBusProvider;
    this.configStoreProvider = configStoreProvider;
    this.routerProvider = routerProvider;
  }

  public static TransferConfirmPresenterFactory create(
      a_2<PendingActivityAnalytics> interactorProvider, a_2<JsonCache> eventBusProvider,
      a_2<FeatureFlags> configStoreProvider, a_2<EmtAnalytics> routerProvider) {
    return new TransferConfirmPresenterFactory(interactorProvider, eventBusProvider, configStoreProvider, routerProvider);
  }

  /**
   * Argument order must match the TransferConfirmPresenter constructor.
   */
  public static TransferConfirmPresenter newInstance(PendingActivityAnalytics interactor,
      JsonCache eventBus, FeatureFlags configStore, EmtAnalytics router) {
    return new TransferConfirmPresenter(interactor, eventBus, configStore, router);
  }

  @Override
  public TransferConfirmPresenter get() {
    return newInstance(interactorProvider.get(), eventBusProvider.get(), configStoreProvider.get(), routerProvider.get());
  }
}

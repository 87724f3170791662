/*
 * Dagger-style factory for TransferConfirmPresenter: create and the constructor store four
 * providers, and get resolves each once in constructor order and passes the results through
 * newInstance, which builds a new presenter every time.
 */
package app.pending.args;

import app.config3.FeatureFlags;
import app.payments.di.EmtAnalytics;
import app.storage.JsonCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferConfirmPresenterFactory implements Factory<TransferConfirmPresenter> {
  /**
   * Supplies PendingActivityAnalytics, the type ConfirmModelFactory builds.
   */
  private final Provider<PendingActivityAnalytics> interactorProvider;

  /**
   * Names follow the presenter's parameters, not the types: eventBusProvider supplies a JsonCache,
   * configStoreProvider FeatureFlags and routerProvider EmtAnalytics.
   */
  private final Provider<JsonCache> eventBusProvider;

  private final Provider<FeatureFlags> configStoreProvider;

  private final Provider<EmtAnalytics> routerProvider;

  public TransferConfirmPresenterFactory(Provider<PendingActivityAnalytics> interactorProvider,
      Provider<JsonCache> eventBusProvider, Provider<FeatureFlags> configStoreProvider,
      Provider<EmtAnalytics> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.eventBusProvider = eventBusProvider;
    this.configStoreProvider = configStoreProvider;
    this.routerProvider = routerProvider;
  }

  public static TransferConfirmPresenterFactory create(
      Provider<PendingActivityAnalytics> interactorProvider, Provider<JsonCache> eventBusProvider,
      Provider<FeatureFlags> configStoreProvider, Provider<EmtAnalytics> routerProvider) {
    return new TransferConfirmPresenterFactory(interactorProvider, eventBusProvider, configStoreProvider, routerProvider);
  }

  /**
   * The four argument types differ, so a misordered call fails to compile.
   */
  public static TransferConfirmPresenter newInstance(PendingActivityAnalytics interactor,
      JsonCache eventBus, FeatureFlags configStore, EmtAnalytics router) {
    return new TransferConfirmPresenter(interactor, eventBus, configStore, router);
  }

  @Override
  public TransferConfirmPresenter get() {
    // If one provider throws, the providers after it are not queried and no presenter is built.
    return newInstance(interactorProvider.get(), eventBusProvider.get(), configStoreProvider.get(), routerProvider.get());
  }
}

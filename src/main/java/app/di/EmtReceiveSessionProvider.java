/*
 * Dagger factory for EmtReceiveRequestPresenter, which
 * ServiceModule.createReceiveEmtDepositPresenter builds from an EmtService, a FormValidator, an
 * EmtAnalyticsTracker and a SessionState. get() resolves the four providers and routes the values
 * through the static provideReceiveSession, which also null-checks the module's result. create
 * only wraps the constructor.
 */
package app.di;

import app.di.pricing.FormValidator;
import app.emt.EmtAnalyticsTracker;
import app.session4.SessionState;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.transfers.emt.receive.EmtReceiveRequestPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EmtReceiveSessionProvider implements Factory<EmtReceiveRequestPresenter> {
  private final ServiceModule module;

  /**
   * This field holds a Provider<EmtService> under the name emtService, so emtService.get() in
   * get() is a provider lookup, not a call on the service.
   */
  private final Provider<EmtService> emtService;

  private final Provider<FormValidator> recipientProvider;

  private final Provider<EmtAnalyticsTracker> contactProvider;

  private final Provider<SessionState> limitProvider;

  public EmtReceiveSessionProvider(
      ServiceModule module,
      Provider<EmtService> emtService,
      Provider<FormValidator> recipientProvider,
      Provider<EmtAnalyticsTracker> contactProvider,
      Provider<SessionState> limitProvider) {
    this.module = module;
    this.emtService = emtService;
    this.recipientProvider = recipientProvider;
    this.contactProvider = contactProvider;
    this.limitProvider = limitProvider;
  }

  public static EmtReceiveSessionProvider create(
      ServiceModule module,
      Provider<EmtService> emtService,
      Provider<FormValidator> recipientProvider,
      Provider<EmtAnalyticsTracker> contactProvider,
      Provider<SessionState> limitProvider) {
    return new EmtReceiveSessionProvider(module, emtService, recipientProvider, contactProvider, limitProvider);
  }

  public static EmtReceiveRequestPresenter provideReceiveSession(
      ServiceModule instance,
      EmtService emtService,
      FormValidator recipient,
      EmtAnalyticsTracker contact,
      SessionState limit) {
    // Order must match createReceiveEmtDepositPresenter: service, validator, tracker, session state.
    return Preconditions.checkNotNullFromProvides(instance.createReceiveEmtDepositPresenter(emtService, recipient, contact, limit));
  }

  @Override
  public EmtReceiveRequestPresenter get() {
    // The module method runs again on each get(), because this factory stores nothing between
    // calls.
    return provideReceiveSession(module, emtService.get(), recipientProvider.get(), contactProvider.get(), limitProvider.get());
  }
}

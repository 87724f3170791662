package app.di;

import app.di.pricing.FormValidator;
import app.emt.EmtAnalyticsTracker;
import app.session4.SessionState;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.transfers.emt.receive.EmtReceiveRequestPresenter;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies an EmtReceiveRequestPresenter from ServiceModule and four dependencies. Only emtService
 * is named after what it holds; recipientProvider holds FormValidator and limitProvider holds
 * SessionState.
 */
public final class EmtReceiveSessionProvider implements b_2<EmtReceiveRequestPresenter> {
  private final ServiceModule module;

  private final a_2<EmtService> emtService;

  private final a_2<FormValidator> recipientProvider;

  private final a_2<EmtAnalyticsTracker> contactProvider;

  private final a_2<SessionState> limitProvider;

  public EmtReceiveSessionProvider(
      ServiceModule module,
      a_2<EmtService> emtService,
      a_2<FormValidator> recipientProvider,
      a_2<EmtAnalyticsTracker> contactProvider,
      a_2<SessionState> limitProvider) {
    this.module = module;
    this.emtService = emtService;
    this.recipientProvider = recipientProvider;
    this.contactProvider = contactProvider;
    this.limitProvider = limitProvider;
  }

  public static EmtReceiveSessionProvider create(
      ServiceModule module,
      a_2<EmtService> emtService,
      a_2<FormValidator> recipientProvider,
      a_2<EmtAnalyticsTracker> contactProvider,
      a_2<SessionState> limitProvider) {
    return new EmtReceiveSessionProvider(module, emtService, recipientProvider, contactProvider, limitProvider);
  }

  public static EmtReceiveRequestPresenter provideReceiveSession(
      ServiceModule instance,
      EmtService emtService,
      FormValidator recipient,
      EmtAnalyticsTracker contact,
      SessionState limit) {
    // Order must match createEmtReceiveRequest: service, validator, tracker, session state.
    return d.e(instance.createEmtReceiveRequest(emtService, recipient, contact, limit));
  }

  @Override
  public EmtReceiveRequestPresenter get() {
    // All four sources are read anew on each call.
    return provideReceiveSession(module, emtService.get(), recipientProvider.get(), contactProvider.get(), limitProvider.get());
  }
}

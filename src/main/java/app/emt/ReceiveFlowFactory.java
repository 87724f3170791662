/*
 * Builds an EmtReceiveAcceptPresenter from the EMT service, a form validator, the EMT analytics
 * tracker, the error dictionary and a validation-error view model. The five providers are stored
 * untouched at construction and only resolved inside get(), which forwards their values through
 * newInstance to the presenter's constructor, producing a new presenter per call.
 */
package app.emt;

import app.di.pricing.FormValidator;
import app.errors6.ErrorDictionary;
import app.session2.ValidationErrorViewModel;

import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.transfers.emt.receive.EmtReceiveAcceptPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveFlowFactory implements Factory<EmtReceiveAcceptPresenter> {
  private final Provider<EmtService> emtServiceProvider;

  /**
   * sessionProvider holds the FormValidator and settingsProvider the ValidationErrorViewModel; go
   * by the Provider types, not the field names, when rewiring.
   */
  private final Provider<FormValidator> sessionProvider;

  private final Provider<EmtAnalyticsTracker> receiverProvider;

  private final Provider<ErrorDictionary> currencyFormatterProvider;

  private final Provider<ValidationErrorViewModel> settingsProvider;

  public ReceiveFlowFactory(Provider<EmtService> emtServiceProvider,
      Provider<FormValidator> sessionProvider, Provider<EmtAnalyticsTracker> receiverProvider,
      Provider<ErrorDictionary> currencyFormatterProvider,
      Provider<ValidationErrorViewModel> settingsProvider) {
    this.emtServiceProvider = emtServiceProvider;
    this.sessionProvider = sessionProvider;
    this.receiverProvider = receiverProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ReceiveFlowFactory create(Provider<EmtService> emtServiceProvider,
      Provider<FormValidator> sessionProvider, Provider<EmtAnalyticsTracker> receiverProvider,
      Provider<ErrorDictionary> currencyFormatterProvider,
      Provider<ValidationErrorViewModel> settingsProvider) {
    return new ReceiveFlowFactory(emtServiceProvider, sessionProvider, receiverProvider, currencyFormatterProvider, settingsProvider
        );
  }

  /**
   * Constructs the presenter from already-resolved dependencies, skipping the providers; the
   * argument order mirrors the presenter's constructor.
   */
  public static EmtReceiveAcceptPresenter newInstance(EmtService emtService, FormValidator session,
      EmtAnalyticsTracker receiver, ErrorDictionary currencyFormatter,
      ValidationErrorViewModel settings) {
    return new EmtReceiveAcceptPresenter(emtService, session, receiver, currencyFormatter, settings);
  }

  @Override
  public EmtReceiveAcceptPresenter get() {
    // Resolves the providers in field order; nothing is cached.
    return newInstance(emtServiceProvider.get(), sessionProvider.get(), receiverProvider.get(), currencyFormatterProvider.get(), settingsProvider.get());
  }
}

package app.emt;

import app.di.pricing.FormValidator;
import app.errors6.ErrorDictionary;
import app.session2.ValidationErrorViewModel;

import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.transfers.emt.receive.EmtReceiveAcceptPresenter;

import mp.b_2;

import uq.a_2;

/**
 * Field names do not follow the types they supply. For example, sessionProvider yields a
 * FormValidator and settingsProvider a ValidationErrorViewModel, so wire by type.
 */
public final class ReceiveFlowFactory implements b_2<EmtReceiveAcceptPresenter> {
  private final a_2<EmtService> emtServiceProvider;

  private final a_2<FormValidator> sessionProvider;

  private final a_2<EmtAnalyticsTracker> receiverProvider;

  private final a_2<ErrorDictionary> currencyFormatterProvider;

  private final a_2<ValidationErrorViewModel> settingsProvider;

  public ReceiveFlowFactory(a_2<EmtService> emtServiceProvider,
      a_2<FormValidator> sessionProvider, a_2<EmtAnalyticsTracker> receiverProvider,
      a_2<ErrorDictionary> currencyFormatterProvider,
      a_2<ValidationErrorViewModel> settingsProvider) {
    this.emtServiceProvider = emtServiceProvider;
    this.sessionProvider = sessionProvider;
    this.receiverProvider = receiverProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ReceiveFlowFactory create(a_2<EmtService> emtServiceProvider,
      a_2<FormValidator> sessionProvider, a_2<EmtAnalyticsTracker> receiverProvider,
      a_2<ErrorDictionary> currencyFormatterProvider,
      a_2<ValidationErrorViewModel> settingsProvider) {
    return new ReceiveFlowFactory(emtServiceProvider, sessionProvider, receiverProvider, currencyFormatterProvider, settingsProvider
        );
  }

  /**
   * The five dependencies are passed directly, without providers. Their order must match the
   * presenter constructor.
   */
  public static EmtReceiveAcceptPresenter newInstance(EmtService emtService, FormValidator session,
      EmtAnalyticsTracker receiver, ErrorDictionary currencyFormatter,
      ValidationErrorViewModel settings) {
    return new EmtReceiveAcceptPresenter(emtService, session, receiver, currencyFormatter, settings);
  }

  @Override
  public EmtReceiveAcceptPresenter get() {
    // Providers are queried left to right, once per call, and a new presenter is built each time.
    // Nothing is cached.
    return newInstance(emtServiceProvider.get(), sessionProvider.get(), receiverProvider.get(), currencyFormatterProvider.get(), settingsProvider.get());
  }
}

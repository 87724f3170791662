/*
 * Produces an EmtReceiveLookupPresenter wired with a currency formatter, the EMT service, the EMT
 * analytics tracker, an EMT access checker and an error navigation handler. get() resolves each of
 * the five stored providers at call time and passes the results through newInstance, so every call
 * creates a separate presenter while the providers themselves decide whether their values are
 * shared.
 */
package app.emt;

import app.di.pricing.EmtAccessChecker;
import app.format.CurrencyFormatter;
import app.session2.ErrorNavigationHandler;

import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.transfers.emt.receive.EmtReceiveLookupPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveScreenFactory implements Factory<EmtReceiveLookupPresenter> {
  /**
   * dataProvider supplies the CurrencyFormatter, validatorProvider the EmtAccessChecker and
   * mapperProvider the ErrorNavigationHandler; match fields to constructor slots by type.
   */
  private final Provider<CurrencyFormatter> dataProvider;

  private final Provider<EmtService> emtServiceProvider;

  private final Provider<EmtAnalyticsTracker> receiverProvider;

  private final Provider<EmtAccessChecker> validatorProvider;

  private final Provider<ErrorNavigationHandler> mapperProvider;

  public ReceiveScreenFactory(Provider<CurrencyFormatter> dataProvider,
      Provider<EmtService> emtServiceProvider, Provider<EmtAnalyticsTracker> receiverProvider,
      Provider<EmtAccessChecker> validatorProvider,
      Provider<ErrorNavigationHandler> mapperProvider) {
    this.dataProvider = dataProvider;
    this.emtServiceProvider = emtServiceProvider;
    this.receiverProvider = receiverProvider;
    this.validatorProvider = validatorProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ReceiveScreenFactory create(Provider<CurrencyFormatter> dataProvider,
      Provider<EmtService> emtServiceProvider, Provider<EmtAnalyticsTracker> receiverProvider,
      Provider<EmtAccessChecker> validatorProvider,
      Provider<ErrorNavigationHandler> mapperProvider) {
    return new ReceiveScreenFactory(dataProvider, emtServiceProvider, receiverProvider, validatorProvider, mapperProvider
        );
  }

  /**
   * Direct construction path; the parameter order must stay aligned with the presenter's
   * constructor.
   */
  public static EmtReceiveLookupPresenter newInstance(CurrencyFormatter data,
      EmtService emtService, EmtAnalyticsTracker receiver, EmtAccessChecker validator,
      ErrorNavigationHandler mapper) {
    return new EmtReceiveLookupPresenter(data, emtService, receiver, validator, mapper);
  }

  @Override
  public EmtReceiveLookupPresenter get() {
    // Provider calls happen left to right.
    return newInstance(dataProvider.get(), emtServiceProvider.get(), receiverProvider.get(), validatorProvider.get(), mapperProvider.get());
  }
}

/*
 * Dagger factory for PinErrorHandler, built from an ErrorDictionary and PinVerifyAnalytics. get()
 * resolves both providers in constructor order and delegates to newInstance(), so each call yields
 * a separate handler.
 */
package app.factory.transfers;

import app.errors6.ErrorDictionary;

import app.pin.verification.PinVerifyAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferLimitsFactory implements Factory<PinErrorHandler> {
  private final Provider<ErrorDictionary> source;

  /**
   * limitSource supplies the PinVerifyAnalytics, not any limit value.
   */
  private final Provider<PinVerifyAnalytics> limitSource;

  public TransferLimitsFactory(Provider<ErrorDictionary> source,
      Provider<PinVerifyAnalytics> limitSource) {
    this.source = source;
    this.limitSource = limitSource;
  }

  public static TransferLimitsFactory create(Provider<ErrorDictionary> source,
      Provider<PinVerifyAnalytics> limitSource) {
    return new TransferLimitsFactory(source, limitSource);
  }

  public static PinErrorHandler newInstance(ErrorDictionary source,
      PinVerifyAnalytics limitSource) {
    return new PinErrorHandler(source, limitSource);
  }

  @Override
  public PinErrorHandler get() {
    return newInstance(source.get(), limitSource.get());
  }
}

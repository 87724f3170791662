/*
 * Dagger factory that builds a PayeeAddPresenter from six providers: BillsRepository,
 * PayeeAnalytics, BillsErrorHandler, ErrorDictionary, PinExceptionHandler and FeatureFlags. get()
 * resolves them on each call and hands them to newPayeeAddPresenter, which forwards them
 * positionally to the presenter constructor. create is the static way to build the factory.
 */
package app.payee2;

import app.bills.provider.BillsRepository;

import app.errors6.ErrorDictionary;

import app.factory.transfers.PinExceptionHandler;

import app.config3.FeatureFlags;

import app.bills.errors.BillsErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayeeListPresenterFactory implements Factory<PayeeAddPresenter> {
  private final Provider<BillsRepository> billsRepository;

  private final Provider<PayeeAnalytics> payeeAnalytics;

  /**
   * Holds the BillsErrorHandler provider, whose value becomes the presenter's third constructor
   * argument.
   */
  private final Provider<BillsErrorHandler> analyticsProvider;

  private final Provider<ErrorDictionary> errorDictionary;

  private final Provider<PinExceptionHandler> pinExceptionHandler;

  private final Provider<FeatureFlags> featureFlags;

  /**
   * Stores the providers without resolving them, so no dependency is created until get() runs.
   */
  public PayeeListPresenterFactory(
      Provider<BillsRepository> billsRepository,
      Provider<PayeeAnalytics> payeeAnalytics,
      Provider<BillsErrorHandler> analyticsProvider,
      Provider<ErrorDictionary> errorDictionary,
      Provider<PinExceptionHandler> pinExceptionHandler,
      Provider<FeatureFlags> featureFlags) {
    this.billsRepository = billsRepository;
    this.payeeAnalytics = payeeAnalytics;
    this.analyticsProvider = analyticsProvider;
    this.errorDictionary = errorDictionary;
    this.pinExceptionHandler = pinExceptionHandler;
    this.featureFlags = featureFlags;
  }

  /**
   * Resolves all six providers in declaration order and returns a new presenter on each call.
   */
  @Override
  public PayeeAddPresenter get() {
    return newPayeeAddPresenter(
        billsRepository.get(),
        payeeAnalytics.get(),
        analyticsProvider.get(),
        errorDictionary.get(),
        pinExceptionHandler.get(),
        featureFlags.get());
  }

  public static PayeeListPresenterFactory create(
      Provider<BillsRepository> billsRepository,
      Provider<PayeeAnalytics> payeeAnalytics,
      Provider<BillsErrorHandler> analyticsProvider,
      Provider<ErrorDictionary> errorDictionary,
      Provider<PinExceptionHandler> pinExceptionHandler,
      Provider<FeatureFlags> featureFlags) {
    return new PayeeListPresenterFactory(
        billsRepository,
        payeeAnalytics,
        analyticsProvider,
        errorDictionary,
        pinExceptionHandler,
        featureFlags);
  }

  /** Proxies {@link PayeeAddPresenter#PayeeAddPresenter} */
  public static PayeeAddPresenter newPayeeAddPresenter(
      BillsRepository billsRepository,
      PayeeAnalytics payeeAnalytics,
      BillsErrorHandler analyticsProvider,
      ErrorDictionary errorDictionary,
      PinExceptionHandler pinExceptionHandler,
      FeatureFlags featureFlags) {
    // The arguments must stay in this order to match the PayeeAddPresenter constructor. Adding a
    // dependency means updating the fields, the factory constructor, create, get and this method
    // together.
    return new PayeeAddPresenter(
        billsRepository,
        payeeAnalytics,
        analyticsProvider,
        errorDictionary,
        pinExceptionHandler,
        featureFlags);
  }
}

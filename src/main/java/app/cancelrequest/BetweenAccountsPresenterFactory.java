/*
 * Supplies EmtTransactionsPresenter instances to Dagger by holding eleven providers, one for each
 * presenter dependency. The constructor and create() only store the providers, and nothing is
 * fetched until get() runs. Then each provider is asked once, in field order, and newInstance
 * passes the results by position to the presenter constructor. No instance is cached here, so
 * whether presenters share collaborators depends only on how each provider is bound.
 */
package app.cancelrequest;

import app.transfer.send.PendingTransferRepository;

import app.util.ResourceStringProvider;

import app.format.CurrencyFormatter;
import app.format.DayDateFormat;

import app.config3.FeatureFlags;

import app.payments.di.EmtAnalytics;

import app.factory.receipt.RemittanceDetailsRepository;

import app.network.ConnectivityChecker;

import app.session2.ValidationErrorViewModel;

import accounts.ui.TransactionDetailsTracker;

import app.di.factory.TransferAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Field names do not follow the types they carry: validatorProvider yields TransferAnalytics,
 * limitsProvider a CurrencyFormatter, analyticsProvider a ConnectivityChecker and resourceProvider
 * a TransactionDetailsTracker, so match by type when editing.
 */
public final class BetweenAccountsPresenterFactory implements Factory<EmtTransactionsPresenter> {
  private final Provider<PendingTransferRepository> repositoryProvider;

  private final Provider<TransferAnalytics> validatorProvider;

  private final Provider<ResourceStringProvider> mapperProvider;

  private final Provider<CurrencyFormatter> limitsProvider;

  private final Provider<DayDateFormat> scheduleProvider;

  private final Provider<FeatureFlags> accountProvider;

  private final Provider<EmtAnalytics> feeProvider;

  private final Provider<RemittanceDetailsRepository> eventProvider;

  private final Provider<ConnectivityChecker> analyticsProvider;

  private final Provider<ValidationErrorViewModel> sessionProvider;

  private final Provider<TransactionDetailsTracker> resourceProvider;

  /**
   * All eleven parameter types are distinct, so the compiler, not the names, catches a provider
   * passed into the wrong slot; keep this order identical in create() and newInstance().
   */
  public BetweenAccountsPresenterFactory(Provider<PendingTransferRepository> repositoryProvider,
      Provider<TransferAnalytics> validatorProvider, Provider<ResourceStringProvider> mapperProvider,
      Provider<CurrencyFormatter> limitsProvider, Provider<DayDateFormat> scheduleProvider,
      Provider<FeatureFlags> accountProvider, Provider<EmtAnalytics> feeProvider,
      Provider<RemittanceDetailsRepository> eventProvider, Provider<ConnectivityChecker> analyticsProvider,
      Provider<ValidationErrorViewModel> sessionProvider,
      Provider<TransactionDetailsTracker> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.validatorProvider = validatorProvider;
    this.mapperProvider = mapperProvider;
    this.limitsProvider = limitsProvider;
    this.scheduleProvider = scheduleProvider;
    this.accountProvider = accountProvider;
    this.feeProvider = feeProvider;
    this.eventProvider = eventProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Forwards straight to the constructor with no checks, so a null provider is only noticed when
   * get() calls it and throws NullPointerException.
   */
  public static BetweenAccountsPresenterFactory create(
      Provider<PendingTransferRepository> repositoryProvider,
      Provider<TransferAnalytics> validatorProvider,
      Provider<ResourceStringProvider> mapperProvider,
      Provider<CurrencyFormatter> limitsProvider,
      Provider<DayDateFormat> scheduleProvider,
      Provider<FeatureFlags> accountProvider,
      Provider<EmtAnalytics> feeProvider,
      Provider<RemittanceDetailsRepository> eventProvider,
      Provider<ConnectivityChecker> analyticsProvider,
      Provider<ValidationErrorViewModel> sessionProvider,
      Provider<TransactionDetailsTracker> resourceProvider) {
    return new BetweenAccountsPresenterFactory(repositoryProvider, validatorProvider, mapperProvider, limitsProvider, scheduleProvider, accountProvider, feeProvider, eventProvider, analyticsProvider, sessionProvider, resourceProvider);
  }

  /**
   * Builds the presenter from already resolved objects, bypassing the providers; despite names
   * such as accountProvider and feeProvider, these parameters are plain instances, not providers.
   */
  public static EmtTransactionsPresenter newInstance(PendingTransferRepository repository,
      TransferAnalytics validator, ResourceStringProvider mapper,
      CurrencyFormatter limits, DayDateFormat schedule,
      FeatureFlags accountProvider, EmtAnalytics feeProvider,
      RemittanceDetailsRepository eventProvider, ConnectivityChecker analyticsProvider,
      ValidationErrorViewModel sessionProvider, TransactionDetailsTracker resourceProvider) {
    return new EmtTransactionsPresenter(repository, validator, mapper, limits, schedule, accountProvider, feeProvider, eventProvider, analyticsProvider, sessionProvider, resourceProvider);
  }

  /**
   * Each call returns a new presenter. Java evaluates arguments left to right, so if one provider
   * throws, the earlier providers have already run and no presenter is built.
   */
  @Override
  public EmtTransactionsPresenter get() {
    return newInstance(repositoryProvider.get(), validatorProvider.get(), mapperProvider.get(), limitsProvider.get(), scheduleProvider.get(), accountProvider.get(), feeProvider.get(), eventProvider.get(), analyticsProvider.get(), sessionProvider.get(), resourceProvider.get());
  }
}

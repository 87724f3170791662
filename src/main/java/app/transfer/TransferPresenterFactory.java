/*
 * Assembles TorbeTiaSendPresenter instances for Dagger from seven collaborators: a
 * TorbeTiaRepository, the error dictionary, feature flags, analytics, an ErrorViewModel, a string
 * resource provider and an expiry time calculator. The constructor and create() only keep the
 * providers, and newInstance maps the resolved values one-to-one onto the presenter constructor.
 */
package app.transfer;

import app.config3.FeatureFlags;

import app.errors6.ErrorDictionary;

import app.errors7.ErrorViewModel;

import app.monitor.TorbeTiaAnalytics;

import app.ui2.ExpiryTimeCalculator;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import torbetia.TorbeTiaRepository;

public final class TransferPresenterFactory implements Factory<TorbeTiaSendPresenter> {
  private final Provider<TorbeTiaRepository> first;
  
  private final Provider<ErrorDictionary> second;
  
  private final Provider<FeatureFlags> third;
  
  private final Provider<TorbeTiaAnalytics> fourth;
  
  /**
   * ErrorViewModel comes from app.errors7 while ErrorDictionary comes from app.errors6; the
   * presenter receives them as separate collaborators.
   */
  private final Provider<ErrorViewModel> fifth;
  
  private final Provider<ResourceStringProvider> sixth;
  
  private final Provider<ExpiryTimeCalculator> seventh;
  
  public TransferPresenterFactory(Provider<TorbeTiaRepository> provider,
      Provider<ErrorDictionary> provider2, Provider<FeatureFlags> provider3,
      Provider<TorbeTiaAnalytics> provider4, Provider<ErrorViewModel> provider5,
      Provider<ResourceStringProvider> provider6, Provider<ExpiryTimeCalculator> provider7) {
    // Field order mirrors the parameter order, which get() relies on when it resolves first
    // through seventh.
    this.first = provider;
    this.second = provider2;
    this.third = provider3;
    this.fourth = provider4;
    this.fifth = provider5;
    this.sixth = provider6;
    this.seventh = provider7;
  }
  
  public static TransferPresenterFactory create(Provider<TorbeTiaRepository> provider,
      Provider<ErrorDictionary> provider2, Provider<FeatureFlags> provider3,
      Provider<TorbeTiaAnalytics> provider4, Provider<ErrorViewModel> provider5,
      Provider<ResourceStringProvider> provider6, Provider<ExpiryTimeCalculator> provider7) {
    return new TransferPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
  }
  
  /**
   * Arguments reach the presenter constructor in exactly this order; the seventh, named payee, is
   * the ExpiryTimeCalculator and matches the seventh provider resolved in get().
   */
  public static TorbeTiaSendPresenter newInstance(
      TorbeTiaRepository torbeTiaRepository2, ErrorDictionary errorDictionary,
      FeatureFlags featureFlags, TorbeTiaAnalytics torbeTiaAnalytics,
      ErrorViewModel errorViewModel, ResourceStringProvider resourceStringProvider,
      ExpiryTimeCalculator payee) {
    return new TorbeTiaSendPresenter(torbeTiaRepository2, errorDictionary, featureFlags, torbeTiaAnalytics, errorViewModel, resourceStringProvider, payee);
  }
  @Override
  public TorbeTiaSendPresenter get() {
    // Every provider is resolved on each call, including the time calculator and ErrorViewModel. Each get()
    // therefore yields a separate presenter with freshly provided collaborators.
    return newInstance(first.get(), second.get(), third.get(), fourth.get(), fifth.get(), sixth.get(), seventh.get());
  }
}

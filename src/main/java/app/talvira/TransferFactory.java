/*
 * Dagger factory that produces a new TalviraPresenter on each get(), resolving its five providers
 * in a fixed order and passing the results positionally to the presenter constructor through
 * newInstance.
 */
package app.talvira;

import account.prefetch.InsightsRepository;

import app.context.ThemeResolver;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.insights.InsightsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TalviraPresenter. Field names do not match their types: userProvider
 * yields InsightsRepository, currencyProvider ThemeResolver, repositoryProvider ErrorDictionary,
 * dataProvider HtmlTextFormatter and validatorProvider InsightsTracker.
 */
public final class TransferFactory implements Factory<TalviraPresenter> {
  private final Provider<InsightsRepository> userProvider;
  private final Provider<ThemeResolver> currencyProvider;
  private final Provider<ErrorDictionary> repositoryProvider;
  private final Provider<HtmlTextFormatter> dataProvider;
  private final Provider<InsightsTracker> validatorProvider;

  /**
   * Holds the providers without resolving them; nothing is built until get() is called.
   */
  public TransferFactory(Provider<InsightsRepository> userProvider,
      Provider<ThemeResolver> currencyProvider, Provider<ErrorDictionary> repositoryProvider,
      Provider<HtmlTextFormatter> dataProvider, Provider<InsightsTracker> validatorProvider) {
    this.userProvider = userProvider;
    this.currencyProvider = currencyProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public TalviraPresenter get() {
    // Resolution order is InsightsRepository, ThemeResolver, ErrorDictionary, HtmlTextFormatter,
    // InsightsTracker, which is also the constructor order; because all five types are distinct, a
    // swapped argument fails to compile.
    return newInstance(userProvider.get(), currencyProvider.get(), repositoryProvider.get(), dataProvider.get(), validatorProvider.get());
  }

  public static TransferFactory create(Provider<InsightsRepository> userProvider,
      Provider<ThemeResolver> currencyProvider, Provider<ErrorDictionary> repositoryProvider,
      Provider<HtmlTextFormatter> dataProvider, Provider<InsightsTracker> validatorProvider) {
    return new TransferFactory(userProvider, currencyProvider, repositoryProvider, dataProvider, validatorProvider);
  }

  /**
   * Parameter names follow the provider fields rather than their types, so user is the
   * InsightsRepository and validator the InsightsTracker; generated components call this directly
   * when the values are already resolved.
   */
  public static TalviraPresenter newInstance(InsightsRepository user, ThemeResolver currency,
      ErrorDictionary repository, HtmlTextFormatter data, InsightsTracker validator) {
    return new TalviraPresenter(user, currency, repository, data, validator);
  }
}

/*
 * Dagger factory that builds a PrivoRiaPresenter. The constructor and the static create method
 * both just store eleven providers. get() asks each provider for one value and passes them
 * positionally through newInstance to the presenter constructor. Each provider is identified by
 * its generic type, and the argument order in the constructor, create, get and newInstance must
 * stay aligned with the presenter constructor.
 */
package com.mivaria.nova.details.investments;

import app.privoria.PrivoRiaRepository;

import app.network.ConnectivityChecker;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;

import app.errors6.ErrorDictionary;

import app.config3.FeatureFlags;

import app.util.ResourceStringProvider;

import app.campaigns.CampaignRewardsRepository;

import app.accounts.tracking.AccountsAnalytics;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an PrivoRiaPresenter from eleven providers, one for each constructor argument of
 * the presenter.
 */
public final class PrivoRiaFactory implements Factory<PrivoRiaPresenter> {
  /**
   * Supplies the PrivoRiaRepository, the first presenter argument; the remaining providers follow
   * in presenter-constructor order.
   */
  private final Provider<PrivoRiaRepository> databaseProvider;

  private final Provider<ConnectivityChecker> settingsProvider;

  private final Provider<CurrencyFormatter> amountFormatterProvider;

  private final Provider<AccountNumberFormatter> useCaseProvider;

  private final Provider<PrivoRiaAnalytics> repositoryProvider;

  private final Provider<ErrorDictionary> serviceProvider;

  private final Provider<FeatureFlags> clientProvider;

  private final Provider<PreferenceStore> accountProvider;

  private final Provider<CampaignRewardsRepository> mapperProvider;

  private final Provider<ResourceStringProvider> parserProvider;

  private final Provider<AccountsAnalytics> currencyProvider;

  /**
   * Parameter order here, in create and in newInstance is identical; change all of them together
   * with the presenter constructor.
   */
  public PrivoRiaFactory(Provider<PrivoRiaRepository> databaseProvider,
      Provider<ConnectivityChecker> settingsProvider,
      Provider<CurrencyFormatter> amountFormatterProvider,
      Provider<AccountNumberFormatter> useCaseProvider,
      Provider<PrivoRiaAnalytics> repositoryProvider,
      Provider<ErrorDictionary> serviceProvider, Provider<FeatureFlags> clientProvider,
      Provider<PreferenceStore> accountProvider,
      Provider<CampaignRewardsRepository> mapperProvider,
      Provider<ResourceStringProvider> parserProvider,
      Provider<AccountsAnalytics> currencyProvider) {
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
    this.amountFormatterProvider = amountFormatterProvider;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
    this.accountProvider = accountProvider;
    this.mapperProvider = mapperProvider;
    this.parserProvider = parserProvider;
    this.currencyProvider = currencyProvider;
  }

  @Override
  public PrivoRiaPresenter get() {
    // Each call fetches one value from every provider and builds a new presenter; whether
    // dependencies are shared between presenters depends on the providers, not on this factory.
    return newInstance(databaseProvider.get(), settingsProvider.get(), amountFormatterProvider.get(), useCaseProvider.get(), repositoryProvider.get(), serviceProvider.get(), clientProvider.get(), accountProvider.get(), mapperProvider.get(), parserProvider.get(), currencyProvider.get());
  }

  public static PrivoRiaFactory create(
      Provider<PrivoRiaRepository> databaseProvider,
      Provider<ConnectivityChecker> settingsProvider,
      Provider<CurrencyFormatter> amountFormatterProvider,
      Provider<AccountNumberFormatter> useCaseProvider,
      Provider<PrivoRiaAnalytics> repositoryProvider,
      Provider<ErrorDictionary> serviceProvider, Provider<FeatureFlags> clientProvider,
      Provider<PreferenceStore> accountProvider,
      Provider<CampaignRewardsRepository> mapperProvider,
      Provider<ResourceStringProvider> parserProvider,
      Provider<AccountsAnalytics> currencyProvider) {
    // Equivalent to calling the constructor with the same providers.
    return new PrivoRiaFactory(databaseProvider, settingsProvider, amountFormatterProvider, useCaseProvider, repositoryProvider, serviceProvider, clientProvider, accountProvider, mapperProvider, parserProvider, currencyProvider);
  }

  /**
   * Builds the presenter from already-resolved values and bypasses the providers entirely.
   */
  public static PrivoRiaPresenter newInstance(PrivoRiaRepository database,
      ConnectivityChecker settings, CurrencyFormatter amountFormatter,
      AccountNumberFormatter useCase, PrivoRiaAnalytics repository,
      ErrorDictionary service, FeatureFlags client, PreferenceStore account,
      CampaignRewardsRepository mapper, ResourceStringProvider parser,
      AccountsAnalytics currency) {
    return new PrivoRiaPresenter(database, settings, amountFormatter, useCase, repository, service, client, account, mapper, parser, currency);
  }
}

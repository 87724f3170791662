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

import mp.b_2;

import uq.a_2;

/**
 * Builds an PrivoRiaPresenter from eleven providers, one for each constructor argument of
 * the presenter.
 */
public final class PrivoRiaFactory implements b_2<PrivoRiaPresenter> {
  /**
   * Each field wraps the type given in its declaration; pair fields with constructor arguments by
   * position, not by name.
   */
  private final a_2<PrivoRiaRepository> databaseProvider;

  private final a_2<ConnectivityChecker> settingsProvider;

  private final a_2<CurrencyFormatter> amountFormatterProvider;

  private final a_2<AccountNumberFormatter> useCaseProvider;

  private final a_2<PrivoRiaAnalytics> repositoryProvider;

  private final a_2<ErrorDictionary> serviceProvider;

  private final a_2<FeatureFlags> clientProvider;

  private final a_2<PreferenceStore> accountProvider;

  private final a_2<CampaignRewardsRepository> mapperProvider;

  private final a_2<ResourceStringProvider> parserProvider;

  private final a_2<AccountsAnalytics> currencyProvider;

  public PrivoRiaFactory(a_2<PrivoRiaRepository> databaseProvider,
      a_2<ConnectivityChecker> settingsProvider,
      a_2<CurrencyFormatter> amountFormatterProvider,
      a_2<AccountNumberFormatter> useCaseProvider,
      a_2<PrivoRiaAnalytics> repositoryProvider,
      a_2<ErrorDictionary> serviceProvider, a_2<FeatureFlags> clientProvider,
      a_2<PreferenceStore> accountProvider,
      a_2<CampaignRewardsRepository> mapperProvider,
      a_2<ResourceStringProvider> parserProvider,
      a_2<AccountsAnalytics> currencyProvider) {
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
    return newInstance(databaseProvider.get(), settingsProvider.get(), amountFormatterProvider.get(), useCaseProvider.get(), repositoryProvider.get(), serviceProvider.get(), clientProvider.get(), accountProvider.get(), mapperProvider.get(), parserProvider.get(), currencyProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static PrivoRiaFactory create(
      a_2<PrivoRiaRepository> databaseProvider,
      a_2<ConnectivityChecker> settingsProvider,
      a_2<CurrencyFormatter> amountFormatterProvider,
      a_2<AccountNumberFormatter> useCaseProvider,
      a_2<PrivoRiaAnalytics> repositoryProvider,
      a_2<ErrorDictionary> serviceProvider, a_2<FeatureFlags> clientProvider,
      a_2<PreferenceStore> accountProvider,
      a_2<CampaignRewardsRepository> mapperProvider,
      a_2<ResourceStringProvider> parserProvider,
      a_2<AccountsAnalytics> currencyProvider) {
    return new PrivoRiaFactory(databaseProvider, settingsProvider, amountFormatterProvider, useCaseProvider, repositoryProvider, serviceProvider, clientProvider, accountProvider, mapperProvider, parserProvider, currencyProvider);
  }

  /**
   * Builds the presenter directly from ready instances, without any providers, and passes the
   * arguments through in their declared order.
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

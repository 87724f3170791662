/*
 * Dagger factory for AccountOptInViewModel: each get() pulls an InsightsRepository, an
 * HtmlTextFormatter and a ResourceStringProvider from its three providers, in that order, and
 * passes them to a new view model. The static newInstance lets callers skip the providers when
 * they already hold all three objects.
 */
package app.di.network;

import account.prefetch.InsightsRepository;

import app.contacts.support.HtmlTextFormatter;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatementProvider implements Factory<AccountOptInViewModel> {
  /**
   * clientProvider, parserProvider and settingsProvider supply the repository, the HTML formatter
   * and the string provider respectively, whatever their names suggest.
   */
  private final Provider<InsightsRepository> clientProvider;

  private final Provider<HtmlTextFormatter> parserProvider;

  private final Provider<ResourceStringProvider> settingsProvider;

  public StatementProvider(Provider<InsightsRepository> clientProvider,
      Provider<HtmlTextFormatter> parserProvider,
      Provider<ResourceStringProvider> settingsProvider) {
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.settingsProvider = settingsProvider;
  }

  public static StatementProvider create(Provider<InsightsRepository> clientProvider,
      Provider<HtmlTextFormatter> parserProvider,
      Provider<ResourceStringProvider> settingsProvider) {
    return new StatementProvider(clientProvider, parserProvider, settingsProvider);
  }

  public static AccountOptInViewModel newInstance(InsightsRepository insightsRepository,
      HtmlTextFormatter htmlTextFormatter,
      ResourceStringProvider resourceStringProvider) {
    return new AccountOptInViewModel(insightsRepository, htmlTextFormatter, resourceStringProvider);
  }

  @Override
  public AccountOptInViewModel get() {
    // Argument order must follow newInstance: repository, then formatter, then strings.
    return newInstance(clientProvider.get(), parserProvider.get(), settingsProvider.get());
  }
}

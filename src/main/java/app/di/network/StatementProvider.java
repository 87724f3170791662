package app.di.network;

import account.prefetch.InsightsRepository;

import app.contacts.support.HtmlTextFormatter;

import app.util.ResourceStringProvider;

import mp.b_2;

import uq.a_2;

/**
 * Produces a new AccountOptInViewModel on each get(). parserProvider supplies HtmlTextFormatter
 * and settingsProvider supplies ResourceStringProvider.
 */
public final class StatementProvider implements b_2<AccountOptInViewModel> {
  private final a_2<InsightsRepository> clientProvider;

  private final a_2<HtmlTextFormatter> parserProvider;

  private final a_2<ResourceStringProvider> settingsProvider;

  public StatementProvider(a_2<InsightsRepository> clientProvider,
      a_2<HtmlTextFormatter> parserProvider,
      a_2<ResourceStringProvider> settingsProvider) {
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.settingsProvider = settingsProvider;
  }

  public static StatementProvider create(a_2<InsightsRepository> clientProvider,
      a_2<HtmlTextFormatter> parserProvider,
      a_2<ResourceStringProvider> settingsProvider) {
    return new StatementProvider(clientProvider, parserProvider, settingsProvider);
  }

  public static AccountOptInViewModel newInstance(InsightsRepository insightsRepository,
      HtmlTextFormatter htmlTextFormatter,
      ResourceStringProvider resourceStringProvider) {
    return new AccountOptInViewModel(insightsRepository, htmlTextFormatter, resourceStringProvider);
  }

  @Override
  public AccountOptInViewModel get() {
    // Order must match newInstance: repository, HTML formatter, then strings. All three are
    // fetched before construction.
    return newInstance(clientProvider.get(), parserProvider.get(), settingsProvider.get());
  }
}

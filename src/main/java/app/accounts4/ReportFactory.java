/*
 * Dagger factory that builds a new AppReviewManager on each get() from a PreferenceStore and an
 * AppReviewAnalytics, resolving both providers each time. The field names do not follow their
 * types: detailsProvider yields the PreferenceStore and accountProvider the AppReviewAnalytics,
 * and newInstance passes them to the constructor in that order.
 */
package app.accounts4;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportFactory implements Factory<AppReviewManager> {
  private final Provider<PreferenceStore> detailsProvider;
  private final Provider<AppReviewAnalytics> accountProvider;

  public ReportFactory(Provider<PreferenceStore> detailsProvider,
      Provider<AppReviewAnalytics> accountProvider) {
    this.detailsProvider = detailsProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public AppReviewManager get() {
    return newInstance(detailsProvider.get(), accountProvider.get());
  }

  public static ReportFactory create(Provider<PreferenceStore> detailsProvider,
      Provider<AppReviewAnalytics> accountProvider) {
    return new ReportFactory(detailsProvider, accountProvider);
  }

  public static AppReviewManager newInstance(PreferenceStore details,
      AppReviewAnalytics account) {
    return new AppReviewManager(details, account);
  }
}

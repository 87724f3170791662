package app.accounts4;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ContactIdFieldView on each get(). Despite the field names, detailsProvider yields
 * the PreferenceStore and accountProvider the AppReviewAnalytics.
 */
public final class ReportFactory implements Factory<ContactIdFieldView> {
  private final Provider<PreferenceStore> detailsProvider;
  private final Provider<AppReviewAnalytics> accountProvider;

  public ReportFactory(Provider<PreferenceStore> detailsProvider,
      Provider<AppReviewAnalytics> accountProvider) {
    this.detailsProvider = detailsProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public ContactIdFieldView get() {
    return newInstance(detailsProvider.get(), accountProvider.get());
  }

  public static ReportFactory create(Provider<PreferenceStore> detailsProvider,
      Provider<AppReviewAnalytics> accountProvider) {
    return new ReportFactory(detailsProvider, accountProvider);
  }

  public static ContactIdFieldView newInstance(PreferenceStore details,
      AppReviewAnalytics account) {
    return new ContactIdFieldView(details, account);
  }
}

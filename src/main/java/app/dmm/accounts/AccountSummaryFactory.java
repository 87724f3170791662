/*
 * Dagger factory that assembles a DmmAccountsPresenter from five collaborators: a section builder,
 * a view model, an error handler, feature flags and an insights tracker. get() resolves each
 * stored provider and delegates to newInstance(), which calls the presenter constructor with the
 * arguments in the same order. Each get() call therefore produces a separate presenter.
 */
package app.dmm.accounts;

import app.config3.FeatureFlags;

import app.di.network.DmmAccountsSectionBuilder;

import app.di.network.DmmAccountsViewModel;

import app.di.network.DmmErrorHandler;

import app.insights.InsightsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSummaryFactory implements Factory<DmmAccountsPresenter> {
  /**
   * The field names do not follow the types. accountSource supplies the section builder,
   * balanceSource the view model, holdSource the error handler, cardSource the feature flags and
   * settingsSource the insights tracker.
   */
  private final Provider<DmmAccountsSectionBuilder> accountSource;

  private final Provider<DmmAccountsViewModel> balanceSource;

  private final Provider<DmmErrorHandler> holdSource;

  private final Provider<FeatureFlags> cardSource;

  private final Provider<InsightsTracker> settingsSource;

  public AccountSummaryFactory(Provider<DmmAccountsSectionBuilder> accountSource,
      Provider<DmmAccountsViewModel> balanceSource, Provider<DmmErrorHandler> holdSource,
      Provider<FeatureFlags> cardSource, Provider<InsightsTracker> settingsSource) {
    this.accountSource = accountSource;
    this.balanceSource = balanceSource;
    this.holdSource = holdSource;
    this.cardSource = cardSource;
    this.settingsSource = settingsSource;
  }

  public static AccountSummaryFactory create(
      Provider<DmmAccountsSectionBuilder> accountSource,
      Provider<DmmAccountsViewModel> balanceSource, Provider<DmmErrorHandler> holdSource,
      Provider<FeatureFlags> cardSource, Provider<InsightsTracker> settingsSource) {
    return new AccountSummaryFactory(accountSource, balanceSource, holdSource, cardSource, settingsSource);
  }

  public static DmmAccountsPresenter newInstance(DmmAccountsSectionBuilder accountSource,
      DmmAccountsViewModel balanceSource, DmmErrorHandler holdSource, FeatureFlags cardSource,
      InsightsTracker settingsSource) {
    return new DmmAccountsPresenter(accountSource, balanceSource, holdSource, cardSource, settingsSource);
  }

  @Override
  public DmmAccountsPresenter get() {
    // Java evaluates these arguments left to right, so the five providers are queried in
    // constructor-parameter order on every call.
    return newInstance(accountSource.get(), balanceSource.get(), holdSource.get(), cardSource.get(), settingsSource.get());
  }
}

/*
 * Dagger factory for ContactDetailsPresenter, which needs an EmtService, feature flags and EMT
 * analytics. get() resolves the three stored providers and passes them to newInstance(), which
 * calls the presenter constructor with the same arguments, so each call builds a new presenter.
 */
package app.factory.emt;

import app.config3.FeatureFlags;

import app.payments.di.EmtAnalytics;

import com.mivaria.nova.domain.emt.EmtService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmtPresenterFactory implements Factory<ContactDetailsPresenter> {
  private final Provider<EmtService> emtService;

  /**
   * Despite their names, contextSource supplies FeatureFlags and settingsSource supplies
   * EmtAnalytics. The argument order must match the ContactDetailsPresenter constructor.
   */
  private final Provider<FeatureFlags> contextSource;

  private final Provider<EmtAnalytics> settingsSource;

  public EmtPresenterFactory(Provider<EmtService> emtService,
      Provider<FeatureFlags> contextSource, Provider<EmtAnalytics> settingsSource) {
    this.emtService = emtService;
    this.contextSource = contextSource;
    this.settingsSource = settingsSource;
  }

  public static EmtPresenterFactory create(Provider<EmtService> emtService,
      Provider<FeatureFlags> contextSource, Provider<EmtAnalytics> settingsSource) {
    return new EmtPresenterFactory(emtService, contextSource, settingsSource);
  }

  public static ContactDetailsPresenter newInstance(EmtService emtService,
      FeatureFlags contextSource, EmtAnalytics settingsSource) {
    return new ContactDetailsPresenter(emtService, contextSource, settingsSource);
  }

  @Override
  public ContactDetailsPresenter get() {
    return newInstance(emtService.get(), contextSource.get(), settingsSource.get());
  }
}

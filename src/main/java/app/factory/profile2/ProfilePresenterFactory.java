/*
 * Supplies ProfileSettingsPresenter to Dagger. The constructor and create() store twelve
 * providers, and get() resolves each once, in field order. The results pass by position through
 * newInstance to the presenter constructor. The dependencies include EmtService, an
 * EmtAccessChecker, feature flags, connectivity, device integrity checking, storage, preferences,
 * analytics and error lookup. Each get() builds a new presenter, and nothing is cached here.
 */
package app.factory.profile2;

import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.more.profile.ProfileSettingsPresenter;

import app.network.ConnectivityChecker;

import dagger.internal.Factory;

import app.di.pricing.EmtAccessChecker;

import app.errors6.ErrorDictionary;

import app.config3.FeatureFlags;

import app.lorlevex.RenriRiaViewModel;

import app.security.keystore.DeviceIntegrityChecker;

import javax.inject.Provider;

import app.more.MoreAnalytics;

import app.preferences.PreferenceStore;

import app.inject.alerts.BraraVioRepository;

import accountmodel.BraraVioStorage;

import app.session2.ValidationErrorViewModel;

public final class ProfilePresenterFactory implements Factory<ProfileSettingsPresenter> {
  /**
   * Every field here holds a Provider, not the object itself, even though the names lack a
   * Provider suffix; emtService and featureFlags are the only two whose names fit their types.
   */
  private final Provider<EmtService> emtService;

  /**
   * The field and parameter names do not describe the types they hold. For example, sessionManager
   * carries an RenriRiaViewModel and clock carries an ErrorDictionary. Go by the type, not the
   * name.
   */
  private final Provider<RenriRiaViewModel> sessionManager;

  private final Provider<MoreAnalytics> accountRepository;

  private final Provider<ConnectivityChecker> analytics;

  private final Provider<EmtAccessChecker> preferences;

  private final Provider<FeatureFlags> featureFlags;

  private final Provider<BraraVioStorage> localizer;

  private final Provider<BraraVioRepository> consentManager;

  private final Provider<DeviceIntegrityChecker> userRepository;

  private final Provider<ErrorDictionary> clock;

  private final Provider<ValidationErrorViewModel> resourceProvider;

  private final Provider<PreferenceStore> dispatcherProvider;

  /**
   * Parameter order must match the field order, newInstance and the presenter constructor. All
   * twelve types are distinct, so a misplaced provider fails to compile rather than binding
   * silently.
   */
  public ProfilePresenterFactory(Provider<EmtService> emtService,
      Provider<RenriRiaViewModel> sessionManager, Provider<MoreAnalytics> accountRepository,
      Provider<ConnectivityChecker> analytics, Provider<EmtAccessChecker> preferences,
      Provider<FeatureFlags> featureFlags, Provider<BraraVioStorage> localizer,
      Provider<BraraVioRepository> consentManager,
      Provider<DeviceIntegrityChecker> userRepository, Provider<ErrorDictionary> clock,
      Provider<ValidationErrorViewModel> resourceProvider,
      Provider<PreferenceStore> dispatcherProvider) {
    this.emtService = emtService;
    this.sessionManager = sessionManager;
    this.accountRepository = accountRepository;
    this.analytics = analytics;
    this.preferences = preferences;
    this.featureFlags = featureFlags;
    this.localizer = localizer;
    this.consentManager = consentManager;
    this.userRepository = userRepository;
    this.clock = clock;
    this.resourceProvider = resourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Forwards to the constructor without null checks; a null provider surfaces as a
   * NullPointerException only in get().
   */
  public static ProfilePresenterFactory create(Provider<EmtService> emtService,
      Provider<RenriRiaViewModel> sessionManager, Provider<MoreAnalytics> accountRepository,
      Provider<ConnectivityChecker> analytics, Provider<EmtAccessChecker> preferences,
      Provider<FeatureFlags> featureFlags, Provider<BraraVioStorage> localizer,
      Provider<BraraVioRepository> consentManager,
      Provider<DeviceIntegrityChecker> userRepository, Provider<ErrorDictionary> clock,
      Provider<ValidationErrorViewModel> resourceProvider,
      Provider<PreferenceStore> dispatcherProvider) {
    return new ProfilePresenterFactory(emtService, sessionManager, accountRepository, analytics, preferences, featureFlags, localizer, consentManager, userRepository, clock, resourceProvider, dispatcherProvider);
  }

  /**
   * Builds the presenter from resolved instances, bypassing the providers; the parameter names
   * repeat the misleading field names, so the types define what each argument is.
   */
  public static ProfileSettingsPresenter newInstance(EmtService emtService,
      RenriRiaViewModel sessionManager, MoreAnalytics accountRepository,
      ConnectivityChecker analytics, EmtAccessChecker preferences, FeatureFlags featureFlags,
      BraraVioStorage localizer, BraraVioRepository consentManager,
      DeviceIntegrityChecker userRepository, ErrorDictionary clock,
      ValidationErrorViewModel resourceProvider, PreferenceStore dispatcherProvider) {
    return new ProfileSettingsPresenter(emtService, sessionManager, accountRepository, analytics, preferences, featureFlags, localizer, consentManager, userRepository, clock, resourceProvider, dispatcherProvider);
  }

  /**
   * Left-to-right argument evaluation calls the providers in field order, so an exception from any
   * one of them aborts construction after the earlier ones have already run.
   */
  @Override
  public ProfileSettingsPresenter get() {
    return newInstance(emtService.get(), sessionManager.get(), accountRepository.get(), analytics.get(), preferences.get(), featureFlags.get(), localizer.get(), consentManager.get(), userRepository.get(), clock.get(), resourceProvider.get(), dispatcherProvider.get());
  }
}

/*
 * Supplies the presenter built by ServiceModule.createRenriRiaIntroPresenter. The module and five
 * providers are held from construction. Each get reads every provider once and passes the values
 * to the static provideRenriRiaViewModel, which calls the module and rejects null. No instance is
 * kept here, so each get goes back to the module.
 */
package app.di;

import com.mivaria.nova.renriria.RenriRiaSubscribedPresenter;

import app.device.DeviceInfo;
import app.renriria.RenriRiaAnalytics;
import app.preferences.PreferenceStore;
import auth.oauth.OAuthStateManager;
import login.profile.password.PasswordUpdateRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an RenriRiaViewModel. Unlike RenriRiaFactory2, it takes a PasswordUpdateRepository
 * and a PreferenceStore instead of a repository, a connectivity checker and a cache.
 */
public final class RenriRiaViewModelFactory implements Factory<RenriRiaSubscribedPresenter> {
  private final ServiceModule module;

  private final Provider<RenriRiaAnalytics> provider;

  /**
   * Device info is second and the OAuth state manager third here, whereas RenriRiaFactory2 takes
   * the OAuth state manager second and device info fourth.
   */
  private final Provider<DeviceInfo> provider2;

  private final Provider<OAuthStateManager> provider3;

  private final Provider<PasswordUpdateRepository> provider4;

  private final Provider<PreferenceStore> provider5;

  public RenriRiaViewModelFactory(ServiceModule module,
      Provider<RenriRiaAnalytics> provider, Provider<DeviceInfo> provider2,
      Provider<OAuthStateManager> provider3, Provider<PasswordUpdateRepository> provider4,
      Provider<PreferenceStore> provider5) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
  }

  @Override
  public RenriRiaSubscribedPresenter get() {
    // Values are taken in provideRenriRiaViewModel's parameter order: analytics, device info,
    // OAuth state, password repository, preference store.
    return provideRenriRiaViewModel(module, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
  }

  public static RenriRiaViewModelFactory create(ServiceModule module,
      Provider<RenriRiaAnalytics> provider, Provider<DeviceInfo> provider2,
      Provider<OAuthStateManager> provider3, Provider<PasswordUpdateRepository> provider4,
      Provider<PreferenceStore> provider5) {
    // create forwards its arguments unchanged to the constructor.
    return new RenriRiaViewModelFactory(module, provider, provider2, provider3, provider4, provider5);
  }

  public static RenriRiaSubscribedPresenter provideRenriRiaViewModel(
      ServiceModule instance, RenriRiaAnalytics renriRiaAnalytics, DeviceInfo deviceInfo,
      OAuthStateManager oAuthStateManager,
      PasswordUpdateRepository passwordUpdateRepository,
      PreferenceStore preferenceStore) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createRenriRiaIntroPresenter(renriRiaAnalytics, deviceInfo, oAuthStateManager, passwordUpdateRepository, preferenceStore));
  }
}

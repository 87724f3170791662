/*
 * Supplies a CanvasPresenter from ServiceModule.createCanvasPresenter, reading AppSettings from
 * its provider on each get and passing it through the static provideProfile.
 */
package app.di;

import app.canvas.CanvasPresenter;
import app.ui3.AppSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileFactory implements Factory<CanvasPresenter> {
  private final ServiceModule module;

  private final Provider<AppSettings> provider;

  /**
   * Stores both arguments without checks.
   */
  public ProfileFactory(ServiceModule module, Provider<AppSettings> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CanvasPresenter get() {
    return provideProfile(module, provider.get());
  }

  public static CanvasPresenter provideProfile(ServiceModule instance, AppSettings appSettings) {
    // Throws NullPointerException if the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.createCanvasPresenter(appSettings));
  }

  public static ProfileFactory create(ServiceModule module, Provider<AppSettings> provider) {
    return new ProfileFactory(module, provider);
  }
}

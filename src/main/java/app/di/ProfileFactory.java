package app.di;

import app.canvas.CanvasPresenter;
import app.ui3.AppSettings;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies a CanvasPresenter, which the module builds from the AppSettings read from the provider
 * on each get().
 */
public final class ProfileFactory implements b_2<CanvasPresenter> {
  private final ServiceModule module;

  private final a_2<AppSettings> provider;

  public ProfileFactory(ServiceModule module, a_2<AppSettings> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CanvasPresenter get() {
    return provideProfile(module, provider.get());
  }

  /**
   * Being static, it works with a plain AppSettings.
   */
  public static CanvasPresenter provideProfile(ServiceModule instance, AppSettings appSettings) {
    return d.e(instance.createCanvasPresenter(appSettings));
  }

  public static ProfileFactory create(ServiceModule module, a_2<AppSettings> provider) {
    return new ProfileFactory(module, provider);
  }
}

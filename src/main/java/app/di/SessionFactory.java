/*
 * Supplies an MfaStartPresenter from ServiceModule.createMfaStartPresenter, reading MfaAnalytics
 * from its provider on each get and passing it through the static provideSession.
 */
package app.di;

import app.mfa2.MfaStartPresenter;
import app.mfa2.MfaAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Factory<MfaStartPresenter> {
  private final ServiceModule module;

  private final Provider<MfaAnalytics> provider;

  /**
   * Stores both arguments unchanged; nothing is validated here.
   */
  public SessionFactory(ServiceModule module, Provider<MfaAnalytics> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MfaStartPresenter get() {
    return provideSession(module, provider.get());
  }

  public static MfaStartPresenter provideSession(ServiceModule instance,
      MfaAnalytics mfaAnalytics) {
    // Throws NullPointerException if the module returns null, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.createMfaStartPresenter(mfaAnalytics));
  }

  public static SessionFactory create(ServiceModule module,
      Provider<MfaAnalytics> provider) {
    return new SessionFactory(module, provider);
  }
}

package app.di;

import app.mfa2.MfaStartPresenter;
import app.mfa2.MfaAnalytics;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies an MfaStartPresenter, which the module builds from the MfaAnalytics read from the
 * provider on each get().
 */
public final class SessionFactory implements b_2<MfaStartPresenter> {
  private final ServiceModule module;

  private final a_2<MfaAnalytics> provider;

  public SessionFactory(ServiceModule module, a_2<MfaAnalytics> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MfaStartPresenter get() {
    return provideSession(module, provider.get());
  }

  /**
   * Being static, a plain MfaAnalytics is enough.
   */
  public static MfaStartPresenter provideSession(ServiceModule instance,
      MfaAnalytics mfaAnalytics) {
    return d.e(instance.createMfaStartPresenter(mfaAnalytics));
  }

  public static SessionFactory create(ServiceModule module,
      a_2<MfaAnalytics> provider) {
    return new SessionFactory(module, provider);
  }
}

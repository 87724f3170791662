/*
 * Dagger factory that builds a TmxProfiler from a Context, an EnvironmentUrls and a
 * FirebaseEventLogger. It asks each provider on every get() and returns a new instance each time.
 */
package app.security.provider;

import android.content.Context;

import analytics.FirebaseEventLogger;

import app.environment.EnvironmentUrls;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CryptoHelperFactory implements Factory<TmxProfiler> {
  private final Provider<Context> contextProvider;

  /**
   * Provides the EnvironmentUrls value, passed second to the TmxProfiler constructor.
   */
  private final Provider<EnvironmentUrls> preferenceStoreProvider;

  /**
   * Provides the FirebaseEventLogger, passed third as the analyticsTracker argument.
   */
  private final Provider<FirebaseEventLogger> appConfigProvider;

  public CryptoHelperFactory(Provider<Context> contextProvider,
      Provider<EnvironmentUrls> preferenceStoreProvider,
      Provider<FirebaseEventLogger> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static CryptoHelperFactory create(Provider<Context> contextProvider,
      Provider<EnvironmentUrls> preferenceStoreProvider,
      Provider<FirebaseEventLogger> appConfigProvider) {
    return new CryptoHelperFactory(contextProvider, preferenceStoreProvider, appConfigProvider);
  }

  /**
   * Argument order must match the TmxProfiler constructor: context, then EnvironmentUrls, then
   * FirebaseEventLogger.
   */
  public static TmxProfiler newInstance(Context context, EnvironmentUrls preferenceStore,
      FirebaseEventLogger analyticsTracker) {
    return new TmxProfiler(context, preferenceStore, analyticsTracker);
  }

  @Override
  public TmxProfiler get() {
    return newInstance(contextProvider.get(), preferenceStoreProvider.get(), appConfigProvider.get());
  }
}

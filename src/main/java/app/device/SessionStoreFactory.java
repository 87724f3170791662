/*
 * Dagger factory for DeviceInfo, which needs a PreferenceStore, an Android Context and an
 * OAuthStateManager. create() wraps the three providers, and get() resolves them and passes them
 * to newInstance(), which calls the DeviceInfo constructor directly. newInstance() can also be
 * called with ready-made objects when no providers are involved.
 */
package app.device;

import android.content.Context;

import auth.oauth.OAuthStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.preferences.PreferenceStore;

public final class SessionStoreFactory implements Factory<DeviceInfo> {
  private final Provider<PreferenceStore> sessionSource;

  private final Provider<Context> context;

  private final Provider<OAuthStateManager> config;

  public SessionStoreFactory(Provider<PreferenceStore> sessionSource,
      Provider<Context> context, Provider<OAuthStateManager> config) {
    this.sessionSource = sessionSource;
    this.context = context;
    this.config = config;
  }

  public static SessionStoreFactory create(Provider<PreferenceStore> sessionSource,
      Provider<Context> context, Provider<OAuthStateManager> config) {
    return new SessionStoreFactory(sessionSource, context, config);
  }

  public static DeviceInfo newInstance(PreferenceStore sessionSource, Context context,
      OAuthStateManager config) {
    return new DeviceInfo(sessionSource, context, config);
  }

  @Override
  public DeviceInfo get() {
    // Each provider is queried on every get() call, so whether the three dependencies are shared
    // or recreated depends on the providers themselves; only the DeviceInfo is always new.
    return newInstance(sessionSource.get(), context.get(), config.get());
  }
}

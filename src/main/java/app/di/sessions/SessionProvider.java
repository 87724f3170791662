/*
 * Dagger factory for DiagnosticsPresenter: each get() resolves a DeviceInfo and a
 * ResourceStringProvider and passes both to a new presenter.
 */
package app.di.sessions;

import app.device.DeviceInfo;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionProvider implements Factory<DiagnosticsPresenter> {
  /**
   * repositoryProvider yields the DeviceInfo and storeProvider yields the string provider, so the
   * names and types do not line up.
   */
  private final Provider<DeviceInfo> repositoryProvider;

  private final Provider<ResourceStringProvider> storeProvider;

  public SessionProvider(Provider<DeviceInfo> repositoryProvider,
      Provider<ResourceStringProvider> storeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
  }

  public static SessionProvider create(Provider<DeviceInfo> repositoryProvider,
      Provider<ResourceStringProvider> storeProvider) {
    return new SessionProvider(repositoryProvider, storeProvider);
  }

  public static DiagnosticsPresenter newInstance(DeviceInfo deviceInfo,
      ResourceStringProvider resourceStringProvider) {
    return new DiagnosticsPresenter(deviceInfo, resourceStringProvider);
  }

  @Override
  public DiagnosticsPresenter get() {
    // Device info goes first and strings second, matching the presenter constructor.
    return newInstance(repositoryProvider.get(), storeProvider.get());
  }
}

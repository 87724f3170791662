package app.di.sessions;

import app.device.DeviceInfo;

import app.util.ResourceStringProvider;

import mp.b_2;

import uq.a_2;

/**
 * Every get() builds a new DiagnosticsPresenter, and nothing is cached here.
 */
public final class SessionProvider implements b_2<DiagnosticsPresenter> {
  private final a_2<DeviceInfo> repositoryProvider;

  private final a_2<ResourceStringProvider> storeProvider;

  public SessionProvider(a_2<DeviceInfo> repositoryProvider,
      a_2<ResourceStringProvider> storeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
  }

  public static SessionProvider create(a_2<DeviceInfo> repositoryProvider,
      a_2<ResourceStringProvider> storeProvider) {
    return new SessionProvider(repositoryProvider, storeProvider);
  }

  public static DiagnosticsPresenter newInstance(DeviceInfo deviceInfo,
      ResourceStringProvider resourceStringProvider) {
    return new DiagnosticsPresenter(deviceInfo, resourceStringProvider);
  }

  @Override
  public DiagnosticsPresenter get() {
    // Arguments go by position: the DeviceInfo first, then the string source, matching the
    // presenter constructor's order.
    return newInstance(repositoryProvider.get(), storeProvider.get());
  }
}

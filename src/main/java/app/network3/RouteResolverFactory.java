package app.network3;

import app.device.DeviceInfo;

/**
 * Supplies a DeviceHeaderInterceptor. panelProvider holds the rHeaderProvider passed in and yields
 * the DeviceInfo.
 */
public final class RouteResolverFactory implements dagger.internal.Factory<DeviceHeaderInterceptor> {
  private final javax.inject.Provider<DeviceInfo> panelProvider;

  public RouteResolverFactory(javax.inject.Provider<DeviceInfo> rHeaderProvider) {
    this.panelProvider = rHeaderProvider;
  }

  public static RouteResolverFactory create(javax.inject.Provider<DeviceInfo> rHeaderProvider) {
    return new RouteResolverFactory(rHeaderProvider);
  }

  public static DeviceHeaderInterceptor newInstance(DeviceInfo initiator) {
    return new DeviceHeaderInterceptor(initiator);
  }

  @Override
  public DeviceHeaderInterceptor get() {
    // A new interceptor is created on every call.
    return newInstance(panelProvider.get());
  }
}

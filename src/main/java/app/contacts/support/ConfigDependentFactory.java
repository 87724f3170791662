package app.contacts.support;

import app.config3.FeatureFlags;
import app.context.ThemeResolver;
import app.device.DeviceInfo;
import app.ui2.LifecycleObserver;

import mp.b_2;

import uq.a_2;

/**
 * Field names do not match types: clockProvider yields a ThemeResolver, cacheProvider FeatureFlags
 * and logProvider a LifecycleObserver.
 */
public final class ConfigDependentFactory implements b_2<ZalbetiaManager> {
  private final a_2<DeviceInfo> configProvider;

  private final a_2<ThemeResolver> clockProvider;

  private final a_2<FeatureFlags> cacheProvider;

  private final a_2<LifecycleObserver> logProvider;

  public ConfigDependentFactory(a_2<DeviceInfo> configProvider,
      a_2<ThemeResolver> clockProvider, a_2<FeatureFlags> cacheProvider,
      a_2<LifecycleObserver> logProvider) {
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
    this.logProvider = logProvider;
  }

  public static ConfigDependentFactory create(a_2<DeviceInfo> configProvider,
      a_2<ThemeResolver> clockProvider, a_2<FeatureFlags> cacheProvider,
      a_2<LifecycleObserver> logProvider) {
    return new ConfigDependentFactory(configProvider, clockProvider, cacheProvider, logProvider);
  }

  public static ZalbetiaManager newInstance(DeviceInfo config, ThemeResolver clock,
      FeatureFlags cache, LifecycleObserver log) {
    return new ZalbetiaManager(config, clock, cache, log);
  }

  @Override
  public ZalbetiaManager get() {
    // All four providers are queried once per call, left to right, and a new manager is built each
    // time.
    return newInstance(configProvider.get(), clockProvider.get(), cacheProvider.get(), logProvider.get());
  }
}

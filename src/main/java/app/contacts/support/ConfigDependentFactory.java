/*
 * Builds a new ZalbetiaManager on each get() call by pulling one DeviceInfo, ThemeResolver,
 * FeatureFlags and LifecycleObserver from the four stored providers and passing them to
 * newInstance. The constructor and create only keep the providers, so each dependency is fetched
 * only when get() runs.
 */
package app.contacts.support;

import app.config3.FeatureFlags;
import app.context.ThemeResolver;
import app.device.DeviceInfo;
import app.ui2.LifecycleObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigDependentFactory implements Factory<ZalbetiaManager> {
  private final Provider<DeviceInfo> configProvider;

  private final Provider<ThemeResolver> clockProvider;

  private final Provider<FeatureFlags> cacheProvider;

  private final Provider<LifecycleObserver> logProvider;

  public ConfigDependentFactory(Provider<DeviceInfo> configProvider,
      Provider<ThemeResolver> clockProvider, Provider<FeatureFlags> cacheProvider,
      Provider<LifecycleObserver> logProvider) {
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
    this.logProvider = logProvider;
  }

  public static ConfigDependentFactory create(Provider<DeviceInfo> configProvider,
      Provider<ThemeResolver> clockProvider, Provider<FeatureFlags> cacheProvider,
      Provider<LifecycleObserver> logProvider) {
    return new ConfigDependentFactory(configProvider, clockProvider, cacheProvider, logProvider);
  }

  public static ZalbetiaManager newInstance(DeviceInfo config, ThemeResolver clock,
      FeatureFlags cache, LifecycleObserver log) {
    return new ZalbetiaManager(config, clock, cache, log);
  }

  @Override
  public ZalbetiaManager get() {
    // Java evaluates these arguments left to right, so the providers are asked in the order
    // config, clock, cache, log, and newInstance's parameter order must match the ZalbetiaManager
    // constructor.
    return newInstance(configProvider.get(), clockProvider.get(), cacheProvider.get(), logProvider.get());
  }
}

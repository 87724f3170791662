/*
 * Dagger factory for DmmAccountsSectionBuilder, which needs a ResourceStringProvider and a
 * ContextColorProvider; each get() resolves both providers and constructs a new builder.
 */
package app.di.network;

import app.util.ContextColorProvider;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceProvider implements Factory<DmmAccountsSectionBuilder> {
  /**
   * Field names do not follow the types: clientProvider supplies the string provider and
   * settingsProvider supplies the colour provider.
   */
  private final Provider<ResourceStringProvider> clientProvider;

  private final Provider<ContextColorProvider> settingsProvider;

  public ServiceProvider(Provider<ResourceStringProvider> clientProvider,
      Provider<ContextColorProvider> settingsProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ServiceProvider create(Provider<ResourceStringProvider> clientProvider,
      Provider<ContextColorProvider> settingsProvider) {
    return new ServiceProvider(clientProvider, settingsProvider);
  }

  public static DmmAccountsSectionBuilder newInstance(
      ResourceStringProvider resourceStringProvider,
      ContextColorProvider contextColorProvider) {
    return new DmmAccountsSectionBuilder(resourceStringProvider, contextColorProvider);
  }

  @Override
  public DmmAccountsSectionBuilder get() {
    // Strings are passed before colours, matching the parameter order of newInstance and the
    // builder constructor.
    return newInstance(clientProvider.get(), settingsProvider.get());
  }
}

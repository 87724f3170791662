package app.di.network;

import app.util.ContextColorProvider;

import app.util.ResourceStringProvider;

import mp.b_2;

import uq.a_2;

/**
 * Produces DmmAccountsSectionBuilder rather than a service. A new builder is created on each get()
 * from the string and colour sources.
 */
public final class ServiceProvider implements b_2<DmmAccountsSectionBuilder> {
  private final a_2<ResourceStringProvider> clientProvider;

  private final a_2<ContextColorProvider> settingsProvider;

  public ServiceProvider(a_2<ResourceStringProvider> clientProvider,
      a_2<ContextColorProvider> settingsProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ServiceProvider create(a_2<ResourceStringProvider> clientProvider,
      a_2<ContextColorProvider> settingsProvider) {
    return new ServiceProvider(clientProvider, settingsProvider);
  }

  public static DmmAccountsSectionBuilder newInstance(
      ResourceStringProvider resourceStringProvider,
      ContextColorProvider contextColorProvider) {
    return new DmmAccountsSectionBuilder(resourceStringProvider, contextColorProvider);
  }

  @Override
  public DmmAccountsSectionBuilder get() {
    // The string source goes first and the colour source second, matching the builder constructor.
    return newInstance(clientProvider.get(), settingsProvider.get());
  }
}

/*
 * Dagger factory that builds a PinEntrySection from an ErrorDictionary and a
 * ResourceStringProvider. get() resolves both providers, error dictionary first, and passes them
 * to newInstance(), which calls the section constructor. Each call returns a new section.
 */
package app.factory.transfers;

import app.errors6.ErrorDictionary;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferHistoryFactory implements Factory<PinEntrySection> {
  private final Provider<ErrorDictionary> source;

  private final Provider<ResourceStringProvider> settingsSource;

  public TransferHistoryFactory(Provider<ErrorDictionary> source,
      Provider<ResourceStringProvider> settingsSource) {
    this.source = source;
    this.settingsSource = settingsSource;
  }

  public static TransferHistoryFactory create(Provider<ErrorDictionary> source,
      Provider<ResourceStringProvider> settingsSource) {
    return new TransferHistoryFactory(source, settingsSource);
  }

  public static PinEntrySection newInstance(ErrorDictionary source,
      ResourceStringProvider settingsSource) {
    return new PinEntrySection(source, settingsSource);
  }

  @Override
  public PinEntrySection get() {
    // Both providers are queried on every call, so the section is never reused between calls.
    return newInstance(source.get(), settingsSource.get());
  }
}

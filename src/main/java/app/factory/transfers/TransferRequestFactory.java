/*
 * Dagger factory that builds a PinErrorSection from an ErrorDictionary and a
 * ResourceStringProvider. These are the same two inputs TransferHistoryFactory uses for
 * PinEntrySection. get() resolves both providers and calls newInstance(), producing a new section
 * each time.
 */
package app.factory.transfers;

import app.errors6.ErrorDictionary;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferRequestFactory implements Factory<PinErrorSection> {
  private final Provider<ErrorDictionary> source;

  private final Provider<ResourceStringProvider> settingsSource;

  public TransferRequestFactory(Provider<ErrorDictionary> source,
      Provider<ResourceStringProvider> settingsSource) {
    this.source = source;
    this.settingsSource = settingsSource;
  }

  public static TransferRequestFactory create(Provider<ErrorDictionary> source,
      Provider<ResourceStringProvider> settingsSource) {
    return new TransferRequestFactory(source, settingsSource);
  }

  public static PinErrorSection newInstance(ErrorDictionary source,
      ResourceStringProvider settingsSource) {
    return new PinErrorSection(source, settingsSource);
  }

  @Override
  public PinErrorSection get() {
    return newInstance(source.get(), settingsSource.get());
  }
}

/*
 * Dagger factory that builds a PinEncryptor around a Base64Codec. get() resolves the codec
 * provider and calls newInstance(), so each call returns a new encryptor.
 */
package app.factory.transfers;

import app.base64.Base64Codec;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransfersFactory implements Factory<PinEncryptor> {
  private final Provider<Base64Codec> source;

  public TransfersFactory(Provider<Base64Codec> source) {
    this.source = source;
  }

  public static TransfersFactory create(Provider<Base64Codec> source) {
    return new TransfersFactory(source);
  }

  public static PinEncryptor newInstance(Base64Codec source) {
    return new PinEncryptor(source);
  }

  @Override
  public PinEncryptor get() {
    return newInstance(source.get());
  }
}

/*
 * Dagger factory for JwtCodec: each get call fetches a Base64Codec from the provider given to
 * create or the constructor and builds a fresh codec through newInstance.
 */
package auth.oauth;

import app.base64.Base64Codec;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtCodecFactory implements Factory<JwtCodec> {
  private final Provider<Base64Codec> provider;

  public JwtCodecFactory(Provider<Base64Codec> provider) {
    this.provider = provider;
  }

  public static JwtCodecFactory create(Provider<Base64Codec> provider) {
    return new JwtCodecFactory(provider);
  }

  public static JwtCodec newInstance(Base64Codec base64Encoder) {
    return new JwtCodec(base64Encoder);
  }

  @Override
  public JwtCodec get() {
    return newInstance(provider.get());
  }
}

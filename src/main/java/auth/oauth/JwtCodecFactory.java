package auth.oauth;

import app.base64.Base64Codec;

import mp.b_2;

import uq.a_2;

/**
 * Builds a JwtCodec from the provided Base64Codec.
 */
public final class JwtCodecFactory implements b_2<JwtCodec> {
  private final a_2<Base64Codec> provider;

  public JwtCodecFactory(a_2<Base64Codec> provider) {
    this.provider = provider;
  }

  public static JwtCodecFactory create(a_2<Base64Codec> provider) {
    return new JwtCodecFactory(provider);
  }

  public static JwtCodec newInstance(Base64Codec base64Encoder) {
    return new JwtCodec(base64Encoder);
  }

  @Override
  public JwtCodec get() {
    // Builds a new codec on every call; nothing is cached here.
    return newInstance(provider.get());
  }
}

/*
 * Builds CodeVerifier objects around a Base64Codec. get resolves the codec provider on every call
 * and returns a new CodeVerifier through newInstance. PassportClientFactory takes CodeVerifier as
 * a dependency of OAuthService.
 */
package auth;

import app.base64.Base64Codec;

public final class ApiConfigFactory implements dagger.internal.Factory<CodeVerifier> {
  private final javax.inject.Provider<Base64Codec> base64CodecProvider;

  public ApiConfigFactory(javax.inject.Provider<Base64Codec> base64CodecProvider) {
    this.base64CodecProvider = base64CodecProvider;
  }

  public static ApiConfigFactory create(javax.inject.Provider<Base64Codec> base64CodecProvider) {
    return new ApiConfigFactory(base64CodecProvider);
  }

  public static CodeVerifier newInstance(Base64Codec base64Codec) {
    return new CodeVerifier(base64Codec);
  }

  @Override
  public CodeVerifier get() {
    return newInstance(base64CodecProvider.get());
  }
}

/*
 * Builds JwtSigner objects from a KeyStoreManager and a Base64Codec. get() resolves sourceProvider
 * and then otherProvider once per call and passes both to newInstance, which constructs a new
 * signer; create() and the constructor only store the two providers.
 */
package app.auth.model;

import app.base64.Base64Codec;
import app.security.keystore.KeyStoreManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountFactory implements Factory<JwtSigner> {
  private final Provider<KeyStoreManager> sourceProvider;

  private final Provider<Base64Codec> otherProvider;

  public AccountFactory(Provider<KeyStoreManager> sourceProvider, Provider<Base64Codec> otherProvider) {
    this.sourceProvider = sourceProvider;
    this.otherProvider = otherProvider;
  }

  public static AccountFactory create(Provider<KeyStoreManager> sourceProvider,
      Provider<Base64Codec> otherProvider) {
    return new AccountFactory(sourceProvider, otherProvider);
  }

  public static JwtSigner newInstance(KeyStoreManager keyStoreManager, Base64Codec base64Codec) {
    return new JwtSigner(keyStoreManager, base64Codec);
  }

  @Override
  public JwtSigner get() {
    return newInstance(sourceProvider.get(), otherProvider.get());
  }
}

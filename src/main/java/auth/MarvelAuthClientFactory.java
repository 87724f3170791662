/*
 * Supplies AuthService objects to the Dagger graph from six providers: MarvelAuthApi,
 * MarvelAuthState, ErrorDictionary, EnvironmentUrls, TokenCache and OAuthStateManager. The
 * constructor and create only store the providers. get resolves all six on each call and passes
 * them to newInstance, which calls the AuthService constructor with them unchanged.
 * SessionHolderFactory takes the resulting AuthService to build a ServiceHealthChecker.
 */
package auth;

import app.auth.model.MarvelAuthState;
import app.auth3.TokenCache;
import app.environment.EnvironmentUrls;
import app.errors6.ErrorDictionary;
import auth.oauth.OAuthStateManager;

import com.mivaria.nova.common.oauth.network.MarvelAuthApi;

public final class MarvelAuthClientFactory implements dagger.internal.Factory<AuthService> {
  private final javax.inject.Provider<MarvelAuthApi> marvelAuthApiProvider;

  private final javax.inject.Provider<MarvelAuthState> userInfoProvider;

  /**
   * Yields the ErrorDictionary, the third argument to AuthService. In get, the provider fields are
   * matched to arguments by position, not by name.
   */
  private final javax.inject.Provider<ErrorDictionary> tokenProvider;

  private final javax.inject.Provider<EnvironmentUrls> cacheProvider;

  private final javax.inject.Provider<TokenCache> storeProvider;

  private final javax.inject.Provider<OAuthStateManager> clockProvider;

  public MarvelAuthClientFactory(
      javax.inject.Provider<MarvelAuthApi> marvelAuthApiProvider,
      javax.inject.Provider<MarvelAuthState> userInfoProvider,
      javax.inject.Provider<ErrorDictionary> tokenProvider,
      javax.inject.Provider<EnvironmentUrls> cacheProvider,
      javax.inject.Provider<TokenCache> storeProvider,
      javax.inject.Provider<OAuthStateManager> clockProvider) {
    this.marvelAuthApiProvider = marvelAuthApiProvider;
    this.userInfoProvider = userInfoProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
  }

  public static MarvelAuthClientFactory create(
      javax.inject.Provider<MarvelAuthApi> marvelAuthApiProvider,
      javax.inject.Provider<MarvelAuthState> userInfoProvider,
      javax.inject.Provider<ErrorDictionary> tokenProvider,
      javax.inject.Provider<EnvironmentUrls> cacheProvider,
      javax.inject.Provider<TokenCache> storeProvider,
      javax.inject.Provider<OAuthStateManager> clockProvider) {
    return new MarvelAuthClientFactory(marvelAuthApiProvider, userInfoProvider, tokenProvider, cacheProvider, storeProvider, clockProvider);
  }

  /**
   * Argument order follows the AuthService constructor: API, auth state, error dictionary,
   * environment URLs, token cache, then the OAuthStateManager.
   */
  public static AuthService newInstance(MarvelAuthApi marvel, MarvelAuthState authState, ErrorDictionary errorDictionaryViewModel, EnvironmentUrls env, TokenCache cache, OAuthStateManager sched) {
    return new AuthService(marvel, authState, errorDictionaryViewModel, env, cache, sched);
  }

  /**
   * No caching: each call resolves all six providers again and builds a new AuthService.
   */
  @Override
  public AuthService get() {
    return newInstance(marvelAuthApiProvider.get(), userInfoProvider.get(), tokenProvider.get(), cacheProvider.get(), storeProvider.get(), clockProvider.get());
  }
}

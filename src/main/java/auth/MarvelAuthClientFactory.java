package auth;

import app.auth.model.MarvelAuthState;
import app.auth3.TokenCache;
import app.environment.EnvironmentUrls;
import app.errors6.ErrorDictionary;
import auth.oauth.OAuthStateManager;

import com.mivaria.nova.common.oauth.network.MarvelAuthApi;

/**
 * Assembles an AuthService from six collaborators. Match provider fields by declared type, not by
 * name: tokenProvider yields the ErrorDictionary, cacheProvider the EnvironmentUrls, storeProvider
 * the TokenCache and clockProvider the OAuthStateManager.
 */
public final class MarvelAuthClientFactory implements mp.Factory<AuthService> {
  private final uq.Provider<MarvelAuthApi> marvelAuthApiProvider;

  private final uq.Provider<MarvelAuthState> userInfoProvider;

  private final uq.Provider<ErrorDictionary> tokenProvider;

  private final uq.Provider<EnvironmentUrls> cacheProvider;

  private final uq.Provider<TokenCache> storeProvider;

  private final uq.Provider<OAuthStateManager> clockProvider;

  public MarvelAuthClientFactory(
      uq.Provider<MarvelAuthApi> marvelAuthApiProvider,
      uq.Provider<MarvelAuthState> userInfoProvider,
      uq.Provider<ErrorDictionary> tokenProvider,
      uq.Provider<EnvironmentUrls> cacheProvider,
      uq.Provider<TokenCache> storeProvider,
      uq.Provider<OAuthStateManager> clockProvider) {
    this.marvelAuthApiProvider = marvelAuthApiProvider;
    this.userInfoProvider = userInfoProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
  }

  public static MarvelAuthClientFactory create(
      uq.Provider<MarvelAuthApi> marvelAuthApiProvider,
      uq.Provider<MarvelAuthState> userInfoProvider,
      uq.Provider<ErrorDictionary> tokenProvider,
      uq.Provider<EnvironmentUrls> cacheProvider,
      uq.Provider<TokenCache> storeProvider,
      uq.Provider<OAuthStateManager> clockProvider) {
    return new MarvelAuthClientFactory(marvelAuthApiProvider, userInfoProvider, tokenProvider, cacheProvider, storeProvider, clockProvider);
  }

  /**
   * Parameter order mirrors the AuthService constructor. All six types differ, so a swapped
   * argument fails to compile.
   */
  public static AuthService newInstance(MarvelAuthApi marvel, MarvelAuthState authState, ErrorDictionary errorDictionaryViewModel, EnvironmentUrls env, TokenCache cache, OAuthStateManager sched) {
    return new AuthService(marvel, authState, errorDictionaryViewModel, env, cache, sched);
  }

  @Override
  public AuthService get() {
    // Each provider is called once, left to right, for every new AuthService.
    return newInstance(marvelAuthApiProvider.get(), userInfoProvider.get(), tokenProvider.get(), cacheProvider.get(), storeProvider.get(), clockProvider.get());
  }
}

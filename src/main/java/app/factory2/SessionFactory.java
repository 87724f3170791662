/*
 * Builds PasswordPresenter objects for dependency injection from seven providers: password
 * analytics, environment URLs, session state, an error dictionary, auth state, a JWT codec and an
 * OAuth authorizer. get() reads each provider once in a fixed order and passes the results to
 * newInstance, which calls the presenter constructor. Each call therefore produces a new
 * presenter.
 */
package app.factory2;

import app.auth.model.MarvelAuthState;
import app.auth.oauth.OAuthAuthorizer;
import app.errors6.ErrorDictionary;
import app.session4.SessionState;
import auth.oauth.JwtCodec;
import app.environment.EnvironmentUrls;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<PasswordPresenter> {
    /**
     * Field names do not describe their types: detailsProvider holds PasswordAnalytics,
     * balanceProvider EnvironmentUrls, limitProvider SessionState, contextProvider
     * ErrorDictionary, sessionProvider MarvelAuthState, planProvider JwtCodec and configProvider
     * OAuthAuthorizer.
     */
    private final Provider<PasswordAnalytics> detailsProvider;

    private final Provider<EnvironmentUrls> balanceProvider;

    private final Provider<SessionState> limitProvider;

    private final Provider<ErrorDictionary> contextProvider;

    private final Provider<MarvelAuthState> sessionProvider;

    private final Provider<JwtCodec> planProvider;

    private final Provider<OAuthAuthorizer> configProvider;

    public SessionFactory(Provider<PasswordAnalytics> detailsProvider2,
            Provider<EnvironmentUrls> balanceProvider2, Provider<SessionState> limitProvider2,
            Provider<ErrorDictionary> contextProvider2, Provider<MarvelAuthState> sessionProvider2,
            Provider<JwtCodec> planProvider2, Provider<OAuthAuthorizer> configProvider2) {
        this.detailsProvider = detailsProvider2;
        this.balanceProvider = balanceProvider2;
        this.limitProvider = limitProvider2;
        this.contextProvider = contextProvider2;
        this.sessionProvider = sessionProvider2;
        this.planProvider = planProvider2;
        this.configProvider = configProvider2;
    }

    public static SessionFactory create(Provider<PasswordAnalytics> detailsProvider2,
            Provider<EnvironmentUrls> balanceProvider2, Provider<SessionState> limitProvider2,
            Provider<ErrorDictionary> contextProvider2, Provider<MarvelAuthState> sessionProvider2,
            Provider<JwtCodec> planProvider2, Provider<OAuthAuthorizer> configProvider2) {
        return new SessionFactory(detailsProvider2, balanceProvider2, limitProvider2, contextProvider2,
                sessionProvider2, planProvider2, configProvider2);
    }

    /**
     * The first parameter is named myAccountDetailsAnalytics but is a PasswordAnalytics. Argument
     * order must match the PasswordPresenter constructor.
     */
    public static PasswordPresenter newInstance(PasswordAnalytics myAccountDetailsAnalytics, EnvironmentUrls environmentUrls, SessionState sessionState, ErrorDictionary errorDictionary, MarvelAuthState marvelAuthState, JwtCodec jwtCodec, OAuthAuthorizer oAuthAuthorizer) {
        return new PasswordPresenter(myAccountDetailsAnalytics, environmentUrls, sessionState, errorDictionary, marvelAuthState, jwtCodec, oAuthAuthorizer);
    }

    @Override
    public PasswordPresenter get() {
        // Dagger's Factory is itself a Provider, so a DetailsFactory can stand in as
        // detailsProvider here.
        return newInstance(this.detailsProvider.get(), this.balanceProvider.get(), this.limitProvider.get(), this.contextProvider.get(), this.sessionProvider.get(), this.planProvider.get(), this.configProvider.get());
    }
}

/*
 * Creates NewCardNumberPresenter instances by passing card-replacement analytics, an error
 * dictionary, a MarvelAuthState and a JwtCodec to ServiceModule.createNewCardNumberPresenter. The
 * constructor stores four providers, and get() resolves them in that order. get() hands the
 * results to the static provide, which returns the module's object after a null check.
 */
package app.di;

import app.auth.model.MarvelAuthState;
import app.errors6.ErrorDictionary;
import app.settings2.CardReplacementAnalytics;
import app.settings2.NewCardNumberPresenter;
import auth.oauth.JwtCodec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DepositProvider implements Factory<NewCardNumberPresenter> {
    private final ServiceModule module;
    private final Provider<CardReplacementAnalytics> cardReplacementAnalyticsProvider;
    private final Provider<ErrorDictionary> errorDictionaryProvider;
    private final Provider<MarvelAuthState> marvelAuthStateProvider;
    private final Provider<JwtCodec> jwtCodecProvider;

    /**
     * The four providers follow the module method's order: analytics, error dictionary, auth
     * state, codec. Their distinct type arguments make a misordering a compile error, but nulls
     * are not checked.
     */
    public DepositProvider(ServiceModule module, Provider<CardReplacementAnalytics> provider, Provider<ErrorDictionary> provider2, Provider<MarvelAuthState> provider3, Provider<JwtCodec> provider4) {
        this.module = module;
        this.cardReplacementAnalyticsProvider = provider;
        this.errorDictionaryProvider = provider2;
        this.marvelAuthStateProvider = provider3;
        this.jwtCodecProvider = provider4;
    }

    public static DepositProvider create(ServiceModule module, Provider<CardReplacementAnalytics> provider, Provider<ErrorDictionary> provider2, Provider<MarvelAuthState> provider3, Provider<JwtCodec> provider4) {
        return new DepositProvider(module, provider, provider2, provider3, provider4);
    }

    public static NewCardNumberPresenter provide(ServiceModule instance, CardReplacementAnalytics cardReplacementAnalytics, ErrorDictionary errorDictionary, MarvelAuthState marvelAuthState, JwtCodec jwtCodec) {
        return Preconditions.checkNotNullFromProvides(instance.createNewCardNumberPresenter(cardReplacementAnalytics, errorDictionary, marvelAuthState, jwtCodec));
    }

    @Override
    public NewCardNumberPresenter get() {
        // No value is cached: each get() asks every provider again and builds a new presenter
        // through the module.
        return provide(this.module, this.cardReplacementAnalyticsProvider.get(), this.errorDictionaryProvider.get(), this.marvelAuthStateProvider.get(), this.jwtCodecProvider.get());
    }
}

package app.auth;

import app.errors6.ErrorDictionary;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import uq.a_2;

/**
 * Builds an AppUpgradeErrorHandler from the error dictionary and the string resources. A new
 * handler is created on each get().
 */
public final class TokenProvider implements Factory<AppUpgradeErrorHandler> {
    private final a_2<ErrorDictionary> clientProvider;
    private final a_2<ResourceStringProvider> sessionProvider;

    public TokenProvider(a_2<ErrorDictionary> clientProvider, a_2<ResourceStringProvider> sessionProvider) {
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
    }

    public static TokenProvider create(a_2<ErrorDictionary> clientProvider, a_2<ResourceStringProvider> sessionProvider) {
        return new TokenProvider(clientProvider, sessionProvider);
    }

    public static AppUpgradeErrorHandler newInstance(ErrorDictionary clientProvider, ResourceStringProvider sessionProvider) {
        return new AppUpgradeErrorHandler(clientProvider, sessionProvider);
    }

    @Override
    public AppUpgradeErrorHandler get() {
        // Resolved in constructor order: the ErrorDictionary first, then the
        // ResourceStringProvider.
        return newInstance(clientProvider.get(), sessionProvider.get());
    }
}

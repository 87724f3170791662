/*
 * Dagger factory for AppUpgradeErrorHandler: it stores Providers for ErrorDictionary and
 * ResourceStringProvider, and each get() resolves both and builds a new handler through
 * newInstance.
 */
package app.auth;

import app.errors6.ErrorDictionary;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenProvider implements Factory<AppUpgradeErrorHandler> {
    private final Provider<ErrorDictionary> clientProvider;
    private final Provider<ResourceStringProvider> sessionProvider;

    public TokenProvider(Provider<ErrorDictionary> clientProvider, Provider<ResourceStringProvider> sessionProvider) {
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
    }

    public static TokenProvider create(Provider<ErrorDictionary> clientProvider, Provider<ResourceStringProvider> sessionProvider) {
        return new TokenProvider(clientProvider, sessionProvider);
    }

    /**
     * Argument order follows AppUpgradeErrorHandler's constructor, whatever the parameter names:
     * the dictionary comes first, then the string provider.
     */
    public static AppUpgradeErrorHandler newInstance(ErrorDictionary clientProvider, ResourceStringProvider sessionProvider) {
        return new AppUpgradeErrorHandler(clientProvider, sessionProvider);
    }

    @Override
    public AppUpgradeErrorHandler get() {
        return newInstance(clientProvider.get(), sessionProvider.get());
    }
}

/*
 * Dagger factory for UpgradeSoftChecker, whose only dependency is an ErrorDictionary. get() takes
 * the dictionary from its Provider and returns a new checker each time.
 */
package app.config2;

import app.errors6.ErrorDictionary;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsProvider implements Factory<UpgradeSoftChecker> {
    private final Provider<ErrorDictionary> clientProvider;

    public SettingsProvider(Provider<ErrorDictionary> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static SettingsProvider create(Provider<ErrorDictionary> clientProvider) {
        return new SettingsProvider(clientProvider);
    }

    /**
     * Static path for callers that already hold an ErrorDictionary and need no Provider.
     */
    public static UpgradeSoftChecker newInstance(ErrorDictionary clientProvider) {
        return new UpgradeSoftChecker(clientProvider);
    }

    @Override
    public UpgradeSoftChecker get() {
        return newInstance(clientProvider.get());
    }
}

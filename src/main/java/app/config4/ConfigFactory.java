/*
 * Injection factory for PrivacyLegalViewModel: get() takes a PrivacyMenuBuilder from the provider
 * and passes it to newInstance, which constructs a new view model. create wraps a provider into a
 * factory.
 */
package app.config4;

import app.more.settings.PrivacyMenuBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<PrivacyLegalViewModel> {
    private final Provider<PrivacyMenuBuilder> provider;

    public ConfigFactory(Provider<PrivacyMenuBuilder> provider) {
        this.provider = provider;
    }

    public static ConfigFactory create(Provider<PrivacyMenuBuilder> provider) {
        return new ConfigFactory(provider);
    }

    public static PrivacyLegalViewModel newInstance(PrivacyMenuBuilder privacyMenuBuilder) {
        return new PrivacyLegalViewModel(privacyMenuBuilder);
    }

    @Override public PrivacyLegalViewModel get() {
        return newInstance(provider.get());
    }
}

/*
 * Dagger factory for TutorialPresenter. get reads the PreferenceStore provider on each call and
 * passes the result to newInstance, which constructs a new presenter around it. create offers a
 * static way to build the factory from that one provider.
 */
package app.savings.details;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelProvider implements Factory<TutorialPresenter> {
    private final Provider<PreferenceStore> preferencesProvider;

    public ModelProvider(Provider<PreferenceStore> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static ModelProvider create(Provider<PreferenceStore> preferencesProvider) {
        return new ModelProvider(preferencesProvider);
    }

    public static TutorialPresenter newInstance(PreferenceStore preferences) {
        return new TutorialPresenter(preferences);
    }

    @Override
    public TutorialPresenter get() {
        return newInstance(preferencesProvider.get());
    }
}

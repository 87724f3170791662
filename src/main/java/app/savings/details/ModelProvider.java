package app.savings.details;

import app.preferences.PreferenceStore;

import mp.b_2;

import uq.a_2;

/**
 * Supplies a new TutorialPresenter on each get(), built from the PreferenceStore that
 * preferencesProvider returns.
 */
public final class ModelProvider implements b_2<TutorialPresenter> {
    private final a_2<PreferenceStore> preferencesProvider;

    public ModelProvider(a_2<PreferenceStore> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static ModelProvider create(a_2<PreferenceStore> preferencesProvider) {
        return new ModelProvider(preferencesProvider);
    }

    public static TutorialPresenter newInstance(PreferenceStore preferences) {
        return new TutorialPresenter(preferences);
    }

    @Override
    public TutorialPresenter get() {
        // The preference store is requested again on every call.
        return newInstance(preferencesProvider.get());
    }
}

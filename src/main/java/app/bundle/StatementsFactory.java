/*
 * Dagger factory that turns a PreferenceStore provider into an OnboardingStorage. get() resolves
 * the provider and hands the result to newInstance(), so every call returns a newly constructed
 * OnboardingStorage rather than a cached one.
 */
package app.bundle;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.preferences.PreferenceStore;

public final class StatementsFactory implements Factory<OnboardingStorage> {
  private final Provider<PreferenceStore> source;

  public StatementsFactory(Provider<PreferenceStore> source) {
    this.source = source;
  }

  public static StatementsFactory create(Provider<PreferenceStore> source) {
    return new StatementsFactory(source);
  }

  public static OnboardingStorage newInstance(PreferenceStore source) {
    return new OnboardingStorage(source);
  }

  @Override
  public OnboardingStorage get() {
    return newInstance(source.get());
  }
}

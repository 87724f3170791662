/*
 * Builds a PostAuthNavigator from a MarvelAuthState and a BiometricsUtil. The constructor and of()
 * only store the two providers. Each get() asks the primary provider and then the secondary one
 * for a value, and create() builds a new navigator from the pair.
 */
package app.auth.challenge;

import app.auth.model.MarvelAuthState;

import app.biometrics.BiometricsUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DualSourceFactory implements Factory<PostAuthNavigator> {
  private final Provider<MarvelAuthState> primary;

  private final Provider<BiometricsUtil> secondary;

  public DualSourceFactory(Provider<MarvelAuthState> primary,
                           Provider<BiometricsUtil> secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }

  public static DualSourceFactory of(Provider<MarvelAuthState> primary,
                                     Provider<BiometricsUtil> secondary) {
    return new DualSourceFactory(primary, secondary);
  }

  public static PostAuthNavigator create(MarvelAuthState primary,
                                         BiometricsUtil secondary) {
    return new PostAuthNavigator(primary, secondary);
  }

  @Override
  public PostAuthNavigator get() {
    return create(primary.get(), secondary.get());
  }
}

/*
 * Supplies CardLockRepository objects to Dagger, each built around the CardLockUnlockService the
 * provider yields during get().
 */
package app.navigation2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationFactory implements Factory<CardLockRepository> {
  private final Provider<CardLockUnlockService> first;
  
  public NavigationFactory(Provider<CardLockUnlockService> provider) {
    this.first = provider;
  }
  
  public static NavigationFactory create(
      Provider<CardLockUnlockService> provider) {
    return new NavigationFactory(provider);
  }
  
  /**
   * Builds the repository from an existing service without touching a provider.
   */
  public static CardLockRepository newInstance(CardLockUnlockService cardLockUnlockService) {
    return new CardLockRepository(cardLockUnlockService);
  }
  @Override
  public CardLockRepository get() {
    return newInstance(first.get());
  }
}

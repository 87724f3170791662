/*
 * Builds an ImmViewModel from one ImmRepository, making a new view model on every get(). The
 * repository comes from whatever provider is passed to create() or the constructor.
 */
package cards2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFactory implements Factory<ImmViewModel> {
    private final Provider<ImmRepository> immRepositoryProvider;

    public CardFactory(Provider<ImmRepository> immRepositoryProvider) {
        this.immRepositoryProvider = immRepositoryProvider;
    }

    public static CardFactory create(Provider<ImmRepository> immRepositoryProvider) {
        return new CardFactory(immRepositoryProvider);
    }

    public static ImmViewModel newInstance(ImmRepository immRepository) {
        return new ImmViewModel(immRepository);
    }

    @Override // dagger.internal.Factory
    public ImmViewModel get() {
        // Asks the provider anew on each call.
        return newInstance(this.immRepositoryProvider.get());
    }
}

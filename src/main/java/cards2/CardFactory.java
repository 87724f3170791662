package cards2;

import mp.b_2;

import uq.a_2;

/**
 * Returns a new ImmViewModel per get(), using the ImmRepository its provider yields at that call.
 */
public final class CardFactory implements b_2<ImmViewModel> {
    private final a_2<ImmRepository> immRepositoryProvider;

    public CardFactory(a_2<ImmRepository> immRepositoryProvider) {
        this.immRepositoryProvider = immRepositoryProvider;
    }

    public static CardFactory create(a_2<ImmRepository> immRepositoryProvider) {
        return new CardFactory(immRepositoryProvider);
    }

    public static ImmViewModel newInstance(ImmRepository immRepository) {
        return new ImmViewModel(immRepository);
    }

    @Override // mp.b_2
    public ImmViewModel get() {
        return newInstance(this.immRepositoryProvider.get());
    }
}

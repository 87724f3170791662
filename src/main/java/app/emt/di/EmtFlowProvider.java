/*
 * Dagger factory for MoveMoneyViewModel built from an EmtService and an EmtPendingRepository.
 * create only stores both providers. get resolves them on every call and hands them to provide,
 * which calls the constructor directly and can also be used with ready instances.
 */
package app.emt.di;

import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.pending.EmtPendingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmtFlowProvider implements Factory<MoveMoneyViewModel> {
    private final Provider<EmtService> emtServiceProvider;
    private final Provider<EmtPendingRepository> pendingStoreProvider;

    public EmtFlowProvider(Provider<EmtService> emtServiceProvider, Provider<EmtPendingRepository> pendingStoreProvider) {
        this.emtServiceProvider = emtServiceProvider;
        this.pendingStoreProvider = pendingStoreProvider;
    }

    public static EmtFlowProvider create(Provider<EmtService> emtServiceProvider, Provider<EmtPendingRepository> pendingStoreProvider) {
        return new EmtFlowProvider(emtServiceProvider, pendingStoreProvider);
    }

    public static MoveMoneyViewModel provide(EmtService emtService, EmtPendingRepository pendingStore) {
        return new MoveMoneyViewModel(emtService, pendingStore);
    }

    @Override
    public MoveMoneyViewModel get() {
        // The service provider is resolved before the pending store provider, and a new view model
        // is built each time.
        return provide(emtServiceProvider.get(), pendingStoreProvider.get());
    }
}

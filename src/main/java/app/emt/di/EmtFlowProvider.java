package app.emt.di;

import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.pending.EmtPendingRepository;

import mp.b_2;

import uq.a_2;

/**
 * Each get() call builds a new MoveMoneyViewModel from whatever the two providers return at that
 * moment.
 */
public final class EmtFlowProvider implements b_2<MoveMoneyViewModel> {
    private final a_2<EmtService> emtServiceProvider;
    private final a_2<EmtPendingRepository> pendingStoreProvider;

    public EmtFlowProvider(a_2<EmtService> emtServiceProvider, a_2<EmtPendingRepository> pendingStoreProvider) {
        this.emtServiceProvider = emtServiceProvider;
        this.pendingStoreProvider = pendingStoreProvider;
    }

    public static EmtFlowProvider create(a_2<EmtService> emtServiceProvider, a_2<EmtPendingRepository> pendingStoreProvider) {
        return new EmtFlowProvider(emtServiceProvider, pendingStoreProvider);
    }

    /**
     * Takes ready instances instead of providers; the argument order matches the
     * MoveMoneyViewModel constructor.
     */
    public static MoveMoneyViewModel provide(EmtService emtService, EmtPendingRepository pendingStore) {
        return new MoveMoneyViewModel(emtService, pendingStore);
    }

    @Override
    public MoveMoneyViewModel get() {
        return provide(emtServiceProvider.get(), pendingStoreProvider.get());
    }
}

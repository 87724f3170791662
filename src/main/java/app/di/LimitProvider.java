/*
 * Produces a LifecycleObserver by calling ServicesModule.provideHealthChecker with a
 * HealthRepository and a ConnectivityChecker. Callers receive it only as a LifecycleObserver,
 * whatever concrete type the module builds.
 */
package app.di;

import app.health.HealthRepository;
import app.network.ConnectivityChecker;
import app.ui2.LifecycleObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LimitProvider implements Factory<LifecycleObserver> {
    /**
     * This is ServicesModule, a separate module type from the ServiceModule that most factories in
     * this package use.
     */
    private final ServicesModule module;
    private final Provider<HealthRepository> healthRepositoryProvider;
    private final Provider<ConnectivityChecker> connectivityCheckerProvider;

    public LimitProvider(ServicesModule module, Provider<HealthRepository> provider, Provider<ConnectivityChecker> connectivityChecker) {
        this.module = module;
        this.healthRepositoryProvider = provider;
        this.connectivityCheckerProvider = connectivityChecker;
    }

    public static LimitProvider create(ServicesModule module, Provider<HealthRepository> provider, Provider<ConnectivityChecker> connectivityChecker) {
        return new LimitProvider(module, provider, connectivityChecker);
    }

    public static LifecycleObserver provide(ServicesModule instance, HealthRepository healthRepository, ConnectivityChecker connectivity) {
        return Preconditions.checkNotNullFromProvides(instance.provideHealthChecker(healthRepository, connectivity));
    }

    @Override
    public LifecycleObserver get() {
        // The health repository is resolved before the connectivity checker, and a new observer is
        // built on every call.
        return provide(this.module, this.healthRepositoryProvider.get(), this.connectivityCheckerProvider.get());
    }
}

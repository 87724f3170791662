/*
 * Supplies AutopayDetailsPresenter instances built by ServiceModule.createAutopayDetailsPresenter
 * from a ResourceStringProvider and an AutopayTracker. get() resolves both from their stored
 * providers on every call.
 */
package app.di;

import app.autopay.AutopayDetailsPresenter;
import app.autopay.AutopayTracker;
import app.util.ResourceStringProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentProvider implements Factory<AutopayDetailsPresenter> {
    private final ServiceModule module;
    private final Provider<ResourceStringProvider> resourceStringProvider;
    /**
     * AutopayTracker is the same type that ConfigProvider takes for the autopay error presenter;
     * each factory calls its own provider for it.
     */
    private final Provider<AutopayTracker> autopayTrackerProvider;

    public PaymentProvider(ServiceModule module, Provider<ResourceStringProvider> provider, Provider<AutopayTracker> provider2) {
        this.module = module;
        this.resourceStringProvider = provider;
        this.autopayTrackerProvider = provider2;
    }

    public static AutopayDetailsPresenter provide(ServiceModule instance, ResourceStringProvider resourceString, AutopayTracker autopayTracker) {
        // Returns the module's presenter, or throws NullPointerException if
        // createAutopayDetailsPresenter returned null.
        return Preconditions.checkNotNullFromProvides(instance.createAutopayDetailsPresenter(resourceString, autopayTracker));
    }

    public static PaymentProvider create(ServiceModule module, Provider<ResourceStringProvider> provider, Provider<AutopayTracker> provider2) {
        return new PaymentProvider(module, provider, provider2);
    }

    @Override
    public AutopayDetailsPresenter get() {
        return provide(this.module, this.resourceStringProvider.get(), this.autopayTrackerProvider.get());
    }
}

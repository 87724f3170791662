/*
 * Supplies AutopayErrorPresenter instances built by ServiceModule.createAutopayErrorPresenter from
 * an ErrorDictionary and an AutopayTracker, both resolved again from their providers on every
 * get().
 */
package app.di;

import app.autopay.AutopayErrorPresenter;
import app.autopay.AutopayTracker;
import app.errors6.ErrorDictionary;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigProvider implements Factory<AutopayErrorPresenter> {
    private final ServiceModule module;
    private final Provider<ErrorDictionary> errorDictionaryProvider;
    private final Provider<AutopayTracker> autopayTrackerProvider;

    public ConfigProvider(ServiceModule module, Provider<ErrorDictionary> provider, Provider<AutopayTracker> provider2) {
        this.module = module;
        this.errorDictionaryProvider = provider;
        this.autopayTrackerProvider = provider2;
    }

    public static AutopayErrorPresenter provide(ServiceModule instance, ErrorDictionary errorDictionary, AutopayTracker autopayTracker) {
        // provide comes before create here, but the two static methods are independent: provide
        // needs no factory instance and throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.createAutopayErrorPresenter(errorDictionary, autopayTracker));
    }

    public static ConfigProvider create(ServiceModule module, Provider<ErrorDictionary> provider, Provider<AutopayTracker> provider2) {
        return new ConfigProvider(module, provider, provider2);
    }

    @Override
    public AutopayErrorPresenter get() {
        // The dictionary is fetched before the tracker, matching the argument order of provide.
        return provide(this.module, this.errorDictionaryProvider.get(), this.autopayTrackerProvider.get());
    }
}

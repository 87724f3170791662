/*
 * Dagger factory supplying the installations API stored in a ProviderModule; each get calls the
 * static proxy, which reads the module's field again.
 */
package app.perf.inject;

import com.google.firebase.installations.FirebaseInstallationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstallationsFactory implements Factory<FirebaseInstallationsApi> {
    private final ProviderModule module;

    public InstallationsFactory(ProviderModule module) {
        this.module = module;
    }

    public static InstallationsFactory create(ProviderModule module) {
        return new InstallationsFactory(module);
    }

    public static FirebaseInstallationsApi proxyGetInstallations(ProviderModule instance) {
        // A null from the module makes checkNotNull throw NullPointerException carrying this
        // message, instead of returning null.
        return Preconditions.checkNotNull(instance.getInstallations(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FirebaseInstallationsApi get() {
        return proxyGetInstallations(module);
    }
}

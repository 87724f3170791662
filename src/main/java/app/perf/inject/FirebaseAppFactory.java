/*
 * Dagger factory for the FirebaseApp held by a ProviderModule; get reads it from the module on
 * each call through the static proxy.
 */
package app.perf.inject;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAppFactory implements Factory<FirebaseApp> {
    private final ProviderModule module;

    public FirebaseAppFactory(ProviderModule module) {
        this.module = module;
    }

    public static FirebaseAppFactory create(ProviderModule module) {
        return new FirebaseAppFactory(module);
    }

    public static FirebaseApp proxyGetFirebaseApp(ProviderModule instance) {
        // checkNotNull throws NullPointerException with this message when the module returns null,
        // so null never reaches injected code.
        return Preconditions.checkNotNull(instance.getFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FirebaseApp get() {
        return proxyGetFirebaseApp(module);
    }
}

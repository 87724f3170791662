/*
 * Dagger factory returning the SessionManager that the ProviderModule fetches from the library's
 * getInstance, looked up again on every get.
 */
package app.perf.inject;

import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory<SessionManager> {
    private final ProviderModule module;

    public SessionManagerFactory(ProviderModule module) {
        this.module = module;
    }

    public static SessionManagerFactory create(ProviderModule module) {
        return new SessionManagerFactory(module);
    }

    public static SessionManager proxyGetSessionManager(ProviderModule instance) {
        // A null from the module makes checkNotNull throw NullPointerException with this message
        // rather than returning it.
        return Preconditions.checkNotNull(instance.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SessionManager get() {
        return proxyGetSessionManager(module);
    }
}

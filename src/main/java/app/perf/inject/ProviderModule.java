/*
 * Supplies Firebase performance dependencies to the factories in this package through
 * package-private getters. Four values are fixed at construction and returned as given. The config
 * resolver, remote config manager and session manager come from the library's getInstance on each
 * call and are not stored.
 */
package app.perf.inject;

import androidx.annotation.NonNull;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class ProviderModule {
    private final FirebaseApp firebaseApp;
    private final FirebaseInstallationsApi installations;
    /**
     * The Provider itself is handed out; this class never calls its get, so it creates no
     * component.
     */
    private final Provider<RemoteConfigComponent> remoteConfigProvider;
    private final Provider<TransportFactory> transportFactoryProvider;

    public ProviderModule(
            @NonNull FirebaseApp firebaseApp,
            @NonNull FirebaseInstallationsApi installations,
            @NonNull Provider<RemoteConfigComponent> remoteConfigProvider,
            @NonNull Provider<TransportFactory> transportFactoryProvider) {
        this.firebaseApp = firebaseApp;
        this.installations = installations;
        this.remoteConfigProvider = remoteConfigProvider;
        this.transportFactoryProvider = transportFactoryProvider;
    }

    ConfigResolver getPerfConfig() {
        // Not kept in a field, so each call returns whatever getInstance returns at that moment.
        return ConfigResolver.getInstance();
    }

    FirebaseApp getFirebaseApp() {
        return firebaseApp;
    }

    FirebaseInstallationsApi getInstallations() {
        return installations;
    }

    Provider<RemoteConfigComponent> getRemoteConfigProvider() {
        return remoteConfigProvider;
    }

    RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    Provider<TransportFactory> getTransportFactoryProvider() {
        return transportFactoryProvider;
    }
}

// Stand-in for the device's Firebase instance-ID service (what com.google.firebase:firebase-iid and
// Google Play services give FirebaseMessaging): no messaging service is reachable here, so the
// push token is made on the device, once, and kept until it is deleted. FirebaseMessaging takes
// its tokens from this when the manifest's component discovery lists this registrar.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class Registrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(Context.class))
                .factory(container -> new DeviceInstanceId(container.get(Context.class)))
                .build());
    }

    /** The instance id and push token of this install, kept in the app's preferences. */
    static final class DeviceInstanceId implements FirebaseInstanceIdInternal {
        private final SharedPreferences store;
        private final List<NewTokenListener> listeners = new ArrayList<>();

        DeviceInstanceId(Context context) {
            store = context.getSharedPreferences("com.google.firebase.iid.stand-in", Context.MODE_PRIVATE);
        }

        @Override
        public synchronized String getId() {
            String id = store.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
                store.edit().putString("id", id).apply();
            }
            return id;
        }

        @Override
        public String getToken() {
            String token;
            synchronized (this) {
                token = store.getString("token", null);
                if (token != null) {
                    return token;
                }
                token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
                store.edit().putString("token", token).apply();
            }
            for (NewTokenListener listener : listeners) {
                listener.onNewToken(token);
            }
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            store.edit().remove("token").apply();
        }

        @Override
        public synchronized void addNewTokenListener(NewTokenListener listener) {
            listeners.add(listener);
        }
    }
}

/*
 * Trampoline screen that forwards an incoming intent to whatever DeepLinkRouter resolves, then
 * closes itself. onCreate first takes the session state, the auth manager and the device-info
 * source from the app's dependency components. It finishes at once, without routing, for one fixed
 * app-to-app authentication URI. Otherwise it asks requiresAuthentication whether login must come
 * first and passes that flag to the router along with the original intent.
 */
package com.mivaria.nova.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.components.core.ScreenComponent;
import app.core.CoreComponentKt;
import app.deeplink.DeepLinkRouter;

import auth.oauth.OAuthStateManager;

import com.mivaria.nova.BankingApplication;

import auth.AuthManager;
import auth.DeviceInfoProvider;

public class RedirectActivity extends AppCompatActivity {

    private OAuthStateManager session;
    private AuthManager authManager;
    private DeviceInfoProvider deviceInfo;

    /**
     * Pushes fresh device info into authManager before the checks so its expiry and refresh tests
     * see it. Returns true if any one holds: the session is not authenticated, it has no session
     * id, the auth is expired, or a refresh is required.
     */
    private boolean requiresAuthentication() {
        authManager.setDeviceInfo(deviceInfo.getDeviceInfo());
        return (!session.isAuthenticated() || session.getSessionId() == null || authManager.isExpired() || authManager.isRefreshRequired());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ScreenComponent screenComponent = BankingApplication.from(this).getMainComponent();
        session = CoreComponentKt.getCoreComponent(this).getClock();
        authManager = screenComponent.getLogger();
        deviceInfo = screenComponent.getSchedulers();

        Uri deeplinkUri = getIntent().getData();
        // Exact, case-sensitive match on the whole URI string. A null URI or any other URI falls
        // through to normal routing.
        if (deeplinkUri != null && deeplinkUri.toString().equals("examplebank://app.example/apptoapp/authentication")) {
            finish();
            return;
        }

        boolean authenticationRequired = requiresAuthentication();
        final Intent intent = DeepLinkRouter.resolveIntent(this, getIntent(), authenticationRequired);

        startActivity(intent);
        // Finishing right after the launch keeps this pass-through screen off the back stack.
        finish();
    }
}

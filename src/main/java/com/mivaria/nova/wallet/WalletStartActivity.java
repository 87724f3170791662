/*
 * Trampoline activity that starts the pre-auth re-login flow in wallet mode and waits for its
 * result. It then passes that result back to its own caller and finishes.
 */
package com.mivaria.nova.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.navigation.PreAuthDestination;

public class WalletStartActivity extends Activity {

    private static final int NAVIGATE_BACK_REQUEST_CODE = 7878;

    private void startWalletFlow() {
        PreAuthDestination preAuthDestination = PreAuthDestination.INSTANCE;
        Intent intent = preAuthDestination.defaultIntent(this, preAuthDestination.getReLoginOnlyArgs());
        // Put into this activity's own intent first so that the putExtras below forwards it.
        // Android reports a calling package only when this activity was started for a result;
        // otherwise the value is null.
        getIntent().putExtra("callingPackage", getCallingPackage());
        intent.putExtras(getIntent());
        // Sent as an ordinal, so the receiver must map it back using the same enum order.
        intent.putExtra("flow", PreAuthDestination.PreAuthFlow.WALLET.ordinal());
        intent.setAction(getIntent().getAction());
        startActivityForResult(intent, NAVIGATE_BACK_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (NAVIGATE_BACK_REQUEST_CODE == requestCode) {
            setResult(resultCode, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on first creation only; a recreated activity waits for the running flow's result.
        if (savedInstanceState == null) {
            startWalletFlow();
        }
    }
}

/*
 * Checks WalletStartActivity in isolation with Robolectric's shadows. The first test inspects the
 * sign-in intent it starts for a result and feeds a result back to see it relayed to the caller
 * and the activity finish. The second test recreates the activity and checks that no second
 * sign-in is started.
 */
package com.mivaria.nova.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.navigation.PreAuthDestination;

/** A wallet app's request goes on to sign-in in the wallet flow, and the outcome goes back to it. */
@RunWith(RobolectricTestRunner.class)
public class WalletStartActivityTest {

    @Test
    public void walletRequestStartsSignInInWalletFlowAndReturnsItsResult() {
        // The incoming request already carries a "flow" of 0, which lets the test check the value
        // sign-in receives rather than the one sent in.
        Intent request = new Intent("com.google.android.gms.tapandpay.ACTIVATE")
                .putExtra(Intent.EXTRA_TEXT, "card-data")
                .putExtra("flow", 0);
        ActivityController<WalletStartActivity> controller =
                Robolectric.buildActivity(WalletStartActivity.class, request).create();
        WalletStartActivity activity = controller.get();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.mivaria.nova.loginV2.PreAuthActivity", started.intent.getComponent().getClassName());
        // Sign-in always receives WALLET's ordinal as its flow, whatever the request carried.
        assertEquals(PreAuthDestination.PreAuthFlow.WALLET.ordinal(), started.intent.getIntExtra("flow", -1));
        assertTrue(started.intent.getBooleanExtra("RE_LOGIN", false));
        // The card data and the request's action are handed on unchanged, so sign-in can pass them
        // to the wallet screens.
        assertEquals("card-data", started.intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.google.android.gms.tapandpay.ACTIVATE", started.intent.getAction());

        Intent outcome = new Intent().putExtra("BANKING_APP_ACTIVATION_RESPONSE", "approved");
        // Delivering the sign-in result back makes the activity return the same code and
        // activation response to its caller and finish.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, outcome);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("approved", shadowOf(activity).getResultIntent().getStringExtra("BANKING_APP_ACTIVATION_RESPONSE"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedActivityStartsNoSecondSignIn() {
        ActivityController<WalletStartActivity> controller =
                Robolectric.buildActivity(WalletStartActivity.class, new Intent("req-7")).setup();
        assertNotNull(shadowOf(controller.get()).getNextStartedActivityForResult());

        // After recreate, the new instance's shadow has no started-for-result intent, so a
        // rotation does not open sign-in twice.
        controller.recreate();
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }
}

package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.enter;
import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.settleUntilStarted;
import static com.mivaria.nova.loginV2.SignInTest.startFromLauncher;
import static com.mivaria.nova.loginV2.TwoStepPushTest.confirmDeviceLock;
import static com.mivaria.nova.loginV2.TwoStepPushTest.lastPush;
import static com.mivaria.nova.loginV2.TwoStepPushTest.receivePush;
import static com.mivaria.nova.loginV2.TwoStepPushTest.setUpTwoStep;
import static com.mivaria.nova.loginV2.TwoStepPushTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import app.core.CoreComponent;

import com.google.gson.JsonArray;
import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.security.twostepverification.pushnotification.TwoStepVerificationPNFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Two-step verification at this device's own sign-in: with 2SV set up here and the bank asking for it, the
 * sign-in waits on the push (polling TWO_SV_POLLING_CHALLENGE) that NotificationService receives; approved, the
 * sign-in goes on to NavigationActivity; declined, the sign-in stops with the code's 2SV error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class TwoStepSignInTest {

    @BeforeClass
    public static void startTheBank() throws Exception {
        TwoStepPushTest.startBank();
    }

    @AfterClass
    public static void stopTheBank() {
        TwoStepPushTest.stopBank();
    }

    @Test
    public void signInWaitsForThePushApprovedThenDeclined() throws Exception {
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
                .setIsDeviceSecure(true);
        PreAuthActivity first = startFromLauncher();
        enter(first, "alex.morgan", "Secret123");
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, settleUntilStarted(first)).setup().get();
        setUpTwoStep(home);
        CoreComponent core = BankingApplication.from(first).getCoreComponent();
        core.getClock().logout();
        home.finish();
        first.finish();
        JsonArray challenges = new JsonArray();
        challenges.add("TWO_SV_CHALLENGE");
        TwoStepPushTest.bank.data().signIn.add("challenges", challenges);

        // Signing in here: the bank asks for 2SV and pushes this device; the sign-in polls while it is pending.
        PreAuthActivity signIn = startFromLauncher();
        enter(signIn, "alex.morgan", "Secret123");
        settleUntil(() -> core.getClock().getFlagged());
        assertEquals("SENT", lastPush().get("status").getAsString());
        TwoStepVerificationPNFragment page = receivePush(signIn, null);
        page.requireView().findViewById(R.id.yes_button).performClick();
        confirmDeviceLock(signIn);
        // Approved, the next poll passes and sign-in goes on to the signed-in screens.
        assertEquals(NavigationActivity.class.getName(), started(signIn).getComponent().getClassName());

        // Signed out and in again: the push declined, the next poll is refused with the code's 2SV error.
        core.getClock().logout();
        signIn.finish();
        PreAuthActivity again = startFromLauncher();
        enter(again, "alex.morgan", "Secret123");
        settleUntil(() -> TwoStepPushTest.bank.data().signIn.getAsJsonObject("twoStep").getAsJsonArray("pushes").size() == 2);
        page = receivePush(again, null);
        page.requireView().findViewById(R.id.no_button).performClick();
        confirmDeviceLock(again);
        settleUntil(() -> "DECLINED".equals(lastPush().get("status").getAsString()));
        settleUntil(() -> SignInTest.dialogTexts(again).contains(again.getString(R.string.error_generic_message)));
    }

    /** The next screen the sign-in starts (the device lock's confirmation on the way passed over). */
    private static Intent started(PreAuthActivity signIn) throws InterruptedException {
        Intent[] next = new Intent[1];
        settleUntil(() -> {
            next[0] = shadowOf(signIn).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = shadowOf(signIn).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }
}

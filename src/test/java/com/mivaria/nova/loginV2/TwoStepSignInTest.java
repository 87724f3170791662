package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.enter;
import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.settleUntilStarted;
import static com.mivaria.nova.loginV2.TwoStepPushTest.deliverPush;
import static com.mivaria.nova.loginV2.TwoStepPushTest.setUpTwoStep;
import static com.mivaria.nova.loginV2.TwoStepPushTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import app.core.CoreComponent;

import com.google.gson.JsonArray;
import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.security.twostepverification.devicenotification.DeviceNotificationFragment;
import com.mivaria.nova.security.twostepverification.devicenotification.reasons.DeviceNotificationReasonsFragment;
import com.mivaria.nova.security.twostepverification.devicenotification.tips.DeviceNotificationTipsFragment;

import start.ComposeNodes;
import start.DeviceBiometricPrompt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Two-step verification at this device's own sign-in: with biometric sign-in and 2SV set up here and the bank
 * asking for 2SV, the app answers the 2SV step (its device named in the answer) and polls while the push is
 * pending (TWO_SV_POLLING_CHALLENGE). The push reaches NotificationService; being for this device's own sign-in,
 * the app asks for the finger: given, the push is approved and the next poll opens NavigationActivity; the prompt
 * cancelled, the device notification page shows, then its reasons and tips pages.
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
    public void ownSignInApprovedWithAFingerOrShowsTheDeviceNotificationPages() throws Exception {
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
                .setIsDeviceSecure(true);
        // 2SV set up from login security, then biometric sign-in turned on from the same menu.
        PreAuthActivity first = SignInTest.startFromLauncher();
        enter(first, "alex.morgan", "Secret123");
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, settleUntilStarted(first)).setup().get();
        setUpTwoStep(home);
        home.getOnBackPressedDispatcher().onBackPressed();
        String row = home.getString(R.string.more_privacy_security_manage_fingerprints_title);
        settleUntil(() -> ComposeNodes.tap(home.getWindow().getDecorView(), row));
        settleUntil(() -> home.findViewById(R.ViewIds.biometrics_toggle) != null);
        CompoundButton toggle = home.findViewById(R.ViewIds.biometrics_toggle);
        toggle.setChecked(true);
        androidx.fragment.app.FragmentManager dialogs = ((androidx.navigation.fragment.NavHostFragment) home.getSupportFragmentManager()
                .findFragmentById(R.ResourceIds.host_container)).getChildFragmentManager();
        settleUntil(() -> dialogs.findFragmentByTag("app.biometrics.ui.BiometricWarningDialogFragment") != null);
        dialogs.findFragmentByTag("app.biometrics.ui.BiometricWarningDialogFragment").requireView()
                .findViewById(R.id.fingerprint_warning_enable_button).performClick();
        CoreComponent core = BankingApplication.from(first).getCoreComponent();
        // The bank keeps the authenticator before its reply reaches the app, which then keeps the keys a restart signs in with.
        settleUntil(() -> TwoStepPushTest.bank.data().signIn.has("authenticators") && toggle.isChecked()
                && core.getClock().isBiometricEnabled());
        JsonArray challenges = new JsonArray();
        challenges.add("TWO_SV_CHALLENGE");
        TwoStepPushTest.bank.data().signIn.add("challenges", challenges);

        // Signed out; the next start signs in with the finger, the bank asks for 2SV, the sign-in polls.
        PreAuthActivity signIn = restart(core, home, 1);
        settleUntil(() -> core.getClock().getFlagged());
        // The push for this device's own sign-in asks for the finger, which approves it.
        deliverPush();
        settleUntil(DeviceBiometricPrompt::shown);
        DeviceBiometricPrompt.touch();
        assertEquals(NavigationActivity.class.getName(), started(signIn).getComponent().getClassName());

        // Again, the finger prompt cancelled: the device notification page, its reasons and tips.
        PreAuthActivity again = restart(core, signIn, 2);
        deliverPush();
        settleUntil(DeviceBiometricPrompt::shown);
        DeviceBiometricPrompt.cancel();
        settleUntil(() -> shown(again) instanceof DeviceNotificationFragment && shown(again).getView() != null);
        shown(again).requireView().findViewById(R.id.help_cta_text_view).performClick();
        settleUntil(() -> shown(again) instanceof DeviceNotificationReasonsFragment && shown(again).getView() != null);
        shown(again).requireView().findViewById(R.id.reasons_button).performClick();
        settleUntil(() -> shown(again) instanceof DeviceNotificationTipsFragment);
        assertEquals("SENT", TwoStepPushTest.lastPush().get("status").getAsString());
        // The pending push declined: this sign-in's polling ends here, refused, not in a later class's bank.
        TwoStepPushTest.lastPush().addProperty("status", "DECLINED");
        settleUntil(() -> SignInTest.dialogTexts(again).contains(again.getString(R.string.error_generic_title)));
    }

    /** Signed out, a new start: the finger signs in and the sign-in reaches the 2SV step, the push sent (the n-th). */
    private static PreAuthActivity restart(CoreComponent core, Activity before, int pushes) throws Exception {
        core.getClock().logout();
        before.finish();
        PreAuthActivity signIn = SignInTest.startFromLauncher();
        settleUntil(DeviceBiometricPrompt::shown);
        DeviceBiometricPrompt.touch();
        settleUntil(() -> TwoStepPushTest.bank.data().signIn.getAsJsonObject("twoStep").getAsJsonArray("pushes").size() == pushes);
        return signIn;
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

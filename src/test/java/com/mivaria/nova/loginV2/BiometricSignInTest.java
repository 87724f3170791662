package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.enter;
import static com.mivaria.nova.loginV2.SignInTest.settle;
import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.settleUntilStarted;
import static com.mivaria.nova.loginV2.SignInTest.startFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.login.RedirectActivity;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.security.biometrics.settings.BiometricsSettingsFragment;

import bank.BankServer;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;
import start.ComposeNodes;
import start.DeviceBiometricPrompt;

/**
 * Biometric sign-in: turned on from its setting (the /settings/biometrics link, after a password
 * sign-in), which registers the device key at the bank; the next start signs in with the finger.
 * Then the setting reached from the security menu (More, privacy and security) shows it on, and
 * turned off there it stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricSignInTest {

    private static final String WARNING = "app.biometrics.ui.BiometricWarningDialogFragment";
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        try (InputStream data = BiometricSignInTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Test
    public void turnedOnInItsSettingTheNextStartSignsInWithAFinger() throws Exception {
        AndroidHost.startProviders();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(AndroidHost.appScheme() + "://nova/settings/biometrics"));
        Activity redirect = Robolectric.buildActivity(RedirectActivity.class, link).setup().get();
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class,
                shadowOf(redirect).getNextStartedActivity()).setup().get();
        enter(signIn, "alex.morgan", "Secret123");
        NavigationActivity host = Robolectric.buildActivity(NavigationActivity.class, settleUntilStarted(signIn)).setup().get();
        settleUntil(() -> shown(host) instanceof BiometricsSettingsFragment);

        CompoundButton toggle = host.findViewById(R.ViewIds.biometrics_toggle);
        assertFalse(toggle.isChecked());
        toggle.setChecked(true);
        androidx.fragment.app.FragmentManager dialogs = shown(host).getParentFragmentManager();
        settleUntil(() -> dialogs.findFragmentByTag(WARNING) != null);
        Fragment warning = dialogs.findFragmentByTag(WARNING);
        warning.requireView().findViewById(R.id.fingerprint_warning_enable_button).performClick();
        // The bank keeps the authenticator before its reply reaches the app, which then keeps the keys the next start reads.
        settleUntil(() -> bank.data().signIn.has("authenticators") && toggle.isChecked()
                && dialogs.findFragmentByTag(WARNING) == null
                && BankingApplication.from(host).getCoreComponent().getClock().isBiometricEnabled());
        assertEquals(1, bank.data().signIn.getAsJsonArray("authenticators").size());

        // Signed out (the session ends), the next start puts up the device's biometric prompt for the
        // remembered customer, over the sign-in screen; the finger signs in (the bank checks the signed nonce).
        BankingApplication.from(host).getCoreComponent().getClock().logout();
        host.finish();
        PreAuthActivity next = startFromLauncher();
        settleUntil(DeviceBiometricPrompt::shown);
        DeviceBiometricPrompt.touch();
        Intent signedIn = settleUntilStarted(next);
        assertEquals(NavigationActivity.class.getName(), signedIn.getComponent().getClassName());

        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, signedIn).setup().get();
        settleUntil(() -> home.findViewById(R.id.more_graph) != null);
        home.findViewById(R.id.more_graph).performClick();
        settleUntil(() -> home.findViewById(R.ViewIds.more_privacy_security_container) != null);
        home.findViewById(R.ViewIds.more_privacy_security_container).performClick();
        CompoundButton on = openBiometricSetting(home);
        assertTrue(on.isChecked());
        on.setChecked(false);
        settle();
        assertFalse(BankingApplication.from(home).getCoreComponent().getClock().isBiometricEnabled());
        NavHostFragment.findNavController(shown(home)).navigateUp();
        assertFalse(openBiometricSetting(home).isChecked());
    }

    /** The security menu's biometrics row, tapped: the biometric setting's toggle. */
    private static CompoundButton openBiometricSetting(NavigationActivity home) throws InterruptedException {
        String row = home.getString(R.string.more_privacy_security_manage_fingerprints_title);
        settleUntil(() -> ComposeNodes.tap(home.getWindow().getDecorView(), row));
        settleUntil(() -> shown(home) instanceof BiometricsSettingsFragment && shown(home).getView() != null);
        return shown(home).requireView().findViewById(R.ViewIds.biometrics_toggle);
    }

    private static Fragment shown(NavigationActivity host) {
        return ((NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.ResourceIds.host_container))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}

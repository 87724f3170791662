package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.enter;
import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.startFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaria.banking.R;

import bank.BankServer;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bank's recovery pages in the sign-in's recovery web view (login/recovery/WebViewFragment). */
@RunWith(RobolectricTestRunner.class)
public class RecoveryPagesTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        try (InputStream data = RecoveryPagesTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** Forgot password on the sign-in screen opens the bank's password reset page. */
    @Test
    public void forgotPasswordOpensTheBanksPasswordResetPage() throws Exception {
        PreAuthActivity signIn = startFromLauncher();
        // The screen's start runs out first (the integrity dialog, and for a remembered user the prompt that
        // goes back to the sign-in screen a moment later), as a user's tap would come after it.
        settleUntil(() -> signIn.findViewById(R.ViewIds.sign_in_help) != null && !SignInTest.dialogTexts(signIn).isEmpty());
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        signIn.findViewById(R.ViewIds.sign_in_help).performClick();

        settleUntil(() -> signIn.findViewById(R.id.base_webview) != null
                && shadowOf((WebView) signIn.findViewById(R.id.base_webview)).getLastLoadedUrl() != null);
        assertEquals(signIn.getString(R.string.password_recovery_title),
                ((TextView) signIn.findViewById(R.id.base_title)).getText().toString());
        String url = shadowOf((WebView) signIn.findViewById(R.id.base_webview)).getLastLoadedUrl();
        assertEquals("https://localhost:48631/akyce/", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Reset your password</h1>"));
        }
    }

    /** A profile the bank wants verified stops the sign-in at the hard stop, whose button opens the verification page. */
    @Test
    public void profileToVerifyStopsSignInAtTheHardStop() throws Exception {
        bank.data().signIn.addProperty("kycRefresh", true);
        try {
            PreAuthActivity signIn = startFromLauncher();
            enter(signIn, "alex.morgan", "Secret123");
            settleUntil(() -> signIn.findViewById(R.ViewIds.btn_akyce_hard_stop_get_started_cta) != null);
            assertEquals("Verify your profile", ((TextView) signIn.findViewById(R.ViewIds.tv_akyce_hard_stop_title)).getText().toString());
            signIn.findViewById(R.ViewIds.btn_akyce_hard_stop_get_started_cta).performClick();

            settleUntil(() -> signIn.findViewById(R.id.base_webview) != null);
            assertEquals(signIn.getString(R.string.verify_profile_title),
                    ((TextView) signIn.findViewById(R.id.base_title)).getText().toString());
        } finally {
            bank.data().signIn.remove("kycRefresh");
        }
    }
}

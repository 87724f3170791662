package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.enter;
import static com.mivaria.nova.loginV2.SignInTest.settle;
import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.startFromLauncher;
import static com.mivaria.nova.loginV2.SignInTest.settleUntilStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;

import com.mivaria.banking.R;
import com.mivaria.nova.overview.NavigationActivity;

import bank.BankServer;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the bank's session answer leads to after the password: the welcome intercept and its onboarding pages (an
 * onboarding flow key), or the prospect customer page (AUT055). From the launcher, behind the integrity notice.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAndProspectTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        try (InputStream data = WelcomeAndProspectTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** Get started opens the pages; the last page's button marks them seen and sign-in goes on; the bank asks once. */
    @Test
    public void welcomePagesLeadOnToTheAccounts() throws Exception {
        bank.data().signIn.addProperty("onboardingFlow", "migration");
        PreAuthActivity signIn = signIn();
        settleUntil(() -> signIn.findViewById(R.ViewIds.onboarding_get_started_cta) != null);
        assertFalse(bank.data().signIn.has("onboardingFlow"));

        signIn.findViewById(R.ViewIds.onboarding_get_started_cta).performClick();
        settleUntil(() -> signIn.findViewById(R.ViewIds.onboarding_cta) != null);
        // The first page's dot shows the selected circle (a dot's image, where it has one, covers its background).
        ImageView dot = (ImageView) ((ViewGroup) signIn.findViewById(R.ViewIds.onboarding_indicator)).getChildAt(0);
        Drawable shown = dot.getDrawable() != null ? dot.getDrawable() : dot.getBackground();
        assertEquals(R.drawable.circle_indicator_selected, shadowOf(shown).getCreatedFromResId());
        for (int page = 1; page <= 4; page++) {
            signIn.findViewById(R.ViewIds.onboarding_cta).performClick();
            settle();
        }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(signIn).getBoolean("HAS_SEEN_ONBOARDING_KEY", false));
        assertEquals(NavigationActivity.class.getName(), settleUntilStarted(signIn).getComponent().getClassName());
    }

    /** A prospect gets the prospect page (its web sign-in with the flag on); back to sign-in shows the sign-in screen. */
    @Test
    public void prospectIsSentBackToSignIn() throws Exception {
        bank.data().signIn.addProperty("prospect", true);
        try {
            PreAuthActivity signIn = signIn();
            settleUntil(() -> signIn.findViewById(R.id.prospect_customer_back_to_sign_in_button) != null);
            assertEquals(View.VISIBLE, signIn.findViewById(R.id.constellation_layout).getVisibility());
            WebView page = signIn.findViewById(R.id.welcome_web_view);
            assertEquals(signIn.getString(R.string.uri_base), shadowOf(page).getLastLoadedUrl());

            signIn.findViewById(R.id.prospect_customer_back_to_sign_in_button).performClick();
            settleUntil(() -> signIn.findViewById(R.id.prospect_customer_back_to_sign_in_button) == null
                    && signIn.findViewById(R.ViewIds.subsequent_sign_in_username_input) != null);
        } finally {
            bank.data().signIn.remove("prospect");
        }
    }

    private static PreAuthActivity signIn() throws Exception {
        PreAuthActivity signIn = startFromLauncher();
        enter(signIn, "alex.morgan", "Secret123");
        return signIn;
    }
}

/*
 * Drives a whole card-provisioning request through real screens against a bank server loaded from
 * a JSON resource. The request intent starts WalletStartActivity, whose next started intent builds
 * PreAuthActivity. After sign-in, that activity's next started intent builds WalletActivity. The
 * PIN is typed there and the bank's data is read back to check the provisioned entry. The test
 * polls screens that appear after server replies with waitFor. It uses shown to read the
 * navigation host's top fragment and editText to find the PIN field.
 */
package com.mivaria.nova.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.PasswordInputView;
import com.mivaria.nova.login.username.MultiUserNameLoginComponent;
import com.mivaria.nova.loginV2.PreAuthActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bank.BankServer;
import start.AndroidHost;

/**
 * A wallet app asks to add the customer's debit card: WalletStartActivity sends the customer through
 * sign-in, WalletActivity shows the card's PIN page and the PIN, sent as the app's PIN block, provisions
 * the card at the bank (the PIN's refusals and the decline page: WalletPinJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    /**
     * One server serves every test in the class; it is started once before them and stopped once
     * after them.
     */
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        // try-with-resources closes the data stream as soon as start returns.
        try (InputStream data = WalletJobTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Test
    public void cardFromTheWalletAppIsAddedWithItsPinAfterSignIn() throws Exception {
        AndroidHost.startProviders();
        // The device_account_identifier "dev-1" set here is the value the bank's provisioned entry
        // must carry at the end.
        String card = "{\"primary_account_number_suffix\":\"4321\",\"device_account_number_suffix\":\"9876\","
                + "\"device_account_identifier\":\"dev-1\"}";
        // The card JSON travels Base64-encoded in EXTRA_TEXT; NO_WRAP keeps the encoding on one
        // line with no line breaks.
        Intent fromWalletApp = new Intent("req-7").setClassName(RuntimeEnvironment.getApplication(), WalletStartActivity.class.getName())
                .putExtra(Intent.EXTRA_TEXT, Base64.encodeToString(card.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        Activity start = Robolectric.buildActivity(WalletStartActivity.class, fromWalletApp).setup().get();
        // Sign-in is built from the very intent WalletStartActivity started, so the wallet
        // request's extras reach it unchanged.
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();

        // The username field appears only after the sign-in screen finishes loading, so the test
        // polls for it before typing.
        waitFor(() -> signIn.findViewById(R.ViewIds.subsequent_sign_in_username_input));
        ((MultiUserNameLoginComponent) signIn.findViewById(R.ViewIds.subsequent_sign_in_username_input)).getInputField().setText("alex.morgan");
        ((PasswordInputView) signIn.findViewById(R.ViewIds.subsequent_sign_in_password_input)).setText("Secret123");
        signIn.findViewById(R.ViewIds.subsequent_sign_in_button).performClick();
        // A remember-me prompt may appear after sign-in; each poll taps it if present, and the
        // poll ends when sign-in starts its next activity.
        Intent next = waitFor(() -> {
            View rememberMe = signIn.findViewById(R.ViewIds.remember_me_yes);
            if (rememberMe != null) {
                rememberMe.performClick();
            }
            return shadowOf(signIn).getNextStartedActivity();
        });
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, next).setup().get();
        WalletPinFragment pinPage = waitFor(() -> shown(wallet, WalletPinFragment.class));
        pinInput(pinPage).setText("2468");
        pinPage.requireView().findViewById(R.ResourceIds.card_pin_continue).performClick();
        waitFor(() -> shown(wallet, WalletPinSuccessFragment.class));
        // The bank records provisioning under wallet.cards[0].provisioned, and the first entry
        // there is the one this sign-in created.
        JsonObject provisioned = bank.data().wallet.getAsJsonArray("cards").get(0).getAsJsonObject()
                .getAsJsonArray("provisioned").get(0).getAsJsonObject();
        assertEquals("dev-1", provisioned.get("deviceAccountIdentifier").getAsString());
    }

    /**
     * pin_view may be a container rather than the field itself, so the first EditText inside it is
     * used.
     */
    private static EditText pinInput(Fragment page) {
        return editText(page.requireView().findViewById(R.ResourceIds.pin_view));
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null when the
     * subtree holds none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof test in the loop condition makes a leaf view end the loop at once instead
        // of being cast.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(WalletActivity activity, Class<T> type) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (host instanceof NavHostFragment) {
                Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
                return type.isInstance(top) && top.isResumed() ? (T) top : null;
            }
        }
        return null;
    }

    /** Runs the main looper while the bank's replies come in, until there is a value (at most 10 s). */
    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        // Each of the 200 rounds advances the looper 50 ms of virtual time and then sleeps 50 ms
        // of real time so replies from the server threads can arrive.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = found.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not reached in 10 s");
    }
}

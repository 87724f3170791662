/*
 * Starts WalletActivity directly with the intent sign-in would hand on, each time against bank
 * data freshly reloaded from the same JSON file. Three paths are checked: a correct PIN provisions
 * the card and returns "approved", a short PIN is stopped on the page while a wrong one is counted
 * at the bank, and a suspended card lands on the decline page. open builds the activity for a card
 * suffix and enterPin types a PIN and taps continue. waitFor polls shown, which reads the top
 * fragment of the navigation host.
 */
package com.mivaria.nova.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.mivaria.banking.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.navigation.WalletDestination;
import bank.BankServer;
import start.AndroidHost;
import start.AndroidKeyStoreStandIn;

/**
 * Adding a card to a phone wallet, as sign-in hands the wallet app's request on to WalletActivity:
 * the card the request names is looked up at the bank, the PIN typed is sent in the PIN block the
 * app builds, and the bank's answer decides the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPinJobTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        // AndroidKeyStoreStandIn.install() runs before the first server start and before any
        // activity is built.
        AndroidKeyStoreStandIn.install();
        bank = reload();
    }

    /** Each test starts from the data file's cards. */
    @Before
    public void startApp() throws Exception {
        reload();
        AndroidHost.startProviders();
    }

    private static BankServer reload() throws Exception {
        try (InputStream data = WalletPinJobTest.class.getResourceAsStream("/bank/bank-data.json")) {
            return BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Test
    public void rightPinProvisionsTheCardAndReturnsTheActivationToTheWalletApp() {
        // Suffix "4321" names the first card in the bank data, the one whose provisioned list is
        // checked below.
        WalletActivity activity = open("4321");
        WalletPinFragment pin = waitFor(() -> shown(activity, WalletPinFragment.class));

        enterPin(pin, "2468");

        WalletPinSuccessFragment success = waitFor(() -> shown(activity, WalletPinSuccessFragment.class));
        JsonObject card = bank.data().wallet.getAsJsonArray("cards").get(0).getAsJsonObject();
        // "device-account-1" is the identifier open put in the card JSON, so it proves this
        // request was the one provisioned.
        assertEquals("device-account-1", card.getAsJsonArray("provisioned").get(0).getAsJsonObject()
                .get("deviceAccountIdentifier").getAsString());
        // Continuing from the success page hands the activation result back and finishes the
        // activity.
        success.requireView().findViewById(R.id.pin_success_continue).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("approved", shadowOf(activity).getResultIntent().getStringExtra("BANKING_APP_ACTIVATION_RESPONSE"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortPinIsStoppedAndWrongPinIsRefusedByTheBank() {
        WalletActivity activity = open("4321");
        WalletPinFragment pin = waitFor(() -> shown(activity, WalletPinFragment.class));

        // A two-digit PIN is rejected on the page itself: the empty-PIN error shows and the bank's
        // card gains no failedAttempts field.
        enterPin(pin, "24");
        assertEquals(View.VISIBLE, pin.requireView().findViewById(R.ResourceIds.pin_error_empty).getVisibility());
        assertFalse(bank.data().wallet.getAsJsonArray("cards").get(0).getAsJsonObject().has("failedAttempts"));

        pause(1100); // the continue button takes one tap a second (DebouncedClickListener)
        // "1111" is long enough to be sent, so the bank refuses it and counts one failed attempt.
        enterPin(pin, "1111");
        // The refusal appears as an InfoDialogFragment added to the PIN page's child fragments
        // under its canonical class name as tag.
        waitFor(() -> pin.getChildFragmentManager().findFragmentByTag(app.dialog.InfoDialogFragment.class.getCanonicalName()));
        assertEquals(1, bank.data().wallet.getAsJsonArray("cards").get(0).getAsJsonObject().get("failedAttempts").getAsInt());
        // After a refusal the PIN page stays on top so another PIN can be tried.
        assertTrue(shown(activity, WalletPinFragment.class) != null);
    }

    @Test
    public void suspendedCardShowsTheDeclinePage() {
        // Suffix "8765" names the card the data marks suspended, which leads to the decline page
        // without any PIN being asked.
        WalletActivity activity = open("8765");

        WalletDeclineFragment decline = waitFor(() -> shown(activity, WalletDeclineFragment.class));
        // The decline page names the card by its product name, "Savings Debit".
        assertTrue(((android.widget.TextView) decline.requireView().findViewById(R.id.card_info)).getText().toString()
                .contains("Savings Debit"));
    }

    /** The intent sign-in hands on: the wallet app's extras, the card data as its Base64 JSON. */
    private WalletActivity open(String cardSuffix) {
        String card = "{\"primary_account_number_suffix\":\"" + cardSuffix
                + "\",\"device_account_number_suffix\":\"0042\",\"device_account_identifier\":\"device-account-1\"}";
        // The intent comes from WalletDestination's default intent, with the card JSON and the
        // calling package added as extras.
        Intent intent = WalletDestination.INSTANCE.defaultIntent(org.robolectric.RuntimeEnvironment.getApplication(), null)
                .putExtra(Intent.EXTRA_TEXT, Base64.encodeToString(card.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .putExtra("callingPackage", "com.google.android.apps.walletnfcrel");
        return Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
    }

    private void enterPin(WalletPinFragment pin, String digits) {
        EditText field = editText(pin.requireView().findViewById(R.ResourceIds.pin_view));
        field.setText(digits);
        pin.requireView().findViewById(R.ResourceIds.card_pin_continue).performClick();
        // A single idle runs only what is already queued, so a page change that waits for a server
        // reply is picked up later by waitFor.
        idle();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when none is in
     * the subtree.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(WalletActivity activity, Class<T> type) {
        // The navigation host is looked up by its id in the activity's fragment manager.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.ResourceIds.nav_host_fragment);
        FragmentManager fragments = host.getChildFragmentManager();
        Fragment top = fragments.getPrimaryNavigationFragment();
        // A page counts as shown only when it is both the requested type and resumed.
        return type.isInstance(top) && top.isResumed() ? (T) top : null;
    }

    private static <T> T waitFor(Supplier<T> found) {
        // Up to 500 rounds of idling and 10 ms sleeps, which gives about 5 s of real time for
        // server replies.
        for (int i = 0; i < 500; i++) {
            idle();
            T value = found.get();
            if (value != null) {
                return value;
            }
            pause(10);
        }
        throw new AssertionError("not shown in time");
    }

    /**
     * Wraps InterruptedException in AssertionError so the tests and helpers need no throws clause.
     */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Runs every main-looper task already due, without moving the looper's clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

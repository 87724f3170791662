/*
 * Runs the incoming e-Transfer flow end to end in Robolectric against a BankServer loaded from a
 * JSON resource, then reads the server's data to check balances and the transfer's status. Most
 * tests open NavigationActivity on the receive flow with a payment id in the intent. They then
 * drive the screens through the shared helpers from TransferJobsTest and wait on fragment and view
 * state. One test enters through the view link instead and signs in first. The spinner, selector
 * and answer helpers read or fill views inside the visible fragment.
 */
package com.mivaria.nova.transfers;

import static com.mivaria.nova.transfers.TransferJobsTest.await;
import static com.mivaria.nova.transfers.TransferJobsTest.open;
import static com.mivaria.nova.transfers.TransferJobsTest.slide;
import static com.mivaria.nova.transfers.TransferJobsTest.tap;
import static com.mivaria.nova.transfers.TransferJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import bank.BankServer;
import com.google.gson.JsonObject;
import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.login.RedirectActivity;
import com.mivaria.nova.loginV2.PreAuthActivity;
import com.mivaria.nova.loginV2.SignInTest;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.transfers.emt.receive.EmtDeclineMoneyConfirmationFragment;
import com.mivaria.nova.transfers.emt.receive.EmtDeclineMoneyFragment;
import com.mivaria.nova.transfers.emt.receive.EmtDepositMoneyConfirmationFragment;
import com.mivaria.nova.transfers.emt.receive.EmtDepositMoneyFragment;
import com.mivaria.nova.transfers.emt.receive.EmtReceiveFragment;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;

/** e-Transfer receive: the ?paymentID= link opens the incoming transfer, which is deposited or declined at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EmtReceiveTest {

    /**
     * Set once for the class and read by the assertions through data(); incoming() relies on the
     * transfer being the first entry in emtIncoming.
     */
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        // Installed before the server starts so that key storage used during sign-in works under
        // Robolectric.
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = EmtReceiveTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @Before
    public void reloadBank() throws Exception {
        // Providers start first, then the server is loaded again from the same file, so each test
        // begins from the file's balances and statuses. A test that changes flags or balances does
        // not carry them into the next one.
        AndroidHost.startProviders();
        try (InputStream data = EmtReceiveTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    /**
     * Stops the server once, after the last test in the class.
     */
    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** The link taken signed out: sign-in, the transfer, an account and the answer, the slide; the money is in. */
    @Test
    public void paymentLinkTakenSignedOutDepositsTheTransferAfterSignIn() throws Exception {
        // The link uses the app's own scheme so RedirectActivity accepts it; because no one is
        // signed in, it hands on to PreAuthActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(AndroidHost.appScheme() + "://nova?paymentID=CA7hQ2xP9mVs"));
        // The activity RedirectActivity starts is taken from its shadow and built next, since
        // Robolectric does not launch it.
        Activity redirect = Robolectric.buildActivity(RedirectActivity.class, link).setup().get();
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class,
                shadowOf(redirect).getNextStartedActivity()).setup().get();
        SignInTest.enter(signIn, "alex.morgan", "Secret123");
        // This is the intent sign-in starts once it settles; the test expects it to carry the
        // payment link on to the receive screen.
        Intent nextIntent = SignInTest.settleUntilStarted(signIn);
        NavigationActivity activity = open(nextIntent);
        await(() -> shown(activity));
        tap(activity, R.id.continue_action);
        // The deposit form loads its accounts after it appears, and the slide needs one selected,
        // so the wait covers both.
        await(() -> visible(activity) instanceof EmtDepositMoneyFragment && selector(activity).getSelectedAccount() != null);
        answer(activity, R.ViewIds.emt_deposit_answer_input, "arcadefire");
        slide(activity.findViewById(R.ViewIds.emt_deposit_slider));

        await(() -> visible(activity) instanceof EmtDepositMoneyConfirmationFragment);
        assertTrue(visible(activity) instanceof EmtDepositMoneyConfirmationFragment);
        // The deposit adds the transfer's amount to chequing: 2450.75 + 85.50 = 2536.25, within
        // 0.001.
        assertEquals(2450.75 + 85.50, bank.data().account("chq-1").balance, 0.001);
        assertEquals("DEPOSITED", incoming().get("status").getAsString());
    }

    /** With the review prompt on, a first-time user's deposit is followed by the review question. */
    @Test
    public void depositAsksAFirstTimeUserForAReview() {
        // Set on the bank data before the screen opens, so the flag is already there when the app
        // asks for it.
        bank.data().flags.addProperty("android.appReviewPrompt.emt.enabled", true);
        NavigationActivity activity = openReceive();
        tap(activity, R.id.continue_action);
        await(() -> visible(activity) instanceof EmtDepositMoneyFragment && selector(activity).getSelectedAccount() != null);
        answer(activity, R.ViewIds.emt_deposit_answer_input, "arcadefire");
        slide(activity.findViewById(R.ViewIds.emt_deposit_slider));

        // The review question appears as a dialog fragment under the tag "CanvasDialogModal", not
        // as a new screen.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CanvasDialogModal") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CanvasDialogModal") != null);
    }

    /** A wrong answer is refused by the bank and nothing is deposited. */
    @Test
    public void wrongAnswerDepositsNothing() {
        NavigationActivity activity = openReceive();
        tap(activity, R.id.continue_action);
        await(() -> visible(activity) instanceof EmtDepositMoneyFragment && selector(activity).getSelectedAccount() != null);
        // Same steps as a good deposit; only the answer differs, so a refusal can only come from
        // the answer.
        answer(activity, R.ViewIds.emt_deposit_answer_input, "wronganswer");
        slide(activity.findViewById(R.ViewIds.emt_deposit_slider));

        await(() -> false);
        // The form stays on screen, chequing keeps its starting 2450.75 and the transfer is still
        // pending.
        assertTrue(visible(activity) instanceof EmtDepositMoneyFragment);
        assertEquals(2450.75, bank.data().account("chq-1").balance, 0.001);
        assertEquals("PENDING", incoming().get("status").getAsString());
    }

    /** Declined: the transfer goes back to its sender and no balance changes. */
    @Test
    public void declinedTransferMovesNoMoney() {
        NavigationActivity activity = openReceive();
        // Decline takes its own path, with its own answer field and slider ids under R.id rather
        // than R.ViewIds.
        tap(activity, R.id.decline_action);
        await(() -> visible(activity) instanceof EmtDeclineMoneyFragment);
        answer(activity, R.id.emt_decline_input_answer, "arcadefire");
        slide(activity.findViewById(R.id.emt_decline_slider));

        await(() -> visible(activity) instanceof EmtDeclineMoneyConfirmationFragment);
        assertTrue(visible(activity) instanceof EmtDeclineMoneyConfirmationFragment);
        assertEquals("DECLINED", incoming().get("status").getAsString());
        assertEquals(2450.75, bank.data().account("chq-1").balance, 0.001);
        // Both accounts are checked, so the test fails if money reached either chequing or
        // savings.
        assertEquals(10200.00, bank.data().account("sav-1").balance, 0.001);
    }

    /** Once the transfer, then the deposit form's accounts, are in, neither screen stays under its loading spinner. */
    @Test
    public void loadedScreensAreNotLeftUnderTheSpinner() {
        NavigationActivity activity = openReceive();
        // Checked as soon as the receive screen shows the transfer, before Continue is tapped.
        assertFalse(spinnerShown(activity, R.id.content_blocking_spinner));
        tap(activity, R.id.continue_action);
        await(() -> visible(activity) instanceof EmtDepositMoneyFragment && selector(activity).getSelectedAccount() != null);
        assertFalse(spinnerShown(activity, R.ViewIds.content_blocking_spinner));
    }

    /** A payment id the bank does not hold: the lookup fails with its error and the screen is not left under the spinner. */
    @Test
    public void failedLookupLeavesNoSpinnerBehindTheError() {
        // The id is not in the bank data, so the lookup fails; the flow is opened directly, as for
        // a signed-in user.
        NavigationActivity activity = open(new Intent().putExtra(NavigationActivity.DEEPLINK_FLOW, "emtReceiveNavigationTarget")
                .putExtra("paymentID", "CA0000000000"));
        // The error arrives as a dialog, so the wait watches Robolectric's latest dialog rather
        // than a fragment change.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(visible(activity) instanceof EmtReceiveFragment);
        assertFalse(spinnerShown(activity, R.id.content_blocking_spinner));
    }

    /** The screen's ContentBlockingSpinner shows its loader (its only child, made on first use). */
    private static boolean spinnerShown(NavigationActivity activity, int spinnerId) {
        // Searched inside the visible fragment's view, so the spinner found is the current
        // screen's own.
        android.view.ViewGroup spinner = visible(activity).requireView().findViewById(spinnerId);
        // With no child, the loader was never made and so is not shown; otherwise its first
        // child's visibility decides.
        return spinner.getChildCount() > 0 && spinner.getChildAt(0).getVisibility() == android.view.View.VISIBLE;
    }

    /** NavigationActivity as DeepLinkRouter starts it for the link once signed in. */
    private static NavigationActivity openReceive() {
        NavigationActivity activity = open(new Intent().putExtra(NavigationActivity.DEEPLINK_FLOW, "emtReceiveNavigationTarget")
                .putExtra("paymentID", "CA7hQ2xP9mVs"));
        await(() -> shown(activity));
        return activity;
    }

    /** The receive screen holds the bank's transfer: its buttons act on it. */
    private static boolean shown(NavigationActivity activity) {
        // The fragment alone is not enough: Continue gets its click listener only after the
        // transfer has loaded, so this waits for that.
        return visible(activity) instanceof EmtReceiveFragment && activity.findViewById(R.id.continue_action).hasOnClickListeners();
    }

    private static GenericAccountSelectorComponent selector(NavigationActivity activity) {
        return activity.findViewById(R.ViewIds.emt_deposit_account_selector);
    }

    /** Opens the security answer field and types the answer, as a user would. */
    private static void answer(NavigationActivity activity, int inputId, String text) {
        // The tap comes first so the field opens and holds an editable view before any text goes
        // in.
        tap(activity, inputId);
        EditText field = findEditText(activity.findViewById(inputId));
        field.setText(text);
        // Idling the main looper lets work posted by the text change run before the caller slides.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null if the tree
     * holds none.
     */
    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject incoming() {
        // Always the first incoming transfer; the tests take it to be the one whose payment id
        // they open.
        return bank.data().emtIncoming.get(0);
    }
}

/*
 * Runs money-transfer flows end to end under Robolectric. Each test opens NavigationActivity on
 * the move-money route, fills the between-accounts form through its components, fires the slide
 * control, and then checks both the visible screen and the balances or scheduled transfers held by
 * BankServer. The server starts once per class and is reloaded from the same JSON file before each
 * test, so balance checks count from chequing 2450.75 and savings 10200.00. EmtSendTest reuses the
 * static helpers (open, tap, slide, await, visible, dialogs, findText, confirmDialog) through
 * static imports. UI steps are followed by running the main looper, because screen changes and
 * server replies arrive asynchronously.
 */
package com.mivaria.nova.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bank.BankData;
import bank.BankServer;
import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.transfers.betweenaccounts.manage.EditPendingTransferFragment;
import com.mivaria.nova.transfers.betweenaccounts.manage.PendingTransferDetailsFragment;
import com.mivaria.nova.transfers.betweenaccounts.send.TransferConfirmationFragment;
import com.mivaria.nova.transfers.betweenaccounts.send.ui.AccountSelectorComponent;
import com.mivaria.nova.overview.NavigationActivity;

import java.io.InputStream;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;

/** The scheduled transfers' amounts as the stand-in keeps them. */
final class TransferEndpointsData {
    /**
     * Reads the nested amount.value field as a double; a transfer without an amount object fails
     * here rather than returning zero.
     */
    static double amount(com.google.gson.JsonObject transfer) {
        return transfer.getAsJsonObject("amount").get("value").getAsDouble();
    }
}

/** The transfer jobs through the screens NavigationActivity hosts, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    /**
     * Shared by every test in the class; tests read balances and transfer lists through
     * bank.data() after the UI acts.
     */
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        // Installed once, before the server starts and before any activity is built in this class.
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = TransferJobsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            // The stream is only needed while start reads it, so try-with-resources closes it
            // right after.
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Before
    public void reloadBank() throws Exception {
        // Runs before every test, and the server is restarted from the same file, so earlier
        // debits or scheduled transfers do not carry over.
        AndroidHost.startProviders();
        try (InputStream data = TransferJobsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    /** NavigationActivity on the move-money tab; a tab screen not in the build yet is left empty. */
    static NavigationActivity openMoveMoney() {
        // Passes the "/transfers" route in the DEEPLINK_FLOW extra, so the activity starts on the
        // move-money tab.
        return open(new android.content.Intent().putExtra(NavigationActivity.DEEPLINK_FLOW, "/transfers"));
    }

    /** NavigationActivity as the given intent starts it. */
    static NavigationActivity open(android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class, intent);
        // The factory must be set before setup() creates the activity, so that fragments built
        // during onCreate go through it; a class name the loader cannot resolve gets a blank
        // Fragment instead of an instantiation failure.
        controller.get().getSupportFragmentManager().setFragmentFactory(new androidx.fragment.app.FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader loader, String className) {
                try {
                    // Passing false looks the class up without running its static initialisers.
                    Class.forName(className, false, loader);
                } catch (ClassNotFoundException e) {
                    return new Fragment();
                }
                return super.instantiate(loader, className);
            }
        });
        NavigationActivity activity = controller.setup().get();
        // Runs tasks that the lifecycle callbacks posted, so the first screen is in place when the
        // caller looks for views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** From chequing to savings: the amount, the slide, the confirmation, both balances changed. */
    @Test
    public void transferBetweenAccounts() {
        NavigationActivity activity = openMoveMoney();
        tap(activity, R.ViewIds.transfers_home_transfer_between_accounts);
        AccountSelectorComponent from = activity.findViewById(R.ViewIds.transfer_from_account_selector);
        await(() -> from.getSelectedAccount() != null);
        assertEquals("chq-1", from.getSelectedAccount().getKey());
        AccountSelectorComponent to = activity.findViewById(R.ViewIds.transfer_to_account_selector);
        to.selectAccountById("sav-1");
        // Moves the main looper clock forward 500 ms, running any tasks posted with delays up to
        // that, before the amount is set.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        AmountSelectorComponent amount = activity.findViewById(R.ResourceIds.transfer_amount_selector);
        amount.setInputAmount(150.25);
        slide(activity.findViewById(R.ResourceIds.transfer_slider));

        await(() -> visible(activity) instanceof TransferConfirmationFragment);
        // Worked numbers: chequing 2450.75 − 150.25 = 2300.50, savings 10200.00 + 150.25 =
        // 10350.25; the 0.001 delta absorbs double rounding.
        assertEquals(2450.75 - 150.25, bank.data().account("chq-1").balance, 0.001);
        assertEquals(10200.00 + 150.25, bank.data().account("sav-1").balance, 0.001);
    }

    /** The bank's answer lists no RESP beneficiaries (an empty list) on its accounts: the transfer is still confirmed. */
    @Test
    public void transferWithEmptyBeneficiaryListsIsConfirmed() throws Exception {
        // Replaces the transfer POST reply with a fixed body whose accounts both carry an empty
        // resp_beneficiaries array.
        bank.on("POST", "/nova/v2/transfers/*", (data, query, body) -> new BankServer.Reply(200, com.google.gson.JsonParser.parseString(
                "{\"data\":{\"transfer_key\":\"t-1\",\"confirmation_number\":\"TR1\",\"frequency\":\"Once\","
                        + "\"effective_date\":\"" + java.time.LocalDate.now() + "\",\"autopay_eligible\":false,\"autopay_enrolled\":false,"
                        + "\"from_account\":{\"key\":\"chq-1\",\"display_name\":\"Chequing\",\"balance\":{\"value\":2450.75,\"currency\":\"CAD\"},\"amount\":{\"value\":20.0,\"currency\":\"CAD\"},\"resp_beneficiaries\":[]},"
                        + "\"to_account\":{\"key\":\"sav-1\",\"display_name\":\"Savings\",\"balance\":{\"value\":10200.0,\"currency\":\"CAD\"},\"amount\":{\"value\":20.0,\"currency\":\"CAD\"},\"resp_beneficiaries\":[]}}}")));
        try {
            NavigationActivity activity = openMoveMoney();
            tap(activity, R.ViewIds.transfers_home_transfer_between_accounts);
            AccountSelectorComponent from = activity.findViewById(R.ViewIds.transfer_from_account_selector);
            await(() -> from.getSelectedAccount() != null);
            ((AccountSelectorComponent) activity.findViewById(R.ViewIds.transfer_to_account_selector)).selectAccountById("sav-1");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            ((AmountSelectorComponent) activity.findViewById(R.ResourceIds.transfer_amount_selector)).setInputAmount(20.0);
            slide(activity.findViewById(R.ResourceIds.transfer_slider));

            await(() -> visible(activity) instanceof TransferConfirmationFragment);
            assertTrue(visible(activity) instanceof TransferConfirmationFragment);
        } finally {
            // The finally block restarts the server and reassigns bank, so the overridden reply is
            // gone whether or not the test body passed.
            BankServer.stop();
            try (InputStream data = TransferJobsTest.class.getResourceAsStream("/bank/bank-data.json")) {
                bank = BankServer.start(data);
            }
        }
    }

    /** Sliding with no amount or more than the from account holds moves nothing. */
    @Test
    public void emptyAndOverBalanceAmountsAreStopped() {
        NavigationActivity activity = openMoveMoney();
        tap(activity, R.ViewIds.transfers_home_transfer_between_accounts);
        AccountSelectorComponent from = activity.findViewById(R.ViewIds.transfer_from_account_selector);
        await(() -> from.getSelectedAccount() != null);
        AccountSelectorComponent to = activity.findViewById(R.ViewIds.transfer_to_account_selector);
        to.selectAccountById("sav-1");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        AmountSelectorComponent amount = activity.findViewById(R.ResourceIds.transfer_amount_selector);
        SlideToCompleteButton slider = activity.findViewById(R.ResourceIds.transfer_slider);

        // The first slide is made with no amount entered, which should leave the amount component
        // showing its error.
        slide(slider);
        await(amount::isErrorShown);
        assertTrue(amount.isErrorShown());

        // 5000.0 is above the 2450.75 held in chequing.
        amount.setInputAmount(5000.0);
        slide(slider);
        // The predicate never holds, so this just spends the full 15-second window running the
        // looper, giving a refused send time to change anything before the balances are checked.
        await(() -> false);
        assertTrue(amount.isErrorShown());
        assertEquals(2450.75, bank.data().account("chq-1").balance, 0.001);
        assertEquals(10200.00, bank.data().account("sav-1").balance, 0.001);
        // The form is still the screen on view, because neither slide moved on to a confirmation.
        assertTrue(visible(activity) instanceof bwa.navigation.BwaFragment);
    }

    /** A weekly transfer is scheduled, listed under manage, edited and cancelled. */
    @Test
    public void scheduledTransferIsListedEditedAndCancelled() {
        NavigationActivity activity = openMoveMoney();
        tap(activity, R.ViewIds.transfers_home_transfer_between_accounts);
        AccountSelectorComponent from = activity.findViewById(R.ViewIds.transfer_from_account_selector);
        await(() -> from.getSelectedAccount() != null);
        ((AccountSelectorComponent) activity.findViewById(R.ViewIds.transfer_to_account_selector)).selectAccountById("sav-1");
        tap(activity, R.id.frequency_weekly_container);
        ((AmountSelectorComponent) activity.findViewById(R.ResourceIds.transfer_amount_selector)).setInputAmount(40.0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        slide(activity.findViewById(R.ResourceIds.transfer_slider));
        await(() -> visible(activity) instanceof TransferConfirmationFragment);
        // A weekly transfer is stored as scheduled, so chequing keeps 2450.75 instead of being
        // debited now.
        assertEquals(1, bank.data().scheduledTransfers.size());
        assertEquals(2450.75, bank.data().account("chq-1").balance, 0.001);

        // Back from the confirmation is move money (its BackPressHandler), which opens the screen again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> visible(activity) instanceof com.mivaria.nova.transfers.home.TransfersHomeFragment);
        tap(activity, R.ViewIds.transfers_home_transfer_between_accounts);
        await(() -> visible(activity) instanceof bwa.navigation.BwaFragment && activity.findViewById(R.id.view_pager) != null);
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.ViewIds.upcoming_transfers_list);
        // Waits for two adapter items; the click below goes to the second child.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // RecyclerView only creates child views during layout, so without this measure and layout
        // getChildAt(1) has no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        list.getChildAt(1).performClick();
        await(() -> visible(activity) instanceof PendingTransferDetailsFragment);

        tap(activity, R.ViewIds.pending_transfer_details_edit_button);
        await(() -> visible(activity) instanceof EditPendingTransferFragment);
        ((AmountSelectorComponent) activity.findViewById(R.id.edit_pending_transfer_amount_selector)).setInputAmount(55.0);
        tap(activity, R.id.edit_pending_transfer_save_button);
        // Exact comparison works because 55.0 comes back from the stored JSON unchanged.
        await(() -> TransferEndpointsData.amount(bank.data().scheduledTransfers.get(0)) == 55.0);
        assertEquals(55.0, TransferEndpointsData.amount(bank.data().scheduledTransfers.get(0)), 0.001);

        await(() -> visible(activity) instanceof PendingTransferDetailsFragment);
        tap(activity, R.ViewIds.pending_transfer_details_cancel_button);
        // Uses the app's own "yes" string, so the button text matches whatever that resource
        // holds.
        confirmDialog(visible(activity), activity.getString(R.string.yes));
        await(() -> bank.data().scheduledTransfers.isEmpty());
        assertTrue(bank.data().scheduledTransfers.isEmpty());
    }

    /** Taps the button with the given text on the dialog the fragment shows. */
    static void confirmDialog(Fragment fragment, String button) {
        // Waits for at least one dialog. If none appears, await returns anyway and the loop below
        // ends with the AssertionError.
        await(() -> !dialogs(fragment).isEmpty());
        for (androidx.fragment.app.DialogFragment dialog : dialogs(fragment)) {
            // A shown dialog's buttons live in its window's decor view, not in the fragment view,
            // so the window is searched first when there is one.
            View found = findText(dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.getView(), button);
            if (found != null) {
                found.performClick();
                // Runs the click's posted work, so the dialog's result is handled before the
                // caller continues.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog button " + button);
    }

    /**
     * Gathers DialogFragments from the fragment's own child manager and from the manager that
     * holds the fragment, since a dialog can be shown from either.
     */
    static java.util.List<androidx.fragment.app.DialogFragment> dialogs(Fragment fragment) {
        java.util.List<androidx.fragment.app.DialogFragment> found = new java.util.ArrayList<>();
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof androidx.fragment.app.DialogFragment) {
                found.add((androidx.fragment.app.DialogFragment) child);
            }
        }
        for (Fragment sibling : fragment.getParentFragmentManager().getFragments()) {
            if (sibling instanceof androidx.fragment.app.DialogFragment) {
                found.add((androidx.fragment.app.DialogFragment) sibling);
            }
        }
        return found;
    }

    static View findText(View view, String text) {
        // contentEquals compares any CharSequence by content, so styled or spanned text still
        // matches the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first and in child order: the first matching view in pre-order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void slide(SlideToCompleteButton slider) {
        // OR-ing a size with EXACTLY gives the same value as makeMeasureSpec for an exact 400×100
        // size.
        slider.measure(400 | View.MeasureSpec.EXACTLY, 100 | View.MeasureSpec.EXACTLY);
        slider.layout(0, 0, 400, 100);
        // The arguments are downTime, eventTime, action, x, y and metaState: the press starts at
        // the left edge, x 0.
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        // Moves to x 1000, well past the 400-pixel width, so the drag reaches the far end before
        // the release.
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1000, 10, 0));
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // --- host helpers ---

    static void await(BooleanSupplier done) {
        // The deadline is 15 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15_000;
        do {
            // Each round moves the looper clock 100 ms and only then checks the condition, so
            // posted work always runs at least once.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                // Returns silently when the deadline passes too, so callers assert the condition
                // again afterward.
                return;
            }
            try {
                // The real-time pause lets work on other threads, such as server replies, make
                // progress between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    static void tap(FragmentActivity activity, int id) {
        View view = activity.findViewById(id);
        // Fails at once when the id is not in the current view tree, instead of throwing a
        // NullPointerException on the click.
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment visible(FragmentActivity activity) {
        // The activity's primary navigation fragment is taken as the nav host; its own primary
        // navigation child is the current screen, and null comes back when there is no host.
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void dump(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "-" : safeName(view);
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "?";
        }
    }
}

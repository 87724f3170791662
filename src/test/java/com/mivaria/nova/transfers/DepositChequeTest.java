/*
 * Drives the cheque deposit flow against a local bank server loaded from bank-data.json. The tests
 * open the deposit screen from move money and choose among deposit accounts, including child
 * accounts grouped under a parent. They also check the amount before capture, upload a captured
 * side's bytes, and submit a deposit whose confirmation screen is then read. The server starts
 * once for the class and is not reloaded per test, so changes one test makes stay for the tests
 * after it, such as a registered request handler or a credited balance. Navigation, tapping and
 * polling come from TransferJobsTest's helpers.
 */
package com.mivaria.nova.transfers;

import static com.mivaria.nova.transfers.TransferJobsTest.await;
import static com.mivaria.nova.transfers.TransferJobsTest.openMoveMoney;
import static com.mivaria.nova.transfers.TransferJobsTest.tap;
import static com.mivaria.nova.transfers.TransferJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.overview.NavigationActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import androidx.navigation.fragment.NavHostFragment;

import app.capture.RdcFragment;
import app.deposit.ChildAccountItemView;
import app.deposit.DepositAccountView;
import app.navigation3.FlowRegistry;
import app.payment.Amount;
import rdc.deposit.DepositAccount;
import rdc.deposit.RdcDeposits;
import rdc.sdk.RdcConfirmationData;
import rdc2.RdcSessionCache;
import app.ui.AccountItemView;
import com.mivaria.nova.transfers.rdc.ui.AccountSelectorComponent;
import app.core.CoreComponent;
import app.network4.EnvironmentClientFactory;
import bank.BankServer;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.domain.rdc.RdcApi;
import rdc.DepositRepository;
import rdc.cheque.RdcCapturePresenter;
import rdc.deposit.RdcSubmitData;
import rdc2.RdcRepository;

/**
 * Deposit a cheque from the move-money tab: the bank's deposit accounts in the selector (its default
 * chosen, another chosen from the list), the amount's check, and the front's capture, which the capture SDK's licence check refuses (the app holds no licence key) before
 * any camera screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositChequeTest {

    /**
     * Handle on the running server, set in startBank; tests use it to register request handlers
     * and to read the bank's data.
     */
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = DepositChequeTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Before
    public void startProviders() throws Exception {
        start.AndroidHost.startProviders();
    }

    @Test
    public void depositAChequeRunsUpToTheCaptureLicenceCheck() {
        // Starts signed in at the move-money tab; the deposit entry there opens the capture
        // fragment.
        NavigationActivity activity = openMoveMoney();
        tap(activity, R.ViewIds.transfers_home_deposit_a_cheque);
        await(() -> visible(activity) instanceof RdcFragment);
        AccountSelectorComponent accounts = activity.findViewById(R.ViewIds.rdc_deposit_account_selector);
        // Accounts arrive from the bank asynchronously, so the test polls until one is selected;
        // chq-1 is expected as the default.
        await(() -> accounts.getSelectedAccount() != null);
        assertEquals("chq-1", accounts.getSelectedAccount().getKey());
        LinearLayout list = activity.findViewById(R.id.account_selector_list);
        // The list stays collapsed until the selector's header is tapped, and then shows the two
        // deposit accounts with the first one, chq-1, marked selected.
        assertEquals(View.GONE, list.getVisibility());
        tap(activity, R.id.account_selector_main_container);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof AccountItemView && list.getChildAt(0).isSelected());
        list.getChildAt(1).performClick();
        // Advances the main looper 300 ms so the click's new selection and the list's collapse are
        // applied before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals("sav-1", accounts.getSelectedAccount().getKey());
        assertEquals(View.GONE, list.getVisibility());

        TextView message = activity.findViewById(R.ViewIds.amount_selector_error_text);
        AmountSelectorComponent amount = activity.findViewById(R.ViewIds.rdc_amount_selector);
        // Tapping the front side is what runs the amount check; with nothing entered, the
        // empty-amount message shows.
        tap(activity, R.ViewIds.rdc_front_cheque_container);
        assertEquals(activity.getString(R.string.rdc_deposit_amount_empty), message.getText().toString());
        // Zero is treated as empty rather than as below the minimum, so the same message shows
        // again.
        amount.setInputAmount(0.0);
        tap(activity, R.ViewIds.rdc_front_cheque_container);
        assertEquals(activity.getString(R.string.rdc_deposit_amount_empty), message.getText().toString());

        // 5000.01 is one cent over the upper bound, so the limit message names the range 0.01 to
        // 5000.00.
        amount.setInputAmount(5000.01);
        tap(activity, R.ViewIds.rdc_front_cheque_container);
        assertEquals(activity.getString(R.string.rdc_deposit_amount_limit, "0.01", "5000.00"), message.getText().toString());

        // 125.50 passes the check, so capture starts and the SDK's licence check refuses it; the
        // toast text is the SDK's own.
        amount.setInputAmount(125.50);
        tap(activity, R.ViewIds.rdc_front_cheque_container);
        assertEquals("Please init TISLicenseParameters Class", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.rdc_deposit_capture_refused),
                ((TextView) activity.findViewById(R.ViewIds.rdc_photo_capture_message_text)).getText().toString());
        // After the refusal the slider stays disabled and no camera activity has been started.
        assertFalse(activity.findViewById(R.ViewIds.rdc_slider).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Accounts held under another are listed inside its group; choosing one shows it with its parent. */
    @Test
    public void childAccountsAreChosenInsideTheirParentsGroup() {
        NavigationActivity activity = openMoveMoney();
        // The accounts are built locally: joint-a and joint-b name "joint" in the last constructor
        // argument as their parent, so the selector should show one group for joint and one plain
        // row for own.
        Amount balance = new Amount(100.0, "CAD");
        List<DepositAccount> accounts = Arrays.asList(
                new DepositAccount("joint", "00012-1111111", "1111", balance, "Joint", "CHEQUING", null),
                new DepositAccount("joint-a", "00012-2222222", "2222", balance, "Joint A", "SAVINGS", "joint"),
                new DepositAccount("joint-b", "00012-3333333", "3333", balance, "Joint B", "SAVINGS", "joint"),
                new DepositAccount("own", "00012-4444444", "4444", balance, "Own", "CHEQUING", null));
        // Seeds the session cache with a deposit response for key d-1 that lists the same
        // accounts, so the cache and the selector agree.
        RdcSessionCache.INSTANCE.setRdcResponse(new RdcDeposits("d-1", null, null, null, null, accounts, null));
        // The selector is built on its own and added to the activity's content so it is laid out
        // and clickable without the deposit screen.
        AccountSelectorComponent selector = new AccountSelectorComponent(activity, null);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(selector);
        // Preselects joint-b, a child account, so selection inside a group is what gets checked.
        selector.setAccounts(accounts, "joint-b", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        LinearLayout list = selector.findViewById(R.id.account_selector_list);
        // Two top rows: joint as a DepositAccountView holding its children's list, and own as a
        // plain AccountItemView. The children keep their order, so joint-a comes first and the
        // preselected joint-b second.
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(1) instanceof AccountItemView);
        LinearLayout children = list.getChildAt(0).findViewById(R.id.child_account_selector_list);
        assertTrue(list.getChildAt(0) instanceof DepositAccountView);
        assertEquals(2, children.getChildCount());
        assertEquals("joint-a", ((ChildAccountItemView) children.getChildAt(0)).getAccount().getKey());
        assertTrue(children.getChildAt(1).isSelected());
        assertEquals("joint-b", selector.getSelectedAccount().getKey());

        // Opens the list first, then clicks joint-a; after 300 ms of looper time the selection
        // moves to it and the list collapses.
        selector.findViewById(R.id.account_selector_main_container).performClick();
        children.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("joint-a", selector.getSelectedAccount().getKey());
        assertTrue(children.getChildAt(0).isSelected());
        assertFalse(children.getChildAt(1).isSelected());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** A captured side goes up as its image: the request's image_data is the picture, Base64, not an account key. */
    @Test
    public void aCapturedSideIsUploadedAsItsImage() {
        NavigationActivity activity = openMoveMoney();
        tap(activity, R.ViewIds.transfers_home_deposit_a_cheque);
        await(() -> visible(activity) instanceof RdcFragment);
        // A one-element array lets the handler lambda store the request body, since a lambda can
        // only capture effectively final locals; await polls it.
        String[] sent = new String[1];
        // Handles image uploads for deposit d-1 by recording the body and answering 200 with an
        // empty data object.
        bank.on("POST", "/nova/v1/deposits/d-1/images", (data, query, body) -> {
            sent[0] = body;
            return new BankServer.Reply(200, JsonParser.parseString("{\"data\":{}}"));
        });
        // The presenter comes from the app's extension factory and is attached to the visible
        // capture fragment so its callbacks have a view to report to.
        RdcCapturePresenter presenter = BankingApplication.from(activity).getExtensions().createPresenter(RdcCapturePresenter.class);
        presenter.attachView((RdcFragment) visible(activity));
        byte[] image = {1, 2, 3, 4};
        // Uploads the four bytes as the front side for sav-1; the body should carry them Base64
        // without line breaks, so {1,2,3,4} becomes "AQIDBA==".
        presenter.uploadCheque("d-1", "sav-1", "MobiFlowCheckFront", image, image, false);
        await(() -> sent[0] != null);
        assertEquals(Base64.encodeToString(image, Base64.NO_WRAP),
                JsonParser.parseString(sent[0]).getAsJsonObject().get("image_data").getAsString());
    }

    /**
     * A deposit the bank takes (submitted through the app's deposit repository, as the slide does) credits the
     * account; its receipt shows the bank's reference, the amount and the new balance, then another deposit.
     */
    @Test
    public void theBankCreditsTheDepositAndTheReceiptShowsIt() {
        NavigationActivity activity = openMoveMoney();
        tap(activity, R.ViewIds.transfers_home_deposit_a_cheque);
        await(() -> visible(activity) instanceof RdcFragment);
        CoreComponent core = BankingApplication.from(activity).getCoreComponent();
        // Builds the same repository chain as the app from the core component's storage, HTTP
        // client and pilot flags, so the submit goes to the bank server over HTTP.
        DepositRepository deposits = new DepositRepository(new RdcRepository(new RdcApi.RdcApiProvider(
                new EnvironmentClientFactory(core.getLocalStorage(), core.getHttpClient())), core.getPilotFlags()));
        // Fetches the deposit key, then submits 125.50 to sav-1; blockingGet waits for each
        // result, so the balance check below sees the bank's update.
        RdcSubmitData done = deposits.submitDeposit(deposits.getDepositAccounts().blockingGet().getDepositKey(),
                "sav-1", 125.5).blockingGet();
        // sav-1 holds 10,200.00 in the bank data, so the deposit leaves 10,325.50; the 0.001 delta
        // absorbs floating-point error.
        assertEquals(10200.00 + 125.5, bank.data().account("sav-1").balance, 0.001);

        // The confirmation screen takes its data from the flow registry, so the data is put there
        // before navigating; the short account number 4321 is given directly.
        FlowRegistry.INSTANCE.put(RdcConfirmationData.class, new RdcConfirmationData.Builder(done.getConfirmationNumber(),
                125.5, done.getPostedDate()).setDisplayName(done.getDisplayName()).setShortAccountNumber("4321")
                .setPrimaryBalance(done.getPrimaryBalance()).build());
        NavHostFragment.findNavController(visible(activity)).navigate(R.id.dest_rdc_confirmation);
        await(() -> !(visible(activity) instanceof RdcFragment));
        // Three seconds of looper time let the confirmation screen's transitions and loading
        // finish before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("RdcConfirmationFragment", visible(activity).getClass().getSimpleName());
        assertEquals(done.getConfirmationNumber(), text(activity, R.ViewIds.rdc_confirmation_reference_number_text));
        assertEquals("$125.50", text(activity, R.ViewIds.rdc_confirmation_amount));
        // The new balance is shown in dollars with grouping: 10325.5 becomes $10,325.50.
        assertEquals("$10,325.50", text(activity, R.ViewIds.rdc_confirmation_deposit_account_balance));

        // Making another deposit returns to the capture screen.
        tap(activity, R.ViewIds.rdc_confirmation_make_another_deposit);
        await(() -> visible(activity) instanceof RdcFragment);
    }

    /**
     * Reads the text of the view with this id; fails with a ClassCastException if the view is not
     * a TextView, or a NullPointerException if it is absent.
     */
    private static String text(NavigationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

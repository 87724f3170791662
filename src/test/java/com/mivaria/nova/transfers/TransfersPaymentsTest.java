/*
 * Checks that a scheduled transfer added to the bank's data shows up on chequing's
 * transfers-and-payments list. The class starts the bank once from bank-data.json into a shared
 * static field, and starts it again from the same file before each test. The test adds a future
 * one-time transfer from chq-1 to sav-1 to that data and opens NavigationActivity. It then
 * navigates with the account's directions and waits for TransfersPaymentsFragment and for its
 * list's adapter. Finally it lays the list out and counts the adapter's rows.
 */
package com.mivaria.nova.transfers;

import static com.mivaria.nova.transfers.TransferJobsTest.await;
import static com.mivaria.nova.transfers.TransferJobsTest.visible;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.mfa.AccountDirections;
import bank.BankServer;
import com.google.gson.JsonObject;
import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.ManageAccountType;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsFragment;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;

/** An account's transfers-and-payments list, opened by the directions its manage screen uses. */
@RunWith(RobolectricTestRunner.class)
public class TransfersPaymentsTest {

    /**
     * Set only in startBank; the test adds its transfer through this instance's data().
     */
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        start.AndroidKeyStoreStandIn.install();
        // The try-with-resources block closes the JSON stream after BankServer.start has read it.
        try (InputStream data = TransfersPaymentsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @Before
    public void reloadBank() throws Exception {
        AndroidHost.startProviders();
        // Starts the bank from the same bank-data.json before each test, but the result is not
        // stored, so bank still holds the first instance.
        try (InputStream data = TransfersPaymentsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** A transfer the stand-in holds as scheduled from chequing is listed on chequing's list. */
    @Test
    public void scheduledTransferIsListed() {
        JsonObject scheduled = new JsonObject();
        scheduled.addProperty("transfer_key", "tr-plan-1");
        scheduled.addProperty("transfer_id", "TR1001");
        JsonObject amount = new JsonObject();
        amount.addProperty("value", 75.5);
        amount.addProperty("currency", "CAD");
        scheduled.add("amount", amount);
        // Today plus three days, as ISO text from LocalDate.toString, makes the transfer a future
        // one.
        scheduled.addProperty("effective_date", java.time.LocalDate.now().plusDays(3).toString());
        scheduled.addProperty("start_date", java.time.LocalDate.now().plusDays(3).toString());
        scheduled.addProperty("frequency", "Once");
        // chq-1 matches the account key passed to toTransferPayments below.
        scheduled.addProperty("from_account_key", "chq-1");
        scheduled.addProperty("to_account_key", "sav-1");
        scheduled.addProperty("editable", true);
        bank.data().scheduledTransfers.add(scheduled);

        NavigationActivity activity = TransferJobsTest.open(new Intent());
        // findNavController needs a visible fragment, so this waits for one.
        await(() -> visible(activity) != null);
        NavHostFragment.findNavController(visible(activity)).navigate(
                AccountDirections.Actions.toTransferPayments("chq-1", ManageAccountType.CHEQUING));
        await(() -> visible(activity) instanceof TransfersPaymentsFragment);
        RecyclerView list = activity.findViewById(R.id.transfers_list);
        // The adapter is attached some time after the fragment shows, so this polls for it.
        await(() -> list.getAdapter() != null);
        assertNotNull(list.getAdapter());
        // An exact 400 by 1600 size lets the list measure and lay out its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1600);
        assertTrue(list.getAdapter().getItemCount() > 1);
    }
}

package com.mivaria.nova.transfers;

import static com.mivaria.nova.transfers.TransferJobsTest.await;
import static com.mivaria.nova.transfers.TransferJobsTest.open;
import static com.mivaria.nova.transfers.TransferJobsTest.tap;
import static com.mivaria.nova.transfers.TransferJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.factory4.ItemListAdapter;
import bank.BankServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivaria.banking.R;
import com.mivaria.nova.loginV2.PreAuthActivity;
import com.mivaria.nova.loginV2.SignInTest;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.transfers.emt.EmtFragment;
import com.mivaria.nova.transfers.emt.manage.manage_pending.EmtTransactionDetailsFragment;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;

/** e-Transfer manage tab: a transfer the bank holds as pending is listed and its details open from its row. */
@RunWith(RobolectricTestRunner.class)
public class EmtManagePendingTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = EmtManagePendingTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @Before
    public void reloadBank() throws Exception {
        AndroidHost.startProviders();
        try (InputStream data = EmtManagePendingTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** Signed in, Move money, e-Transfer, manage: the row opens the transfer's details. */
    @Test
    public void pendingTransferOpensItsDetails() throws Exception {
        bank.data().emtTransfers.add(JsonParser.parseString("{\"transaction_key\": \"out-1\", \"transaction_type\": \"TRANSFER\","
                + " \"transaction_status\": \"PENDING\", \"direction\": \"OUTGOING\", \"reference_number\": \"CAB12CD34EF5\","
                + " \"request_date\": \"2026-12-01T10:00:00Z\", \"amount\": {\"value\": 42.5, \"currency\": \"CAD\"},"
                + " \"recipient\": {\"key\": \"emt-contact-2\", \"display_name\": \"Alex Martin\", \"email\": \"alex.martin@example.com\"},"
                + " \"account\": {\"key\": \"chq-1\", \"display_name\": \"Everyday Chequing\"}, \"message\": \"Dinner\"}").getAsJsonObject());
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class).setup().get();
        SignInTest.enter(signIn, "alex.morgan", "Secret123");
        NavigationActivity activity = open(SignInTest.settleUntilStarted(signIn)
                .putExtra(NavigationActivity.DEEPLINK_FLOW, "/transfers"));
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        await(() -> row(activity) != null);
        row(activity).getOnClick().invoke();

        await(() -> visible(activity) instanceof EmtTransactionDetailsFragment);
        assertTrue(visible(activity) instanceof EmtTransactionDetailsFragment);
        assertEquals("Alex Martin", ((TextView) activity.findViewById(R.id.emt_transaction_destination_name)).getText().toString());
    }

    private static ItemListAdapter.ListItem.TransactionItem row(NavigationActivity activity) {
        RecyclerView list = activity.findViewById(R.ViewIds.emt_manage_recycler_view);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        return ((ItemListAdapter) list.getAdapter()).getItems().stream()
                .filter(item -> item instanceof ItemListAdapter.ListItem.TransactionItem)
                .map(item -> (ItemListAdapter.ListItem.TransactionItem) item).findFirst().orElse(null);
    }
}

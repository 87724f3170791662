/*
 * Covers e-Transfer history, actions on a pending transfer, and importing a contact from the
 * phone, against a local bank server that is reset before each test. Tests add transfers to the
 * bank's transfer list as JSON, sign in, and open the e-Transfer screen's manage tab. There they
 * find a row through the adapter's items by the transfer's destination name, then open its
 * details, cancel it with the slider, or resend its notice. The import test instead picks a phone
 * contact from the request page and adds it. Checks read both the visible fragment's texts,
 * gathered by walking its view tree, and the bank's data.
 */
package com.mivaria.nova.transfers;

import static com.mivaria.nova.transfers.TransferJobsTest.await;
import static com.mivaria.nova.transfers.TransferJobsTest.open;
import static com.mivaria.nova.transfers.TransferJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.factory4.ItemListAdapter;
import app.transactions.details.TransactionDetailsAdapter;
import bank.BankServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.transfers.emt.EmtFragment;
import com.mivaria.nova.transfers.emt.importcontact.EmtImportContactSelectorFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.EmtAddContactConfirmationFragment;
import com.mivaria.nova.transfers.emt.manage.details.EmtTransactionDetailsWithRemittanceFragment;
import com.mivaria.nova.transfers.emt.manage.manage_pending.EmtTransactionDetailsFragment;
import com.mivaria.nova.transfers.emt.manage.pending.CancelPendingFragment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import start.AndroidHost;
import start.PhoneContacts;

/** A deposited e-Transfer's remittance from the manage tab's history, a pending one cancelled or its notice resent, and
 * a contact imported from the phone. */
@RunWith(RobolectricTestRunner.class)
public class EmtDetailsTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = EmtDetailsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @Before
    public void reloadBank() throws Exception {
        // Clears the app's JSON cache before the reload, so screens fetch from the fresh bank data
        // instead of reusing an earlier test's responses.
        app.storage.JsonCache.INSTANCE.clear();
        AndroidHost.startProviders();
        try (InputStream data = EmtDetailsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** The manage tab's history: a deposited transfer's row fetches its remittance from the bank and shows it. */
    @Test
    public void depositedTransferShowsItsRemittance() throws Exception {
        // An incoming, deposited transfer from Jordan Lee; its reference, message and account name
        // are what the detail rows must show.
        bank.data().emtTransfers.add(JsonParser.parseString("{\"transaction_key\": \"in-dep-1\", \"transaction_type\": \"TRANSFER\","
                + " \"transaction_status\": \"DEPOSITED\", \"direction\": \"INCOMING\", \"reference_number\": \"CDEP4N7Q2W8R\","
                + " \"request_date\": \"2026-12-05T14:00:00Z\", \"amount\": {\"value\": 120.0, \"currency\": \"CAD\"},"
                + " \"recipient\": {\"key\": \"emt-contact-3\", \"display_name\": \"Jordan Lee\"},"
                + " \"account\": {\"key\": \"chq-1\", \"display_name\": \"Everyday Chequing\"}, \"message\": \"Rent share\"}").getAsJsonObject());
        NavigationActivity activity = EmtRequestTest.signedInAtMoveMoney();
        TransferJobsTest.tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The history fills in asynchronously, so the row is polled; its click action is then
        // invoked on the adapter item.
        await(() -> depositedRow(activity) != null);
        depositedRow(activity).getOnClick().invoke();

        // Waits for the remittance screen and for the sender's name, which marks that the bank's
        // answer has been shown.
        await(() -> visible(activity) instanceof EmtTransactionDetailsWithRemittanceFragment && texts(activity).contains("Jordan Lee"));
        List<String> texts = texts(activity);
        // The amount 120.0 is shown as $120.00.
        assertTrue(texts.toString(), texts.contains("$120.00"));
        List<String> rows = new ArrayList<>();
        // Reads keys and values from the adapter's items rather than from views, because a
        // RecyclerView binds only the rows it lays out.
        for (TransactionDetailsAdapter.DetailItem item : ((TransactionDetailsAdapter) ((RecyclerView) activity.findViewById(
                R.ResourceIds.emt_transaction_details_recycler_view)).getAdapter()).getItems()) {
            if (item instanceof TransactionDetailsAdapter.DetailItem.DetailRowItem) {
                rows.add(((TransactionDetailsAdapter.DetailItem.DetailRowItem) item).getKey());
                rows.add(((TransactionDetailsAdapter.DetailItem.DetailRowItem) item).getValue());
            }
        }
        // The account is matched with contains, so a value that adds other text to "Everyday
        // Chequing" still passes.
        assertTrue(rows.toString(), rows.contains("CDEP4N7Q2W8R") && rows.contains("Rent share")
                && rows.stream().anyMatch(row -> row != null && row.contains("Everyday Chequing")));
    }

    /** The request page's add-contact row with the contacts permission granted: the phone's contact picked is checked
     * at the bank, confirmed and added; the bank lists it. */
    @Test
    public void contactImportedFromThePhoneIsAdded() throws Exception {
        // The contacts permission is granted before the screen opens, so the add-contact row goes
        // to the phone contact picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts.add("Casey Nguyen", "casey.nguyen@example.com");
        NavigationActivity activity = EmtRequestTest.signedInAtMoveMoney();
        TransferJobsTest.tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Polls until the from-account selector exists and has an account, so the page has loaded
        // before add-contact is clicked.
        await(() -> activity.findViewById(R.id.emt_request_from_account_selector) != null
                && ((GenericAccountSelectorComponent) activity.findViewById(R.id.emt_request_from_account_selector)).getSelectedAccount() != null);
        activity.findViewById(R.id.emt_request_recipient_selector).findViewById(R.ViewIds.emt_recipient_interac_add_new_contact).performClick();

        await(() -> visible(activity) instanceof EmtImportContactSelectorFragment);
        assertTrue(String.valueOf(visible(activity)), visible(activity) instanceof EmtImportContactSelectorFragment);
        await(() -> texts(activity).contains("Casey Nguyen"));
        // findText returns the text view, and clickable climbs to the nearest clickable ancestor
        // that holds the listener.
        clickable(TransferJobsTest.findText(visible(activity).getView(), "Casey Nguyen")).performClick();
        await(() -> visible(activity) instanceof EmtAddContactConfirmationFragment);
        assertTrue(texts(activity).toString(), texts(activity).contains("casey.nguyen@example.com"));
        TransferJobsTest.tap(activity, R.id.add_contact);
        await(() -> visible(activity) instanceof EmtFragment);
        // Added, the import and confirmation screens are left (EMT_CONTACT_IMPORT pops the import screen).
        assertTrue(String.valueOf(visible(activity)), visible(activity) instanceof EmtFragment);
        // Looks for a bank contact with both the email and the name; |= keeps a match once one is
        // found.
        boolean added = false;
        for (JsonElement contact : bank.data().emtContacts) {
            added |= "casey.nguyen@example.com".equals(contact.getAsJsonObject().get("email").getAsString())
                    && "Casey Nguyen".equals(contact.getAsJsonObject().get("display_name").getAsString());
        }
        assertTrue(added);
    }

    /** A pending transfer's details, Cancel, the slide: its amount goes back into chequing and the bank's pending
     * list loses it. */
    @Test
    public void pendingTransferCancelledReturnsItsAmount() throws Exception {
        // Pending transfer out-7 of 64.25 from chq-1, opened from the manage tab.
        NavigationActivity activity = pendingDetails("out-7", "CQ7RT2XW4M1", "64.25", "Books");
        TransferJobsTest.tap(activity, R.id.cancel_this_transfer_button);
        await(() -> visible(activity) instanceof CancelPendingFragment && ((GenericAccountSelectorComponent) activity.findViewById(
                R.id.cancel_pending_from_account_selector)).getSelectedAccount() != null);
        // The slide confirms the cancellation.
        TransferJobsTest.slide(activity.findViewById(R.id.cancel_pending_slider));

        // Cancelled, the confirmation goes back to the e-Transfer screen (its presenter's start clears it).
        await(() -> visible(activity) instanceof EmtFragment && "CANCELLED".equals(
                bank.data().emtTransfers.get(bank.data().emtTransfers.size() - 1).get("transaction_status").getAsString()));
        assertTrue(String.valueOf(visible(activity)), visible(activity) instanceof EmtFragment);
        assertEquals("CANCELLED", bank.data().emtTransfers.get(bank.data().emtTransfers.size() - 1).get("transaction_status").getAsString());
        // chq-1 holds 2,450.75 in the bank data; the returned 64.25 brings it to 2,515.00.
        assertEquals(2450.75 + 64.25, bank.data().account("chq-1").balance, 0.001);
    }

    /** A pending transfer's details, resend: the bank sends the notice again, the details close and the snack bar
     * says the notice went to the contact. */
    @Test
    public void pendingTransferResentShowsTheNote() throws Exception {
        NavigationActivity activity = pendingDetails("out-8", "CR8ST3YX5N2", "18.0", "Tickets");
        // Frames only as the clock moves, as on a phone: the note's slide up, stay and slide down take their time.
        ShadowChoreographer.setPaused(true);
        // The snack bar is hidden before the resend, so its showing afterwards comes from the
        // resend.
        assertFalse(activity.findViewById(R.ResourceIds.custom_snackbar).isShown());
        TransferJobsTest.tap(activity, R.id.resend_notification_button);

        // Resend closes the details and returns to the e-Transfer screen.
        await(() -> visible(activity) instanceof EmtFragment);
        TextView note = activity.findViewById(R.ResourceIds.custom_snackbar).findViewById(R.id.iconRowText);
        assertTrue(note.isShown());
        // The note names the transfer's recipient, Sam Lee.
        assertTrue(note.getText().toString(), note.getText().toString().contains("Sam Lee"));
    }

    /** A pending transfer to Sam Lee at the bank; signed in, Interac e-Transfer's Manage tab opens its details. */
    private static NavigationActivity pendingDetails(String key, String reference, String amount, String message) throws Exception {
        // Appends an outgoing pending transfer to emt-contact-1, Sam Lee, from chq-1. The amount
        // is spliced in unquoted, so it must be JSON number text such as 64.25, and key, reference
        // and message must not contain quotes.
        bank.data().emtTransfers.add(JsonParser.parseString("{\"transaction_key\": \"" + key + "\", \"transaction_type\": \"TRANSFER\","
                + " \"transaction_status\": \"PENDING\", \"direction\": \"OUTGOING\", \"reference_number\": \"" + reference + "\","
                + " \"request_date\": \"2026-12-02T09:00:00Z\", \"amount\": {\"value\": " + amount + ", \"currency\": \"CAD\"},"
                + " \"recipient\": {\"key\": \"emt-contact-1\", \"display_name\": \"Sam Lee\"},"
                + " \"account\": {\"key\": \"chq-1\", \"display_name\": \"Everyday Chequing\"}, \"message\": \"" + message + "\"}").getAsJsonObject());
        NavigationActivity activity = EmtRequestTest.signedInAtMoveMoney();
        TransferJobsTest.tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Polls for the first history row whose destination contains "Sam Lee", then invokes its
        // click action.
        await(() -> row(activity, "Sam Lee") != null);
        row(activity, "Sam Lee").getOnClick().invoke();
        await(() -> visible(activity) instanceof EmtTransactionDetailsFragment);
        return activity;
    }

    private static ItemListAdapter.ListItem.TransactionItem depositedRow(NavigationActivity activity) {
        return row(activity, "Jordan Lee");
    }

    /**
     * Returns the first transaction item in the manage list whose destination name contains the
     * given name, or null while the list or its adapter is missing, so await can poll it. It
     * matches with contains, so "Lee" alone would match both Sam Lee and Jordan Lee.
     */
    private static ItemListAdapter.ListItem.TransactionItem row(NavigationActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.ViewIds.emt_manage_recycler_view);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        return ((ItemListAdapter) list.getAdapter()).getItems().stream()
                .filter(item -> item instanceof ItemListAdapter.ListItem.TransactionItem)
                .map(item -> (ItemListAdapter.ListItem.TransactionItem) item)
                .filter(item -> item.getTransaction().getDestinationName().toString().contains(name)).findFirst().orElse(null);
    }

    /**
     * Texts of every TextView in the visible fragment's view, in tree order; the list is empty
     * when no fragment or view is shown.
     */
    private static List<String> texts(NavigationActivity activity) {
        Fragment shown = visible(activity);
        List<String> texts = new ArrayList<>();
        if (shown != null && shown.getView() != null) {
            collect(shown.getView(), texts);
        }
        return texts;
    }

    /**
     * Depth-first, with a view's own text before its children's; a TextView is never a ViewGroup,
     * so each view takes at most one branch.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the view if it is clickable, otherwise its nearest clickable ancestor; at the root,
     * whose parent is not a View, the root is returned even when it is not clickable.
     */
    private static View clickable(View view) {
        return view.isClickable() || !(view.getParent() instanceof View) ? view : clickable((View) view.getParent());
    }
}

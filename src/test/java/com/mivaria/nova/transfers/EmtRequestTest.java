/*
 * Drives the e-Transfer request, fulfilment, contact and manage screens in Robolectric against a
 * BankServer loaded from a JSON resource. The tests either sign in through PreAuthActivity and
 * open the move-money tab, or follow a request link taken while signed out. They then move through
 * the screens with the shared TransferJobsTest helpers and wait on fragment and view state. At the
 * end they read the server's data to check what it now holds. Two tests add outgoing transfers to
 * the data before signing in, so the manage tab's list includes them.
 */
package com.mivaria.nova.transfers;

import static com.mivaria.nova.transfers.TransferJobsTest.await;
import static com.mivaria.nova.transfers.TransferJobsTest.open;
import static com.mivaria.nova.transfers.TransferJobsTest.slide;
import static com.mivaria.nova.transfers.TransferJobsTest.tap;
import static com.mivaria.nova.transfers.TransferJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import bank.BankServer;
import app.factory4.ItemListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mivaria.nova.transfers.emt.manage.addcontact.EmtAddContactConfirmationFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.EmtAddContactInfoFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactEmailInputComponent;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactNameInputComponent;
import com.mivaria.nova.transfers.emt.manage.manage_pending.EmtTransactionDetailsFragment;
import com.mivaria.nova.transfers.emt.manage.search.EmtManageSearchFragment;
import com.google.gson.JsonObject;
import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.login.RedirectActivity;
import com.mivaria.nova.loginV2.PreAuthActivity;
import com.mivaria.nova.loginV2.SignInTest;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.transfers.emt.EmtFragment;
import com.mivaria.nova.transfers.emt.fulfillment.EmtFulfillmentConfirmationFragment;
import com.mivaria.nova.transfers.emt.fulfillment.EmtFulfillmentFragment;
import com.mivaria.nova.transfers.emt.fulfillment.EmtSendFulfillmentFragment;
import com.mivaria.nova.transfers.emt.request.EmtRequestConfirmationFragment;
import com.mivaria.nova.transfers.emt.ui.RecipientSelectorComponent;

import java.io.InputStream;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;

/** e-Transfer requests (money asked of a contact; a request received through its link, paid), contacts (one added)
 * and the manage tab (a pending transfer's details). */
@RunWith(RobolectricTestRunner.class)
public class EmtRequestTest {

    /**
     * Set once for the class; each test reads results from it through data().
     */
    private static BankServer bank;

    /**
     * The key-store install must come before the server and sign-in, which need it.
     */
    @BeforeClass
    public static void startBank() throws Exception {
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = EmtRequestTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    /**
     * Reloading from the file before each test drops the contacts, transfers and balance changes
     * of the test before it.
     */
    @Before
    public void reloadBank() throws Exception {
        AndroidHost.startProviders();
        try (InputStream data = EmtRequestTest.class.getResourceAsStream("/bank/bank-data.json")) {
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

    /** The request tab: an account, a contact, an amount and a message, the slide; the bank holds the request as pending. */
    @Test
    public void requestSentToAContactIsPendingAtTheBank() throws Exception {
        NavigationActivity activity = signedInAtMoveMoney();
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        // The e-Transfer page must be showing before its tab layout can be looked up; the request
        // tab is index 1.
        await(() -> visible(activity) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The request form's account selector is built and filled after the tab switch, so the
        // wait holds until it exists and has an account chosen.
        await(() -> activity.findViewById(R.id.emt_request_from_account_selector) != null
                && ((GenericAccountSelectorComponent) activity.findViewById(R.id.emt_request_from_account_selector)).getSelectedAccount() != null);
        ((RecipientSelectorComponent) activity.findViewById(R.id.emt_request_recipient_selector)).selectRecipientById("emt-contact-1");
        // Advances the main looper's clock half a second so work posted with a delay after the
        // recipient pick has run before the amount is set.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        ((AmountSelectorComponent) activity.findViewById(R.id.emt_request_amount_input)).setInputAmount(25.00);
        ((app.ui.inputs.SecurityQuestionInputView) activity.findViewById(R.id.emt_request_input_message)).setEnteredText("Tickets");
        // Runs what the amount and message entries post, so the slide sees a complete form.
        shadowOf(Looper.getMainLooper()).idle();
        slide(activity.findViewById(R.id.emt_request_slider));

        await(() -> visible(activity) instanceof EmtRequestConfirmationFragment);
        assertTrue(visible(activity) instanceof EmtRequestConfirmationFragment);
        // The newest entry in emtTransfers is taken to be the request just sent.
        JsonObject sent = bank.data().emtTransfers.get(bank.data().emtTransfers.size() - 1);
        assertEquals("MONEY_REQUEST", sent.get("transaction_type").getAsString());
        assertEquals("PENDING", sent.get("transaction_status").getAsString());
        assertEquals("emt-contact-1", sent.getAsJsonObject("recipient").get("key").getAsString());
        assertEquals(25.00, sent.getAsJsonObject("amount").get("value").getAsDouble(), 0.001);
        // The reference number on the confirmation screen must match the one the bank gave the
        // request.
        assertEquals(sent.get("reference_number").getAsString(),
                ((TextView) activity.findViewById(R.ResourceIds.emt_confirmation_reference_number_text)).getText().toString());
        assertEquals("sam.lee@example.com", ((TextView) activity.findViewById(R.ResourceIds.emt_request_email)).getText().toString());
    }

    /** The link taken signed out: sign-in, the request, an account, the slide; the amount asked leaves the account. */
    @Test
    public void requestLinkTakenSignedOutIsPaidAfterSignIn() throws Exception {
        // The link carries a request reference rather than a payment id; RedirectActivity sends it
        // on to sign-in because no one is signed in.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(AndroidHost.appScheme() + "://nova?requestRefNumber=RQ4mK8tZ2vNa"));
        Activity redirect = Robolectric.buildActivity(RedirectActivity.class, link).setup().get();
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class,
                shadowOf(redirect).getNextStartedActivity()).setup().get();
        SignInTest.enter(signIn, "alex.morgan", "Secret123");
        NavigationActivity activity = open(SignInTest.settleUntilStarted(signIn));
        // The fragment appears before the request has loaded, so the wait also needs the
        // requester's name in place.
        await(() -> visible(activity) instanceof EmtFulfillmentFragment
                && "Jordan Lee".contentEquals(((TextView) activity.findViewById(R.id.emt_fulfill_profile_name)).getText()));
        assertEquals("Pizza night", ((TextView) activity.findViewById(R.id.emt_fulfill_message)).getText().toString());
        tap(activity, R.id.continue_action);
        // The send form fills its account selector later, and the slide needs an account chosen.
        await(() -> visible(activity) instanceof EmtSendFulfillmentFragment && selector(activity).getSelectedAccount() != null);
        assertEquals("jordan.lee@example.com", ((TextView) activity.findViewById(R.ViewIds.emt_fulfill_recipient_email)).getText().toString());
        slide(activity.findViewById(R.ViewIds.emt_fulfill_slider));

        await(() -> visible(activity) instanceof EmtFulfillmentConfirmationFragment);
        assertTrue(visible(activity) instanceof EmtFulfillmentConfirmationFragment);
        // Paying moves the requested amount out of chequing: 2450.75 − 36.40 = 2414.35, within
        // 0.001.
        assertEquals(2450.75 - 36.40, bank.data().account("chq-1").balance, 0.001);
        List<JsonObject> requests = bank.data().emtRequests;
        // The first request in the data is taken to be the one the link named.
        assertEquals("FULFILLED", requests.get(0).get("status").getAsString());
    }

    /**
     * Account selector of the fulfilment send form, under R.ViewIds.
     */
    private static GenericAccountSelectorComponent selector(NavigationActivity activity) {
        return activity.findViewById(R.ViewIds.emt_fulfill_from_account_selector);
    }

    /** Add a new contact: its name and email, Continue (the bank checks the email), Add; the bank lists it. */
    @Test
    public void contactAddedFromTheSendPageIsKeptByTheBank() throws Exception {
        NavigationActivity activity = signedInAtMoveMoney();
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        // The wait covers the send page's account selector, because the contact list is used only
        // after that form has loaded.
        await(() -> visible(activity) instanceof EmtFragment
                && activity.findViewById(R.ViewIds.emt_from_account_selector) != null
                && ((GenericAccountSelectorComponent) activity.findViewById(R.ViewIds.emt_from_account_selector)).getSelectedAccount() != null);
        addNewContact(activity, "Jamie Park", "jamie.park@example.com");
        assertTrue(visible(activity) instanceof EmtAddContactConfirmationFragment);
        tap(activity, R.id.add_contact);
        await(() -> visible(activity) instanceof EmtFragment);
        assertTrue(visible(activity) instanceof EmtFragment);
        JsonObject added = null;
        // Scans every contact and keeps the last whose email matches the one entered.
        for (JsonElement contact : bank.data().emtContacts) {
            if ("jamie.park@example.com".equals(contact.getAsJsonObject().get("email").getAsString())) {
                added = contact.getAsJsonObject();
            }
        }
        assertEquals("Jamie Park", added.get("display_name").getAsString());
        // The test expects exactly one more contact than the data file holds, which it takes to be
        // two.
        assertEquals(3, bank.data().emtContacts.size());
    }

    /** The manage tab lists the transfer the bank holds as pending; its row opens the transfer's details. */
    @Test
    public void pendingTransferOpensItsDetails() throws Exception {
        // Added before sign-in, so the manage tab's first load already lists it; it is the only
        // transfer this test adds.
        bank.data().emtTransfers.add(JsonParser.parseString("{\"transaction_key\": \"out-1\", \"transaction_type\": \"TRANSFER\","
                + " \"transaction_status\": \"PENDING\", \"direction\": \"OUTGOING\", \"reference_number\": \"CAB12CD34EF5\","
                + " \"request_date\": \"2026-12-01T10:00:00Z\", \"amount\": {\"value\": 42.5, \"currency\": \"CAD\"},"
                + " \"recipient\": {\"key\": \"emt-contact-2\", \"display_name\": \"Alex Martin\", \"email\": \"alex.martin@example.com\"},"
                + " \"account\": {\"key\": \"chq-1\", \"display_name\": \"Everyday Chequing\"}, \"message\": \"Dinner\"}").getAsJsonObject());
        NavigationActivity activity = signedInAtMoveMoney();
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Polls until the manage list's adapter holds a transaction row; row returns null until
        // then.
        await(() -> row(activity) != null);
        // The row's click callback is called directly instead of through a view click.
        row(activity).getOnClick().invoke();

        await(() -> visible(activity) instanceof EmtTransactionDetailsFragment);
        assertTrue(visible(activity) instanceof EmtTransactionDetailsFragment);
        assertEquals("Alex Martin", ((TextView) activity.findViewById(R.id.emt_transaction_destination_name)).getText().toString());
    }

    /** The manage tab's search row opens the search; a word typed finds the one transfer to that contact, whose row opens its details. */
    @Test
    public void searchFindsATransferAndOpensItsDetails() throws Exception {
        // Two pending transfers to different contacts, so the search has one to match and one to
        // leave out.
        bank.data().emtTransfers.add(sent("out-1", "emt-contact-2", "Alex Martin", "Dinner"));
        bank.data().emtTransfers.add(sent("out-2", "emt-contact-1", "Sam Lee", "Tickets"));
        NavigationActivity activity = signedInAtMoveMoney();
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The manage list also holds non-transaction items, such as the search row, and rows
        // counts only transfers.
        await(() -> rows(activity, R.ViewIds.emt_manage_recycler_view).size() == 2);
        ((ItemListAdapter) ((RecyclerView) activity.findViewById(R.ViewIds.emt_manage_recycler_view)).getAdapter()).getItems().stream()
                .filter(item -> item instanceof ItemListAdapter.ListItem.SearchItem).findFirst()
                .map(item -> (ItemListAdapter.ListItem.SearchItem) item).get().getOnFocus().invoke();
        await(() -> visible(activity) instanceof EmtManageSearchFragment);

        // The input may be wrapped in other views, so the EditText is found by searching under
        // title_input.
        android.widget.EditText input = editText(activity.findViewById(R.id.title_input));
        // The field is laid out at 320 by 48 pixels so it has bounds before focus is requested.
        input.layout(0, 0, 320, 48);
        input.requestFocus();
        input.setText("Sam");
        // Advances the clock 600 ms so search work delayed after typing can run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // Only out-2 names Sam Lee, so exactly one row must remain.
        await(() -> rows(activity, R.ViewIds.emt_manage_search_recycler_view).size() == 1);
        ItemListAdapter.ListItem.TransactionItem found = rows(activity, R.ViewIds.emt_manage_search_recycler_view).get(0);
        assertTrue(found.getTransaction().getDestinationName().contains("Sam Lee"));
        found.getOnClick().invoke();

        await(() -> visible(activity) instanceof EmtTransactionDetailsFragment);
        assertEquals("Sam Lee", ((TextView) activity.findViewById(R.id.emt_transaction_destination_name)).getText().toString());
    }

    /**
     * Builds a pending outgoing TRANSFER whose reference number is "C" plus its key, so "out-2"
     * gives "Cout-2". The arguments go into the JSON text unescaped, so they must not contain
     * quotes or backslashes.
     */
    private static JsonObject sent(String key, String contactKey, String name, String message) {
        return JsonParser.parseString("{\"transaction_key\": \"" + key + "\", \"transaction_type\": \"TRANSFER\","
                + " \"transaction_status\": \"PENDING\", \"direction\": \"OUTGOING\", \"reference_number\": \"C" + key + "\","
                + " \"request_date\": \"2026-12-01T10:00:00Z\", \"amount\": {\"value\": 42.5, \"currency\": \"CAD\"},"
                + " \"recipient\": {\"key\": \"" + contactKey + "\", \"display_name\": \"" + name + "\"},"
                + " \"account\": {\"key\": \"chq-1\", \"display_name\": \"Everyday Chequing\"}, \"message\": \"" + message + "\"}")
                .getAsJsonObject();
    }

    /**
     * Returns an empty list while the list view or its adapter is missing, so await can poll
     * before the screen is built; otherwise it returns only the transaction rows, in adapter
     * order.
     */
    private static List<ItemListAdapter.ListItem.TransactionItem> rows(NavigationActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        if (list == null || list.getAdapter() == null) {
            return List.of();
        }
        return ((ItemListAdapter) list.getAdapter()).getItems().stream()
                .filter(item -> item instanceof ItemListAdapter.ListItem.TransactionItem)
                .map(item -> (ItemListAdapter.ListItem.TransactionItem) item).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null if there is
     * none.
     */
    private static android.widget.EditText editText(android.view.View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns null while the manage list or its adapter is missing, and otherwise the first
     * transaction row, or null if there are none yet.
     */
    private static ItemListAdapter.ListItem.TransactionItem row(NavigationActivity activity) {
        RecyclerView list = activity.findViewById(R.ViewIds.emt_manage_recycler_view);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        return ((ItemListAdapter) list.getAdapter()).getItems().stream()
                .filter(item -> item instanceof ItemListAdapter.ListItem.TransactionItem)
                .map(item -> (ItemListAdapter.ListItem.TransactionItem) item).findFirst().orElse(null);
    }

    /** The add-contact form from the e-Transfer page's contact list: a name and an email, Continue (the bank checks
     * the email), then its confirmation. */
    static void addNewContact(NavigationActivity activity, String name, String email) {
        // The add-new-contact entry is on the e-Transfer send page's contact list, so the caller
        // must already be on that page with its form loaded.
        tap(activity, R.ViewIds.emt_recipient_interac_add_new_contact);
        await(() -> visible(activity) instanceof EmtAddContactInfoFragment);
        ((ContactNameInputComponent) activity.findViewById(R.id.contact_name_input_component)).setText(name);
        ((ContactEmailInputComponent) activity.findViewById(R.id.contact_email_input_component)).setText(email);
        // The posted work of both setText calls runs before Continue, so the form checks the
        // entered values.
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.id.continue_action);
        // Continue sends the email to the bank to check, so the confirmation appears only after
        // that answer arrives.
        await(() -> visible(activity) instanceof EmtAddContactConfirmationFragment);
    }

    /** Signed in through the sign-in screen, NavigationActivity on its move-money tab. */
    static NavigationActivity signedInAtMoveMoney() throws Exception {
        // Built with no intent, so sign-in proceeds without any link.
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class).setup().get();
        SignInTest.enter(signIn, "alex.morgan", "Secret123");
        // The destination "/transfers" is added to the intent sign-in starts, so
        // NavigationActivity opens on the move-money tab.
        return open(SignInTest.settleUntilStarted(signIn).putExtra(NavigationActivity.DEEPLINK_FLOW, "/transfers"));
    }
}

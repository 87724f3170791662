package com.mivaria.nova.transfers;

import static com.mivaria.nova.transfers.TransferJobsTest.await;
import static com.mivaria.nova.transfers.TransferJobsTest.open;
import static com.mivaria.nova.transfers.TransferJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.factory4.ItemListAdapter;
import app.history.Transaction;
import app.transactions.details.TransactionDetailsAdapter;
import bank.BankServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.details.history.TransactionHistoryFragment;
import com.mivaria.nova.details.history.adapter.TransactionListItems;
import com.mivaria.nova.loginV2.PreAuthActivity;
import com.mivaria.nova.loginV2.SignInTest;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.transfers.emt.EmtFragment;
import com.mivaria.nova.transfers.emt.importcontact.EmtImportContactSelectorFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.EmtAddContactConfirmationFragment;
import com.mivaria.nova.transfers.emt.manage.details.EmtNonRemittanceTransactionDetailsFragment;
import com.mivaria.nova.transfers.emt.manage.details.EmtTransactionDetailsWithRemittanceFragment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AndroidHost;
import start.PhoneContacts;

/** An e-Transfer's details from the chequing history and from the manage tab's history, and a contact imported from the phone. */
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
        AndroidHost.startProviders();
        try (InputStream data = EmtDetailsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** Chequing's history row for an e-Transfer without remittance, as the row hands it on (its tap comes with two flags
     * the code fixes off): its details screen shows the bank's transaction. */
    @Test
    public void chequingEtransferWithoutRemittanceOpensItsDetails() throws Exception {
        NavigationActivity activity = signedInAtHome();
        await(() -> TransferJobsTest.findText(activity.getWindow().getDecorView(), "Everyday Chequing (4567)") != null);
        clickable(TransferJobsTest.findText(activity.getWindow().getDecorView(), "Everyday Chequing (4567)")).performClick();
        await(() -> shown(activity, "Interac e-Transfer") != null);
        TransactionHistoryFragment history = (TransactionHistoryFragment) visible(activity).getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof TransactionHistoryFragment).findFirst().get();
        history.onTransactionTapped(shown(activity, "Interac e-Transfer"));

        await(() -> visible(activity) instanceof EmtNonRemittanceTransactionDetailsFragment && texts(activity).contains("Jordan Lee"));
        assertTrue(visible(activity) instanceof EmtNonRemittanceTransactionDetailsFragment);
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Interac e-Transfer") && texts.contains("$60.00"));
    }

    /** The manage tab's history: a deposited transfer's row fetches its remittance from the bank and shows it. */
    @Test
    public void depositedTransferShowsItsRemittance() throws Exception {
        bank.data().emtTransfers.add(JsonParser.parseString("{\"transaction_key\": \"in-dep-1\", \"transaction_type\": \"TRANSFER\","
                + " \"transaction_status\": \"DEPOSITED\", \"direction\": \"INCOMING\", \"reference_number\": \"CDEP4N7Q2W8R\","
                + " \"request_date\": \"2026-12-05T14:00:00Z\", \"amount\": {\"value\": 120.0, \"currency\": \"CAD\"},"
                + " \"recipient\": {\"key\": \"emt-contact-3\", \"display_name\": \"Jordan Lee\"},"
                + " \"account\": {\"key\": \"chq-1\", \"display_name\": \"Everyday Chequing\"}, \"message\": \"Rent share\"}").getAsJsonObject());
        NavigationActivity activity = EmtRequestTest.signedInAtMoveMoney();
        TransferJobsTest.tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        await(() -> depositedRow(activity) != null);
        depositedRow(activity).getOnClick().invoke();

        await(() -> visible(activity) instanceof EmtTransactionDetailsWithRemittanceFragment && texts(activity).contains("Jordan Lee"));
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("$120.00"));
        List<String> rows = new ArrayList<>();
        for (TransactionDetailsAdapter.DetailItem item : ((TransactionDetailsAdapter) ((RecyclerView) activity.findViewById(
                R.ResourceIds.emt_transaction_details_recycler_view)).getAdapter()).getItems()) {
            if (item instanceof TransactionDetailsAdapter.DetailItem.DetailRowItem) {
                rows.add(((TransactionDetailsAdapter.DetailItem.DetailRowItem) item).getKey());
                rows.add(((TransactionDetailsAdapter.DetailItem.DetailRowItem) item).getValue());
            }
        }
        assertTrue(rows.toString(), rows.contains("CDEP4N7Q2W8R") && rows.contains("Rent share")
                && rows.stream().anyMatch(row -> row != null && row.contains("Everyday Chequing")));
    }

    /** The request page's add-contact row with the contacts permission granted: the phone's contact picked is checked
     * at the bank, confirmed and added; the bank lists it. */
    @Test
    public void contactImportedFromThePhoneIsAdded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts.add("Casey Nguyen", "casey.nguyen@example.com");
        NavigationActivity activity = EmtRequestTest.signedInAtMoveMoney();
        TransferJobsTest.tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        await(() -> activity.findViewById(R.id.emt_request_from_account_selector) != null
                && ((GenericAccountSelectorComponent) activity.findViewById(R.id.emt_request_from_account_selector)).getSelectedAccount() != null);
        activity.findViewById(R.id.emt_request_recipient_selector).findViewById(R.ViewIds.emt_recipient_interac_add_new_contact).performClick();

        await(() -> visible(activity) instanceof EmtImportContactSelectorFragment);
        assertTrue(String.valueOf(visible(activity)), visible(activity) instanceof EmtImportContactSelectorFragment);
        await(() -> texts(activity).contains("Casey Nguyen"));
        clickable(TransferJobsTest.findText(visible(activity).getView(), "Casey Nguyen")).performClick();
        await(() -> visible(activity) instanceof EmtAddContactConfirmationFragment);
        assertTrue(texts(activity).toString(), texts(activity).contains("casey.nguyen@example.com"));
        TransferJobsTest.tap(activity, R.id.add_contact);
        await(() -> visible(activity) instanceof EmtFragment);
        boolean added = false;
        for (JsonElement contact : bank.data().emtContacts) {
            added |= "casey.nguyen@example.com".equals(contact.getAsJsonObject().get("email").getAsString())
                    && "Casey Nguyen".equals(contact.getAsJsonObject().get("display_name").getAsString());
        }
        assertTrue(added);
    }

    /** Signed in through the sign-in screen; NavigationActivity on its home tab. */
    private static NavigationActivity signedInAtHome() throws Exception {
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class).setup().get();
        SignInTest.enter(signIn, "alex.morgan", "Secret123");
        return open(SignInTest.settleUntilStarted(signIn));
    }

    /** The transaction the chequing history lists under this description. */
    private static Transaction shown(NavigationActivity activity, String description) {
        for (RecyclerView list : lists(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (list.getAdapter() instanceof TransactionListItems) {
                try {
                    java.lang.reflect.Field items = TransactionListItems.class.getDeclaredField("items");
                    items.setAccessible(true);
                    for (Object item : (List<?>) items.get(list.getAdapter())) {
                        if (item instanceof Transaction && description.equals(((Transaction) item).getDescription())) {
                            return (Transaction) item;
                        }
                    }
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return null;
    }

    private static ItemListAdapter.ListItem.TransactionItem depositedRow(NavigationActivity activity) {
        RecyclerView list = activity.findViewById(R.ViewIds.emt_manage_recycler_view);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        return ((ItemListAdapter) list.getAdapter()).getItems().stream()
                .filter(item -> item instanceof ItemListAdapter.ListItem.TransactionItem)
                .map(item -> (ItemListAdapter.ListItem.TransactionItem) item)
                .filter(item -> item.getTransaction().getDestinationName().toString().contains("Jordan Lee")).findFirst().orElse(null);
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static List<String> texts(NavigationActivity activity) {
        Fragment shown = visible(activity);
        List<String> texts = new ArrayList<>();
        if (shown != null && shown.getView() != null) {
            collect(shown.getView(), texts);
        }
        return texts;
    }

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

    private static View clickable(View view) {
        return view.isClickable() || !(view.getParent() instanceof View) ? view : clickable((View) view.getParent());
    }
}

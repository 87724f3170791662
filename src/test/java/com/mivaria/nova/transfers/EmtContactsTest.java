/*
 * Exercises e-Transfer contact management and registration against a local bank server. The tests
 * reach a contact's details through the e-Transfer screen's manage tab, edit and delete the
 * contact, and watch the blocking spinner while the bank answers. They also register an
 * unregistered profile and add a contact behind a PIN prompt. The server starts once for the
 * class, and its data is reloaded from bank-data.json before each test, so edits, deletions and
 * added contacts never carry over. Each test checks the outcome twice: on screen, and in the
 * bank's data after the UI settles.
 */
package com.mivaria.nova.transfers;

import static com.mivaria.nova.transfers.TransferJobsTest.await;
import static com.mivaria.nova.transfers.TransferJobsTest.confirmDialog;
import static com.mivaria.nova.transfers.TransferJobsTest.findText;
import static com.mivaria.nova.transfers.TransferJobsTest.tap;
import static com.mivaria.nova.transfers.TransferJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.factory4.ItemListAdapter;
import app.pin.verification.PinVerifyFragment;
import bank.BankServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivaria.banking.R;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.transfers.emt.EmtFragment;
import com.mivaria.nova.transfers.emt.manage.EmtManageContactsFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.EmtAddContactConfirmationFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.EmtAddContactInfoFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactEmailInputComponent;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactNameInputComponent;
import com.mivaria.nova.transfers.emt.manage.contacts.EmtContactDetailsFragment;
import com.mivaria.nova.transfers.emt.manage.editcontact.EmtEditContactDetailsFragment;
import com.mivaria.nova.transfers.emt.register.EmtRegisterFragment;
import com.mivaria.nova.transfers.emt.register.ui.EmtRegisterEmailInputComponent;
import com.mivaria.nova.transfers.emt.register.ui.EmtRegisterNameInputComponent;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;
import start.ComposeNodes;

/** e-Transfer contacts from the manage tab (a contact's details, edited and deleted at the bank) and registration. */
@RunWith(RobolectricTestRunner.class)
public class EmtContactsTest {

    /**
     * Set once in startBank; the later starts in reloadBank are not stored in it.
     */
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = EmtContactsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @Before
    public void reloadBank() throws Exception {
        // Providers come first; then the bank data is reloaded, so each test starts with the
        // file's contacts and profile.
        AndroidHost.startProviders();
        try (InputStream data = EmtContactsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** The contact's details, Edit, a new name, Save: the bank keeps the new name and the details show it. */
    @Test
    public void contactEditedFromItsDetailsIsKeptByTheBank() throws Exception {
        NavigationActivity activity = contactDetails("Sam Lee");
        tap(activity, R.ViewIds.contact_details_edit_button);
        await(() -> visible(activity) instanceof EmtEditContactDetailsFragment);
        ContactNameInputComponent name = activity.findViewById(R.ViewIds.edit_contact_name_input_component);
        name.setText("Sam Lee-Park");
        // Idles the looper so the name input's change is applied before Save reads it.
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.ViewIds.edit_contact_save_changes_button);

        // Waits for both the details screen and the new name, since the screen can return before
        // the reloaded details arrive.
        await(() -> visible(activity) instanceof EmtContactDetailsFragment && "Sam Lee-Park".contentEquals(
                ((TextView) activity.findViewById(R.ViewIds.contact_details_name)).getText()));
        assertEquals("Sam Lee-Park", ((TextView) activity.findViewById(R.ViewIds.contact_details_name)).getText().toString());
        JsonObject contact = contact("emt-contact-1");
        // Only the bank's display name changes; the email stays as it was.
        assertEquals("Sam Lee-Park", contact.get("display_name").getAsString());
        assertEquals("sam.lee@example.com", contact.get("email").getAsString());
    }

    /** The contact's details, Delete, confirmed: the bank no longer lists it and the contacts list is shown again. */
    @Test
    public void contactDeletedFromItsDetailsLeavesTheBank() throws Exception {
        NavigationActivity activity = contactDetails("Alex Martin");
        tap(activity, R.ViewIds.contact_details_delete_button);
        // confirmDialog clicks the visible dialog's button that carries the delete text.
        confirmDialog(visible(activity), activity.getString(R.string.delete_contact_primary_text));

        await(() -> visible(activity) instanceof EmtManageContactsFragment);
        assertTrue(visible(activity) instanceof EmtManageContactsFragment);
        assertNull(contact("emt-contact-2"));
        // The bank data holds two contacts before the delete, so one remains.
        assertEquals(1, bank.data().emtContacts.size());
    }

    /** Delete confirmed: the spinner shows until the bank answers. */
    @Test
    public void deleteShowsTheSpinnerUntilTheBankAnswers() throws Exception {
        NavigationActivity activity = contactDetails("Alex Martin");
        // The spinner is looked up before the click; its visibility is read from its first child.
        ViewGroup spinner = visible(activity).requireView().findViewById(R.ViewIds.content_blocking_spinner);
        tap(activity, R.ViewIds.contact_details_delete_button);
        // Clicked without idling the main looper, so the bank's answer cannot be handled before the check.
        findText(TransferJobsTest.dialogs(visible(activity)).get(0).requireDialog().getWindow().getDecorView(),
                activity.getString(R.string.delete_contact_primary_text)).performClick();
        // The first child is already visible because the bank's answer cannot be handled until the
        // looper is idled.
        assertEquals(View.VISIBLE, spinner.getChildAt(0).getVisibility());
        await(() -> visible(activity) instanceof EmtManageContactsFragment);
    }

    /** The details loaded again, as after an edit: the spinner shows until the bank answers, then goes. */
    @Test
    public void detailsLoadedAgainShowTheSpinnerUntilTheBankAnswers() throws Exception {
        NavigationActivity activity = contactDetails("Sam Lee");
        Fragment details = visible(activity);
        ViewGroup spinner = details.requireView().findViewById(R.ViewIds.content_blocking_spinner);
        // Setting emtContactSuccess on the current back-stack entry mirrors an edit returning; the
        // details screen loads again and shows the spinner at once.
        NavHostFragment.findNavController(details).getCurrentBackStackEntry().getSavedStateHandle()
                .set("emtContactSuccess", "emt-contact-1");
        assertEquals(View.VISIBLE, spinner.getChildAt(0).getVisibility());
        // await polls until the reload's answer is handled and the spinner's child is gone.
        await(() -> spinner.getChildAt(0).getVisibility() == View.GONE);
    }

    /** Not registered: Interac e-Transfer opens the registration; Register without a name shows the dictionary's
     * missing-name words; a name, the email twice, Register: the bank registers the profile and the e-Transfer screen
     * opens on its send page. */
    @Test
    public void unregisteredCustomerRegistersBeforeSending() throws Exception {
        // Marks the profile unregistered, so the e-Transfer entry opens registration instead of
        // the send screen.
        bank.data().emtProfile.addProperty("registered", false);
        NavigationActivity activity = EmtRequestTest.signedInAtMoveMoney();
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtRegisterFragment);
        tap(activity, R.ViewIds.emt_register_button);
        // Register with an empty name shows the missing-name text inside the name field's
        // component.
        assertNotNull(findText(activity.findViewById(R.ViewIds.emt_register_name), "Enter the name people will see on your e-Transfers."));
        Thread.sleep(1100); // the button takes the next tap a second on (DebouncedClickListener)
        ((EmtRegisterNameInputComponent) activity.findViewById(R.ViewIds.emt_register_name)).setText("Alex Morgan");
        ((EmtRegisterEmailInputComponent) activity.findViewById(R.ViewIds.emt_register_email)).setText("alex.m@example.com");
        ((EmtRegisterEmailInputComponent) activity.findViewById(R.ViewIds.emt_register_confirm_email)).setText("alex.m@example.com");
        // Applies the three inputs before the second Register tap.
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.ViewIds.emt_register_button);

        await(() -> visible(activity) instanceof EmtFragment);
        assertTrue(visible(activity) instanceof EmtFragment);
        // The bank's profile is now registered with the entered email.
        assertTrue(bank.data().emtProfile.get("registered").getAsBoolean());
        assertEquals("alex.m@example.com", bank.data().emtProfile.get("email").getAsString());
    }

    /** A bank that asks for the PIN: Add opens the PIN screen, and the right PIN has the bank add the contact. */
    @Test
    public void contactAddedWithThePinTheBankAsksFor() throws Exception {
        // Setting a PIN in the bank data makes the bank require it before adding a contact.
        bank.data().emtContactPin = "2468";
        NavigationActivity activity = EmtRequestTest.signedInAtMoveMoney();
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment
                && activity.findViewById(R.ViewIds.emt_recipient_interac_add_new_contact) != null);
        EmtRequestTest.addNewContact(activity, "Jamie Park", "jamie.park@example.com");
        tap(activity, R.id.add_contact);

        View window = activity.getWindow().getDecorView();
        String header = activity.getString(R.string.pin_verification_pin_header);
        // The PIN screen is built with Compose, so its texts are read through ComposeNodes from
        // the window's decor view.
        await(() -> visible(activity) instanceof PinVerifyFragment && ComposeNodes.texts(window).contains(header));
        // Nothing is added before the PIN: only the data file's two contacts are there.
        assertEquals(2, bank.data().emtContacts.size());
        // Enters 2468, the bank's PIN; type and tap each return whether they found their node, and
        // the asserts require it.
        assertTrue(ComposeNodes.type(window, header + " 2468"));
        assertTrue(ComposeNodes.tap(window, activity.getString(R.string.continue_string)));
        await(() -> visible(activity) instanceof EmtFragment);
        assertTrue(visible(activity) instanceof EmtFragment);
        // With the right PIN the bank adds the contact as its third entry, at index 2.
        assertEquals(3, bank.data().emtContacts.size());
        assertEquals("jamie.park@example.com", bank.data().emtContacts.get(2).getAsJsonObject().get("email").getAsString());
    }

    /** Signed in, the e-Transfer screen's manage tab, its contacts row, then the named contact's row. */
    private static NavigationActivity contactDetails(String contactName) throws Exception {
        NavigationActivity activity = EmtRequestTest.signedInAtMoveMoney();
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        await(() -> manageContacts(activity) != null);
        // The contacts row is an adapter item, so its click action is invoked directly instead of
        // clicking a view.
        manageContacts(activity).getOnClick().invoke();
        // Polls for both the list screen and the named row; row() lays the list out on each call
        // so its children exist.
        await(() -> visible(activity) instanceof EmtManageContactsFragment && row(activity, contactName) != null);
        row(activity, contactName).performClick();
        await(() -> visible(activity) instanceof EmtContactDetailsFragment && contactName.contentEquals(
                ((TextView) activity.findViewById(R.ViewIds.contact_details_name)).getText()));
        assertEquals(contactName, ((TextView) activity.findViewById(R.ViewIds.contact_details_name)).getText().toString());
        return activity;
    }

    /**
     * Returns the first ManageContactsItem from the manage list's adapter, or null while the list
     * or its adapter is not there yet, so await can poll it.
     */
    private static ItemListAdapter.ListItem.ManageContactsItem manageContacts(NavigationActivity activity) {
        RecyclerView list = activity.findViewById(R.ViewIds.emt_manage_recycler_view);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        return ((ItemListAdapter) list.getAdapter()).getItems().stream()
                .filter(item -> item instanceof ItemListAdapter.ListItem.ManageContactsItem)
                .map(item -> (ItemListAdapter.ListItem.ManageContactsItem) item).findFirst().orElse(null);
    }

    /** The contacts list's row holding the name (the row is the list's child the click listener is on). */
    private static View row(NavigationActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.ResourceIds.manage_emt_recycler_view);
        if (list == null) {
            return null;
        }
        // Measures and lays out the list by hand at 1080 by 2000 so the RecyclerView creates child
        // views for its rows; before layout it may have none to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // findText searches each row's subtree; the row itself is returned, not the matched
            // text, because the row holds the click listener.
            if (findText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Linear scan of the bank's contacts by key; null when none matches, which the delete test
     * relies on.
     */
    private static JsonObject contact(String key) {
        for (JsonElement contact : bank.data().emtContacts) {
            if (key.equals(contact.getAsJsonObject().get("key").getAsString())) {
                return contact.getAsJsonObject();
            }
        }
        return null;
    }
}

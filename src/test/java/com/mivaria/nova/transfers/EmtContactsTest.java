package com.mivaria.nova.transfers;

import static com.mivaria.nova.transfers.TransferJobsTest.await;
import static com.mivaria.nova.transfers.TransferJobsTest.open;
import static com.mivaria.nova.transfers.TransferJobsTest.tap;
import static com.mivaria.nova.transfers.TransferJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bank.BankServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.loginV2.PreAuthActivity;
import com.mivaria.nova.loginV2.SignInTest;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.transfers.emt.EmtFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.EmtAddContactConfirmationFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.EmtAddContactInfoFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactEmailInputComponent;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactNameInputComponent;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;

/** e-Transfer contacts: a contact added from the send page's contact selector is checked and kept by the bank. */
@RunWith(RobolectricTestRunner.class)
public class EmtContactsTest {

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
        AndroidHost.startProviders();
        try (InputStream data = EmtContactsTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** Add a new contact: its name and email, Continue (the bank checks the email), Add; the bank lists it. */
    @Test
    public void contactAddedFromTheSendPageIsKeptByTheBank() throws Exception {
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class).setup().get();
        SignInTest.enter(signIn, "alex.morgan", "Secret123");
        NavigationActivity activity = open(SignInTest.settleUntilStarted(signIn)
                .putExtra(NavigationActivity.DEEPLINK_FLOW, "/transfers"));
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment
                && activity.findViewById(R.ViewIds.emt_from_account_selector) != null
                && ((GenericAccountSelectorComponent) activity.findViewById(R.ViewIds.emt_from_account_selector)).getSelectedAccount() != null);
        tap(activity, R.ViewIds.emt_recipient_interac_add_new_contact);
        await(() -> visible(activity) instanceof EmtAddContactInfoFragment);
        ((ContactNameInputComponent) activity.findViewById(R.id.contact_name_input_component)).setText("Jamie Park");
        ((ContactEmailInputComponent) activity.findViewById(R.id.contact_email_input_component)).setText("jamie.park@example.com");
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.id.continue_action);

        await(() -> visible(activity) instanceof EmtAddContactConfirmationFragment);
        assertTrue(visible(activity) instanceof EmtAddContactConfirmationFragment);
        tap(activity, R.id.add_contact);
        await(() -> visible(activity) instanceof EmtFragment);
        assertTrue(visible(activity) instanceof EmtFragment);
        JsonObject added = null;
        for (JsonElement contact : bank.data().emtContacts) {
            if ("jamie.park@example.com".equals(contact.getAsJsonObject().get("email").getAsString())) {
                added = contact.getAsJsonObject();
            }
        }
        assertEquals("Jamie Park", added.get("display_name").getAsString());
        assertEquals(3, bank.data().emtContacts.size());
    }
}

package com.mivaria.nova.transfers;

import static com.mivaria.nova.transfers.TransferJobsTest.await;
import static com.mivaria.nova.transfers.TransferJobsTest.confirmDialog;
import static com.mivaria.nova.transfers.TransferJobsTest.dialogs;
import static com.mivaria.nova.transfers.TransferJobsTest.findText;
import static com.mivaria.nova.transfers.TransferJobsTest.open;
import static com.mivaria.nova.transfers.TransferJobsTest.slide;
import static com.mivaria.nova.transfers.TransferJobsTest.tap;
import static com.mivaria.nova.transfers.TransferJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.storage.JsonCache;
import app.transactions2.SessionResponse;
import bank.BankServer;
import com.google.gson.JsonObject;
import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.loginV2.PreAuthActivity;
import com.mivaria.nova.loginV2.SignInTest;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.transfers.emt.EmtFragment;
import com.mivaria.nova.transfers.emt.confirmation.EmtSendConfirmationFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.EmtAddContactConfirmationFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.EmtAddContactInfoFragment;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactEmailInputComponent;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactNameInputComponent;
import com.mivaria.nova.transfers.emt.ui.ContactMethodSelectorComponent;
import com.mivaria.nova.transfers.emt.ui.RecipientSelectorComponent;
import com.mivaria.nova.transfers.home.TransfersHomeFragment;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AndroidHost;

/** e-Transfer send from the start: sign in, Move money, Interac e-Transfer, a contact, the amount, the slide. */
@RunWith(RobolectricTestRunner.class)
public class EmtSendTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = EmtSendTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @Before
    public void reloadBank() throws Exception {
        AndroidHost.startProviders();
        try (InputStream data = EmtSendTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** Signed in, move money's e-Transfer screen with its from-account chosen. */
    private NavigationActivity openEmt() throws Exception {
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class).setup().get();
        SignInTest.enter(signIn, "alex.morgan", "Secret123");
        NavigationActivity activity = open(SignInTest.settleUntilStarted(signIn)
                .putExtra(NavigationActivity.DEEPLINK_FLOW, "/transfers"));
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment
                && activity.findViewById(R.ViewIds.emt_from_account_selector) != null
                && ((GenericAccountSelectorComponent) activity.findViewById(R.ViewIds.emt_from_account_selector)).getSelectedAccount() != null);
        return activity;
    }

    /** To the second contact with a message: the confirmation, the balance falls, the transfer is pending. */
    @Test
    public void sendToAContactDebitsTheAccountAndListsThePendingTransfer() throws Exception {
        NavigationActivity activity = openEmt();
        sendWithAMessage(activity);
        assertTrue(visible(activity) instanceof EmtSendConfirmationFragment);
        assertEquals(2450.75 - 42.50, bank.data().account("chq-1").balance, 0.001);
        JsonObject sent = bank.data().emtTransfers.get(0);
        assertEquals("PENDING", sent.get("transaction_status").getAsString());
        assertEquals("emt-contact-2", sent.getAsJsonObject("recipient").get("key").getAsString());

        // Move money again: the e-Transfer screen's manage tab lists the transfer as pending.
        NavigationActivity again = open(new Intent().putExtra(NavigationActivity.DEEPLINK_FLOW, "/transfers"));
        tap(again, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(again) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) again.findViewById(R.id.tab_layout)).getTabAt(2).select();
        await(() -> pendingRows(again) > 0);
        assertEquals(1, pendingRows(again));
    }

    /** Back from the confirmation leaves the e-Transfer screen, as its close does (its BackPressHandler): move money,
     * and the e-Transfer screen opened again has a new form, without the message sent. */
    @Test
    public void backFromTheConfirmationLeavesTheSentForm() throws Exception {
        NavigationActivity activity = openEmt();
        sendWithAMessage(activity);
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> visible(activity) instanceof TransfersHomeFragment);
        assertTrue(visible(activity) instanceof TransfersHomeFragment);
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment && activity.findViewById(R.ViewIds.emt_input_message) != null);
        assertNull(((app.ui.inputs.SecurityQuestionInputView) activity.findViewById(R.ViewIds.emt_input_message)).getEnteredText());
    }

    /** The new form's contact method selector checks the radio of the method it reports: email and text. */
    @Test
    public void contactMethodSelectorChecksTheMethodItReports() throws Exception {
        NavigationActivity activity = openEmt();
        ContactMethodSelectorComponent selector = activity.findViewById(R.ViewIds.emt_contact_method_selector);
        assertEquals("EMAIL_AND_SMS", selector.getContactMethod());
        assertTrue(((CanvasRadioButton) selector.findViewById(R.ViewIds.contact_method_email_text_radio_button)).isChecked());
        assertFalse(((CanvasRadioButton) selector.findViewById(R.ViewIds.contact_method_email_radio_button)).isChecked());
    }

    /** $3,000 from chequing's $2,450.75 (within the limit): the bank refuses it and its message shows; OK, the amount
     * corrected and the slide again: sent. */
    @Test
    public void sendOverTheBalanceIsRefusedWithItsMessage() throws Exception {
        NavigationActivity activity = openEmt();
        // The refusal's dialog is the activity's (beside the screens' host).
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.ResourceIds.host_container);
        slideWithAMessage(activity, 3000.00);
        String message = "This is more than the account's balance. Enter a smaller amount or choose another account.";
        await(() -> dialogs(host).stream().anyMatch(dialog -> findText(dialog.getView(), message) != null));
        assertTrue(dialogs(host).stream().anyMatch(dialog -> findText(dialog.getView(), message) != null));
        confirmDialog(host, "OK");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        ((AmountSelectorComponent) activity.findViewById(R.ViewIds.emt_amount_selector)).setInputAmount(42.50);
        slide(activity.findViewById(R.ViewIds.emt_slider));
        await(() -> visible(activity) instanceof EmtSendConfirmationFragment);
        assertEquals(2450.75 - 42.50, bank.data().account("chq-1").balance, 0.001);
    }

    /** Alex Martin, $42.50 and the message "Dinner", the slide: the confirmation. */
    private static void sendWithAMessage(NavigationActivity activity) {
        slideWithAMessage(activity, 42.50);
        await(() -> visible(activity) instanceof EmtSendConfirmationFragment);
    }

    /** Alex Martin, the amount and the message "Dinner", the slide. */
    private static void slideWithAMessage(NavigationActivity activity, double amount) {
        RecipientSelectorComponent contacts = activity.findViewById(R.ViewIds.emt_recipient_selector);
        // The contacts arrive from the bank after the account: the contact is chosen once it is listed.
        await(() -> contacts.selectRecipientById("emt-contact-2") != null);
        // Choosing the contact asks the bank for the send session the slide submits with (the page blocks meanwhile):
        // the slide waits for it, or the send stops at "no account".
        await(() -> JsonCache.INSTANCE.loadDefault(SessionResponse.class) != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        ((AmountSelectorComponent) activity.findViewById(R.ViewIds.emt_amount_selector)).setInputAmount(amount);
        ((app.ui.inputs.SecurityQuestionInputView) activity.findViewById(R.ViewIds.emt_input_message)).setEnteredText("Dinner");
        shadowOf(Looper.getMainLooper()).idle();
        slide(activity.findViewById(R.ViewIds.emt_slider));
    }

    /** After a send to Sam Lee with a question and its answer, back from its confirmation and the e-Transfer screen
     * opened again: a contact added from the send page's contact list comes back chosen with the whole form (the
     * account, the slider); a question, its answer and the slide: the chequing balance falls, the bank lists it as
     * pending, with no message (none was typed). */
    @Test
    public void sendToAContactJustAddedDebitsTheAccount() throws Exception {
        NavigationActivity activity = openEmt();
        RecipientSelectorComponent contacts = activity.findViewById(R.ViewIds.emt_recipient_selector);
        await(() -> contacts.selectRecipientById("emt-contact-1") != null);
        await(() -> JsonCache.INSTANCE.loadDefault(SessionResponse.class) != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        ((AmountSelectorComponent) activity.findViewById(R.ViewIds.emt_amount_selector)).setInputAmount(10.00);
        ((app.ui.inputs.SecurityQuestionInputView) activity.findViewById(R.ViewIds.emt_input_question)).setEnteredText("What colour");
        ((app.ui.inputs.SecurityQuestionInputView) activity.findViewById(R.ViewIds.emt_input_answer)).setEnteredText("Blue");
        shadowOf(Looper.getMainLooper()).idle();
        slide(activity.findViewById(R.ViewIds.emt_slider));
        await(() -> visible(activity) instanceof EmtSendConfirmationFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> visible(activity) instanceof TransfersHomeFragment);
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment && activity.findViewById(R.ViewIds.emt_recipient_selector_main_container) != null);
        tap(activity, R.ViewIds.emt_recipient_selector_main_container);
        EmtRequestTest.addNewContact(activity, "Robin Diaz", "robin.diaz@example.com");
        tap(activity, R.id.add_contact);

        await(() -> visible(activity) instanceof EmtFragment && JsonCache.INSTANCE.loadDefault(SessionResponse.class) != null
                && activity.findViewById(R.ViewIds.emt_slider).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.ViewIds.emt_from_account_selector).getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.ViewIds.emt_slider).getVisibility());
        ((AmountSelectorComponent) activity.findViewById(R.ViewIds.emt_amount_selector)).setInputAmount(27.10);
        ((app.ui.inputs.SecurityQuestionInputView) activity.findViewById(R.ViewIds.emt_input_question)).setEnteredText("Where did we meet");
        ((app.ui.inputs.SecurityQuestionInputView) activity.findViewById(R.ViewIds.emt_input_answer)).setEnteredText("Halifax");
        shadowOf(Looper.getMainLooper()).idle();
        slide(activity.findViewById(R.ViewIds.emt_slider));

        await(() -> visible(activity) instanceof EmtSendConfirmationFragment);
        assertTrue(visible(activity) instanceof EmtSendConfirmationFragment);
        assertEquals(2450.75 - 10.00 - 27.10, bank.data().account("chq-1").balance, 0.001);
        JsonObject sent = bank.data().emtTransfers.get(1);
        assertEquals("PENDING", sent.get("transaction_status").getAsString());
        assertEquals("Robin Diaz", sent.getAsJsonObject("recipient").get("display_name").getAsString());
        assertTrue(String.valueOf(sent.get("message")), sent.get("message").isJsonNull());
    }

    private static long pendingRows(NavigationActivity activity) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.ViewIds.emt_manage_recycler_view);
        if (list == null || list.getAdapter() == null) {
            return 0;
        }
        return ((app.factory4.ItemListAdapter) list.getAdapter()).getItems().stream()
                .filter(item -> item instanceof app.factory4.ItemListAdapter.ListItem.TransactionItem).count();
    }
}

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

/** e-Transfer requests: money asked of a contact from the request tab; a request received through its link, paid. */
@RunWith(RobolectricTestRunner.class)
public class EmtRequestTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = EmtRequestTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @Before
    public void reloadBank() throws Exception {
        AndroidHost.startProviders();
        try (InputStream data = EmtRequestTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** The request tab: an account, a contact, an amount and a message, the slide; the bank holds the request as pending. */
    @Test
    public void requestSentToAContactIsPendingAtTheBank() throws Exception {
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class).setup().get();
        SignInTest.enter(signIn, "alex.morgan", "Secret123");
        NavigationActivity activity = open(SignInTest.settleUntilStarted(signIn)
                .putExtra(NavigationActivity.DEEPLINK_FLOW, "/transfers"));
        tap(activity, R.ViewIds.transfers_home_interac_e_transfer);
        await(() -> visible(activity) instanceof EmtFragment);
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        await(() -> activity.findViewById(R.id.emt_request_from_account_selector) != null
                && ((GenericAccountSelectorComponent) activity.findViewById(R.id.emt_request_from_account_selector)).getSelectedAccount() != null);
        ((RecipientSelectorComponent) activity.findViewById(R.id.emt_request_recipient_selector)).selectRecipientById("emt-contact-1");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        ((AmountSelectorComponent) activity.findViewById(R.id.emt_request_amount_input)).setInputAmount(25.00);
        ((app.ui.inputs.SecurityQuestionInputView) activity.findViewById(R.id.emt_request_input_message)).setEnteredText("Tickets");
        shadowOf(Looper.getMainLooper()).idle();
        slide(activity.findViewById(R.id.emt_request_slider));

        await(() -> visible(activity) instanceof EmtRequestConfirmationFragment);
        assertTrue(visible(activity) instanceof EmtRequestConfirmationFragment);
        JsonObject sent = bank.data().emtTransfers.get(bank.data().emtTransfers.size() - 1);
        assertEquals("MONEY_REQUEST", sent.get("transaction_type").getAsString());
        assertEquals("PENDING", sent.get("transaction_status").getAsString());
        assertEquals("emt-contact-1", sent.getAsJsonObject("recipient").get("key").getAsString());
        assertEquals(25.00, sent.getAsJsonObject("amount").get("value").getAsDouble(), 0.001);
        assertEquals(sent.get("reference_number").getAsString(),
                ((TextView) activity.findViewById(R.ResourceIds.emt_confirmation_reference_number_text)).getText().toString());
        assertEquals("sam.lee@example.com", ((TextView) activity.findViewById(R.ResourceIds.emt_request_email)).getText().toString());
    }

    /** The link taken signed out: sign-in, the request, an account, the slide; the amount asked leaves the account. */
    @Test
    public void requestLinkTakenSignedOutIsPaidAfterSignIn() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(AndroidHost.appScheme() + "://nova?requestRefNumber=RQ4mK8tZ2vNa"));
        Activity redirect = Robolectric.buildActivity(RedirectActivity.class, link).setup().get();
        PreAuthActivity signIn = Robolectric.buildActivity(PreAuthActivity.class,
                shadowOf(redirect).getNextStartedActivity()).setup().get();
        SignInTest.enter(signIn, "alex.morgan", "Secret123");
        NavigationActivity activity = open(SignInTest.settleUntilStarted(signIn));
        await(() -> visible(activity) instanceof EmtFulfillmentFragment
                && "Jordan Lee".contentEquals(((TextView) activity.findViewById(R.id.emt_fulfill_profile_name)).getText()));
        assertEquals("Pizza night", ((TextView) activity.findViewById(R.id.emt_fulfill_message)).getText().toString());
        tap(activity, R.id.continue_action);
        await(() -> visible(activity) instanceof EmtSendFulfillmentFragment && selector(activity).getSelectedAccount() != null);
        assertEquals("jordan.lee@example.com", ((TextView) activity.findViewById(R.ViewIds.emt_fulfill_recipient_email)).getText().toString());
        slide(activity.findViewById(R.ViewIds.emt_fulfill_slider));

        await(() -> visible(activity) instanceof EmtFulfillmentConfirmationFragment);
        assertTrue(visible(activity) instanceof EmtFulfillmentConfirmationFragment);
        assertEquals(2450.75 - 36.40, bank.data().account("chq-1").balance, 0.001);
        List<JsonObject> requests = bank.data().emtRequests;
        assertEquals("FULFILLED", requests.get(0).get("status").getAsString());
    }

    private static GenericAccountSelectorComponent selector(NavigationActivity activity) {
        return activity.findViewById(R.ViewIds.emt_fulfill_from_account_selector);
    }
}

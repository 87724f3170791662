/*
 * Two tests drive the other-bank autopay flow on card cc-1 through CreditScreens and check what
 * the stub bank stored. The first sees a mismatched confirmation stopped, then completes set-up
 * and an account change. The second wraps the bank's POST handler for card paths to count requests
 * whose body mentions ofi. It restores both the handler and the card data in a finally block, so
 * later tests meet the bank as it was.
 */
package com.mivaria.nova.details.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import account.details.CardProductType;
import app.navigation3.FlowRegistry;
import autopay.AutopayLandingPageUiModel;
import autopay.AutopayOption;
import com.mivaria.banking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import bank.BankServer;

/** Autopay from another bank's account: its numbers checked, then taken by the bank, an amount chosen, the terms accepted; the account changed. */
@RunWith(RobolectricTestRunner.class)
public class AutopayOfiJobTest extends CreditJobs {

    /**
     * Read from the bank on every call, so each check sees the card as last stored.
     */
    private static JsonObject card() {
        return bank.data().credit.getAsJsonObject("cc-1");
    }

    /**
     * Sets the field's text directly, without focus or key events.
     */
    private static void type(CreditScreens screens, String idName, String text) {
        ((TextView) screens.view(idName)).setText(text);
    }

    @Test
    public void autopayIsSetUpFromAnotherBanksAccount() throws Exception {
        // What the card's manage screen hands over for a card paid only from other banks.
        FlowRegistry.INSTANCE.put(AutopayLandingPageUiModel.class, new AutopayLandingPageUiModel("cc-1", "Rewards Visa",
                "1234", CardProductType.CREDIT_CARD_PERSONAL, false, AutopayOption.AUTOPAY_OFI_ONLY));
        CreditScreens screens = CreditScreens.open(bank, R.id.dest_autopay_landing);
        // The landing goes on to set-up once the bank's answer is in, which a loaded machine may bring after a quiet spell.
        screens.settleUntil(() -> screens.destination() == R.id.dest_autopay_setup);
        screens.tap("autopay_cta_button");
        assertEquals(R.id.dest_autopay_ofi, screens.destination());

        type(screens, "transit_number_input", "12345");
        type(screens, "institution_number_input", "002");
        type(screens, "account_number_input", "1234567");
        // The confirmation differs from the account number only in its last digit, so continue
        // must refuse it.
        type(screens, "account_number_confirmation_input", "1234568");
        // The continue button answers the finger on it (its touch listener).
        View next = screens.view("continue_button");
        // Only ACTION_DOWN is sent; settle then lets any navigation or request it started finish
        // before the checks.
        next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        screens.settle();
        assertEquals("a confirmation that differs is stopped", R.id.dest_autopay_ofi, screens.destination());
        assertEquals(View.VISIBLE, screens.view("account_number_confirmation_error_view").getVisibility());
        // No ofiAccount on the card shows the bank received nothing.
        assertFalse(card().has("ofiAccount"));

        type(screens, "account_number_confirmation_input", "1234567");
        next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        screens.settle();
        assertEquals(R.id.dest_autopay_ofi_amount, screens.destination());
        // Once confirmed, the numbers reach the bank, which keeps them under snake_case keys such
        // as transit_number.
        assertEquals("12345", card().getAsJsonObject("ofiAccount").get("transit_number").getAsString());

        screens.tap("autopay_amount_main_container");
        screens.tap("autopay_amount_balance_container");
        screens.tap("autopay_continue_button");
        screens.tap("accept_toc_button");
        assertEquals(R.id.dest_autopay_details, screens.destination());
        JsonObject autopay = card().getAsJsonObject("autopay");
        assertTrue(autopay.get("enrolled").getAsBoolean());
        // Autopay draws from the key the bank gave the stored other-bank account, not from the
        // number typed in.
        assertEquals(card().getAsJsonObject("ofiAccount").get("key").getAsString(), autopay.get("fromAccountKey").getAsString());
        assertEquals("FULL_PAY", autopay.get("code").getAsString());

        // Changed to another account at the same bank, confirmed: the bank draws from the new one.
        screens.tapText("Autopay details settings edit");
        // Edit opens the other-bank edit screen; confirm still needs the Yes dialog before the
        // bank is updated.
        assertEquals(R.id.dest_autopay_ofi_edit, screens.destination());
        type(screens, "account_number_input", "7654321");
        type(screens, "account_number_confirmation_input", "7654321");
        screens.tap("autopay_confirm_button");
        screens.tapText("Yes");
        assertEquals(R.id.dest_autopay_details, screens.destination());
        // The stored account number is replaced, and autopay's fromAccountKey is compared afresh
        // against the account's key.
        assertEquals("7654321", card().getAsJsonObject("ofiAccount").get("account_number").getAsString());
        assertEquals(card().getAsJsonObject("ofiAccount").get("key").getAsString(),
                card().getAsJsonObject("autopay").get("fromAccountKey").getAsString());
    }

    /** A finger's tap on continue (down, then up) with the numbers right sends the set-up to the bank once. */
    @Test
    public void oneTapOnContinueSendsTheSetUpOnce() throws Exception {
        // The card as the data file has it (no autopay yet), whichever test ran before; put back as found at the end.
        JsonObject before = card().deepCopy();
        // Replaces cc-1 with the card from the bundled data file, so the flow starts at set-up
        // even if an earlier test enrolled it. try-with-resources closes the stream.
        try (InputStream file = CreditScreens.class.getResourceAsStream("/bank/bank-data.json")) {
            bank.data().credit.add("cc-1", JsonParser.parseReader(new InputStreamReader(file, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("credit").getAsJsonObject("cc-1"));
        }
        // One wildcard path covering every card endpoint.
        String cards = "/nova/v1/accounts/cc/*";
        // The bank's current POST handler for this path, fetched by reflection through its
        // endpoint method. The wrapper forwards to it, and the finally block puts it back.
        BankServer.Endpoint post = ReflectionHelpers.callInstanceMethod(bank, "endpoint",
                ClassParameter.from(String.class, "POST"), ClassParameter.from(String.class, cards));
        // A one-element array, so the lambda can raise a counter it captured.
        int[] sent = {0};
        bank.on("POST", cards, (data, query, body) -> {
            // Only bodies naming "ofi" are counted. A null body or any other POST to a card path
            // passes through uncounted.
            if (body != null && body.contains("\"ofi\"")) {
                sent[0]++;
            }
            // Every request, counted or not, gets the original handler's answer, so the flow
            // behaves as usual.
            return post.answer(data, query, body);
        });
        try {
            FlowRegistry.INSTANCE.put(AutopayLandingPageUiModel.class, new AutopayLandingPageUiModel("cc-1", "Rewards Visa",
                    "1234", CardProductType.CREDIT_CARD_PERSONAL, false, AutopayOption.AUTOPAY_OFI_ONLY));
            CreditScreens screens = CreditScreens.open(bank, R.id.dest_autopay_landing);
            screens.settleUntil(() -> screens.destination() == R.id.dest_autopay_setup);
            screens.tap("autopay_cta_button");
            type(screens, "transit_number_input", "12345");
            type(screens, "institution_number_input", "002");
            type(screens, "account_number_input", "1234567");
            type(screens, "account_number_confirmation_input", "1234567");
            View next = screens.view("continue_button");
            next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            // A full tap: down, then up 50 ms later. The count below must be exactly 1, so the two
            // events together send the set-up once.
            next.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
            screens.settle();
            assertEquals(R.id.dest_autopay_ofi_amount, screens.destination());
            assertEquals(1, sent[0]);
        } finally {
            // Runs even when an assertion fails, restoring the original handler and the card as
            // found.
            bank.on("POST", cards, post);
            bank.data().credit.add("cc-1", before);
        }
    }
}

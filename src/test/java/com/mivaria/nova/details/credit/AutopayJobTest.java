/*
 * The bank field from CreditJobs holds the stub bank's data. The landing model must be put into
 * FlowRegistry before the screens open. The test taps through set-up, edit and cancel by view id
 * name or by text, and after each step reads the card's autopay object from the bank. Each step
 * starts from the details screen the previous one ended on, so the order cannot change.
 */
package com.mivaria.nova.details.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import account.details.CardProductType;
import app.navigation3.FlowRegistry;
import autopay.AutopayLandingPageUiModel;
import autopay.AutopayOption;
import com.mivaria.banking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Autopay: set up from one of two accounts, shown on its page, changed, cancelled; a half-made choice is not sent. */
@RunWith(RobolectricTestRunner.class)
public class AutopayJobTest extends CreditJobs {

    /**
     * Read from the bank on every call, so each assertion sees what the latest request stored
     * under cc-1.
     */
    private JsonObject autopay() {
        return bank.data().credit.getAsJsonObject("cc-1").getAsJsonObject("autopay");
    }

    @Test
    public void autopayIsSetUpChangedAndCancelled() throws Exception {
        // What the card's manage screen hands over when autopay is chosen.
        FlowRegistry.INSTANCE.put(AutopayLandingPageUiModel.class, new AutopayLandingPageUiModel("cc-1", "Rewards Visa",
                "1234", CardProductType.CREDIT_CARD_PERSONAL, false, AutopayOption.AUTOPAY_BNS_ONLY));
        // The landing screen takes its card and option from the model registered just above, so
        // the put must come first.
        CreditScreens screens = CreditScreens.open(bank, R.id.dest_autopay_landing);
        // The landing goes on to set-up once the bank's answer is in, which a loaded machine may bring after a quiet spell.
        screens.settleUntil(() -> screens.destination() == R.id.dest_autopay_setup);
        assertEquals(R.id.dest_autopay_setup, screens.destination());

        screens.tap("autopay_cta_button");
        assertEquals(R.id.dest_autopay_bns, screens.destination());
        // Index 1 is the savings account, shown later as SAVINGS (4321) and stored as sav-1.
        screens.pickAccount(1);
        assertFalse("no payment option chosen yet", screens.view("autopay_continue_button").isEnabled());
        // Opening the amount container and then choosing the balance option is what enables
        // continue.
        screens.tap("autopay_amount_main_container");
        screens.tap("autopay_amount_balance_container");
        assertTrue(screens.view("autopay_continue_button").isEnabled());
        screens.tap("autopay_continue_button");
        // Accepting the terms sends the enrolment: enrolled, drawn from sav-1, with code FULL_PAY.
        screens.tap("accept_toc_button");

        assertEquals(R.id.dest_autopay_details, screens.destination());
        assertTrue(screens.shows("SAVINGS (4321)"));
        assertTrue(autopay().get("enrolled").getAsBoolean());
        assertEquals("sav-1", autopay().get("fromAccountKey").getAsString());
        assertEquals("FULL_PAY", autopay().get("code").getAsString());

        screens.tapText("Autopay details settings edit");
        // Index 0 switches to chequing, which with the minimum option is stored as chq-1 and
        // MINIMUM_PAY.
        screens.pickAccount(0);
        screens.tap("autopay_amount_main_container");
        screens.tap("autopay_amount_minimum_container");
        screens.tap("autopay_confirm_button");
        assertEquals(R.id.dest_autopay_details, screens.destination());
        assertTrue(screens.shows("CHEQUING (4567)"));
        assertEquals("chq-1", autopay().get("fromAccountKey").getAsString());
        assertEquals("MINIMUM_PAY", autopay().get("code").getAsString());

        screens.tapText("Autopay details settings cancel");
        // Cancelling takes effect only after the Yes confirmation; the bank then marks the card
        // not enrolled.
        screens.tapText("Yes");
        assertFalse(autopay().get("enrolled").getAsBoolean());
    }
}

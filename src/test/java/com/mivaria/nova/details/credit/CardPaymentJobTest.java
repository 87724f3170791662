package com.mivaria.nova.details.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.mivaria.nova.common.ui.AmountSelectorComponent;

import com.mivaria.banking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Card payment: the card's payment choices as its screen hands them over; choosing one links the card at the bank
 * and hands the payment to transfers between accounts. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentJobTest extends CreditJobs {

    @Test
    public void statementBalanceIsChosenAndTheCardLinkedForPayment() throws Exception {
        // What the card's details screen passes on (GalneRixMakePaymentDirections): both amounts as JSON.
        Bundle args = new Bundle();
        args.putString("accountId", "cc-1");
        args.putString("statementBalance", "{\"value\":512.3,\"currency\":\"CAD\"}");
        args.putString("totalPayment", "{\"value\":25.0,\"currency\":\"CAD\"}");
        CreditScreens screens = CreditScreens.open(bank, R.id.dest_card_link_payment, args);
        assertEquals(R.id.dest_card_link_payment, screens.destination());
        assertTrue(screens.shows("Card linking make payment statement balance$512.30"));
        assertTrue(screens.shows("Card linking make payment total payment due$25.00"));
        assertTrue(screens.shows("Card linking make payment other"));

        screens.tap("make_payment_card_linking_statement_balance");
        assertTrue(bank.data().credit.getAsJsonObject("cc-1").get("linkedForPayment").getAsBoolean());

        // Handed to transfers between accounts (actionToBwa), with the card to pay and the statement balance.
        screens.settleUntil(() -> screens.destination() == R.id.dest_bwa);
        assertEquals(R.id.dest_bwa, screens.destination());
        Bundle handed = screens.host.getNavController().getCurrentBackStackEntry().getArguments();
        assertEquals("cc-1", handed.getString("toAccountId"));
        assertTrue(handed.getString("defaultAmount").contains("512.3"));
        // The transfer's amount field holds it.
        screens.settle();
        AmountSelectorComponent amount = screens.activity.findViewById(R.ResourceIds.transfer_amount_selector);
        assertEquals(512.3, amount.getAmount(), 0.001);
    }
}

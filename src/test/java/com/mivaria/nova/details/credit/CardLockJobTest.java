/*
 * Registers a credit card's model, opens the manage screen on it and follows the lock row to the
 * lock screen, then clicks the card's toggle twice. After each click the test settles the main
 * looper and checks both the status the bank server now holds for the card and the text the toggle
 * shows, so a change seen only on screen or only at the bank fails.
 */
package com.mivaria.nova.details.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import account.details.ManageAccountUiModel;
import app.cardlock3.CardLockUnlockToggleView;
import app.navigation3.FlowRegistry;
import app.payment.Amount;
import com.google.gson.JsonObject;
import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lock and unlock the card: the card's manage screen (with the model the card's screen registers) shows the lock row
 * and the card's state; its lock screen toggles the card at the bank and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CardLockJobTest extends CreditJobs {

    /**
     * Reads the first plastic card's status under cc-1 from the bank server's data, so the
     * assertions see what the lock call changed there rather than what the screen shows.
     */
    private static String status() {
        JsonObject card = bank.data().credit.getAsJsonObject("cc-1");
        return card.getAsJsonArray("plasticCards").get(0).getAsJsonObject().get("status").getAsString();
    }

    @Test
    public void cardIsLockedAndUnlockedAtTheBank() throws Exception {
        // Put before the screen opens so the manage screen finds this card's model; its functions
        // list includes CREDITCARD_LOCK_UNLOCK, the function the lock row is expected for.
        FlowRegistry.INSTANCE.put(ManageAccountUiModel.class, new ManageAccountUiModel("cc-1", "Rewards Visa", "4510123412341234",
                AccountCategory.CREDITCARDS, "Visa", new Amount(5000.0, "CAD"),
                Arrays.asList(new BusinessFunction("CREDITCARD_LOCK_UNLOCK"), new BusinessFunction("AUTOPAY_FROM_BNS")),
                "RETAIL", null, true));
        CreditScreens screens = CreditScreens.open(bank, R.id.dest_manage_credit);
        String unlocked = screens.activity.getString(R.string.card_lock_unlock_status_unlocked);
        String locked = screens.activity.getString(R.string.card_lock_unlock_status_locked);
        assertTrue(screens.shows(screens.activity.getString(R.string.manage_card_lock_unlock)));

        screens.tapText(screens.activity.getString(R.string.manage_card_lock_unlock));
        assertEquals(R.id.dest_card_lock_unlock, screens.destination());
        // Found by tag; if no view carries this tag, the next line fails with a
        // NullPointerException rather than an assertion.
        CardLockUnlockToggleView toggle = screens.activity.getWindow().getDecorView().findViewWithTag("plastic-1");
        assertEquals(unlocked, toggle.getViewCardLockUnlockToggleBinding().lockUnlockedStatusText.getText().toString());

        toggle.getViewCardLockUnlockToggleBinding().cardLockUnlockToggle.performClick();
        // Without settling, the bank's answer has not arrived and status() would still read the
        // old status.
        screens.settle();
        assertEquals("LOCKED", status());
        assertEquals(locked, toggle.getViewCardLockUnlockToggleBinding().lockUnlockedStatusText.getText().toString());

        toggle.getViewCardLockUnlockToggleBinding().cardLockUnlockToggle.performClick();
        screens.settle();
        assertEquals("UNLOCKED", status());
        assertEquals(unlocked, toggle.getViewCardLockUnlockToggleBinding().lockUnlockedStatusText.getText().toString());
    }
}

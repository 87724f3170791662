package com.mivaria.nova.details.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.details.ManageAccountUiModel;
import app.navigation3.FlowRegistry;
import app.payment.Amount;
import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Card details, the creditor insurance page: the card's manage screen shows the insurance row of a card the bank lets
 * view its insurance; the page lists the bank's insurance data (each client's coverages and their status, the coverage
 * package) and the action it allows (adding coverage).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditorInsuranceJobTest extends CreditJobs {

    @Test
    public void insurancePageShowsTheBanksCoverages() throws Exception {
        FlowRegistry.INSTANCE.put(ManageAccountUiModel.class, new ManageAccountUiModel("cc-1", "Rewards Visa", "4510123412341234",
                AccountCategory.CREDITCARDS, "Visa", new Amount(5000.0, "CAD"),
                Arrays.asList(new BusinessFunction("VIEW_CREDITOR_INSURANCE")), "RETAIL", null, true));
        CreditScreens screens = CreditScreens.open(null, R.id.dest_manage_credit);
        screens.tapText(screens.activity.getString(R.string.manage_card_creditor_insurance_protection));
        assertEquals(R.id.dest_creditor_insurance, screens.destination());

        assertTrue(screens.shows("Alex Morgan"));
        assertTrue(screens.shows("LIFE"));
        assertTrue(screens.shows(screens.activity.getString(R.string.creditor_insurance_insured).toUpperCase(Locale.getDefault())));
        assertTrue(screens.shows("CRITICAL_ILLNESS"));
        assertTrue(screens.shows(screens.activity.getString(R.string.creditor_insurance_uninsured).toUpperCase(Locale.getDefault())));
        assertTrue(screens.shows(screens.activity.getString(R.string.creditor_insurance_basic_protection_insurance_title)));
        assertTrue(screens.shows(screens.activity.getString(R.string.creditor_insurance_redesign_add_cta)));
    }
}

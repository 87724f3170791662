/*
 * Walks one instalment plan from offer to cancellation on card cc-1, with the card's eligibility
 * put in the app's cache before the screens open. Each step taps through CreditScreens, which
 * settles the main looper after every tap, and then checks the destination and shown texts. Where
 * the bank changes the plan, plan() reads its status from the bank server's data: ACTIVE after the
 * terms and CANCELLED after the slider.
 */
package com.mivaria.nova.details.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;

import app.storage.JsonCache;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.nova.sharedmodels.models.details.credit.CreditResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Instalment plans on the card: an eligible purchase is picked, a plan option chosen, the terms
 * accepted; the plan then shows under My Plans and in its details, and is cancelled from there.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallmentPlanJobTest extends CreditJobs {

    @Test
    public void planIsTakenShownAndCancelled() throws Exception {
        // The card details screen caches the card's details before it opens Slice (eligible here).
        Bundle args = new Bundle();
        args.putString("accountId", "cc-1");
        // The Runnable runs after the providers start and before the activity is built, so the
        // Slice screen finds the eligibility flag already cached when it opens.
        CreditScreens screens = CreditScreens.open(bank, R.id.dest_slice, args, () -> JsonCache.INSTANCE.saveDefault(CreditResponse.class,
                new Gson().fromJson("{\"data\":{\"details\":{\"installment_plan_eligibility\":true}}}", CreditResponse.class)));
        // The purchase list comes from the bank, so a single settle may return before it arrives;
        // this waits up to about 10 s.
        screens.settleUntil(() -> screens.shows("Northern Electronics"));
        assertTrue(screens.shows("Northern Electronics"));
        assertTrue(screens.shows("Lakeside Furniture"));

        screens.tapText("Northern Electronics");
        assertEquals(R.id.dest_slice_plan_options, screens.destination());
        assertEquals("Northern Electronics - $1,200.00", screens.text("slice_plan_options_purchase_details"));
        ViewGroup options = (ViewGroup) screens.view("slice_plan_options_container_radio_group");
        assertEquals(2, options.getChildCount());
        // The total is the purchase plus the plan's fee: 1,200.00 + 54.00 = 1,254.00, the fee
        // checked later on the details screen.
        assertTrue(screens.shows("Slice plan total cost$1,254.00"));
        options.getChildAt(1).performClick();
        screens.settle();
        screens.tap("slice_plan_options_enroll_continue_button");
        assertEquals(R.id.dest_slice_terms, screens.destination());
        screens.tap("accept_toc_button");

        assertEquals(R.id.dest_slice_plan_options_confirm, screens.destination());
        assertEquals("REF1001", screens.text("slice_plan_options_reference_number_text"));
        assertEquals("$1,254.00", screens.text("slice_plan_options_total_cost_text"));
        assertEquals("ACTIVE", plan().get("installment_plan_status").getAsString());

        screens.tap("slice_go_to_my_plans_button");
        assertEquals(R.id.dest_slice, screens.destination());
        assertEquals(1, ((TabLayout) screens.view("tab_layout")).getSelectedTabPosition());
        assertEquals("Slice enrollment status active", screens.text("accepted_plan_status"));
        // Eligible purchase rows read as name, dash and amount, as on the options screen. The
        // missing prefix shows the purchase has left that list, while its plan row, matched by the
        // bare name below, remains.
        assertTrue(!screens.shows("Northern Electronics - ")); // no longer an eligible purchase

        screens.tapText("Northern Electronics");
        assertEquals(R.id.dest_slice_plan_details, screens.destination());
        assertEquals("REF1001", screens.text("slice_active_reference_number_text"));
        assertEquals("$54.00", screens.text("slice_active_total_fee_text"));

        // tapOn climbs from the chevron to its nearest clickable parent, the tappable frame around
        // it.
        screens.tapOn("slice_review_and_cancel_chevron");
        assertEquals(R.id.dest_slice_plan_review, screens.destination());
        assertEquals("$1,254.00", screens.text("slice_remaining_payment_text"));
        ((SlideToCompleteButton) screens.view("slice_plan_cancel_slider")).completeSwipe();
        screens.settle();

        assertEquals(R.id.dest_slice_plan_details, screens.destination());
        assertEquals("Slice processing cancellation title", screens.text("merchant_name"));
        assertEquals("CANCELLED", plan().get("installment_plan_status").getAsString());

        screens.tap("slice_go_to_my_plans_button");
        assertEquals(R.id.dest_slice, screens.destination());
        assertEquals("Slice enrollment status cancelled", screens.text("accepted_plan_status"));
    }

    /**
     * The first entry of cc-1's plans array on the bank server, which this test treats as the plan
     * it took.
     */
    private static JsonObject plan() {
        return bank.data().credit.getAsJsonObject("cc-1").getAsJsonArray("plans").get(0).getAsJsonObject();
    }
}

package com.mivaria.nova.transfers.imm

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import app.accountselector.AccountSelectorView
import com.mivaria.banking.R
import com.mivaria.nova.overview.NavigationActivity
import com.mivaria.canvascore.inputs.CanvasEditText
import com.mivaria.nova.transfers.imm.prineza.VelreRoAgreementFragment
import com.mivaria.nova.transfers.imm.addcontact.ImmAddContactReviewFragment
import com.mivaria.nova.transfers.imm.addcontact.ImmCountriesFragment
import form.field.CountryRuleField2
import form.field.InputSelectorCountryRuleView
import imm.manage.ImmManageFragment
import com.mivaria.nova.transfers.imm.confirmation.ImmConfirmationFragment
import com.mivaria.nova.transfers.imm.review.ImmReviewFragment
import com.mivaria.nova.transfers.imm.viewcontact.ui.VallaLorDetailsFragment
import com.mivaria.nova.ui.components.transfers.emt.RecipientAccountItemView
import com.mivaria.nova.transfers.imm.send.ui.ImmPurposeItemComponent
import com.mivaria.nova.transfers.imm.send.ui.VallaLorSelectorComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import start.AndroidHost
import start.PastSignInFreshBank
import start.SignedInSession
import start.Screens.shown
import start.Screens.waitForTexts

/**
 * Job "send money abroad": from move money's bank deposit, the agreement accepted, the recipient,
 * the account, the purpose and the amount quoted by the stand-in (rate and fee), the review and the
 * slide; the stand-in takes the amount and the fee from the account and lists the transfer, and the
 * confirmation shows it with the bank's reference number.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SendMoneyAbroadTest : PastSignInFreshBank() {

    @Test
    fun moneySentAbroadLeavesTheAccountWithItsFee() {
        val activity = openHome()
        val root = activity.window.decorView
        // The agreement: its page loaded, the box ticked, continue; the stand-in records the consent.
        openInternational(activity)
        assertTrue(bank.data().international.get("consent").asBoolean)

        // The recipient, then the purpose the stand-in lists for the transfer, then 200 CAD quoted.
        // The contacts arrive from the bank after the screen: the selector is opened once they are listed.
        await { (activity.findViewById<ViewGroup>(R.id.transfers_contact_selector_list)?.childCount ?: 0) > 0 }
        tapHeader(activity.findViewById(R.id.transfers_contact_selector_main_container))
        tapRow<AccountSelectorView>(root, "Priya Sharma")
        waitForTexts(root) { shown(root).any { it is ImmPurposeItemComponent } || "Family support" in it }
        tapHeaderOfPurpose(root)
        tapRow<ImmPurposeItemComponent>(root, "Family support")
        val send = activity.findViewById<CanvasEditText>(R.ViewIds.exchange_rate_component_you_send_amount)
        send.getInputField().setText("200")
        send.getInputField().onEditorAction(EditorInfo.IME_ACTION_DONE)
        val texts = waitForTexts(root) { texts -> texts.any { "12246.90" in it.replace(",", "") } }
        assertTrue(texts.toString(), texts.any { "4.99" in it })

        activity.findViewById<View>(R.id.fragment_imm_continue_button).performClick()
        await { visible(activity) is ImmReviewFragment }
        // The review: the amount each side, the fee and the total taken from the account.
        val review = waitForTexts(root) { "\$204.99 CAD" in it }
        assertTrue(review.toString(), listOf("\$200.00 CAD", "\$12,246.90 INR", "\$4.99 CAD", "\$204.99 CAD").all { it in review })
        slide(activity.findViewById(R.ViewIds.fragment_imm_review_slider))
        await { bank.data().international.getAsJsonArray("transfers").size() == 1 }

        assertEquals(2450.75 - 200 - 4.99, bank.data().account("chq-1").balance, 0.001)
        assertEquals(1, bank.data().international.getAsJsonArray("transfers").size())

        // The confirmation: the bank's reference number, both amounts, the fee and the total.
        await { visible(activity) is ImmConfirmationFragment }
        val reference = bank.data().international.getAsJsonArray("transfers")[0].asJsonObject.get("reference_number").asString
        val confirmation = waitForTexts(root) { reference in it }
        assertTrue(confirmation.toString(), listOf(reference, "\$200.00 CAD", "12,246.90 INR", "Family support").all { it in confirmation })
        assertTrue(confirmation.toString(), confirmation.any { "\$204.99 CAD" in it } && confirmation.any { "\$4.99 CAD" in it })
    }

    /**
     * Job "add an international contact": from the send tab's add-a-contact row, the countries screen (none
     * chosen is stopped by the presenter's check), India, then the form its rules at the stand-in build: each
     * field is checked by the code's own rules (missing, the pattern), the state comes from the rule's values,
     * the bank is looked up by its IFSC code; the review, then Add: the stand-in lists the contact and the send
     * tab has it chosen.
     */
    @Test
    fun internationalContactAddedByItsCountrysRules() {
        val activity = openHome()
        // The bank's error dictionary, fetched as the sign-in does.
        start.ScreenHost.signedIn()
        val root = activity.window.decorView
        openInternational(activity)
        // The contacts arrive from the bank after the screen: the selector is opened once they are listed.
        await { (activity.findViewById<ViewGroup>(R.id.transfers_contact_selector_list)?.childCount ?: 0) > 0 }
        tapHeader(activity.findViewById(R.id.transfers_contact_selector_main_container))
        activity.findViewById<View>(R.id.transfers_add_contact_container).performClick()
        await { visible(activity) is ImmCountriesFragment }

        activity.findViewById<View>(R.id.imm_countries_continue_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imm_countries_selector_collapsed_error_message).visibility)
        activity.findViewById<View>(R.id.imm_countries_selector_collapsed).performClick()
        assertTrue(waitForTexts(root) { "Philippines" in it }.contains("India"))
        tapRow<selector.ContactIdFieldView>(root, "India")
        activity.findViewById<View>(R.id.imm_countries_continue_button).performClick()
        await { shown(root).any { it is CountryRuleField2 } }

        // Page one: the empty form is stopped field by field with the bank's messages.
        val next = activity.findViewById<View>(R.ViewIds.imm_country_rules_continue_button)
        next.performClick()
        val errors = waitForTexts(root) { "Enter the contact's city." in it }
        assertTrue(errors.toString(), "Enter the contact's full name." in errors && "Choose the contact's state." in errors)
        answer(root, "Full name", "Ravi Kumar")
        answer(root, "City", "Bengaluru!")
        shown(root).filterIsInstance<InputSelectorCountryRuleView>().first().performClick()
        tapText(root, "Karnataka")
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("This doesn't match the format this country's banks use." in start.Screens.texts(root))
        answer(root, "City", "Bengaluru")
        next.performClick()
        await { shown(root).any { it is CountryRuleField2 && it.countryRule.fieldKey == "creditor_account_number" } }

        // Page two: the bank's fields; the IFSC code finds the bank at the stand-in.
        answer(root, "IFSC code", "SBIN0001234")
        answer(root, "Account number", "9876543210")
        next.performClick()
        waitForTexts(root) { "State Bank of India" in it }
        next.performClick()
        await { visible(activity) is ImmAddContactReviewFragment }
        val review = waitForTexts(root) { "Bengaluru" in it }
        assertTrue(review.toString(), listOf("Ravi Kumar", "Karnataka", "SBIN0001234", "State Bank of India", "9876543210", "India").all { it in review })

        activity.findViewById<View>(R.ViewIds.add_contact_review_add_payee_button).performClick()
        await { visible(activity) is ImmFragment }
        val added = bank.data().international.getAsJsonArray("recipients").map { it.asJsonObject }
            .first { it.get("display_name").asString == "Ravi Kumar" }
        assertEquals("IN", added.get("country").asString)
        assertTrue(added.toString(), "SBIN0001234" in added.toString() && "Karnataka" in added.toString())
        assertTrue(waitForTexts(root) { "Ravi Kumar" in it }.contains("Ravi Kumar"))
    }

    /**
     * Job "international contact details": the manage tab's contact opens its details, given by the stand-in
     * (VallaLorDetailsFragment); Delete, confirmed, removes the contact at the stand-in and leads back.
     */
    @Test
    fun contactDetailsShownAndDeleted() {
        val activity = openHome()
        val root = activity.window.decorView
        openInternational(activity)
        shown(root).filterIsInstance<ViewPager>().first().currentItem = 1
        tapRow<RecipientAccountItemView>(root, "Priya Sharma")
        await { visible(activity) is VallaLorDetailsFragment }
        val details = waitForTexts(root) { "SBIN0001234" in it }
        assertTrue(details.toString(), listOf("Priya Sharma", "State Bank of India", "SBIN0001234").all { it in details })

        activity.findViewById<View>(R.id.imm_contact_details_delete_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = visible(activity)!!.childFragmentManager.findFragmentByTag(errors.ErrorDialogFragment::class.java.canonicalName)!!
        start.ScreenHost.tap(confirm.requireView(), activity.getString(R.string.delete_contact_primary_text))
        await { bank.data().international.getAsJsonArray("recipients").size() == 0 }
        assertEquals(0, bank.data().international.getAsJsonArray("recipients").size())
        await { visible(activity) is ImmFragment }
        assertTrue(visible(activity) is ImmFragment)
    }

    /** The manage tab lists the bank's contacts and then takes its spinner down. */
    @Test
    fun manageTabListsContactsWithItsSpinnerHidden() {
        val activity = openHome()
        openInternational(activity)
        shown(activity.window.decorView).filterIsInstance<ViewPager>().first().currentItem = 1
        val manage = visible(activity)!!.childFragmentManager.fragments.filterIsInstance<ImmManageFragment>().first().requireView()
        waitForTexts(manage) { "Priya Sharma" in it }
        assertFalse(manage.findViewById<View>(R.ViewIds.loading_spinner_background).isShown)
    }

    /** Types into the rules form's text field under [label]. */
    private fun answer(root: View, label: String, text: String) {
        shown(root).filterIsInstance<CountryRuleField2>().first { it.countryRule.labelKey == label }
            .findViewById<CanvasEditText>(R.id.imm_country_rule_input_text_answer).getInputField().setText(text)
    }

    /** Taps the nearest clickable view around the text. */
    private fun tapText(root: View, text: String) {
        var view: View = shown(root).first { it is android.widget.TextView && it.text.toString() == text }
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }

    /** The international links (DeepLinkRouter's routes), signed in, open the agreed screen on the tab they name. */
    @Test
    fun internationalLinksOpenTheirTab() {
        bank.data().international.addProperty("consent", true)
        AndroidHost.startProviders()
        SignedInSession.open()
        for ((route, tab) in listOf("/transfers/international/manage" to 1, "/transfers/international" to 0)) {
            val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
                .putExtra(NavigationActivity.DEEPLINK_FLOW, route)
            val activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
            await { visible(activity) is ImmFragment }
            assertTrue(route, visible(activity) is ImmFragment)
            assertEquals(route, tab, shown(activity.window.decorView).filterIsInstance<ViewPager>().first().currentItem)
        }
    }

    /** Move money, bank deposit, the agreement accepted: the international screen. */
    private fun openInternational(activity: FragmentActivity) {
        openMoveMoneyTile(activity, R.ViewIds.transfers_home_bank_deposit)
        acceptAgreement(activity)
    }

    private fun acceptAgreement(activity: FragmentActivity) {
        await { visible(activity) is VelreRoAgreementFragment }
        val web = shown(activity.window.decorView).filterIsInstance<WebView>().first()
        shadowOf(web).webViewClient.onPageFinished(web, "about:blank")
        activity.findViewById<View>(R.ViewIds.fraud_agreement_checkbox_text).performClick()
        activity.findViewById<View>(R.ViewIds.fraud_agreement_continue_button).performClick()
        await { visible(activity) is ImmFragment }
    }

    private fun tapHeader(header: View) {
        header.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tapHeaderOfPurpose(root: View) {
        root.findViewById<View>(R.id.fragment_imm_purpose_selector)?.let { selector ->
            shown(selector).first { it.hasOnClickListeners() }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Taps the row of the class showing the text and lets its selection settle. */
    private inline fun <reified T : View> tapRow(root: View, text: String) {
        await { shown(root).filterIsInstance<T>().any { row -> start.Screens.texts(row).any { text in it } } }
        (shown(root).filterIsInstance<T>().firstOrNull { row -> start.Screens.texts(row).any { text in it } }
            ?: throw AssertionError("no row $text in ${start.Screens.texts(root)}")).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }
}

package com.mivaria.nova.transfers.torbetia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bundle.ManageTransfersAdapter
import com.mivaria.banking.R
import com.mivaria.nova.transfers.torbetia.addcontact.WuAddContactInfoFragment
import com.mivaria.nova.transfers.torbetia.addcontact.WuAddContactReviewFragment
import com.mivaria.nova.transfers.torbetia.addcontact.rulesandregulations.RulesAndRegulationsBuddyTipFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import start.PastSignInFreshBank
import start.Screens
import start.Screens.shown

/**
 * Job "add a cash-pickup contact": from move money's cash pickup, its manage tab's add contact; the
 * country, its state and pickup currency from the stand-in, the country's rules opened and closed, the
 * names and city typed; Continue, the ID-for-pickup notice, the review and Submit: the stand-in keeps
 * the contact and the manage list shows it. Then the form's own checks.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CashPickupAddContactTest : PastSignInFreshBank() {

    @Test
    fun contactAddedIsKeptAndListed() {
        val activity = openForm()
        val root = activity.window.decorView

        // The country from the searchable list, then its state; Mexico picks up in its first currency.
        await { activity.findViewById<View>(R.id.wu_contact_country).hasOnClickListeners() }
        activity.findViewById<View>(R.id.wu_contact_country).performClick()
        tapText(root, "Mexico")
        await { activity.findViewById<View>(R.id.wu_contact_province_state).hasOnClickListeners() }
        activity.findViewById<View>(R.id.wu_contact_province_state).performClick()
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Jalisco")
        assertEquals("MXN", activity.findViewById<TextView>(R.id.wu_contact_country_currency).text.toString())

        // The country's rules, from the stand-in, and back.
        activity.findViewById<View>(R.id.wu_contact_country_rules_buddy_tip).performClick()
        await { visible(activity) is RulesAndRegulationsBuddyTipFragment }
        await { shown(root).filterIsInstance<WebView>().any { shadowOf(it).lastLoadData != null } }
        val rules = shadowOf(shown(root).filterIsInstance<WebView>().first()).lastLoadData.data
        assertTrue(rules, "photo ID" in rules)
        shown(root).first { it.id == R.id.right_image }.performClick()
        await { visible(activity) is WuAddContactInfoFragment }

        type(activity, R.id.wu_contact_first_name, "Ana")
        type(activity, R.id.wu_contact_last_name, "Reyes")
        type(activity, R.id.wu_contact_city, "Guadalajara")
        activity.findViewById<View>(R.id.western_union_contact_info_continue_button).performClick()
        await { notice(activity) != null }
        tapText(notice(activity)!!, activity.getString(R.string.ok_all_uppercase))
        await { visible(activity) is WuAddContactReviewFragment }
        val review = Screens.waitForTexts(root) { "Ana Reyes" in it }
        assertTrue(review.toString(), "Jalisco" in review && "Mexico (MX)" in review)
        val spinner = visible(activity)!!.requireView().findViewById<ViewGroup>(R.id.content_blocking_spinner)
        activity.findViewById<View>(R.id.wu_add_contact_review_submit_contact).performClick()
        // The spinner shows while the bank adds the contact.
        assertEquals(View.VISIBLE, spinner.getChildAt(0).visibility)

        val contacts = bank.data().international.getAsJsonObject("cashPickup").getAsJsonArray("contacts")
        await { contacts.size() == 2 }
        val added = contacts[1].asJsonObject
        assertEquals("Ana Reyes", added.get("display_name").asString)
        assertEquals("MX", added.getAsJsonObject("country").get("code").asString)
        assertEquals("Jalisco", added.get("state").asString)
        assertEquals("Guadalajara", added.get("city").asString)
        assertEquals("MXN", added.get("default_pickup_currency").asString)
        assertTrue(added.get("id_required_for_pickup").asBoolean)
        await { visible(activity) is TorbeTiaFragment }
        // The list, reloaded, scrolled to its end (the new contact's row is below the window here); scrolled again
        // while a later reply rebinds it.
        await {
            shown(root).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ManageTransfersAdapter && it.adapter!!.itemCount == 4 }
                ?.scrollToPosition(3)
            "Ana Reyes" in Screens.texts(root)
        }
        val list = Screens.texts(root)
        assertTrue(list.toString(), "Ana Reyes" in list && "Maria Lopez" in list)
    }

    /**
     * Rules of the form: each field left empty reports its own error and nothing goes on; a name is
     * letters and spaces; outside North America the pickup currency is asked (one offered is chosen)
     * and no state or city; a submit the bank fails without an answer shows the generic error.
     */
    @Test
    fun formChecksEachFieldAndOutsideNorthAmericaAsksOnlyTheCurrency() {
        val activity = openForm()
        val root = activity.window.decorView
        val continueButton = activity.findViewById<View>(R.id.western_union_contact_info_continue_button)
        await { activity.findViewById<View>(R.id.wu_contact_country).hasOnClickListeners() }
        continueButton.performClick()
        val missing = Screens.waitForTexts(root) { "Choose the contact's country." in it }
        assertTrue(missing.toString(), "Enter the contact's first name." in missing && "Enter the contact's last name." in missing)
        assertNull(notice(activity))

        activity.findViewById<View>(R.id.wu_contact_country).performClick()
        tapText(root, "Philippines")
        await { "PHP" in Screens.texts(root) }
        type(activity, R.id.wu_contact_first_name, "Ana3")
        type(activity, R.id.wu_contact_last_name, "Cruz")
        continueButton.performClick()
        assertTrue("Use letters and spaces only." in Screens.waitForTexts(root) { "Use letters and spaces only." in it })
        assertNull(notice(activity))

        type(activity, R.id.wu_contact_first_name, "Ana")
        continueButton.performClick()
        await { notice(activity) != null }
        tapText(notice(activity)!!, activity.getString(R.string.ok_all_uppercase))
        await { visible(activity) is WuAddContactReviewFragment }
        val review = Screens.waitForTexts(root) { "Ana Cruz" in it }
        assertTrue(review.toString(), "Philippines (PH)" in review && "PHP" in review)
        assertFalse(activity.findViewById<View>(R.id.wu_add_contact_review_state_province).isShown)

        // The bank's service fails with no answer (its contacts unreadable): Submit shows the generic error.
        bank.data().international.getAsJsonObject("cashPickup").addProperty("contacts", "unreadable")
        activity.findViewById<View>(R.id.wu_add_contact_review_submit_contact).performClick()
        val generic = activity.getString(R.string.error_generic_message)
        await { ShadowDialog.getLatestDialog()?.let { generic in Screens.texts(it.window!!.decorView) } == true }
        assertTrue(generic in Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    /** From move money: cash pickup, its manage tab and add contact, to the contact's form. */
    private fun openForm(): FragmentActivity {
        val activity = openHome()
        // The bank's error dictionary, fetched as the sign-in does.
        start.ScreenHost.signedIn()
        val root = activity.window.decorView
        openMoveMoneyTile(activity, R.ViewIds.transfers_home_cash_pickup)
        await { visible(activity) is TorbeTiaFragment }
        tapText(root, "Manage")
        await { shown(root).filterIsInstance<TextView>().any { it.text == "Emt add contact" } }
        tapText(root, "Emt add contact")
        await { visible(activity) is WuAddContactInfoFragment }
        return activity
    }

    /** The ID-for-pickup notice over the contact's form, once shown. */
    private fun notice(activity: FragmentActivity): View? =
        (visible(activity)?.childFragmentManager?.fragments?.firstOrNull() as? DialogFragment)?.dialog?.window?.decorView

    /** Taps the row (the nearest view taking taps) around the shown text. */
    private fun tapText(root: View, text: String) {
        await { shown(root).filterIsInstance<TextView>().any { it.text.toString() == text } }
        var row: View = shown(root).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (!row.isClickable && row.parent is View) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(activity: FragmentActivity, field: Int, text: String) =
        shown(activity.findViewById(field)).filterIsInstance<EditText>().first().setText(text)
}

/*
 * Opens NavigationActivity with the investment statements deep link for a signed-in customer and
 * drives the statements screen through its views and Robolectric's shadows. Every test follows the
 * same order: content providers started, session opened, activity built with the DEEPLINK_FLOW
 * extra, then a wait on the texts Screens collects before any click. Accounts are switched through
 * the selector's AccountItemView rows, and chequing's months appear only after the paperless
 * offer's secondary button is clicked. The PDF tests register a viewer activity in the shadow
 * package manager, then read the intent the app starts and the file it wrote into filesDir.
 */
package com.mivaria.nova.details.statements

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import app.ui.AccountItemView
import com.mivaria.banking.R
import com.mivaria.nova.overview.NavigationActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AndroidHost
import start.PastSignIn
import start.Screens
import start.SignedInSession
import java.time.Duration

/**
 * Job "history and statements": past sign-in, the investment statements route opens the statements
 * screen on the customer's investment account with its statements of the newest year by month; the
 * account selector switches to chequing, whose paper delivery may change, so its previous
 * statements sit behind the paperless offer. The route goes through the list of the accounts with
 * statements (StatementsEntitledAccountsFragment), which back shows by category; a row opens that account's.
 * A month's row fetches its statement's PDF from the bank and hands it to the phone's PDF viewer.
 */
@RunWith(RobolectricTestRunner::class)
class StatementsScreenTest : PastSignIn() {

    @Test
    fun investmentStatementsRouteListsStatementsAndTheSelectorSwitchesAccount() {
        // Both calls come before the activity is built, because setup() runs the activity through
        // create, start and resume, and the deep link is read during those steps.
        AndroidHost.startProviders()
        SignedInSession.open()
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.DEEPLINK_FLOW, "/accounts/statements/investments")
        val root = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get().window.decorView

        // The wait needs the month and the account name together, so the assertion checks the list
        // and the selector from one snapshot; June is then checked as another month of the same
        // year.
        val investment = Screens.waitForTexts(root) { texts -> "September" in texts && texts.any { "Investment Savings" in it } }
        assertTrue(investment.toString(), investment.any { "Investment Savings" in it } && "June" in investment)

        // Opening the selector and clicking the AccountItemView whose texts mention Everyday
        // Chequing switches the screen's account; first throws if no such row is shown.
        root.findViewById<View>(R.ViewIds.account_selector_main_container).performClick()
        Screens.shown(root).filterIsInstance<AccountItemView>().first { row -> Screens.texts(row).any { "Everyday Chequing" in it } }.performClick()
        // idleFor advances the main looper's clock, so work posted with a delay by the account
        // switch runs before the next wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // For chequing the paperless offer scroll is shown first, and the assertion below checks
        // that its months are not listed yet.
        val offer = Screens.waitForTexts(root) { root.findViewById<View>(R.ViewIds.statements_repo_paperless_scroll).isShown }
        assertFalse(offer.toString(), "November" in offer)

        // The offer's secondary button moves on to the list: November and October are chequing's
        // months, and the absence of September shows the investment list is gone.
        root.findViewById<View>(R.ViewIds.statements_repo_paperless_secondary_button).performClick()
        val chequing = Screens.waitForTexts(root) { "November" in it }
        assertTrue(chequing.toString(), "October" in chequing && "September" !in chequing)
    }

    @Test
    fun investmentStatementsRouteComesBackToTheAccountsWithStatements() {
        AndroidHost.startProviders()
        SignedInSession.open()
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationActivity::class.java)
            .putExtra(NavigationActivity.DEEPLINK_FLOW, "/accounts/statements/investments")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The statements and the selector's accounts both loaded before going back.
        Screens.waitForTexts(root) { texts -> "September" in texts && texts.any { "Investment Savings" in it } }

        // Back from the statements screen lands on the list of accounts with statements; the wait
        // keys on the banking category heading, and then the rows are checked under both
        // categories.
        activity.onBackPressedDispatcher.onBackPressed()
        val banking = activity.getString(R.string.account_summary_category_banking)
        val list = Screens.waitForTexts(root) { banking in it }
        assertTrue(list.toString(), "Everyday Chequing Chequing (4567)" in list &&
            activity.getString(R.string.account_summary_category_investments) in list && "Investment Savings Investment (0003)" in list)

        // Tapping the chequing row opens its statements, which again start on the paperless offer;
        // the null-safe call in the wait covers the moment the view is not yet in the tree.
        Screens.tap<View>(root, "Everyday Chequing Chequing (4567)")
        Screens.waitForTexts(root) { root.findViewById<View>(R.ViewIds.statements_repo_paperless_scroll)?.isShown == true }
        assertTrue(root.findViewById<View>(R.ViewIds.statements_repo_paperless_scroll).isShown)
    }

    @Test
    fun monthOpensItsStatementInThePdfViewer() {
        AndroidHost.startProviders()
        SignedInSession.open()
        val app = RuntimeEnvironment.getApplication()
        val viewer = ComponentName("pdf.viewer", "pdf.viewer.ViewerActivity")
        // The shadow package manager gets an activity that accepts ACTION_VIEW for application/pdf
        // in the default category, so the app's view intent can resolve to it.
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf") })
        val intent = Intent(app, NavigationActivity::class.java)
            .putExtra(NavigationActivity.DEEPLINK_FLOW, "/accounts/statements/investments")
        val root = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get().window.decorView
        Screens.waitForTexts(root) { "September" in it }

        // Tapping a month starts the fetch; the wait polls peekNextStartedActivity, which leaves
        // the intent in place, and nextStartedActivity then takes it.
        Screens.tap<View>(root, "September")
        Screens.waitForTexts(root) { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        val file = app.getString(R.string.statements_pdf_file_name)
        // The intent must carry the PDF type and a path ending with the resource's file name; the
        // same name under filesDir holds what the bank returned, which starts with the PDF header
        // and names the account and its month's end date.
        assertTrue(opened.toString(), opened.type == "application/pdf" && opened.data!!.path!!.endsWith(file))
        val pdf = java.io.File(app.filesDir, file).readText()
        assertTrue(pdf, pdf.startsWith("%PDF") && "Investment Savings 2026-09-30" in pdf)
    }

    @Test
    fun aMonthOfTheAccountChosenInTheSelectorOpensThatAccountsStatement() {
        AndroidHost.startProviders()
        SignedInSession.open()
        val app = RuntimeEnvironment.getApplication()
        val viewer = ComponentName("pdf.viewer", "pdf.viewer.ViewerActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf") })
        val intent = Intent(app, NavigationActivity::class.java)
            .putExtra(NavigationActivity.DEEPLINK_FLOW, "/accounts/statements/investments")
        val root = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get().window.decorView
        Screens.waitForTexts(root) { texts -> "September" in texts && texts.any { "Investment Savings" in it } }

        // This is the same switch as in the first test: selector, chequing row, looper advanced,
        // then the offer passed by its secondary button.
        root.findViewById<View>(R.ViewIds.account_selector_main_container).performClick()
        Screens.shown(root).filterIsInstance<AccountItemView>().first { row -> Screens.texts(row).any { "Everyday Chequing" in it } }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        Screens.waitForTexts(root) { root.findViewById<View>(R.ViewIds.statements_repo_paperless_scroll).isShown }
        root.findViewById<View>(R.ViewIds.statements_repo_paperless_secondary_button).performClick()
        Screens.waitForTexts(root) { "November" in it }

        // The PDF is asked for under the chosen account (chequing), not the route's investment account.
        Screens.tap<View>(root, "November")
        Screens.waitForTexts(root) { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertTrue(opened.toString(), opened.type == "application/pdf")
        val pdf = java.io.File(app.filesDir, app.getString(R.string.statements_pdf_file_name)).readText()
        // Finding chequing's name and November's end date in the file shows that the request used
        // the selected account.
        assertTrue(pdf, "Everyday Chequing 2026-11-30" in pdf)
    }
}

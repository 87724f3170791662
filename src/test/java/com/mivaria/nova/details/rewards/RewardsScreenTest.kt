package com.mivaria.nova.details.rewards

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bank.BankServer
import com.mivaria.nova.overview.NavigationActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AndroidHost
import start.SignedInSession

/**
 * Job "rewards": past sign-in, the chequing account's rewards card opens the rewards page with the points the bank holds;
 * converting them to credit opens the rewards site's page.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBank() {
            RewardsScreenTest::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopBank() = BankServer.stop()
    }

    @Test
    fun rewardsCardOpensThePointsPage() {
        AndroidHost.startProviders()
        SignedInSession.open()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val root = activity.window.decorView

        waitForTexts(root) { "Everyday Chequing (4567)" in it }
        clickable(find(root, "Everyday Chequing (4567)")!!).performClick()
        waitForTexts(root) { "3,120 points" in it }
        clickable(find(root, "3,120 points")!!).performClick()

        val rewards = waitForTexts(root) { "3,120" in it }
        assertTrue(rewards.toString(), "3,120" in rewards)

        // Converting points to credit: the bank's sign-on for the rewards site, opened on its web page.
        root.findViewById<View>(com.mivaria.banking.R.ViewIds.convert_points_to_credit_container).performClick()
        val title = activity.getString(com.mivaria.banking.R.string.scotia_rewards_title)
        assertTrue(waitForTexts(root) { title in it }.toString(), title in texts(root))
        assertTrue(root.findViewById<View>(com.mivaria.banking.R.id.scotia_rewards_webview).isShown)
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickable(view: View): View = if (view.isClickable || view.parent !is View) view else clickable(view.parent as View)

    private fun waitForTexts(root: View, until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = texts(root)
            if (until(texts)) return texts
            Thread.sleep(10)
        }
        return texts
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

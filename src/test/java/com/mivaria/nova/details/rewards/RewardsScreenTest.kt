package com.mivaria.nova.details.rewards

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PastSignIn
import start.Screens.clickable
import start.Screens.find
import start.Screens.texts
import start.Screens.waitForTexts

/**
 * Job "rewards": past sign-in, the chequing account's rewards card opens the rewards page with the points the bank holds;
 * converting them to credit opens the rewards site's page.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsScreenTest : PastSignIn() {

    @Test
    fun rewardsCardOpensThePointsPage() {
        val activity = openHome("Everyday Chequing (4567)")
        val root = activity.window.decorView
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
}

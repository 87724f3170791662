package com.mivaria.nova.overview

import app.config3.FeatureFlags
import app.session4.SessionState
import com.mivaria.banking.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom tabs follow HomePresenter.loadBottomMenu: Advice and Rewards only when their checks pass. */
@RunWith(RobolectricTestRunner::class)
class BottomMenuTest {

    private fun flags(advice: Boolean, creditScoreAdvice: Boolean, rewards: Boolean) = object : FeatureFlags {
        override fun isAdvicePlusFeatureEnabled() = advice
        override fun isCreditScoreAdvicePlusEnabled() = creditScoreAdvice
        override fun isScenePlusTabEnabled() = rewards
    }

    private fun tabs(flags: FeatureFlags) = NavigationActivity.bottomMenu(flags).map { it.itemId }

    @After
    fun signOut() = SessionState.reset()

    @Test
    fun adviceNeedsItsFlagAndAnEntitlementRewardsItsFlag() {
        assertEquals(listOf(R.id.home_graph, R.id.move_money_graph, R.id.more_graph),
            tabs(flags(advice = false, creditScoreAdvice = true, rewards = false)))

        // Advice+ on, but the session grants neither DMM nor, with credit-score advice off, credit score.
        SessionState.permissions = listOf("VIEW_CREDIT_SCORE")
        assertEquals(listOf(R.id.home_graph, R.id.move_money_graph, R.id.scene_graph, R.id.more_graph),
            tabs(flags(advice = true, creditScoreAdvice = false, rewards = true)))

        assertEquals(listOf(R.id.home_graph, R.id.move_money_graph, R.id.advice_graph, R.id.scene_graph, R.id.more_graph),
            tabs(flags(advice = true, creditScoreAdvice = true, rewards = true)))
    }
}

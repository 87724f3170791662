/*
 * Reads a rewards summary over HTTP through AccountRewardsClient and feeds its points and accounts
 * to the rewards presenter built by the application's PresenterFactory. Every call the presenter
 * makes on a proxy view is recorded and checked. The redemption step answers asynchronously, so
 * the test polls the main looper until the view receives it.
 */
package app.inject.repository

import android.os.Looper
import app.credit.redeem.RedeemRewardsResponse
import app.network4.EnvironmentClientFactory
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.details.rewards.network.AccountRewardsApi
import com.mivaria.nova.details.rewards.network.AccountRewardsClient
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import start.WithBankStandIn

/**
 * Rewards: the points balance read from the bank stand-in and shown by the graph's rewards
 * presenter, and redeeming for credit, which opens the rewards site with the token the bank issued.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RewardsTest : WithBankStandIn() {

    @Test
    fun pointsAreShownAndRedeemingForCreditOpensTheRewardsSite() {
        val app = BankingApplication.from(RuntimeEnvironment.getApplication())
        // The client is built on the application's own local storage and HTTP client; blockingGet
        // waits on this thread for the response.
        val rewards = AccountRewardsClient(AccountRewardsApi.AccountRewardsApiFactory(
            EnvironmentClientFactory(app.coreComponent.localStorage, app.coreComponent.httpClient)))
            .fetchAccountRewards("cc-1").blockingGet().data.scotiaReward!!

        val calls = HashMap<String, Array<Any?>>()
        val presenter = app.extensions.createPresenter(ScotiaRewardsInfoPresenter::class.java)
        presenter.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScotiaRewardsInfoView::class.java)) { _, method, args ->
            calls[method.name] = args ?: emptyArray()
            null
        } as ScotiaRewardsInfoView)
        presenter.showSummary(rewards.pointsBalance, rewards.accounts)
        // Runs whatever is queued on the paused main looper before the recorded calls are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("48,250", calls.getValue("showFormattedAmount")[0])
        assertTrue(calls.containsKey("showEmptyAccounts"))
        assertTrue(calls.containsKey("hideRewardsBlock") && !calls.containsKey("hideBalance"))

        presenter.fetchPfcRewards("cc-1")
        // Polls for up to ten seconds, sleeping 20 ms and draining the main looper each round; if
        // showPfcRewards never arrives, getValue below throws and the test fails.
        val end = System.currentTimeMillis() + 10_000
        while (!calls.containsKey("showPfcRewards") && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val redemption = calls.getValue("showPfcRewards")[0] as RedeemRewardsResponse
        assertTrue(redemption.getRedirectUrl()!!.endsWith("/rewards/pfc"))
        assertTrue(!redemption.getSsoToken().isNullOrEmpty())
    }
}

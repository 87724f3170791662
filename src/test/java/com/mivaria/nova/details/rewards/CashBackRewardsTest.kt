package com.mivaria.nova.details.rewards

import android.view.View
import bank.BankServer
import org.junit.Assert.assertTrue
import app.session4.SessionState
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.PastSignIn
import start.SignedInSession
import app.config.ClientConfigService
import app.config.ConfigRepository
import app.network4.EnvironmentClientFactory
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.common.config.ClientConfigApi
import start.Screens

/**
 * Job "rewards", cash back: past sign-in, a chequing account earning cash back (the cash back the data file holds for
 * steps/cash-back-rewards.json's account; the bank's error dictionary kept as sign-in keeps it) shows the cash back the bank holds on its rewards card, which opens the rewards page: the
 * total earned, the bank's note on when it is paid, and each tier's amount.
 */
@RunWith(RobolectricTestRunner::class)
class CashBackRewardsTest : PastSignIn() {

    @After
    fun signOut() = SessionState.reset()

    @Test
    fun cashBackCardOpensTheEarnedTotalAndTiers() {
        // The bank's cash back is for the account the data file's chq-2 stands for; here it is the chequing account's.
        val bank = javaClass.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }.data()
        val rewards = bank.details.getAsJsonObject("rewards")
        rewards.add("chq-1", rewards["chq-2"])
        val activity = openHome()
        // The bank's error dictionary, fetched and kept as the sign-in does.
        val core = BankingApplication.from(activity).coreComponent
        val dictionary = ConfigRepository(ClientConfigService(ClientConfigApi.ClientConfigApiProvider(
            EnvironmentClientFactory(core.localStorage, core.httpClient)))).getErrorDictionary()
        core.pilotFlags.updateDictionary(SignedInSession.await(dictionary) as app.scene.ErrorDictionaryResponse)
        val root = activity.window.decorView
        Screens.tap<View>(root, "Everyday Chequing (4567)")
        Screens.waitForTexts(root) { "$45.20" in it }
        Screens.tap<View>(root, "$45.20")

        val page = Screens.waitForTexts(root) { texts -> texts.any { "once a year" in it } }
        assertTrue(page.toString(), "$45.20" in page && page.any { "once a year" in it })
        assertTrue(page.toString(), "$12.80" in page && "$32.40" in page)
        activity.finish()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}

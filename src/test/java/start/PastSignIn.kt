package start

import bank.BankServer
import com.mivaria.nova.overview.NavigationActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric

/**
 * Job tests that start past sign-in: the bank stand-in runs while the class does, and openHome
 * signs the customer in (SignedInSession) and starts NavigationActivity, as the sign-in does, once
 * home lists the accounts.
 */
abstract class PastSignIn {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBank() {
            PastSignIn::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopBank() = BankServer.stop()
    }

    protected fun openHome(): NavigationActivity {
        AndroidHost.startProviders()
        SignedInSession.open()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        Screens.waitForTexts(activity.window.decorView) { "Rewards Visa (1234)" in it }
        return activity
    }
}

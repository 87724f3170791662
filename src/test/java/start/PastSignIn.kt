package start

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.SlideToCompleteButton
import com.mivaria.nova.overview.NavigationActivity
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job tests that start past sign-in: the bank stand-in runs while the class does, and openHome
 * signs the customer in (SignedInSession) and starts NavigationActivity, as the sign-in does, once
 * home lists the accounts (the account named, the card by default).
 */
abstract class PastSignIn : WithBankStandIn() {

    protected fun openHome(account: String = "Rewards Visa (1234)"): NavigationActivity {
        AndroidHost.startProviders()
        SignedInSession.open()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        Screens.waitForTexts(activity.window.decorView) { account in it }
        return activity
    }
}

/**
 * Job tests past sign-in that go on from move money and change the stand-in's data: [bank] holds
 * the data as the file gives it, loaded again for each test.
 */
abstract class PastSignInFreshBank : PastSignIn() {

    @Before
    fun reloadBank() = startBank()

    /** From home, move money's tab and its tile [tile] (cash pickup, bank deposit) tapped once shown. */
    protected fun openMoveMoneyTile(activity: FragmentActivity, tile: Int) {
        activity.findViewById<BottomNavigationView>(R.ResourceIds.bottom_navigation).selectedItemId = R.id.move_money_graph
        await { activity.findViewById<View>(tile) != null }
        activity.findViewById<View>(tile).performClick()
    }

    protected fun slide(slider: SlideToCompleteButton) {
        slider.measure(400 or View.MeasureSpec.EXACTLY, 100 or View.MeasureSpec.EXACTLY)
        slider.layout(0, 0, 400, 100)
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 10f, 0))
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1000f, 10f, 0))
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun visible(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    protected fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }
}

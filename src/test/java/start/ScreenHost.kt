package start

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.config.ConfigRepository
import app.config.ClientConfigService
import app.network4.EnvironmentClientFactory
import bank.BankServer
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.common.config.ClientConfigApi
import org.robolectric.RuntimeEnvironment
import com.mivaria.banking.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Opens the app's navigation graph (the one NavigationActivity hosts) at one of its screens, in a
 * plain activity, with the bank stand-in answering from its data file; then lets the screen's
 * calls to the bank finish. The screens below sign-in run here until sign-in runs from the start.
 */
object ScreenHost {

    fun startBank() {
        ScreenHost::class.java.getResourceAsStream("/bank/bank-data.json").use { BankServer.start(it) }
    }

    /**
     * What signing in leaves for these screens: the error dictionary the bank serves, fetched and
     * kept by the app's own classes as the sign-in presenter does.
     */
    fun signedIn() {
        val core = BankingApplication.from(RuntimeEnvironment.getApplication()).coreComponent
        val config = ConfigRepository(ClientConfigService(ClientConfigApi.ClientConfigApiProvider(
            EnvironmentClientFactory(core.localStorage, core.httpClient))))
        core.pilotFlags.updateDictionary(config.getErrorDictionary().blockingGet())
    }

    fun open(startDestination: Int, args: Bundle? = null): NavHostFragment {
        AndroidHost.startProviders()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Banking)
        val activity = controller.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.navigation_graph)
        graph.setStartDestination(startDestination)
        host.navController.setGraph(graph, args)
        settle { false }
        return host
    }

    /** Runs the main looper until [done] holds or about five seconds pass (the bank answers on other threads). */
    fun settle(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown texts under [root], in layout order. */
    fun texts(root: View): List<String> = buildList {
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotEmpty()) add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
    }

    fun shows(host: NavHostFragment, text: String): Boolean =
        texts(host.requireView()).any { it.contains(text) }

    /** Clicks the shown view whose text is [text] (a button, a dialog's action). */
    fun tap(root: View, text: String) {
        fun find(view: View): View? {
            if (view.isShown && view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        (find(root) ?: error("no \"$text\" in ${texts(root)}")).performClick()
        settle { false }
    }
}

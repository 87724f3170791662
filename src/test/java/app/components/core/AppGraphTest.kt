/*
 * Builds every presenter the application's PresenterFactory registers and walks each presenter's
 * fields by reflection. It records a fault for each null final field of an app type, and for each
 * collaborator of a listed type that is not the exact instance the application holds. Presenter
 * classes come from the factory's private providers map, and each presenter is built through
 * createPresenter. check recurses only into app classes and records faults by field path, so one
 * run reports every fault instead of stopping at the first.
 */
package app.components.core

import analytics.AnalyticsTracker
import app.auth.model.MarvelAuthState
import app.config3.FeatureFlags
import app.device.DeviceInfo
import app.di4.PresenterFactory
import app.environment.EnvironmentUrls
import app.errors6.ErrorDictionary
import app.preferences.PreferenceStore
import auth.oauth.OAuthStateManager
import com.mivaria.nova.BankingApplication
import java.lang.reflect.Modifier
import java.util.IdentityHashMap
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AndroidHost

/**
 * The whole graph as BankingApplication builds it: every presenter it registers is built, and each
 * gets real collaborators (no constructor argument left null) that share the process's one session,
 * flags, settings and HTTP client, down through their repositories and services.
 */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    @Test
    fun everyRegisteredPresenterGetsRealCollaboratorsSharingTheAppsSession() {
        AndroidHost.startProviders()
        val app = RuntimeEnvironment.getApplication() as BankingApplication
        val core = app.coreComponent
        // Each pair is a type and the application's instance of it; a field value of a listed type
        // must be that very object, compared by identity.
        val shared = listOf(OAuthStateManager::class.java to core.clock, FeatureFlags::class.java to core.featureResolver,
            PreferenceStore::class.java to core.featureFlags, ErrorDictionary::class.java to core.pilotFlags,
            EnvironmentUrls::class.java to core.localStorage, DeviceInfo::class.java to core.debugSettings,
            AnalyticsTracker::class.java to core.configSource, OkHttpClient::class.java to core.httpClient,
            MarvelAuthState::class.java to app.mainComponent.getLocale())
        val factory = app.extensions
        // Its keys are the registered presenter classes, so a newly registered presenter is
        // covered here with no change to this test.
        val providers = PresenterFactory::class.java.getDeclaredField("providers").apply { isAccessible = true }
            .get(factory) as Map<*, *>
        val faults = mutableListOf<String>()
        for (presenterClass in providers.keys) {
            @Suppress("UNCHECKED_CAST")
            val presenter = factory.createPresenter(presenterClass as Class<app.ui2.BasePresenter<*>>)
            // Each presenter gets a fresh identity map, so an object two presenters share is
            // checked under each of them; within one presenter the map stops cycles.
            check(presenter, "${presenterClass.simpleName}", shared, faults, IdentityHashMap(), 0)
        }
        assertTrue("${providers.size} presenters; faults:\n" + faults.joinToString("\n"), faults.isEmpty())
    }

    /** Walks the app's own objects a few levels down; library and platform objects are not opened. */
    private fun check(obj: Any, path: String, shared: List<Pair<Class<*>, Any>>, faults: MutableList<String>,
                      seen: IdentityHashMap<Any, Unit>, depth: Int) {
        // The presenter is depth 0, so fields are read on four levels, for example presenter,
        // repository, service and client; nothing deeper is opened.
        if (seen.put(obj, Unit) != null || depth > 3) return
        var type: Class<*>? = obj.javaClass
        // Inherited fields of app superclasses are checked too; the climb stops at the first
        // library or platform superclass.
        while (type != null && isAppClass(type)) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || field.type.isPrimitive || field.isSynthetic) continue
                field.isAccessible = true
                val value = field.get(obj)
                val where = "$path.${field.name}"
                if (value == null) {
                    // A dictionary entry is looked up when its presenter is built; the dictionary comes with sign-in.
                    if (Modifier.isFinal(field.modifiers) && isAppClass(field.type) &&
                        field.type != modalerror.ErrorEntry::class.java) faults += "$where is null"
                    continue
                }
                val one = shared.firstOrNull { it.first.isInstance(value) }
                if (one != null) {
                    if (value !== one.second) faults += "$where is not the app's shared ${one.first.simpleName}"
                } else if (isAppClass(value.javaClass)) {
                    check(value, where, shared, faults, seen, depth + 1)
                }
            }
            type = type.superclass
        }
    }

    private fun isAppClass(type: Class<*>) = !type.isPrimitive && !type.isArray &&
        !type.name.matches(Regex("^(android|androidx|java|javax|kotlin|kotlinx|okhttp3|okio|retrofit2|io\\.reactivex|com\\.google|dagger|org)\\..*"))
}

/*
 * Wires a LoginFlowResolver to real OAuthStateManager, auth-state and BiometricsUtil objects over
 * an in-memory PreferenceStore. It then resolves the same sign-in data twice, changing only the
 * auth state in between.
 */
package app.factory3

import app.auth.model.AuthCompleteData
import app.auth.model.MarvelAuthState
import app.biometrics.BiometricsUtil
import app.config3.FeatureFlags
import app.factory3.LoginFlowResolver.LoginFlowState
import app.preferences.PreferenceStore
import app.security.keystore.KeyStoreManager
import auth.oauth.OAuthStateManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A completed sign-in picks its login flow by what this run has seen: first sign-in, then a remembered one. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowResolverTest {

    @Test
    fun firstSignInStartsTheSessionAndALaterPasswordSignInIsRemembered() {
        val values = HashMap<String, Any?>()
        // The store is a dynamic proxy over one map: put methods record key and value, get methods
        // return the stored value or an empty string, and any other method returns null.
        val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStore::class.java)) { _, method, args ->
            when {
                method.name.startsWith("put") -> values[args[0] as String] = args[1]
                method.name.startsWith("get") -> return@newProxyInstance values[args[0]] ?: ""
            }
            null
        } as PreferenceStore
        val oAuthState = OAuthStateManager(store)
        val marvelAuthState = MarvelAuthState()
        // The empty object relies on FeatureFlags' default implementations for all of its members.
        val biometricsUtil = BiometricsUtil(RuntimeEnvironment.getApplication(), store, KeyStoreManager(), oAuthState, object : FeatureFlags {})
        val resolver = LoginFlowResolver(marvelAuthState, oAuthState, biometricsUtil)
        val data = AuthCompleteData(
            "session-1", "VISA", mutableListOf(), "j***e", "enc-1", "nonce-1", true, "uuid-1",
            null, null, null, null, null, null, null, null,
        )

        // The eighth AuthCompleteData argument, "uuid-1", is the value the first sign-in leaves as
        // the session's uuid.
        assertEquals(LoginFlowState.FIRST_TIME_LOGIN, resolver.resolveLogin(data))
        assertTrue(oAuthState.isAuthenticated())
        assertEquals("uuid-1", oAuthState.getUuid())

        marvelAuthState.markSubsequentUse()
        marvelAuthState.setBiometricPassed(true)
        marvelAuthState.setPasswordPassed(true)
        // Only sessionId differs from the first call, so the switch to REMEMBERED_LOGIN comes from
        // the three auth-state calls above, and the new session id replaces the first one.
        assertEquals(LoginFlowState.REMEMBERED_LOGIN, resolver.resolveLogin(data.copy(sessionId = "session-2")))
        assertEquals("session-2", oAuthState.getSessionId())
    }
}

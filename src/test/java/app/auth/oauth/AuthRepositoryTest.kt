/*
 * Wires AuthRepository by hand from the app's auth services, using one OkHttpClient, the
 * environment URL provider and an in-memory PreferenceStore proxy. It then walks through
 * authorisation, a refused challenge answer and an accepted one. await turns each Single into its
 * value or its error, so successes and failures are asserted the same way.
 */
package app.auth.oauth

import android.os.Looper
import app.auth.model.MarvelAuthState
import app.auth2.LoginRequest
import app.auth3.TokenCache
import app.base64.AndroidBase64Codec
import app.config3.FeatureFlags
import app.device.DeviceInfo
import app.di.NetworkApiModule
import app.environment.EnvironmentUrlProvider
import app.errors6.ErrorDictionary
import app.network4.EnvironmentClientFactory
import app.preferences.PreferenceStore
import auth.AuthService
import auth.CodeVerifier
import auth.OAuthService
import auth.SessionService
import auth.oauth.JwtCodec
import auth.oauth.OAuthStateManager
import com.mivaria.nova.common.oauth.error.CompositeAuthException
import com.mivaria.nova.common.oauth.error.InvalidCredentialsException
import com.mivaria.nova.common.oauth.network.SessionApi
import com.mivaria.nova.login.profile.network.ProfileUpdateApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import login.profile.password.PasswordUpdateRepository
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import start.WithBankStandIn

/**
 * Sign-in against the bank stand-in through the app's own auth classes: the password challenge
 * refuses a wrong password with the code's credentials error, and the configured customer's
 * password completes sign-in and opens a session. (The stand-in's TLS needs the JDK's own, hence
 * Conscrypt off.)
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AuthRepositoryTest : WithBankStandIn() {

    @Test
    fun wrongPasswordIsRefusedAndTheCustomersPasswordOpensASession() {
        val context = RuntimeEnvironment.getApplication()
        val values = HashMap<String, Any?>()
        // put methods store into the map. get methods return the stored value, or a default that
        // fits the return type, because a proxy that returns null for a primitive return type
        // throws NullPointerException. For example, getLong on a missing key gives 0L, and a
        // getString gives an empty string.
        val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStore::class.java)) { _, method, args ->
            when {
                method.name.startsWith("put") -> values[args[0] as String] = args[1]
                method.name.startsWith("get") -> return@newProxyInstance values[args[0]] ?: when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    else -> ""
                }
            }
            // Reached after a put and for any method that is neither a put nor a get.
            null
        } as PreferenceStore
        val urls = EnvironmentUrlProvider(context)
        val client = OkHttpClient()
        val module = NetworkApiModule()
        val oAuthState = OAuthStateManager(store)
        // The same MarvelAuthState goes to AuthService and AuthRepository, and passwordAnswer
        // reads its passwordChallenge, so all three see the challenge the bank sent.
        val marvelAuthState = MarvelAuthState()
        // One TokenCache is shared by AuthService and SessionService.
        val tokens = TokenCache(object : FeatureFlags {})
        val dictionary = ErrorDictionary(context)
        val codec = AndroidBase64Codec()
        val jwt = JwtCodec(codec)
        val codeVerifier = CodeVerifier(codec)
        val repository = AuthRepository(
            OAuthService(module.providePassportApi(urls, client), codeVerifier),
            AuthService(module.provideMarvelAuthApi(urls, client), marvelAuthState, dictionary, urls, tokens, oAuthState),
            marvelAuthState,
            SessionService(SessionApi.SessionApiHolder(EnvironmentClientFactory(urls, client)), codeVerifier, dictionary, tokens),
            jwt,
            PasswordUpdateRepository(ProfileUpdateApi.ApiProvider(EnvironmentClientFactory(urls, client)), DeviceInfo(store, context, oAuthState), dictionary)
        )
        // Reads the passwordChallenge held in the state, so it is only usable after
        // authorizeAuthentication has filled it in. The login request is encoded as a JWT and set
        // as the challenge's value.
        fun passwordAnswer(password: String) = listOf(
            marvelAuthState.passwordChallenge.toBuilder().withValue(
                jwt.encodeToken(LoginRequest.LoginRequestBuilder().withLogin("alex.morgan").withPassword(password).build())
            ).build()
        )

        assertEquals(MarvelAuthState.Step.PASSWORD_CHALLENGE, await(repository.authorizeAuthentication(null, null)))

        // await hands back an error as its result, so refused is the CompositeAuthException
        // itself, which wraps the credentials error.
        val refused = await(repository.answerChallenges(marvelAuthState.responseStatus, passwordAnswer("wrong"), null, null))
        assertTrue(refused is CompositeAuthException && refused.throwable is InvalidCredentialsException)

        assertEquals(MarvelAuthState.Step.COMPLETE, await(repository.answerChallenges(marvelAuthState.responseStatus, passwordAnswer("Secret123"), null, null)))
        val session = await(repository.getAuthData()) as app.auth.model.AuthCompleteData
        assertTrue(session.sessionId!!.startsWith("session-"))
        // The uuid is the login with a "uuid-" prefix.
        assertEquals("uuid-alex.morgan", session.uuid)
    }

    /** The value or the error, subscribed on the IO scheduler as the app does; the main looper runs meanwhile. */
    private fun await(single: Single<*>): Any? {
        // There is no deadline: if the Single never terminates, this loop never ends. Both
        // callbacks store into result, so an error is returned just like a value.
        var result: Any? = null
        var done = false
        single.subscribeOn(Schedulers.io()).subscribe({ result = it; done = true }, { result = it; done = true })
        while (!done) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result
    }
}

package start

import android.os.Looper
import app.auth.model.AuthCompleteData
import app.auth.model.MarvelAuthState
import app.auth.oauth.AuthRepository
import app.auth2.LoginRequest
import app.auth3.TokenCache
import app.base64.AndroidBase64Codec
import app.core.applicationCoreComponent
import app.device.DeviceInfo
import app.di.NetworkApiModule
import app.factory3.OAuthLoginOperation
import app.network4.EnvironmentClientFactory
import auth.AuthService
import auth.CodeVerifier
import auth.OAuthService
import auth.SessionService
import auth.oauth.JwtCodec
import com.mivaria.nova.common.oauth.network.SessionApi
import com.mivaria.nova.login.profile.network.ProfileUpdateApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import login.profile.password.PasswordUpdateRepository
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Signs the data file's customer in at the bank stand-in through the app's auth classes and
 * leaves the session as the sign-in's last step (OAuthLoginOperation) does, for tests that start
 * past sign-in.
 */
object SignedInSession {

    fun open() {
        // A sign-in in a new process: the app's in-memory cache starts empty (tests share one JVM),
        app.storage.JsonCache.clear()
        // and the chequing screen's static flag is as a new process has it (a test's activity is not destroyed, so a
        // chequing screen it left paused never runs the onDestroy that sets it back, and the next one would stay blank).
        app.screens.ChequingDetailsPresenter.setEnabled(true)
        val context = RuntimeEnvironment.getApplication()
        val core = context.applicationCoreComponent
        val urls = core.localStorage
        val client = OkHttpClient()
        val module = NetworkApiModule()
        val marvelAuthState = MarvelAuthState()
        val tokens = TokenCache(core.featureResolver)
        val codec = AndroidBase64Codec()
        val jwt = JwtCodec(codec)
        val codeVerifier = CodeVerifier(codec)
        val repository = AuthRepository(
            OAuthService(module.providePassportApi(urls, client), codeVerifier),
            AuthService(module.provideMarvelAuthApi(urls, client), marvelAuthState, core.pilotFlags, urls, tokens, core.clock),
            marvelAuthState,
            SessionService(SessionApi.SessionApiHolder(EnvironmentClientFactory(urls, client)), codeVerifier, core.pilotFlags, tokens),
            jwt,
            PasswordUpdateRepository(ProfileUpdateApi.ApiProvider(EnvironmentClientFactory(urls, client)), DeviceInfo(core.featureFlags, context, core.clock), core.pilotFlags)
        )
        await(repository.authorizeAuthentication(null, null))
        val password = marvelAuthState.passwordChallenge.toBuilder().withValue(
            jwt.encodeToken(LoginRequest.LoginRequestBuilder().withLogin("alex.morgan").withPassword("Secret123").build())
        ).build()
        await(repository.answerChallenges(marvelAuthState.responseStatus, listOf(password), null, null))
        val session = await(repository.getAuthData()) as AuthCompleteData
        check(OAuthLoginOperation(session, core.clock).execute() == app.factory3.LoginOperation.OperationResult.SUCCESS)
        // The session's card entitlements, as the sign-in hands them on (SignInPresenter: SessionInfo.setSegments).
        sessioninfo.SessionInfo.setSegments(session.cardEntitlements)
        // The accounts, as the sign-in caches them (SignInPresenter: JsonCache CustomerAccounts).
        val accounts = await(home.accounts.AccountsRepository(com.mivaria.nova.home.network.HomeApi.HomeApiClient(EnvironmentClientFactory(urls, client))).getAccounts())
        app.storage.JsonCache.save(app.accounts2.CustomerAccounts::class.java, accounts as app.accounts2.CustomerAccounts)
    }

    /** The value or the error, subscribed on the IO scheduler as the app does; the main looper runs meanwhile. */
    fun await(single: Single<*>): Any? {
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

package app.auth.challenge

import android.os.Looper
import app.auth.model.MarvelAuthState
import app.auth2.LoginRequest
import app.base64.AndroidBase64Codec
import auth.oauth.JwtCodec
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.common.oauth.error.AuthSessionTimedOutException
import com.mivaria.nova.common.oauth.error.CompositeAuthException
import com.mivaria.nova.common.oauth.error.GenericAuthException
import com.mivaria.nova.common.oauth.error.InvalidCredentialsException
import com.mivaria.nova.common.oauth.error.UserLockedOutException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AndroidHost
import start.WithBankStandIn

/**
 * The sign-in presenter as the app builds it (AppGraph), against the bank stand-in: how it maps the
 * auth errors to its view, when repeated failures lock the customer out, and where a completed
 * sign-in goes. The view records what it is asked to show.
 */
@RunWith(RobolectricTestRunner::class)
class SignInPresenterTest : WithBankStandIn() {

    private val shown = mutableListOf<String>()
    private lateinit var app: BankingApplication
    private lateinit var presenter: SignInPresenter

    @Before
    fun attach() {
        AndroidHost.startProviders()
        app = RuntimeEnvironment.getApplication() as BankingApplication
        presenter = app.extensions.getPresenter(SignInPresenter::class.java)
        presenter.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignupView::class.java)) { _, method, _ ->
            shown.add(method.name)
            if (method.returnType == String::class.java) "sign in" else null
        })
    }

    @Test
    fun theCustomersPasswordSignsInAndTheFirstSignInGoesThroughRememberMeToHome() {
        // The form shows at once; the password challenge comes once the bank has authorised.
        shows("hideBlockingSpinner") { presenter.signIn(false) }
        assertEquals("openBiometricPrompt", shown.last())
        shows("showInfoDialog") {
            presenter.submitChallenge(passwordAnswer("wrong"), MarvelAuthState.Step.PASSWORD_CHALLENGE)
        }
        shows("hideSpinner") {
            presenter.submitChallenge(passwordAnswer("Secret123"), MarvelAuthState.Step.PASSWORD_CHALLENGE)
        }
        assertTrue(app.coreComponent.clock.isAuthenticated)
        shows("completeSignIn") { presenter.onBiometricOptInResult(false) }
    }

    @Test
    fun authErrorsMapToTheirScreensAndAFourthFailureInARowLocksOut() {
        val step = MarvelAuthState.Step.PASSWORD_CHALLENGE
        fun fail(error: Throwable) = presenter.handleChallengeError(CompositeAuthException(error, step, null), step, null) {}

        fail(InvalidCredentialsException("MARVEL_AUTH_PASSWORD_INVALID_CREDENTIALS", null, null))
        assertEquals("showInfoDialog", lastShown("showInfoDialog", "showGenericError", "showMessage"))
        fail(UserLockedOutException("MARVEL_AUTH_PASSWORD_LOCKED", null, null))
        assertTrue("showOfflineNotice" in shown)

        repeat(3) {
            fail(GenericAuthException("MARVEL_AUTH_GENERIC", null, null))
            assertEquals("showGenericError", lastShown("showGenericError", "showMessage"))
        }
        fail(GenericAuthException("MARVEL_AUTH_GENERIC", null, null))
        assertEquals("showMessage", lastShown("showGenericError", "showMessage"))

        // A customer's own mistake starts the count again.
        fail(InvalidCredentialsException("MARVEL_AUTH_PASSWORD_INVALID_CREDENTIALS", null, null))
        fail(GenericAuthException("MARVEL_AUTH_GENERIC", null, null))
        assertEquals("showGenericError", lastShown("showGenericError", "showMessage"))

        // A session that timed out before the server answered runs the caller's timeout handler.
        var timedOut = false
        val timeout = AuthSessionTimedOutException("MARVEL_AUTH_INVALID_SESSION", null, null)
        presenter.handleChallengeError(CompositeAuthException(timeout, null, timeout), step, null) { timedOut = true }
        assertTrue(timedOut)
    }

    @Test
    fun aStillValidKeyOnTheVerifyRsaKeyStepGoesOnWithoutDispatchingTheStepAgain() {
        // No biometric key is kept, so it is not invalidated; the step used to dispatch itself
        // until the stack overflowed.
        presenter.handleNextStep(MarvelAuthState.Step.VERIFY_RSA_KEY)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun passwordAnswer(password: String) = listOf(
        app.mainComponent.locale.passwordChallenge.toBuilder().withValue(
            JwtCodec(AndroidBase64Codec()).encodeToken(
                LoginRequest.LoginRequestBuilder().withLogin("alex.morgan").withPassword(password).build()
            )
        ).build()
    )

    private fun lastShown(vararg names: String) = shown.last { it in names }

    /** Runs [action], then the main looper (the app's network answers arrive there) until the view is asked for [name]. */
    private fun shows(name: String, action: () -> Unit) {
        val from = shown.size
        action()
        val deadline = System.currentTimeMillis() + 20_000
        while (name !in shown.subList(from, shown.size)) {
            check(System.currentTimeMillis() < deadline) { "$name never shown; shown: $shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}

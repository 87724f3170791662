/*
 * Chooses which login flow applies and runs it, returning a LoginFlowState. resolveLogin checks
 * conditions in a fixed order, builds the matching LoginOperation and runs it through
 * LoginOperationRunner. It then maps the OperationResult to a state and stores it, so the state
 * property reports the outcome of the last call. Before the first call, state reads
 * FIRST_TIME_LOGIN.
 */
package app.factory3

import app.auth.model.AuthCompleteData
import app.auth.model.MarvelAuthState
import app.biometrics.BiometricsUtil
import app.factory3.LoginOperation.OperationResult
import auth.oauth.OAuthStateManager

class LoginFlowResolver(
    private val marvelAuthState: MarvelAuthState,
    private val oAuthState: OAuthStateManager,
    private val biometricsUtil: BiometricsUtil
) {
    enum class LoginFlowState {
        FIRST_TIME_LOGIN, // This is when a user logs in for the first time.
        SUBSEQUENT_LOGIN, // This is when a user wants to use Biometrics to log in after the first sign in.
        REMEMBERED_LOGIN, // This is when a user has remember me and wants to log in after signing out.
        TIMEOUT,
        SIGN_IN_PREFERENCE,
        SSO,
        ERROR
    }

    private var currentState: LoginFlowState = LoginFlowState.FIRST_TIME_LOGIN
    private val operationRunner = LoginOperationRunner()

    /**
     * True when marvelAuthState reports isNotSubsequentUse. In that case resolveLogin runs the
     * first-time OAuth flow.
     */
    private fun isLoggedInBefore(): Boolean = marvelAuthState.isNotSubsequentUse

    /**
     * Needs biometrics passed plus either the password or the MFA step. For example, biometric and
     * MFA passed with no password still counts as remembered.
     */
    private fun isRememberedLogin(): Boolean =
        marvelAuthState.isBiometricPassed && (marvelAuthState.isPasswordPassed || marvelAuthState.isMfaVerified)

    /**
     * Any result other than SUCCESS or TIMEOUT, including PREFERENCE, becomes ERROR.
     */
    private fun resolveFirstTimeLogin(authCompleteData: AuthCompleteData): LoginFlowState {
        return when (operationRunner.run(OAuthLoginOperation(authCompleteData, oAuthState))) {
            OperationResult.SUCCESS -> LoginFlowState.FIRST_TIME_LOGIN
            OperationResult.TIMEOUT -> LoginFlowState.TIMEOUT
            else -> LoginFlowState.ERROR
        }
    }

    /**
     * The when is exhaustive over OperationResult, so adding a result value forces this mapping to
     * be updated.
     */
    private fun resolveSubsequentLogin(authCompleteData: AuthCompleteData): LoginFlowState {
        return when (
            operationRunner.run(
                BiometricLoginOperation(
                    authCompleteData = authCompleteData,
                    marvelAuthState = marvelAuthState,
                    oAuthState = oAuthState,
                    biometricsUtil = biometricsUtil
                )
            )
        ) {
            OperationResult.SUCCESS -> LoginFlowState.SUBSEQUENT_LOGIN
            OperationResult.ERROR -> LoginFlowState.ERROR
            OperationResult.TIMEOUT -> LoginFlowState.TIMEOUT
            OperationResult.PREFERENCE -> LoginFlowState.SIGN_IN_PREFERENCE
        }
    }

    private fun resolveRememberedLogin(authCompleteData: AuthCompleteData): LoginFlowState {
        return when (
            operationRunner.run(
                RememberedLoginOperation(
                    authCompleteData,
                    marvelAuthState,
                    oAuthState
                )
            )
        ) {
            OperationResult.SUCCESS -> LoginFlowState.REMEMBERED_LOGIN
            OperationResult.TIMEOUT -> LoginFlowState.TIMEOUT
            else -> LoginFlowState.ERROR
        }
    }

    /**
     * Purpose of this is decide which state we are in with regards to login.
     */
    fun resolveLogin(authCompleteData: AuthCompleteData): LoginFlowState {
        // The order sets precedence. An active SSO session wins without running any operation,
        // then the first-time check, then the remembered check. Every remaining case falls back to
        // the biometric subsequent flow.
        val resolveLogin = when {
            oAuthState.isSsoActive -> {
                LoginFlowState.SSO
            }
            isLoggedInBefore() -> {
                resolveFirstTimeLogin(authCompleteData)
            }
            isRememberedLogin() -> {
                resolveRememberedLogin(authCompleteData)
            }
            else -> {
                resolveSubsequentLogin(authCompleteData)
            }
        }
        // Each call overwrites the stored state, which later reads of state return.
        currentState = resolveLogin
        return currentState
    }

    val state: LoginFlowState
        get() = currentState
}

/*
 * Runs the sign-in flow by getting OAuth keys from passportService, exchanging them with
 * marvelAuthService, recording tokens and the resulting step in the shared marvelAuthState, and
 * turning the stored tokens into a session through sessionService plus claims decoded by
 * jwtInteractor. marvelAuthState is shared mutable state that the methods read and write.
 * authorizeAuthentication or upgradeSession must store tokens through setTokens before getAuthData
 * or getSessionInfo can find them. When answering challenges fails, the error is wrapped in
 * CompositeAuthException, together with the current challenge step if it can be fetched. The
 * profile methods pass straight through to profileUpdateService.
 */
package app.auth.oauth

import android.text.TextUtils
import app.auth.model.AuthCompleteData
import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import app.auth2.AuthCodeResponse
import app.auth2.TokenClaims
import app.response.RequiredUpdatesResponse
import app.response.WebTrackIdResponse
import auth.AuthService
import auth.OAuthService
import auth.SessionService
import auth.oauth.JwtCodec
import com.mivaria.nova.common.oauth.error.AkyceHardStopException
import com.mivaria.nova.common.oauth.error.AuthSessionTimedOutException
import com.mivaria.nova.common.oauth.error.CardClosedException
import com.mivaria.nova.common.oauth.error.CompositeAuthException
import com.mivaria.nova.common.oauth.error.IncorrectKtSetupException
import com.mivaria.nova.common.oauth.error.IneligibleClientException
import com.mivaria.nova.common.oauth.error.InvalidTrustedDeviceException
import com.mivaria.nova.common.oauth.error.MfaLockedOutException
import com.mivaria.nova.common.oauth.error.MfaSetupRequiredException
import com.mivaria.nova.common.oauth.error.TokenCredentialExpiredException
import com.mivaria.nova.security.twostepverification.setup.TwoStepVerificationSessionUpgradeException
import io.reactivex.Single
import app.log.Logger2
import login.profile.password.PasswordUpdateRepository
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler

/**
 * Holds no state of its own; every token and step lives in marvelAuthState, so several instances
 * sharing one MarvelAuthState see the same tokens.
 */
class AuthRepository(
    private val passportService: OAuthService,
    private val marvelAuthService: AuthService,
    private val marvelAuthState: MarvelAuthState,
    private val sessionService: SessionService,
    private val jwtInteractor: JwtCodec,
    private val profileUpdateService: PasswordUpdateRepository
) {

    /**
     * A null answer list is sent as an empty list. userKey and authModeKey are used only to
     * refetch the challenge state when the request fails.
     */
    fun answerChallenges(
        key: String,
        challengeAnswers: List<AuthChallenge>?,
        userKey: String?,
        authModeKey: String?
    ): Single<MarvelAuthState.Step> {
        // Both a null response and a null result from applyResponse become UPDATE_APP, so the
        // returned Single never emits null.
        return marvelAuthService.answerChallenges(key, challengeAnswers.orEmpty())
            .map { response ->
                response?.let { marvelAuthState.applyResponse(it) } ?: MarvelAuthState.Step.UPDATE_APP
            }
            .onErrorResumeNext { e ->
                fallbackAuthError(e ?: IllegalStateException(), userKey, authModeKey)
            }
    }

    /**
     * Always returns an error Single and never a step; only the third field of
     * CompositeAuthException separates the known error kinds from the rest.
     */
    private fun fallbackAuthError(
        throwable: Throwable,
        biometricUserKey: String?,
        biometricAuthKey: String?
    ): Single<MarvelAuthState.Step> {
        // For both named groups the original error is also passed as the third argument, and no
        // step is fetched; any other error triggers a fetch of the current challenges.
        return when (throwable) {
            is AuthSessionTimedOutException,
            is MfaLockedOutException,
            is MfaSetupRequiredException -> {
                Single.error(CompositeAuthException(throwable, null, throwable))
            }
            is TokenCredentialExpiredException,
            is InvalidTrustedDeviceException,
            is IneligibleClientException,
            is IncorrectKtSetupException,
            is CardClosedException -> {
                Single.error(CompositeAuthException(throwable, null, throwable))
            }
            else -> {
                // Blocks until the current challenge state is known so it can travel with the error
                val future = marvelAuthService.fetchCurrentChallenges(biometricUserKey, biometricAuthKey)
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(AppSchedulers.io())
                    .toFuture()

                // future.get() holds the calling thread until fetchCurrentChallenges emits or
                // fails.
                try {
                    val response = future.get()
                    // A null response gives a null stage, so the composite error then carries no
                    // step.
                    val stage = response?.let { marvelAuthState.applyResponse(it) }
                    Single.error(CompositeAuthException(throwable, stage, null))
                } catch (fallbackError: Throwable) {
                    // If the refetch fails, the original error is still the primary one, the step
                    // falls back to UPDATE_APP, and the refetch failure goes in as the third
                    // argument.
                    Logger2.logThrowable(fallbackError)
                    Single.error(CompositeAuthException(throwable, MarvelAuthState.Step.UPDATE_APP, fallbackError))
                }
            }
        }
    }

    /**
     * The chain runs authorize, then authenticate with both keys, then setTokens before
     * applyResponse, so marvelAuthState holds the new keys by the time the step is derived. A null
     * message is stored as an empty string.
     */
    fun authorizeAuthentication(biometricUserKey: String?, biometricAuthKey: String?): Single<MarvelAuthState.Step> {
        return passportService.authorize()
            .flatMap { authResponse ->
                val tokens = Pair(authResponse.oauthKey, authResponse.signedKey)
                marvelAuthService.authenticate(biometricUserKey, biometricAuthKey, tokens.first, tokens.second)
                    .map { mainResponse ->
                        marvelAuthState.setTokens(tokens.first, tokens.second, mainResponse.message ?: "")
                        marvelAuthState.applyResponse(mainResponse) ?: MarvelAuthState.Step.UPDATE_APP
                    }
            }
    }

    /**
     * The flatMap re-wraps each response unchanged, so the result equals the
     * authenticateWithSession call.
     */
    fun fetchOauthAuthentications(oauthKey: String?, oauthKeySignature: String?): Single<AuthCodeResponse> {
        return marvelAuthService.authenticateWithSession(oauthKey, oauthKeySignature)
            .flatMap { response ->
                Single.just(response)
            }
    }

    /**
     * Unlike answerChallenges, a failure here is not wrapped; it reaches the subscriber as
     * emitted.
     */
    fun getCurrentState(biometricUserKey: String?, biometricAuthKey: String?): Single<MarvelAuthState.Step> {
        return marvelAuthService.fetchCurrentChallenges(biometricUserKey, biometricAuthKey)
            .map { response ->
                marvelAuthState.applyResponse(response) ?: MarvelAuthState.Step.UPDATE_APP
            }
    }

    /**
     * Both profile getters delegate directly with no local state or error handling.
     */
    fun getUserProfile(): Single<RequiredUpdatesResponse> {
        return profileUpdateService.requiredUpdates()
    }

    fun getUserAccount(): Single<WebTrackIdResponse> {
        return profileUpdateService.fetchWebTrackId()
    }

    /**
     * Has three stages: step-up authorize, SSO authentication, then session creation from the
     * tokens now stored in marvelAuthState. nextTokens carries the keys from the first stage to
     * the second.
     */
    fun upgradeSession(): Single<AuthCompleteData> {
        var nextTokens: Pair<String, String>? = null

        return passportService.stepUpAuthorize()
            .flatMap { authResponse ->
                nextTokens = Pair(authResponse.oauthKey, authResponse.signedKey)
                // The keys are held in nextTokens so the next stage can store them only after the
                // SSO response is known to be successful.
                marvelAuthService.authenticateSso(
                    nextTokens.first,
                    nextTokens.second
                )
            }
            .flatMap { authResponse ->
                if (authResponse.isSuccessful) {
                    // This write has to happen before the third stage, because that stage reads
                    // the tokens back from marvelAuthState rather than from nextTokens. Missing
                    // keys or message are stored as empty strings, which the third stage then
                    // rejects.
                    marvelAuthState.setTokens(
                        nextTokens?.first ?: "",
                        nextTokens?.second ?: "",
                        authResponse.message ?: ""
                    )
                    marvelAuthState.completeWith(authResponse)
                    Single.just(authResponse)
                } else {
                    // A response that is not successful stops the chain here, so marvelAuthState
                    // keeps its earlier tokens.
                    Single.error(TwoStepVerificationSessionUpgradeException("Authentications Response incomplete. Session upgrade failed"))
                }
            }
            .flatMap {
                // All three tokens must be non-null and non-empty; for example, an empty auth
                // token ends in the error below without calling createSession.
                if (!marvelAuthState.getSecondaryToken().isNullOrEmpty()
                    && !marvelAuthState.getMarvelSessionToken().isNullOrEmpty()
                    && !marvelAuthState.getAuthToken().isNullOrEmpty()
                ) {
                    // Claims are decoded before createSession. A decode failure therefore ends
                    // the chain before any session request.
                    val claims = jwtInteractor.decode(marvelAuthState.getSecondaryToken()!!, TokenClaims::class.java)
                    // The session token goes first and the auth token second, the same order used
                    // in getAuthData. A null entitlement list becomes an empty mutable list.
                    sessionService.createSession(
                        marvelAuthState.getMarvelSessionToken()!!,
                        marvelAuthState.getAuthToken()
                    )
                        .map { sessionResponse ->
                            AuthCompleteData(
                                sessionResponse.sessionId,
                                sessionResponse.cardType,
                                sessionResponse.cardEntitlements?.toMutableList() ?: mutableListOf(),
                                claims.obfuscatedId,
                                claims.encryptedId,
                                claims.mfaNonce,
                                claims.fuaActivated,
                                claims.uuid,
                                claims.tokenCredentialId,
                                claims.priviTorTrustedToken,
                                sessionResponse.prefetchToken,
                                sessionResponse.tfaState,
                                sessionResponse.fid,
                                sessionResponse.cardIds?.xAuthSid,
                                sessionResponse.isSmsOtpEnrolled,
                                sessionResponse.homeOnboardingFlowKey
                            )
                        }
                        .onErrorResumeNext { error ->
                            Single.error(error)
                        }
                } else {
                    Single.error(TwoStepVerificationSessionUpgradeException("Invalid MarvelAuthState. Session upgrade failed"))
                }
            }
    }

    /**
     * The check is looser than in upgradeSession: the auth token need only be non-null, so an
     * empty auth token passes, while the other two tokens must be non-empty.
     */
    fun getAuthData(): Single<AuthCompleteData> {
        return if (marvelAuthState.getAuthToken() != null
            && !TextUtils.isEmpty(marvelAuthState.getMarvelSessionToken())
            && !TextUtils.isEmpty(marvelAuthState.getSecondaryToken())
        ) {
            // Decoding runs when getAuthData is called, outside any Single, so an exception from
            // decode is thrown from getAuthData itself and does not arrive as an error of the
            // returned Single.
            val claims = jwtInteractor.decode(marvelAuthState.getSecondaryToken()!!, TokenClaims::class.java)

            sessionService.createSession(marvelAuthState.getMarvelSessionToken()!!, marvelAuthState.getAuthToken())
                .map { sessionResponse ->
                    AuthCompleteData(
                        sessionResponse.sessionId,
                        sessionResponse.cardType,
                        sessionResponse.cardEntitlements?.toMutableList() ?: mutableListOf(),
                        claims.obfuscatedId,
                        claims.encryptedId,
                        claims.mfaNonce,
                        claims.fuaActivated,
                        claims.uuid,
                        claims.tokenCredentialId,
                        claims.priviTorTrustedToken,
                        sessionResponse.prefetchToken,
                        sessionResponse.tfaState,
                        sessionResponse.fid,
                        sessionResponse.cardIds?.xAuthSid,
                        sessionResponse.isSmsOtpEnrolled,
                        sessionResponse.homeOnboardingFlowKey
                    )
                }
        } else {
            // The fresh Throwable supplies a stack trace for the log. Through redact, a null or
            // empty token is logged as it is and any other token as "***"; for example, an auth
            // token "" with session token "abc" logs "" and "***".
            Logger2.logThrowableWithMessage(
                Throwable(),
                "getAuthData failed (auth_code = %s; x_auth_token = %s.; session_token = %s",
                redact(marvelAuthState.getAuthToken()),
                redact(marvelAuthState.getMarvelSessionToken()),
                redact(marvelAuthState.getSecondaryToken())
            )
            // The error carries no message, so callers can only tell this case apart by its type.
            Single.error(IllegalStateException())
        }
    }

    /**
     * No JWT is decoded here. The identifier slots are filled from cardIds instead, the mfaNonce
     * slot gets an empty string, and the claim-only slots get null.
     */
    fun fetchAuthDataAppToAppSSO(xAuthToken: String?, authCode: String?, errorCode: String?): Single<AuthCompleteData> {
        return if (authCode != null && xAuthToken != null) {
            sessionService.createSession(xAuthToken, authCode)
                .map { sessionResponse ->
                    AuthCompleteData(
                        sessionResponse.sessionId,
                        sessionResponse.cardType,
                        sessionResponse.cardEntitlements?.toMutableList() ?: mutableListOf(),
                        sessionResponse.cardIds?.rmmId,
                        sessionResponse.cardIds?.rmeId,
                        "",
                        null,
                        sessionResponse.cardIds?.profileId,
                        null,
                        null,
                        sessionResponse.prefetchToken,
                        sessionResponse.tfaState,
                        sessionResponse.fid,
                        sessionResponse.cardIds?.xAuthSid,
                        sessionResponse.isSmsOtpEnrolled,
                        sessionResponse.homeOnboardingFlowKey
                    )
                }
        } else {
            Logger2.logMessage(
                "fetchAuthDataAppToAppSSO failed (auth_code = %s; x_auth_token = %s.;",
                redact(authCode),
                redact(xAuthToken)
            )
            // errorCode is checked only when a token is missing and must match this exact string;
            // any other value, null included, gives IllegalStateException.
            if (errorCode == "MARVEL_AUTH_SSO_KYC_HARD_STOP") {
                Single.error(AkyceHardStopException())
            } else {
                Single.error(IllegalStateException())
            }
        }
    }

    /**
     * Decodes synchronously on each call and returns null if either token is null; empty strings
     * still reach decode.
     */
    fun getSessionInfo(): TokenClaims? {
        return if (marvelAuthState.getAuthToken() != null && marvelAuthState.getSecondaryToken() != null) {
            jwtInteractor.decode(marvelAuthState.getSecondaryToken()!!, TokenClaims::class.java)
        } else {
            null
        }
    }

    /**
     * On success the composite is emitted as the value of the Single, not as an error. A null
     * response fails on !!, and that failure, like a fetch failure, turns into an error Single
     * whose third argument is the failure.
     */
    fun mapAuthErrorToComposite(
        error: Throwable?,
        biometricUserKey: String?,
        biometricAuthKey: String?
    ): Single<CompositeAuthException> {
        return marvelAuthService.fetchCurrentChallenges(biometricUserKey, biometricAuthKey)
            .map { response ->
                val newState = marvelAuthState.applyResponse(response!!)
                CompositeAuthException(error, newState, null)
            }
            .onErrorResumeNext { fallbackError ->
                Single.error(CompositeAuthException(error, null, fallbackError))
            }
    }

    /**
     * Passes the access token and value through unchanged and returns whatever string the update
     * service emits.
     */
    fun updateProfile(accessToken: String?, value: String?): Single<String> {
        return profileUpdateService.updateTempPassword(accessToken, value)
    }

    // Logs only whether a token is missing or empty, never its value
    private fun redact(token: String?): String? =
        if (token.isNullOrEmpty()) token else "***"
}

/*
 * Refreshes a home-screen widget with account balances or with a status message. refresh checks a
 * feature flag and connectivity, then does one of three things: it fetches balances with the
 * stored session id, it calls authenticate to get a new session first, or it shows a sign-in
 * message. authenticate chains the widget OAuth authorization, a token-credential challenge and
 * session creation; it stores the new session id and then calls fetchBraraVio. Successful fetches
 * go through handleResponse into account updates, and failures become a message drawn on the
 * widget ids carried by the intent. The shared flag sessionPending allows one automatic
 * re-authentication after a session-expired error.
 */
package app.factory.presenter

import accountmodel.AccountUiModel
import accountmodel.ChildAccountUiModel
import accountmodel.BraraVioStorage
import app.accounts7.AccountsWithTokenResponse
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import auth.AuthService
import auth.OAuthService
import auth.SessionService
import app.auth2.AuthChallenge
import app.ui2.BasePresenter
import app.ui2.BaseView
import com.mivaria.banking.R
import com.mivaria.nova.common.oauth.error.GenericAuthException
import com.mivaria.nova.common.oauth.error.InvalidTrustedDeviceException
import com.mivaria.nova.common.oauth.error.TokenCredentialExpiredException
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.braravio.widget.NovaAppWidgetProvider
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.config3.FeatureFlags
import nova.errors.ErrorCallback
import nova.errors.NovaErrorHandler
import app.contacts.support.nullToEmptyString
import io.reactivex.Single
import app.log.Logger2
import app.auth.model.MarvelAuthState
import app.auth.model.TokenCredential
import app.network.ConnectivityChecker
import auth.oauth.JwtCodec
import auth.oauth.OAuthStateManager
import login.profile.password.PasswordUpdateRepository
import app.inject.alerts.BraraVioRepository
import app.scheduler.MainThreadScheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The presenter holds no Context or Intent; each entry point receives them and passes them down,
 * so every update targets the widget ids in the intent of the call that started the chain.
 */
class BraraVioWidgetPresenter(
    private val marvelAuthState: MarvelAuthState,
    val jwtInteractor: JwtCodec,
    private val passportService: OAuthService,
    val sessionService: SessionService,
    val marvelAuthService: AuthService,
    private val profileUpdateService : PasswordUpdateRepository,
    private val oAuthState: OAuthStateManager,
    private val featureFlags: FeatureFlags,
    private val braraVioRepository: BraraVioRepository,
    val braraVioState: BraraVioStorage,
    private val connectivityChecker: ConnectivityChecker,
    private val braraVioWidgetAnalytics: BraraVioAnalytics,
    private val qbErrorHandler: NovaErrorHandler,
    private val appWidgetWrapper: AppWidgetHelper
) : BasePresenter<BaseView>() {

    /**
     * Set true just before the automatic retry after session expiry, and reset to false by both
     * widget-update methods, so any finished update re-arms the retry.
     */
    private var sessionPending = false

    /**
     * Picks a widget message by exception type. The bare Throwable that refresh passes when
     * offline is neither of the matched types, so it ends in the else branch with
     * widget_empty_state_request_not_completed.
     */
    private fun handleError(e: Throwable, context: Context, intent: Intent?) {
        when (e) {
            is GenericServiceUnavailableException -> {
                updateWidgetsWithMessage(context, intent, context.getString(R.string.widget_empty_state_get_balance_flagged_off_error))
            }
            is NovaErrorFromDictionaryException -> {
                // qbErrorHandler classifies the dictionary error and reports back through one of
                // these callbacks; each callback falls back to a fixed string when it gets no
                // message.
                qbErrorHandler.handleError(
                    e,
                    object : ErrorCallback {
                        override fun onServiceError(message: String?) {
                            updateWidgetsWithMessage(context, intent, message
                                ?: context.getString(R.string.widget_empty_state_get_balance_generic_error))
                        }

                        override fun onGenericError() {
                            updateWidgetsWithMessage(context, intent, context.getString(R.string.widget_empty_state_request_not_completed))
                        }

                        override fun onValidationError(message: String?) {
                            updateWidgetsWithMessage(context, intent, message
                                ?: context.getString(R.string.widget_empty_state_get_balance_token_error))
                        }

                        override fun onSessionExpired(message: String?) {
                            // Example: on the first expiry sessionPending is false, so the flag is
                            // set and authenticate runs, and on success it fetches again. If that
                            // fetch expires too, the flag is still true and the message is shown
                            // instead of looping.
                            if (sessionPending) {
                                updateWidgetsWithMessage(context, intent, message
                                    ?: context.getString(R.string.widget_empty_state_request_not_completed))
                            } else {
                                sessionPending = true
                                // Clearing the id means a later refresh takes the authenticate
                                // branch even if this retry fails.
                                braraVioState.clearSessionId()
                                authenticate(context, intent)
                            }
                        }
                    })
            }
            else -> {
                updateWidgetsWithMessage(context, intent, context.getString(R.string.widget_empty_state_request_not_completed))
            }
        }
    }

    private fun handleResponse(
        response: AccountsWithTokenResponse,
        context: Context,
        intent: Intent?
    ) {
        response.apply {
            // A token in the response replaces the stored one, saved with the current token
            // credential id; when the response has none, the stored token stays.
            response.getBraraVioToken()?.apply {
                braraVioState.storeAccountsToken(
                    this,
                    braraVioState.getTokenCredentialId()
                )
            }
            // Each account is copied field by field into an AccountUiModel. A null key becomes an
            // empty string, and a null account list becomes an empty list, so the widgets are
            // still updated.
            updateWidgets(
                getAccounts()?.map { account ->
                    AccountUiModel(
                        key = account.key.nullToEmptyString(),
                        shortAccountNumber = account.shortAccountNumber,
                        displayType = account.displayType,
                        ownershipType = account.ownershipType,
                        resource = account.resource,
                        type = account.type,
                        subtype = account.subtype,
                        displayName = account.displayName,
                        category = account.category,
                        balances = account.balances,
                        enrolled = account.enrolled,
                        rewardType = account.rewardType,
                        childAccounts = account.childAccounts?.map {
                            ChildAccountUiModel(
                                key = it.key,
                                type = it.type,
                                subtype = it.subtype,
                                shortAccountNumber = it.shortAccountNumber,
                                displayName = it.displayName,
                                displayType = it.displayType,
                                ownershipType = it.ownershipType,
                                category = it.category,
                                balances = it.balances,
                                enrolled = it.enrolled,
                                resource = it.resource,
                                rewardType = it.rewardType
                            )
                        } as ArrayList<ChildAccountUiModel>?
                    )
                }.orEmpty(), context, intent
            )
        }
    }

    private fun updateWidgets(accounts: List<AccountUiModel>, context: Context, intent: Intent?) {
        sessionPending = false
        val appWidgetManager = appWidgetWrapper.getAppWidgetManager(context)
        // With no intent or no EXTRA_APPWIDGET_IDS nothing is drawn, but sessionPending has
        // already been reset.
        intent?.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            ?.let { appWidgetIds ->
                appWidgetIds.forEach { _ ->
                    appWidgetWrapper.updateWidgetAccounts(context, appWidgetManager, appWidgetIds, accounts)
                }
            }
    }

    private fun updateWidgetsWithMessage(context: Context, intent: Intent?, message: String) {
        sessionPending = false
        val appWidgetManager = appWidgetWrapper.getAppWidgetManager(context)
        // The ids come from the intent rather than from the manager, so only the widgets named in
        // the triggering intent receive the message.
        intent?.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.apply {
            appWidgetWrapper.updateWidgetMessage(
                context,
                appWidgetManager,
                this,
                message
            )
        }
    }

    @SuppressLint("CheckResult")
    fun refresh(context: Context, intent: Intent?) {
        // The flag is checked before connectivity, so a disabled widget shows its unavailable
        // message even when offline.
        if (!featureFlags.isBraraVioWidgetEnabled) {
            updateWidgetsWithMessage(context, intent, context.getString(R.string.widget_empty_state_feature_unavailable))
        } else if (connectivityChecker.isConnected()) {
            val accountsToken = braraVioState.defaultAccountsToken
            val sessionId = braraVioState.getSessionId()
            // With a token and a session, balances are fetched directly. With a token and no
            // session, authenticate runs first. With no token, the user is asked to sign in,
            // whatever the session state.
            when {
                accountsToken != null && sessionId != null -> {
                    fetchBraraVio(context, intent, braraVioState.getSessionId().toString())
                }
                accountsToken != null && sessionId == null -> {
                    authenticate(context, intent)
                }
                accountsToken == null -> {
                    updateWidgetsWithMessage(context, intent, context.getString(R.string.widget_empty_state_sign_in_enable_qb))
                }
            }
        } else {
            handleError(Throwable(), context, intent)
        }
    }

    @SuppressLint("CheckResult")
    fun authenticate(context: Context, intent: Intent?): Disposable {
        // Without a stored token credential id no network call is made; the run branch shows the
        // token-expired message instead.
        return braraVioState.getTokenCredentialId()?.let { tokenCredentialId ->
            val authorizeResult = arrayOfNulls<String>(2)
            var codeVerifier: String? = null
            // The steps run in order. The oauth and signed keys from authorizeWidget feed
            // authenticateForTokenCredential. Its message is kept as codeVerifier, because both
            // the challenge answer and createSessionWidget need it.
            passportService.authorizeWidget()
                .flatMap { passportResponse ->
                    authorizeResult[0] = passportResponse.oauthKey
                    authorizeResult[1] = passportResponse.signedKey
                    marvelAuthService.authenticateForTokenCredential(
                        null,
                        null,
                        passportResponse.oauthKey,
                        passportResponse.signedKey
                    )
                }.flatMap { authenticationsResponse ->
                    val challengeList = ArrayList<AuthChallenge>()
                    codeVerifier = authenticationsResponse.message
                    // Only the first challenge marked isTokenCredential is answered, with the
                    // stored credential id encoded by jwtInteractor. If there is no such
                    // challenge, the chain fails with a plain Throwable, which reaches the else
                    // branch of the error handler.
                    authenticationsResponse.challenges?.firstOrNull { it.isTokenCredential }
                        ?.let {
                            challengeList.add(AuthChallenge.AuthChallengeBuilder(it)
                                .withValue(jwtInteractor.encodeToken(TokenCredential.TokenCredentialBuilder()
                                    .setTokenCredentialId(tokenCredentialId).build()))
                                .build())

                            marvelAuthService.answerChallengesForTokenCredential(
                                codeVerifier.orEmpty(),
                                authenticationsResponse.key.orEmpty(),
                                challengeList
                            )
                        }
                        ?: Single.error(Throwable(
                            "Marvel Auth Quick balance token setup Error Code"))
                }.flatMap { authenticationsKeyResponse ->
                    val authCode = authenticationsKeyResponse.authCode
                    // Only whether the code arrived is logged. A missing code fails the chain
                    // instead of creating a session.
                    Logger2.log(if (authCode != null) "Auth code received" else "Auth code missing")
                    if (authCode != null)
                        sessionService.createSessionWidget(
                            codeVerifier,
                            authCode
                        )
                    else
                        Single.error(Throwable("No quick balance Session found."))
                }.subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe({ sessionCreateResponse ->
                    sessionCreateResponse.sessionId?.let { braraVioState.setSessionId(it) }
                    // The session id is stored first, when non-null, so the next refresh can skip
                    // authentication and go straight to fetching.
                    fetchBraraVio(context, intent, sessionCreateResponse.sessionId.toString())
                },
                    { error ->
                        when (error) {
                            is TokenCredentialExpiredException, is InvalidTrustedDeviceException -> {
                                // After an expired credential or an untrusted device, the
                                // credential id is cleared. Later authenticate calls then stop at
                                // the run branch until a new id is stored.
                                braraVioState.clearTokenCredentialId()
                                updateWidgetsWithMessage(context, intent, context.getString(R.string.widget_empty_state_sign_in_token_expired))
                            }
                            is GenericAuthException -> {
                                // A generic auth failure clears only the session id, so the next
                                // refresh re-authenticates with the kept credential.
                                braraVioState.clearSessionId()
                                updateWidgetsWithMessage(context, intent, context.getString(R.string.widget_empty_state_sign_in_tap_to_refresh))
                            }
                            else -> {
                                updateWidgetsWithMessage(context, intent, context.getString(R.string.widget_empty_state_sign_in_tap_to_refresh))
                            }
                        }
                    }
                )
        } ?: run {
            updateWidgetsWithMessage(context, intent, context.getString(R.string.widget_empty_state_sign_in_token_expired))
            // Nothing was subscribed, so hand back an already disposed handle
            object : Disposable {
                override fun dispose() {}
                override fun isDisposed() = true
            }
        }
    }

    /**
     * These three methods only forward to analytics: an impression maps to trackShow, a tap to
     * trackRefresh and a dismiss to trackHide.
     */
    fun trackImpression() {
        braraVioWidgetAnalytics.trackShow()
    }

    fun trackTap() {
        braraVioWidgetAnalytics.trackRefresh()
    }

    fun trackDismiss() {
        braraVioWidgetAnalytics.trackHide()
    }

    /**
     * Asks NovaAppWidgetProvider to update each id in turn; a null array does nothing.
     */
    fun updateAppWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        appWidgetIds?.forEach { appWidgetId ->
            NovaAppWidgetProvider.updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    @SuppressLint("CheckResult")
    fun fetchBraraVio(context: Context, intent: Intent?, sessionId: String) {
        // Uses the caller's session id and the accounts token stored at this moment. Work runs on
        // the io scheduler and results arrive on the main thread, where handleResponse or
        // handleError update the widgets; handleError may start another authenticate.
        braraVioRepository.getQuickBalances(sessionId, braraVioState.defaultAccountsToken.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ response ->
                handleResponse(response, context, intent)
            },
            { error ->
                handleError(error, context, intent)
            })
    }
}

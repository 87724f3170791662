/*
 * Drives an authentication screen. On start it records a screen-view event and sets the view's
 * OAuth option from whether the OAuth state is saved. Signing in marks authorization as pending,
 * then switches the OAuth state from trusted-device mode to elevated trust with a cached token.
 * The tap and dismiss handlers only forward analytics events.
 */
package app.auth.ui2

import android.text.SpannableStringBuilder
import app.auth.model.AuthCompleteData
import app.auth.model.MarvelAuthState
import app.errors6.ErrorDictionary
import app.storage.JsonCache
import app.twostep.TwoStepVerificationAnalytics
import app.ui2.ViewPresenter
import auth.oauth.OAuthStateManager

class AuthPresenter(
    private val marvelAuthState: MarvelAuthState,
    private val oAuthState: OAuthStateManager,
    private val analytics: TwoStepVerificationAnalytics,
    private val errorDictionaryMapper: ErrorDictionary,
) : ViewPresenter<AuthView>() {

    override fun start() {
        trackScreenView()

        fresh {
            view.setOAuthEnabled(oAuthState.isSaved())
        }
    }

    /**
     * Looks up text by content id and falls back to the given string resource; the builder lets
     * callers add styling.
     */
    fun buildErrorText(contentfulContentId: String, defaultStringRes: Int): SpannableStringBuilder {
        val errorString = errorDictionaryMapper.getContentWithFallback(contentfulContentId, defaultStringRes)
        return SpannableStringBuilder(errorString)
    }

    fun signIn() {
        // The pending flag is set before any OAuth call, and trusted-device mode is disabled
        // before elevation and before the token is set.
        marvelAuthState.setAuthorizationPending(true)
        val oAuth = oAuthState
        oAuth.disableTrustedDevice()
        oAuth.elevateToTrusted()
        // If no AuthCompleteData is cached, a null token is passed to setPriviTorTrustedToken.
        val authCompleteData = JsonCache.load(AuthCompleteData::class.java)
        val accessToken = authCompleteData?.priviTorTrustedToken
        oAuth.setPriviTorTrustedToken(accessToken)
    }

    fun trackPrimaryTap() {
        analytics.trackConfirmedTrustDevice()
    }

    fun trackSecondaryTap() {
        analytics.trackConfirmedUntrustDevice()
    }

    fun trackDismiss() {
        analytics.trackConfirmedContinue()
    }

    fun trackScreenView() {
        analytics.trackConfirmedSecondary()
    }
}

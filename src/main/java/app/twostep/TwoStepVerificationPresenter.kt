package app.twostep

import android.text.SpannableStringBuilder
import app.di.presenter.SessionLogout
import app.twostep.TwoStepPushRepository as PriviTorUtils
import app.errors6.ErrorDictionary
import app.ui2.ViewPresenter

/**
 * Presenter for TwoStepVerificationFragment. Handles analytics tracking and session logout.
 */
class TwoStepVerificationPresenter constructor(
    private val priviTorUtils: PriviTorUtils,
    private val sessionHandler: SessionLogout,
    private val priviTorAnalytics: TwoStepVerificationAnalytics,
    private val errorDictionaryMapper: ErrorDictionary
) : ViewPresenter<TwoStepVerificationView>() {

    /**
     * Starts the two-step verification flow.
     */
    fun onStartFlow() {
        // Loading is cleared first, then the no-device-lock view is tracked, then device settings
        // are opened. Each view call goes through runWhenReady rather than touching the view
        // directly.
        runWhenReady { view.setLoading(false) }
        trackNoDeviceLockView()
        runWhenReady { view.openDeviceSettings() }
    }

    /**
     * Dispatches to onOrganic or onIntercept based on the current channel.
     * Returns null when the matching action is absent.
     */
    private fun dispatchByFlow(
        onOrganic: (() -> Unit)?,
        onIntercept: (() -> Unit)?
    ): Unit? = when (priviTorUtils.channel) {
        // The when has no else branch, so adding a ChannelType value breaks compilation until it
        // is handled here. A null action gives null instead of Unit.
        ChannelType.ORGANIC -> onOrganic?.invoke()
        ChannelType.INTERCEPT -> onIntercept?.invoke()
    }

    /**
     * Gets content text from error dictionary with fallback.
     */
    fun getContentText(contentFulKey: String, fallbackResource: Int): SpannableStringBuilder {
        // The fallback choice is left to ErrorDictionary. The result is copied into a
        // SpannableStringBuilder so callers can add spans.
        val content = errorDictionaryMapper.getContentWithFallback(contentFulKey, fallbackResource)
        return SpannableStringBuilder(content)
    }

    /**
     * Logout is called before the close request is queued through runWhenReady.
     */
    fun onActivateClick() {
        sessionHandler.logout()
        runWhenReady { view.closeScreen() }
    }

    // --- Analytics tracking methods ---

    fun trackNoDeviceLockView(): Unit? = dispatchByFlow(
        onOrganic = { priviTorAnalytics.trackOrganicNoDeviceLockView() },
        onIntercept = { priviTorAnalytics.trackInterceptNoDeviceLockView() }
    )

    fun trackSetUpScreenLock(): Unit? = dispatchByFlow(
        onOrganic = { priviTorAnalytics.trackOrganicSetUpScreenLock() },
        onIntercept = { priviTorAnalytics.trackOrganicSetUpScreenLock() }
    )

}

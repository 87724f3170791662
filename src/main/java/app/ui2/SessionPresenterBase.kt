package app.ui2

import app.auth.oauth.SignInFlow
import app.auth.state.LightningInfoStore
import app.log.Logger2
import app.twostep.TwoStepPushRepository

/**
 * Base of the session screens' presenter: [LightningSignInPresenter] with the attached view kept as
 * [keepAliveHandle], null while no view is attached.
 */
abstract class SessionPresenterBase<T : SessionBase>(
    lightningInfoStore: LightningInfoStore,
    twoStepPushRepository: TwoStepPushRepository,
    signInFlow: SignInFlow
) : LightningSignInPresenter<T>(lightningInfoStore, twoStepPushRepository, signInFlow) {

    @JvmField
    protected var keepAliveHandle: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(view: Any) {
        keepAliveHandle = view as T
        super.attach(view)
    }

    override fun detach() {
        keepAliveHandle = null
        super.detach()
    }

    /**
     * Runs [action] between [showLoading] and [hideLoading]; a failure is logged and, with
     * [showErrorDialog], reported to the view.
     */
    fun execute(action: () -> Unit, showLoading: () -> Unit, hideLoading: () -> Unit, showErrorDialog: Boolean) {
        showLoading()
        try {
            action()
        } catch (e: Exception) {
            Logger2.error(e)
            if (showErrorDialog) runOnView { view.showGenericError() }
        } finally {
            hideLoading()
        }
    }
}

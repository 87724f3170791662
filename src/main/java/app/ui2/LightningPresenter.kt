package app.ui2

import app.auth.oauth.SignInFlow
import app.auth.state.LightningInfoStore
import app.twostep.TwoStepPushRepository

/**
 * [LightningSignInPresenter] for a screen that reads the sign-in flow's state (its navigation
 * state) and asks for the lightning status again when it refreshes.
 */
open class LightningPresenter<T : SessionBase>(
    lightningState: LightningInfoStore,
    priviTorUtils: TwoStepPushRepository,
    lightningStatusObservableV2: SignInFlow
) : LightningSignInPresenter<T>(lightningState, priviTorUtils, lightningStatusObservableV2) {

    open fun getNavigationState(): SignInFlow = lightningStatusObservable

    fun refresh() = refreshLightningStatus()
}

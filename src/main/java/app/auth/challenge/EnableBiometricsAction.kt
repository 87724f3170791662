/*
 * A () -> Unit callback that enables biometrics on the presenter's oAuthState, reading its auth
 * and user keys when it runs rather than when it is built.
 */
package app.auth.challenge

internal class EnableBiometricsAction(private val presenter: SignInPresenter) : () -> Unit {

    override fun invoke() {
        presenter.oAuthState.enableBiometric(presenter.oAuthState.biometricAuthKey, presenter.oAuthState.biometricUserKey)
    }
}

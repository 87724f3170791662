package app.auth.challenge

/**
 * Callback that only switches biometric sign-in on, never off.
 */
internal class EnableBiometricsAction(private val presenter: SignInPresenter) : () -> Unit {

    override fun invoke() {
        presenter.authoriseObservable.setBiometricEnabled(true)
    }
}

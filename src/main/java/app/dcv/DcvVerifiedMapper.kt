package app.dcv

import app.auth2.AuthCodeResponse
import app.login.model.VerificationCodeResponse
import io.reactivex.SingleSource

/**
 * This is a mapping step that also records the verification code as a side effect.
 */
class DcvVerifiedMapper(
    private val codeHolder: Array<String>,
    private val presenter: DcvPresenter
) : (VerificationCodeResponse) -> SingleSource<out AuthCodeResponse> {

    // Keeps the verified code for the caller, then requests the auth code for the current session.
    override fun invoke(response: VerificationCodeResponse): SingleSource<out AuthCodeResponse> {
        // codeHolder needs at least one slot; an empty array throws here.
        codeHolder[0] = response.getVerificationCode()
        return presenter.loginRepository.authenticateWithSession(presenter.loginSession.oauthKey, presenter.loginSession.signedKey)
    }
}

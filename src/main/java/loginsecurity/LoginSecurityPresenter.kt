/*
 * Presents the login security menu. The menu builder receives five of this presenter's click
 * handlers, and each handler asks the attached LoginSecurityView, through BasePresenter's
 * withView, to show the matching screen. The two-step verification handler also passes along the
 * status model it receives.
 */
package loginsecurity

import app.more.settings.SecurityMenuBuilder
import app.ui2.BasePresenter
import compose.item.ComposeItem
import privitor.PriviTorStatusUiModel

internal class LoginSecurityPresenter(createLoginSecurityItemsUseCase: SecurityMenuBuilder) : BasePresenter<LoginSecurityView>() {

    private val loginSecurityItemsUseCase: SecurityMenuBuilder = createLoginSecurityItemsUseCase

    /**
     * Built on first read and then reused, so the handler references are bound once per presenter.
     */
    val securityItems: List<ComposeItem> by lazy {
        loginSecurityItemsUseCase.buildSecurityMenu(::onManageFingerprintsClick, ::onManageUsernameClick, ::onUpdatePasswordClick, ::onTwoStepVerificationClick, ::onChangeSecurityQuestions)
    }

    fun onChangeSecurityQuestions() {
        this.withView { navigateToSecurityQuestions(this) }
    }

    fun onManageFingerprintsClick() {
        this.withView { navigateToFingerprints(this) }
    }

    fun onManageUsernameClick() {
        this.withView { navigateToUsername(this) }
    }

    fun onTwoStepVerificationClick(priviTorStatusUiModel: PriviTorStatusUiModel) {
        this.withView { navigateToPriviTor(this, priviTorStatusUiModel) }
    }

    fun onUpdatePasswordClick() {
        this.withView { navigateToUpdatePassword(this) }
    }

    /**
     * The parameter is this presenter; its view property from BasePresenter supplies the
     * LoginSecurityView to call.
     */
    private fun navigateToSecurityQuestions(view: LoginSecurityPresenter) {
        view.view.showSecurityQuestions()
    }

    private fun navigateToFingerprints(view: LoginSecurityPresenter) {
        view.view.showFingerprints()
    }

    private fun navigateToUsername(view: LoginSecurityPresenter) {
        view.view.showUsername()
    }

    private fun navigateToPriviTor(view: LoginSecurityPresenter, priviTorStatusUiModel: PriviTorStatusUiModel) {
        view.view.showPriviTorStatus(priviTorStatusUiModel)
    }

    private fun navigateToUpdatePassword(view: LoginSecurityPresenter) {
        view.view.showUpdatePassword()
    }
}

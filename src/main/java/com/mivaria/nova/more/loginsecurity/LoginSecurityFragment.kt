/*
 * Shows a Compose list of login security items from LoginSecurityPresenter and turns the
 * presenter's show callbacks into navigation. The presenter is attached in onResume and detached
 * in onPause, so these callbacks reach this fragment only while it is resumed.
 */
package com.mivaria.nova.more.loginsecurity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.navigator.params.KeplerState
import app.navigator.destination.NavigationTarget
import app.navigation3.FlowFragment
import app.navigation3.FlowRegistry
import app.mfa.Directions
import app.ui.layout.NovaScreen
import loginsecurity.LoginSecurityPresenter
import loginsecurity.LoginSecurityView
import privitor.PriviTorStatusUiModel

class LoginSecurityFragment : FlowFragment(), LoginSecurityView {
    /**
     * Resolved on first use through the application's extensions. It needs an attached activity,
     * because requireActivity throws otherwise.
     */
    private val viewModel by lazy {
        BankingApplication.from(requireActivity()).extensions
            .getPresenter(LoginSecurityPresenter::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The items are read when the composition runs, and tapping the header action
                // leaves the screen.
                NovaScreen(
                    titleRes = R.string.more_login_security_title,
                    onActionClick = this@LoginSecurityFragment::onBackClick,
                    items = viewModel.securityItems
                )
            }
        }
    }

    override fun showUpdatePassword() {
        navigateTo(
            NavigationTarget.KEPLER_GENERAL,
            Directions.flowFor(KeplerState.Password)
        )
    }

    override fun showSecurityQuestions() {
        navigateTo(
            NavigationTarget.KEPLER_GENERAL,
            Directions.flowFor(KeplerState.SecurityQuestions)
        )
    }

    override fun showFingerprints() {
        navigateTo(NavigationTarget.MANAGE_BIOMETRICS)
    }

    override fun showUsername() {
        navigateTo(
            NavigationTarget.KEPLER_GENERAL,
            Directions.flowFor(KeplerState.UserName)
        )
    }

    override fun showPriviTorStatus(priviTorStatusUiModel: PriviTorStatusUiModel) {
        // The status model is stored in FlowRegistry under its class before navigating, so the
        // two-step verification destination can read it.
        FlowRegistry.put(PriviTorStatusUiModel::class.java, priviTorStatusUiModel)
        navigateTo(NavigationTarget.TWO_SV_VERIFICATION)
    }

    /**
     * Public so that the Compose header can call it through a function reference.
     */
    fun onBackClick() {
        navController.navigateUp()
    }

    override fun onPause() {
        super.onPause()
        viewModel.detachView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.attachView(this)
        viewModel.securityItems
    }
}

/*
 * Hosts the SSM enrolment management screen in Compose and implements DmmOptInView so
 * DmmOptInPresenter can show dialogs and trigger navigation. The presenter refreshes its opt-in
 * state when the view is created, is attached and started on every resume and is cleared on every
 * pause. The screen renders from the presenter's opt-in and insights flows. Dialogs send the
 * user's choices back to the presenter: the onboarding call to action enrols, and the opt-out
 * dialog either opts out or tracks the cancel. A confirmed enrolment pops the back stack through
 * SSM_MANAGE. Leaving through the top action first publishes isOptInEnabled under
 * showEligibleAccounts.
 */
package com.mivaria.nova.dmm.manage.enrolment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dialog2.showErrorDialogInFragment
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.navigator.destination.NavigationTarget
import errors.ErrorDialogFragment
import app.mfa.Directions
import app.ui.layout.NovaScreen
import modalerror.ModalError
import app.navigation3.FlowFragment
import app.navigation3.setResultAndUpdate
import app.onboarding.OnBoardingConfig
import app.onboarding.OnBoardingConfirmationConfig
import app.onboarding.OnBoardingConfirmationDialog
import app.onboarding.OnBoardingDialogBuilder
import app.onboarding.OnBoardingDialogFragment
import app.di.screen.DmmOptInPresenter
import app.di.screen.DmmOptInView

class SsmEnrolmentFragment : FlowFragment(), DmmOptInView {

    private val viewModel: DmmOptInPresenter by lazy {
        BankingApplication.fromContext(requireActivity()).extensions.get(DmmOptInPresenter::class.java)
    }

    override fun showEnrollmentConfirmation(onBoardingConfirmationConfig: OnBoardingConfirmationConfig) {
        // navigateToCalteVio is passed as a function reference, so the dialog runs it as its
        // callback.
        OnBoardingConfirmationDialog.show(onBoardingConfirmationConfig, parentFragmentManager, ::navigateToCalteVio)
    }

    override fun navigateToDashboard() {
        navigateTo(
            flowState = NavigationTarget.SEARCH_HELP,
            directions = Directions.actionToSearch(route = "nova/dmm/accountselector")
        )
    }

    fun navigateToCalteVio() {
        // The true argument makes the pop inclusive, so the SSM_MANAGE destination is removed
        // along with everything above it.
        popBackToInclusive(flowState = NavigationTarget.SSM_MANAGE, true)
    }

    override fun showModalError(modalError: ModalError) {
        showErrorDialogInFragment(modalError = modalError)
    }

    override fun showOnboardingConfig(ssmEnrolNowOnBoardingConfig: OnBoardingConfig) {
        // The call-to-action listener forwards its argument straight to enrollInDmm, while closing
        // the dialog runs an empty listener.
        val builder = OnBoardingDialogBuilder(
            ssmEnrolNowOnBoardingConfig,
            parentFragmentManager,
            onCloseTrackListener = {},
            onCtaClickListener = { viewModel.enrollInDmm(it) }
        )

        OnBoardingDialogFragment.show(builder)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            val uiState by viewModel.optInStateFlowProperty.collectAsState()
            val items by viewModel.insightsStateFlowProperty.collectAsState()
            NovaScreen(
                titleRes = R.string.ssm_manage_enrolment,
                onActionClick = {
                    this@SsmEnrolmentFragment.setResultAndUpdate(
                        result = viewModel.isOptInEnabled,
                        key = "showEligibleAccounts")

                    navController.navigateUp()
                },
                dismissAction = viewModel.getDashboardNavigation(),
                loadingState = uiState,
                items = items
            )
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onCleared()
    }

    override fun onResume() {
        super.onResume()
        viewModel.attachView(this)
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in onViewCreated, which comes before onResume attaches the view, so this refresh
        // happens once per view creation rather than on every resume.
        viewModel.refreshOptInState()
    }

    override fun showMessage(description: CharSequence) {
        val dialog = ErrorDialogFragment.Builder().apply {
            setTitle(getString(R.string.ssm_opt_out_title))
            setMessage(description)
            setNegativeButtonText(getString(R.string.dmm_opt_out_dialog_negative_action))
            setPositiveButtonText(getString(R.string.dmm_opt_out_dialog_positive_action))
            // The positive button confirms the opt-out, and the negative button only records that
            // the user cancelled.
            setPositiveAction { viewModel.optOutOfDmm() }
            setNegativeAction { viewModel.trackOptInCancelled() }
        }.build()

        // Shown on childFragmentManager, so the dialog is scoped to this fragment, with its
        // canonical class name used as the tag.
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }
}

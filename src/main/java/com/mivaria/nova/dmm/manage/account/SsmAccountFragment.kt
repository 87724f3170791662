/*
 * Shows the management screen for one account, loaded from navigation arguments, and implements
 * the view callbacks through which its view model asks for an opt-out confirmation dialog, success
 * handling, error dialogs or a return to the manage flow. State reaches the screen through the
 * uiState and accounts flows, plus the view model's snackbar state. On leaving, it stores a
 * Boolean under "showEligibleAccounts". SsmManageFragment observes that key and forwards the value
 * to onEnrolmentToggled. That value is false when the view model calls navigateBack, and the
 * result of isInitialState when the user taps the screen's back action. As on the manage screen,
 * attach and start run on resume and detach runs on pause.
 */
package com.mivaria.nova.dmm.manage.account

import app.inject.details.SsmAccountFragmentArgs
import app.inject.details.SsmAccountView
import app.inject.details.SsmAccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import app.dialog2.showErrorDialogInFragment
import app.dialog2.showUnavailableDialog
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.navigator.destination.NavigationTarget
import errors.ErrorDialogFragment
import app.ui.layout.NovaScreen
import modalerror.ModalError
import app.navigation3.FlowFragment
import app.navigation3.setResultAndUpdate
import app.mfa.Directions

class SsmAccountFragment : FlowFragment(), SsmAccountView {
    private val viewModel: SsmAccountViewModel by lazy {
        BankingApplication.from(requireActivity()).extensions.get(SsmAccountViewModel::class.java)
    }

    /**
     * accountKey and optIn are not read here. They are captured and handed back unchanged to
     * optInAccount only if the user confirms. Declining only records a tap, so the account is left
     * as it was.
     */
    override fun showOptOutMessage(@StringRes messageRes: Int, accountKey: String, optIn: Boolean) {
        val dialog = ErrorDialogFragment.Builder()
            .apply {
                title(getString(R.string.ssm_account_opt_out_title))
                message(getString(messageRes))
                cancelText(getString(R.string.ssm_account_opt_out_dialog_negative_action))
                positiveText(getString(R.string.ssm_account_opt_out_dialog_positive_action))
                onPositiveClick { viewModel.optInAccount(accountKey, optIn) }
                onNegativeClick { viewModel.trackAccountTap() }
            }
            .build()
        // Added to the child fragment manager, so the dialog belongs to this fragment, tagged with
        // the dialog class's canonical name.
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun showEnrollSuccess() {
        navigateTo(NavigationTarget.SEARCH_HELP, Directions.actionToRoute(route = "nova/dmm/accountselector"))
    }

    override fun showUpdateAccountSuccess() {
        showUnavailableDialog()
    }

    override fun showModalError(modalError: ModalError) {
        showErrorDialogInFragment(modalError)
    }

    override fun navigateBack() {
        // Returns to the manage screen, then stores false under the key that screen observes, so
        // the manage view model receives onEnrolmentToggled(false).
        popBackToFlow(NavigationTarget.SSM_MANAGE)
        setResultAndUpdate(false, "showEligibleAccounts", true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View
    {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                val uiState by viewModel.uiState.collectAsState()
                val accounts by viewModel.accounts.collectAsState()

                // Read again on every recomposition, not cached, so the screen always gets
                // whatever callback the view model currently returns.
                val onDismissCallback = viewModel.getOnDismissCallback()
                NovaScreen(
                    loadingState = uiState,
                    titleRes = R.string.ssm_manage_account,
                    onActionClick = {
                        this@SsmAccountFragment.setResultAndUpdate(viewModel.isInitialState(), "showEligibleAccounts")
                        navController.navigateUp()
                    },
                    dismissAction = onDismissCallback,
                    items = accounts,
                    viewModel = viewModel.snackBarState
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.detach()
    }

    override fun onResume() {
        super.onResume()
        viewModel.attach(this)
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navArgs delegate reads from the fragment's arguments bundle, so the account is
        // reloaded from the same arguments each time the view is recreated.
        val args: SsmAccountFragmentArgs by navArgs()
        viewModel.loadAccount(
            args.accountId,
            args.accountName,
            args.isLinked,
            args.isLast
        )
    }
}

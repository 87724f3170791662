/*
 * Shows the ways to fund an account as a list of FundAccountOptionView children and passes the
 * chosen one to FundAccountPresenter. The UI model comes from FlowRegistry on each read of args;
 * when it is absent, bindUiModel is skipped and every open method returns without navigating. The
 * presenter drives the screen through the FundAccountView callbacks, while its
 * emtNavigationManager publishes profile prompts, navigation, loading and errors that
 * onViewCreated observes for the view lifecycle. Selection state lives only in the option views,
 * so the continue button reads it back by scanning the container.
 */
package com.mivaria.nova.fundaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui2.BaseFragment
import bwa.navigation.BwaFragmentDirections
import app.capture.RdcFragmentDirections
import com.mivaria.banking.R
import app.ui.binding.FundAccountBinding as FragmentFundAccountBinding
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import com.mivaria.nova.navigator.params.ProdAppsFlow
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.contacts2.ProfileMenuCard
import app.navigator.destination.NavigationTarget
import app.fundaccount.FundAccountPresenter
import app.fundaccount.FundAccountFragmentUiModel as FundAccountUiModel
import app.fundaccount.FundAccountView
import app.fundaccount.ui.FundAccountOptionItemComponentUiModel as FundAccountOptionItemUiModel
import app.fundaccount.ui.FundAccountOptionView
import app.navigation3.FlowRegistry
import app.apply.ProdAppsDirections
import searchhelp.SearchHelpDirections

class FundAccountFragment :
    BaseFragment<FundAccountPresenter, FragmentFundAccountBinding>(),
    FundAccountView {

    override val presenterClass = FundAccountPresenter::class.java

    /**
     * Looked up again on every access and null when nothing is registered for the type.
     */
    private val args: FundAccountUiModel? get() = FlowRegistry.get(FundAccountUiModel::class.java)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFundAccountBinding =
        FragmentFundAccountBinding::inflate

    /**
     * Not an override; the loading observer below calls it.
     */
    fun showSpinner() {
        binding.contentBlockingSpinner.show()
    }

    /**
     * Only hides the blocking spinner; the loading observer calls it when loading turns false.
     */
    override fun showHeader() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Selects the first option view and stops, leaving the rest unchanged; nothing happens if the
     * container holds none.
     */
    override fun showFooter() {
        val container = binding.fundAccountOptionsContainer
        for (i in 0 until container.childCount) {
            if (container.getChildAt(i) is FundAccountOptionView) {
                val optionView: FundAccountOptionView =
                    container.getChildAt(i) as FundAccountOptionView
                optionView.select()
                break
            }
        }
    }

    /**
     * Clears the container first, so repeated calls replace the options rather than append, and
     * views appear in list order.
     */
    override fun showOptions(fundingOptions: List<FundAccountOptionItemUiModel>) {
        binding.fundAccountOptionsContainer.run {
            removeAllViews()
            fundingOptions.forEach { quickOption: FundAccountOptionItemUiModel ->
                val optionView = FundAccountOptionView(context)
                optionView.bind(quickOption)
                addView(optionView)
            }
        }
    }

    /**
     * Selects each option view whose id equals R_id and deselects all others; children that are
     * not option views are skipped.
     */
    override fun selectOptionById(R_id: Int) {
        val container = binding.fundAccountOptionsContainer
        for (i in 0 until container.childCount) {
            if (container.getChildAt(i) is FundAccountOptionView) {
                val optionView: FundAccountOptionView =
                    container.getChildAt(i) as FundAccountOptionView
                if (optionView.id == R_id) {
                    optionView.select()
                } else {
                    optionView.deselect()
                }
            }
        }
    }

    /**
     * The retry listener hides the offline component before running function, so a retry that
     * fails again needs another call to show it.
     */
    override fun showNoConnectionError(function: () -> Unit) {
        binding.offlineComponent.run {
            visibility = View.VISIBLE
            setRetryClickListener { view: View ->
                visibility = View.GONE
                function()
            }
        }
    }

    override fun showDisclaimer() {
        binding.scrollView.visibility = View.VISIBLE
    }

    override fun openTransferBetweenAccounts() {
        // Without a registered model there is no account key, so the request is ignored.
        val model = args ?: return
        navigate(
            NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER,
            BwaFragmentDirections.toBwaFragment(
                fromAccountId = model.accountKey,
                isFromQuickActions = true
            )
        )
    }

    override fun openDepositCheque() {
        val model = args ?: return
        navigate(
            NavigationTarget.RDC,
            RdcFragmentDirections.toRdcFragment(accountKey = model.accountKey)
        )
    }

    override fun openRallarenRequest() {
        // Passes the ownership type and account key to the navigation manager for the
        // INTERAC_REQUEST flow instead of navigating here.
        val args = args ?: return
        presenter.emtNavigationManager.routeToFlow(
            args.ownershipType, args.accountKey, MoveMoneyFlow.INTERAC_REQUEST
        )
    }

    override fun openDirectDeposit() {
        // The model's fields are unused, but its absence still blocks navigation.
        args ?: return
        navigate(
            NavigationTarget.PROD_APPS,
            ProdAppsDirections.toDirections(ProdAppsFlow.DIRECT_DEPOSIT)
        )
    }

    /**
     * Shows the error component with a fixed title, message, font size and icon rather than
     * navigating.
     */
    override fun navigateToAccountSetup() {
        binding.errorComponent.run {
            visibility = View.VISIBLE
            setTitle(getString(R.string.sorry_we_couldnt_complete_your_request))
            setMessage(getString(R.string.please_try_again_later))
            matchMessageWidth()
            setTitleFontSize(R.dimen.font_22)
            setBottomIconDrawable(ContextCompat.getDrawable(
                context, R.drawable.ic_under_construction_service_unavailable
            ))
        }
    }

    override fun navigateToAddAccount() {
        // Reverses showDisclaimer by hiding the scroll view.
        binding.scrollView.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding

        // Help opens search help at a fixed uri and node.
        viewBinding.titleBar.setupHelp {
            navigate(
                NavigationTarget.SEARCH_HELP,
                SearchHelpDirections.toSearchHelp(
                    uri = "nova/accounts/fund",
                    node = "bills-and-transfers"
                )
            )
        }

        viewBinding.titleBar.titleBarTextRes = R.string.account_fund_account
        viewBinding.titleBar.announceTitle()

        // The presenter is bound only when FlowRegistry holds a model.
        args?.let { uiModel ->
            presenter.bindUiModel(uiModel)
        }

        // Calls onOptionSelected once for each checked option view, so not at all when none is
        // checked; displayName comes from a fresh args lookup and may be null.
        viewBinding.continueButton.setOnClickListener { v ->
            val container = viewBinding.fundAccountOptionsContainer
            for (i in 0 until container.childCount) {
                if (container.getChildAt(i) is FundAccountOptionView) {
                    val optionView: FundAccountOptionView =
                        container.getChildAt(i) as FundAccountOptionView
                    if (optionView.isChecked()) {
                        presenter.onOptionSelected(optionView.id, args?.displayName)
                    }
                }
            }
        }

        presenter.emtNavigationManager
            .run {
                // Each emission opens a profile chooser whose two choices pass RETAIL or BUSINESS
                // back through params.onClick.
                comboParams.observe(viewLifecycleOwner) { params ->
                    ProfileMenuCard.show(
                        context = requireContext(),
                        personalProfileClickListener = { params.onClick("RETAIL") },
                        businessProfileClickListener = { params.onClick("BUSINESS") }
                    )
                }
                // Navigates with the state and directions carried by each emitted value.
                navigation.observe(viewLifecycleOwner) { flowNavigation ->
                    navigate(
                        flowNavigation.getFlowState(),
                        flowNavigation.getDirections()
                    )
                }
                loading.observe(viewLifecycleOwner) { isLoading ->
                    if (isLoading) {
                        showSpinner()
                    } else {
                        showHeader()
                    }
                }
                // Dictionary errors are shown with their entry and -1 as the second argument; any
                // other error gets the generic message.
                errorEvents.observe(viewLifecycleOwner) { error ->
                    when (error) {
                        is NovaErrorFromDictionaryException -> showErrorDictionary(error, -1)
                        else -> showGenericError()
                    }
                }
            }
    }
}

/*
 * Shows autopay details and implements AutopaySetupView, so the presenter drives the screen
 * through these callbacks. Detail models reach presenter.showDetails from two places: the
 * AutopayDetailsUiModel in FlowRegistry when the view is created, and results delivered under
 * AUTOPAY_EDIT_SUCCESS. Before each navigateTo, the next screen's model is put into FlowRegistry.
 * Cancelling runs in order: showProductType asks for confirmation, a yes calls
 * presenter.cancelAutopay with the registered details model, and showEnteredAccount then posts a
 * snackbar, navigates up and publishes a REFRESH_AUTOPAY result.
 */
package com.mivaria.nova.details.credit.autopay

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.clearFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import account.details.CardProductType
import app.dialog2.showErrorDialogInFragment
import app.autopay.AutopayDetailsPresenter2
import app.autopay.AutopayNavigation
import app.autopay.AutopaySetupView
import app.autopay.AutopayWebViewUiModel
import app.autopay.AutopayFullPageErrorUiModel
import autopay.AutopayDetailsUiModel
import autopay.AutopayEditOfiUiModel
import autopay.AutopayEditUiModel
import app.ui2.BaseFragment
import app.ui.util.openUrl
import com.mivaria.banking.R
import app.ui.binding.FragmentAutopayDetailsBinding
import com.mivaria.nova.details.common.info.DetailsRecyclerView
import app.navigator.destination.NavigationTarget
import errors.ErrorDialogFragment
import app.dialog.InfoDialogFragment
import app.mfa.Directions
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.fonts.AppFonts
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.navigation3.setResultAndUpdate
import app.ui.feedback.SnackBarMessage
import app.text.SpannableBuilder

class AutopayDetailsFragment : BaseFragment<AutopayDetailsPresenter2, FragmentAutopayDetailsBinding>(), AutopaySetupView {

    override val bindingInflater = AutopayInflater
    override val presenterClass = AutopayDetailsPresenter2::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAutopayState()
        // Observes results from the edit flow; the key is cleared from the fragment results before
        // the model is shown, so a handled result is not left pending under it.
        getResultLiveData<AutopayDetailsUiModel>(AUTOPAY_EDIT_SUCCESS
        )?.observe(viewLifecycleOwner) {
            clearFragmentResult(AUTOPAY_EDIT_SUCCESS)
            presenter.showDetails(it)
        }

        binding.autopayTitleBar.titleBarTextRes = R.string.autopay_details_title

        // Runs after the result observer is registered; if FlowRegistry holds no details model,
        // showDetails is not called here.
        FlowRegistry.get(AutopayDetailsUiModel::class.java)?.let {
            presenter.showDetails(it)
        }
    }

    /**
     * Both streams are tied to viewLifecycleOwner, so they stop with the view; a dismiss event
     * closes nothing itself but opens the generic error dialog, whose button navigates back.
     */
    private fun observeAutopayState() {
        presenter.getErrorHandler().let { errorViewModel ->
            errorViewModel.error.observe(viewLifecycleOwner) { error ->
                this.showErrorDialogInFragment(error)
            }
            errorViewModel.dismiss.observe(viewLifecycleOwner) {
                showGenericError()
            }
        }
    }

    /**
     * Stores the model keyed by its class before navigating, so the destination can look it up in
     * FlowRegistry.
     */
    override fun showInstitutionInfo(webviwUiModel: AutopayWebViewUiModel) {
        FlowRegistry.put(AutopayWebViewUiModel::class.java, webviwUiModel)
        navigateTo(NavigationTarget.AUTO_PAY_WEB)
    }

    /**
     * Same hand-off as showInstitutionInfo; a null model is put as well.
     */
    override fun showAccountOptions(autopaysManageEditUiModel: AutopayEditUiModel?) {
        FlowRegistry.put(AutopayEditUiModel::class.java, autopaysManageEditUiModel)
        navigateTo(NavigationTarget.AUTO_PAY_EDIT)
    }

    /**
     * A new LinearLayoutManager is set on every call, and the list is made visible before its data
     * is set.
     */
    override fun showDetailItems(data: List<DetailsRecyclerView.DetailsItem>) {
        val detailsRecyclerView = binding.autopayDetailsList
        detailsRecyclerView.layoutManager = LinearLayoutManager(detailsRecyclerView.context)
        detailsRecyclerView.isVisible = true
        detailsRecyclerView.setData(data)
    }

    /**
     * Shown with a null tag; its only button navigates up from this screen through navigateBack.
     */
    override fun showGenericError() {
        InfoDialogFragment.Builder().apply {
            setTitle(getString(R.string.error_generic_title))
            setMessage(getString(R.string.error_generic_message))
            setButtonText(getString(R.string.ok_all_uppercase))
            setOnButtonClick { navigateBack(this@AutopayDetailsFragment) }
            }.build().show(childFragmentManager, null)
    }

    /**
     * Confirmation for cancelling autopay: only the positive button acts, calling
     * confirmCancelAutopay, and the dialog is tagged with its class's canonical name.
     */
    override fun showProductType(productType: CardProductType?) {
        val dialog: DialogFragment = ErrorDialogFragment.Builder().apply {
            setTitle(getString(R.string.autopay_cancel_dialog_title))
            setMessage(getString(R.string.autopay_cancel_dialog_text))
            setNegativeButtonText(getString(R.string.no))
            setPositiveButtonText(getString(R.string.yes))
            setPositiveAction {
                confirmCancelAutopay(this@AutopayDetailsFragment)
            }
            }.build()
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun showNoAccounts() {
        openUrl(context, getString(R.string.uri_help_center_autopay))
    }

    /**
     * Reveals the offline component and binds retry to the given function; a click hides the
     * component first, then runs the function.
     */
    override fun postAction(function: () -> Unit) {
        binding.autopayOfflineComponent.apply {
            isVisible = true
            setRetryClickListener {
                onRetryClicked(this@AutopayDetailsFragment, function)
            }
        }
    }

    override fun showSetupSummary(autopayEditUiModel: AutopayEditOfiUiModel) {
        FlowRegistry.put(AutopayEditOfiUiModel::class.java, autopayEditUiModel)
        navigateTo(NavigationTarget.AUTO_PAY_OFI_EDIT)
    }

    /**
     * A missing page name or code is passed as an empty string rather than null.
     */
    override fun showErrorModel(autopayFullPageErrorUiModel: AutopayFullPageErrorUiModel) {
        navigateTo(
            NavigationTarget.AUTO_PAY_ERROR,
            AutopayNavigation.toFullPageError(
                autopayFullPageErrorUiModel.pageName ?: "", autopayFullPageErrorUiModel.code ?: ""
            )
        )
    }

    /**
     * Opens search help with the what-is-autopay FAQ question, tagged with this screen's event
     * name.
     */
    override fun resetForm() {
        navigateTo(
            NavigationTarget.SEARCH_HELP,
            Directions.Factory.searchHelp(
                getString(R.string.faq_what_is_autopay),
                SCREEN_EVENT_NAME
            )
        )
    }

    override fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Announces a finished cancellation. The snackbar text is the message, a space, the account
     * name, a space, then the masked number in parentheses and a period. Every part after the
     * leading message gets the regular font span, and that font is null when context is null.
     * Screen readers get a separate string built from the name and the accessibility number.
     */
    override fun showEnteredAccount(
        accountName: String?,
        maskedNumber: String?,
        accountNumberAccessibility: String?
    ) {
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = SpannableBuilder(context).apply {
                        appendString(R.string.autopay_cancel_toaster_message1)
                        appendString(R.string.unicode_space)
                        appendTextWithSpan(
                            accountName, createTypefaceSpan(
                                context?.let { AppFonts.getRegularFont(it) }
                            )
                        )
                        appendString(R.string.unicode_space)
                        appendResourceWithSpan(
                            R.string.left_parentheses,
                            createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
                        )
                        appendTextWithSpan(
                            maskedNumber,
                            createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
                        )
                        appendResourceWithSpan(
                            R.string.right_parentheses,
                            createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
                        )
                        appendResourceWithSpan(
                            R.string.unicode_period,
                            createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
                        )
                    },
                    contentDesc = getString(
                        R.string.autopay_cancel_toaster_message_accessiblility,
                        accountName,
                        accountNumberAccessibility
                    )
                )
            )
        )

        // The snackbar is posted before leaving; after navigating up, false is set under
        // REFRESH_AUTOPAY, also updating the current destination.
        navController.navigateUp()
        setResultAndUpdate(false, REFRESH_AUTOPAY, shouldUpdateCurrent = true)
    }

    companion object {
        private const val AUTOPAY_EDIT_SUCCESS = "autoPayEditSuccess"
        private const val REFRESH_AUTOPAY = "refreshAutoPay"
        private const val SCREEN_EVENT_NAME = "nova/accounts/autopay"

        private fun navigateBack(fragment: AutopayDetailsFragment) {
            fragment.navController.navigateUp()
        }

        private fun onRetryClicked(fragment: AutopayDetailsFragment, function0: () -> Unit) {
            fragment.binding.autopayOfflineComponent.isVisible = false
            function0()
        }

        /**
         * Reads the details model from FlowRegistry at click time, so null is passed on if none is
         * registered.
         */
        private fun confirmCancelAutopay(fragment: AutopayDetailsFragment) {
            fragment.presenter.cancelAutopay(FlowRegistry.get(AutopayDetailsUiModel::class.java))
        }
    }
}

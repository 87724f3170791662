/*
 * Shows an account's pending transfers, bills and pad items, taking the account key and type from
 * navigation arguments. The presenter loads the data and answers through the view methods. It
 * either fills the list, shows a warning placeholder or offline row, or navigates away when there
 * is nothing to show. A selected row's model is stored in FlowRegistry under its class before
 * navigating to the matching detail screen. Results posted under four keys by other screens
 * trigger a reload.
 */
package com.mivaria.nova.transfers.transfersandpayments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseFragment
import app.factories.presenter.PendingBillsUiModel
import com.mivaria.banking.R
import app.ui.binding.TransfersAndPaymentsBinding as FragmentTransfersAndPaymentsBinding
import com.mivaria.nova.navigator.params.KeplerState
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.PadRecyclerItem as PadItem
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsRecyclerItem as TransferUiModel
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsItem
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView.TransfersPaymentsItem.ViewType
import app.navigator.destination.NavigationTarget
import app.mfa.Directions
import app.fonts.AppFonts
import transfers.managepayments.TransfersPaymentsFragmentArgs
import transfers.managepayments.TransfersPaymentsPresenter
import transfers.managepayments.TransfersPaymentsView
import app.navigation3.FlowFragment
import app.navigation3.FlowRegistry
import app.navigation3.clearResult
import app.navigation3.observeFirstResult
import pad.PadDetailsUiModel
import app.text.SpannableBuilder
import app.transfer.model.PendingTransferUiModel
import app.ui.LinkSpan

class TransfersPaymentsFragment : BaseFragment<TransfersPaymentsPresenter, FragmentTransfersAndPaymentsBinding>(),
    TransfersPaymentsView {

    private val navArgs by navArgs<TransfersPaymentsFragmentArgs>()

    /**
     * Getters read navArgs on each access rather than caching, so every reload uses the current
     * arguments.
     */
    private val accountKey get() = navArgs.accountKey

    private val accountType get() = navArgs.accountType

    override val presenterClass: Class<TransfersPaymentsPresenter> get() {
        return TransfersPaymentsPresenter::class.java
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTransfersAndPaymentsBinding get() {
        return FragmentTransfersAndPaymentsBinding::inflate
    }

    /**
     * Shows the offline row. Its retry reloads the same account and does not clear the row;
     * showPaymentItems hides it on success.
     */
    override fun onBack() {
        binding.offlineComponent.isVisible = true
        binding.offlineComponent.setRetryClickListener { presenter.loadTransfersAndPayments(accountKey) }
    }

    /**
     * Only shows the blocking spinner; hideProgress is the matching call that removes it.
     */
    override fun onRetry() {
        binding.contentBlockingSpinner.show()
    }

    /**
     * Swaps the list for the warning placeholder with the display-error text. The icon is set only
     * while the fragment has a context.
     */
    override fun onRefresh() {
        showPlaceholder()
        binding.warningTitle.setText(R.string.transfers_payments_transfer_display_error_title)
        binding.warningMessage.setText(R.string.transfers_payments_transfer_display_error_message)
        context?.let { binding.warningIcon.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_under_construction_service_unavailable)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any of the four result keys triggers one reload, after which all four are cleared,
        // whichever one fired. If observeFirstResult returns null, no observer is registered.
        observeFirstResult(PAYMENT_CHANGED, PAYMENT_REVERSED, "transferAccountEditedComplete", "transferAccountCancelled")
            ?.observe(viewLifecycleOwner) {
                presenter.loadTransfersAndPayments(accountKey)
                clearResult(PAYMENT_CHANGED)
                clearResult(PAYMENT_REVERSED)
                clearResult("transferAccountEditedComplete")
                clearResult("transferAccountCancelled")
            }
        // The first load runs only while the list has no adapter, so a view that already holds
        // items is not reloaded here. Later reloads come from the result observer above.
        if (binding.transfersList.adapter == null) {
            presenter.loadTransfersAndPayments(accountKey)
        }
        setupTitleBar()
    }

    override fun hideProgress() {
        return binding.contentBlockingSpinner.hide()
    }

    /**
     * The layout manager is replaced on every call. A BUDDY_TIP tap first calls showErrorAndFinish
     * and tracking, then still reaches onItemSelected, which ignores it because it is not ITEM.
     */
    override fun showPaymentItems(list: List<TransfersPaymentsItem>) {
        binding.transfersList.isVisible = true
        binding.offlineComponent.isVisible = false
        binding.warningSection.isVisible = false

        list?.let {
            binding.transfersList.layoutManager = LinearLayoutManager(binding.transfersList.context)
            binding.transfersList.isVisible = true
            binding.transfersList.setItems(
                items = it,
                clickListener = { viewType, item ->
                    if (viewType == ViewType.BUDDY_TIP) {
                        presenter.showErrorAndFinish()
                        presenter.trackAccountOpened(accountType)
                    }
                    onItemSelected(viewType, item)
                },
                padItemClickListener = {
                    onPadDetailsClicked(it)
                })
        }
    }

    /**
     * Navigates instead of rendering an empty list. For example, account key A1 gives the path
     * stop-payments?accountKey=A1.
     */
    override fun showEmptyState() {
        val path = "stop-payments?accountKey=$accountKey"
        navigate(NavigationTarget.KEPLER_GENERAL, Directions.createKepler(KeplerState.Default(path)))
    }

    /**
     * The message is built from three resources in order: the empty message and the stop-payment
     * line in medium emphasis with the default font, then the link text with the regular font and
     * a LinkSpan. LinkMovementMethod makes the span tappable, and the view-level click listener
     * gives the same showErrorAndFinish result for taps outside it.
     */
    override fun showErrorState() {
        showPlaceholder()
        binding.warningTitle.setText(R.string.transfers_payments_transfer_display_empty_title)
        val linkSpan = context?.let {
            LinkSpan(it, "", R.color.canvascore_brand_blue) {
                presenter.showErrorAndFinish()
            }
        }

        context?.let {
            val spannableBuilder = SpannableBuilder(it)
            spannableBuilder.appendResourceWithSpans(
                R.string.transfers_payments_transfer_display_empty_message,
                spannableBuilder.createColorSpan(R.color.MediumEmphasis),
                spannableBuilder.createTypefaceSpan(AppFonts.getDefaultFont(it))
            )
            spannableBuilder.appendResourceWithSpans(
                R.string.stop_pre_authorized_payment_or_cheque,
                spannableBuilder.createColorSpan(R.color.MediumEmphasis),
                spannableBuilder.createTypefaceSpan(AppFonts.getDefaultFont(it))
            )
            binding.warningMessage.text = spannableBuilder.appendResourceWithSpans(
                R.string.account_info_stop_payment_description_link,
                spannableBuilder.createTypefaceSpan(AppFonts.getRegularFont(it)),
                linkSpan
            )

            binding.warningMessage.movementMethod = LinkMovementMethod.getInstance()
            binding.warningMessage.setOnClickListener {
                presenter.showErrorAndFinish()
            }
            binding.warningIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    it,
                    R.drawable.icon_folders_and_files
                )
            )
        }
    }

    /**
     * Tracking runs first. The pad model is stored only when the item carries one, but navigation
     * to PAD_DETAILS happens in every case.
     */
    private fun onPadDetailsClicked(padItem: PadItem?) {
        presenter.onPadAccountSelected(accountType)
        padItem?.associatedPadUiModel?.let {
            FlowRegistry.put(
                PadDetailsUiModel::class.java,
                it
            )
        }
        navigate(NavigationTarget.PAD_DETAILS)
    }

    /**
     * Only ITEM rows act. A type of TRANSFER (0) stores the transfer model and opens the pending
     * transfer screen, while BILL (1) stores the bill model and opens bill details. Any other
     * combination does nothing.
     */
    private fun onItemSelected(viewType: ViewType, item: TransferUiModel?) {
        if (viewType == ViewType.ITEM && item?.type == TRANSFER) {
            FlowRegistry.put(PendingTransferUiModel::class.java, item.associatedTransfersUiModel)
            navigate(NavigationTarget.PENDING_ACCOUNT_TRANSFER)
            presenter.trackAccountClosed(accountType)
            return
        }
        if (viewType == ViewType.ITEM && item?.type == BILL) {
            FlowRegistry.put(PendingBillsUiModel::class.java, item.associatedPaymentsUiModel)
            navigate(NavigationTarget.PENDING_BILL_DETAILS)
            presenter.trackAccountSelected(accountType)
        }
    }

    /**
     * Shared by the error paths, so the list and the warning section are never both visible after
     * them.
     */
    private fun showPlaceholder() {
        binding.transfersList.isGone = true
        binding.warningSection.isVisible = true
    }


    /**
     * Sets the title before announcing it, so the accessibility announcement reads the new text.
     */
    fun setupTitleBar() {
        binding.titleBar.setTitleBarTextRes(R.string.transfers_payments_title)
        binding.titleBar.announceTitle()
    }

    companion object {
        /**
         * Matched against the item's type field in onItemSelected.
         */
        private const val BILL = 1
        private const val TRANSFER = 0
        private const val PAYMENT_CHANGED = "paymentChanged"
        private const val PAYMENT_REVERSED = "paymentReversed"
    }

}

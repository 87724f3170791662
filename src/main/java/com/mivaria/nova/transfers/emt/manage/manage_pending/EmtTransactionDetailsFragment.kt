/*
 * Shows the details of one e-transfer transaction and serves as the view that
 * PendingTransactionPresenter drives. The transaction model comes from FlowRegistry and the
 * account key from the fragment arguments. onViewCreated fills the status, icon and name straight
 * from the model, then hands it to the presenter, which answers through the show and hide
 * callbacks. Buttons call back into the presenter or open cancel screens and dialogs. Outcomes
 * leave the screen as navigation results under string keys, along with popping back or navigating
 * up.
 */
package com.mivaria.nova.transfers.emt.manage.manage_pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.ui2.BaseViewModelFragment
import app.ui.binding.EmtHistoryTransactionDetailsBinding
import app.cancelrequest.CancelRequestDialog
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType
import com.mivaria.nova.transfers.emt.manage.pending.model.TransactionTransferStatus
import app.navigator.destination.NavigationTarget
import app.dialog.InfoDialogFragment
import app.mfa.Directions
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import modalerror.ErrorEntry
import emt2.EmtTransactionUiModel
import app.navigation3.FlowRegistry
import app.navigation3.setResult
import app.navigation3.setResultAndUpdate
import app.emt.pending.EmtTransactionDetailsFragmentArgs
import app.emt.pending.PendingTransactionPresenter
import app.emt.pending.TransactionDetailsView
import emt.request.EmtNavigationResult
import app.text.SpannableBuilder

/**
 * This fragment allows to see Transaction details
 */
class EmtTransactionDetailsFragment : BaseViewModelFragment<PendingTransactionPresenter,
        EmtHistoryTransactionDetailsBinding>(), TransactionDetailsView {

    override fun showTitle(titleText: CharSequence) {
        binding.emtTransactionDetailsTitleBar.run {
            titleBarText = titleText
            announceTitle()
        }
    }

    /**
     * For PENDING status the icon depends on direction and iconRes is ignored: MONEY_REQUEST gets
     * the deposit icon, and any other type, null included, gets the pay icon. For every other
     * status, iconRes is used as given.
     */
    override fun showTransactionSummaryText(
        type: PendingTransactionType?,
        transactionTransferStatus: TransactionTransferStatus,
        iconRes: Int,
        statusTextRes: Int,
        recipientName: String?,
        amountText: String,
        referenceNumber: String,
    ) {
        with(binding) {
            emtTransactionStatusImage.setImageResource(
                if (TransactionTransferStatus.PENDING == transactionTransferStatus) {
                    when (type === PendingTransactionType.MONEY_REQUEST) {
                        true -> R.drawable.icon_transaction_deposit
                        false -> R.drawable.icon_transaction_pay
                    }
                } else iconRes,
            )
            emtTransactionStatus.text = getString(statusTextRes)
            emtTransactionDestinationName.text = recipientName
            emtTransactionAmount.text = amountText
            emtTransactionReferenceNumber.text = referenceNumber
        }
    }

    override val presenterClass: Class<PendingTransactionPresenter> = PendingTransactionPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EmtHistoryTransactionDetailsBinding =
        EmtHistoryTransactionDetailsBinding::inflate

    override fun showAccountDetails(
        title: String,
        accountName: String,
        shortAccountNumber: String,
        shortAccountNumberContentDescription: String,
        accountType: Int,
    ) {
        // The label is the formatted account name, a space resource, then the short number in the
        // default font and medium-emphasis colour; with no context the typeface argument is null.
        val builder = SpannableBuilder(context)
        builder.appendText(formatAccountName(accountType, accountName))
        builder.appendString(R.string.unicode_space)
        builder.appendTextWithSpans(
            shortAccountNumber,
            builder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
            builder.createColorSpan(R.color.MediumEmphasis),
        )

        with(binding) {
            emtTransactionDepositToTitle.text = title
            emtTransactionDepositToName.run {
                text = builder
                // The spoken text uses the raw type string and name, not formatAccountName, so an
                // empty name leaves a double space instead of a fallback.
                contentDescription = getString(accountType) + " " + accountName + " " +
                        shortAccountNumberContentDescription
            }
        }
    }

    override fun showHistoryFooter() {
        binding.cancelThisTransferButton.visibility = View.GONE
    }

    /**
     * Builds a confirmation from two string resources around the recipient name, with the name in
     * the regular font and the rest in the default font. It then announces the text, posts it as a
     * snackbar event and leaves the screen.
     */
    override fun showTransactionNote(recipientName: String) {
        val builder = SpannableBuilder(context)
        builder.appendResourceWithSpan(
            R.string.pending_transactions_resend_success_1,
            builder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
        )
        builder.appendTextWithSpan(
            recipientName,
            builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }),
        )
        builder.appendResourceWithSpan(
            R.string.pending_transactions_resend_success_2,
            builder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
        )

        binding.pendingRallarenDetailsContainer.announceForAccessibility(builder)
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(message = builder),
            ),
        )
        navController.navigateUp()
    }

    override fun showMessageText(message: String) {
        with(binding) {
            emtTransactionContactDetails.text = message
            messageContainer.visibility = View.VISIBLE
        }
    }

    override fun hideDescriptionText() {
        binding.mobileNumberContainer.visibility = View.GONE
    }

    override fun showActions() {
        binding.makeAnotherTransferButton.visibility = View.VISIBLE
    }

    override fun showDescriptionText(description: String) {
        binding.emtTransactionMobileNumber.text = description
    }

    /**
     * Pops back to the EMT flow, then passes the source account and recipient keys plus the send
     * page index; the index is the enum ordinal, so reordering MoveMoneyFlow changes the value
     * delivered.
     */
    override fun showPaymentResultText(recipientKey: String?, sourceAccountKey: String?) {
        popBackToFlow(NavigationTarget.EMT)
        setResultAndUpdate(
            EmtNavigationResult(sourceAccountKey, recipientKey),
            "emtSendFromAccountKey",
            true,
        )
        setResultAndUpdate(
            MoveMoneyFlow.INTERAC_SEND.ordinal,
            "emtChangePage", true
        )
    }

    /**
     * Hides the contact-details container whose text showMessageText fills; showMessageText
     * reveals messageContainer, a separate view.
     */
    override fun hideMessageText() {
        binding.contactDetailsContainer.visibility = View.GONE
    }

    /**
     * Besides the base handling, wires cancel-request callbacks. The negative button only tracks.
     * The positive button reads the model from FlowRegistry at click time and does nothing when it
     * is gone.
     */
    override fun handleDialogFragment(dialogFragment: DialogFragment) {
        super.handleDialogFragment(dialogFragment)

        if (dialogFragment is CancelRequestDialog) {
            dialogFragment.setOnNegativeClick {
                presenter.trackCancel()
            }
            dialogFragment.setOnPositiveClick {
                val model = pendingModel ?: return@setOnPositiveClick
                presenter.loadTransaction(model, model.ownershipType)
            }
        }
    }

    override fun showDueDateText(dueDate: String) {
        binding.emtTransactionDate.text = dueDate
    }

    override fun hideContentView() {
        binding.emtTransactionDetailsContentBlockingSpinner.show()
    }

    /**
     * Errors appear as a one-button info dialog in the child fragment manager, tagged with the
     * dialog's class name; errorEntry may be null.
     */
    override fun displayError(messageRes: Int, errorEntry: ErrorEntry?) {
        InfoDialogFragment
            .Builder()
            .setMessage(getString(messageRes))
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .setErrorEntry(errorEntry)
            .build()
            .also {
                it.show(
                    childFragmentManager,
                    it.javaClass.canonicalName,
                )
            }
    }

    override fun hideProgress() {
        binding.emtTransactionDetailsContentBlockingSpinner.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a model in FlowRegistry, nothing is bound and no listeners are set. This local
        // copy shadows the property, so the listeners below keep the model captured here.
        val pendingModel = pendingModel ?: return
        with(binding) {
            emtTransactionStatus.text = getString(pendingModel.statusTextRes)
            emtTransactionStatusImage.setImageResource(pendingModel.iconRes)
            emtTransactionDestinationName.text = pendingModel.recipientDisplayName
            presenter.showTransaction(pendingModel)

            cancelThisTransferButton.setOnClickListener {
                presenter.trackDetailsViewed()

                // Identity check on the enum: anything other than MONEY_REQUEST, a null type
                // included, goes to the cancel-pending screen. A null amount arrives as the text
                // "null", because toString is called on the nullable result.
                if (pendingModel.type !== PendingTransactionType.MONEY_REQUEST) {
                    navigate(
                        NavigationTarget.EMT_CANCEL_PENDING,
                        Directions.actionToCancelPending(
                            pendingModel.amount?.getValue().toString(),
                            accountKey,
                            pendingModel.type?.name,
                            pendingModel.key,
                        ),
                    )
                } else {
                    CancelRequestDialog.CancelRequestDialogBuilder(pendingModel)
                        .setTitle(getString(R.string.cancel_request_popup_title))
                        .setMessage(getString(R.string.cancel_request_popup_primary_message))
                        .setNegativeButtonText(getString(R.string.close))
                        .setPositiveButtonText(getString(R.string.yes))
                        .build()
                        .let { dialog -> handleDialogFragment(dialog); dialog }
                        .also {
                            it.show(
                                childFragmentManager,
                                it.javaClass.canonicalName,
                            )
                        }
                }
            }

            makeAnotherTransferButton.setOnClickListener {
                presenter.onTransactionUpdated(pendingModel)
            }
        }
    }

    /**
     * Unlike the onViewCreated listeners, this click reads pendingModel and accountKey at click
     * time, so either may be null or differ from what is shown.
     */
    override fun showPendingActions() {
        binding.resendNotificationButton.run {
            visibility = View.VISIBLE
            setOnClickListener {
                presenter.cancelTransaction(pendingModel, accountKey)
            }
        }
    }

    /**
     * Flags the transaction list for refresh and selects the manage page by enum ordinal before
     * navigating up.
     */
    override fun showRetry() {
        setResult(
            true,
            "emtRefreshTransactions"
        )
        setResult(
            MoveMoneyFlow.INTERAC_MANAGE.ordinal,
            "emtChangePage"
        )
        navController.navigateUp()
    }

    /**
     * Unlike showDueDateText, this also retitles the date row with the invoice date title.
     */
    override fun showDateText(date: String) {
        with(binding) {
            emtTransactionDate.text = date
            emtTransactionDateTitle.text = getString(R.string.emt_invoice_date_title)
        }
    }

    override fun showIncomingActionsView() {
        binding.buttonContainer.visibility = View.GONE
    }

    override fun showReferenceText(invoiceNumber: String) {
        with(binding) {
            emtTransactionInvoiceNumber.text = invoiceNumber
            invoiceNumberContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors showPaymentResultText for requests, in the same order, using the request account key
     * and the request page index.
     */
    override fun showRefundResultText(recipientKey: String?, sourceAccountKey: String?) {
        popBackToFlow(NavigationTarget.EMT)
        setResultAndUpdate(
            EmtNavigationResult(sourceAccountKey, recipientKey),
            "emtRequestFromAccountKey",
            true,
        )
        setResultAndUpdate(
            MoveMoneyFlow.INTERAC_REQUEST.ordinal,
            "emtChangePage", true
        )
    }

    override fun showMemo(detailsText: String) {
        binding.emtTransactionMessage.text = detailsText
    }

    /**
     * Read from FlowRegistry on every access and never cached, so each reference may see a
     * different or missing model.
     */
    private val pendingModel: EmtTransactionUiModel?
        get() = FlowRegistry.get(EmtTransactionUiModel::class.java)

    /**
     * Null when the fragment has no arguments; otherwise the ownershipType of the navigation
     * arguments.
     */
    private val accountKey: String?
        get() = arguments?.let { EmtTransactionDetailsFragmentArgs.fromBundle(it) }?.ownershipType

    /**
     * Treats common_unavailable as a missing type. Type T with name N gives account_name_format of
     * T and N; T with an empty name gives T; an unavailable type with N gives N.
     */
    private fun formatAccountName(@StringRes accountType: Int, accountName: String): String {
        if (accountType != R.string.common_unavailable && accountName.isNotEmpty()) {
            return getString(R.string.account_name_format, getString(accountType), accountName)
        } else if (accountType != R.string.common_unavailable) {
            return getString(accountType)
        } else if (accountName.isNotEmpty()) {
            return accountName
        }

        // Reached only when the type is unavailable and the name is empty.
        return getString(R.string.common_unavailable)
    }
}

/*
 * Shows the details of an EMT transaction with remittance as a list of rows, with
 * TransactionDetailsPresenter deciding what to show and calling back through the view methods
 * below. On view creation it sets up the title bar share icon and the RecyclerView, observes
 * results returned from the category and notes screens, and asks the presenter to render. Each
 * returned result updates presenter state and re-runs showTransaction. Transaction data comes from
 * FlowRegistry and the id from the fragment arguments, while downloaded remittance text is parked
 * in the arguments bundle before being shared.
 */
package com.mivaria.nova.transfers.emt.manage.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseFragment
import accountdetails2.CategoryListAdapter.Category
import com.mivaria.banking.R
import app.ui.binding.EmtTransactionDetailsBinding as FragmentEmtTransactionDetailsBinding
import com.mivaria.nova.navigator.params.dmm.NoteTransactionType
import app.transactions.details.TransactionDetailsAdapter
import app.navigator.destination.NavigationTarget
import app.dialog.BottomSheetDialogFactory
import app.mfa.Directions
import app.fonts.AppFonts
import app.ui.util.openUrl
import app.model.EmtRemittanceDataUiModel
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.text.SpannableBuilder
import accounts.ui.EmtNonRemittanceTransactionDetailsView
import accounts.ui.TransactionDetailsPresenter
import accounts.ui.TransactionDetailsWithRemittanceArgs
import app.ui.ItemSpacingDecoration
import app.ui.PromoCardView

class EmtTransactionDetailsWithRemittanceFragment : BaseFragment<TransactionDetailsPresenter, FragmentEmtTransactionDetailsBinding>(),
    EmtNonRemittanceTransactionDetailsView {
    /**
     * Re-read from the arguments on every access, taking the args' accountType value; null when
     * there are no arguments or fromBundle yields null.
     */
    private val transactionId: String?
        get() = arguments?.let { TransactionDetailsWithRemittanceArgs.fromBundle(it)?.accountType }

    /**
     * Looked up in FlowRegistry on every access, so it reflects whatever model is registered at
     * that moment, or null if none is.
     */
    private val transactionInfo: EmtRemittanceDataUiModel?
        get() = FlowRegistry.get(EmtRemittanceDataUiModel::class.java)

    /**
     * Pairs with setRemittanceData, which writes the same key; shareRemittanceText reads it back
     * from here.
     */
    private val remittanceData: String?
        get() = arguments?.getString("downloadedRemittanceData")

    /**
     * Fires ACTION_SEND with plain text straight through startActivity, without building a
     * chooser.
     */
    private fun shareRemittanceText() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, remittanceData)
            type = "text/plain"
        }
        startActivity(sendIntent)
    }

    /**
     * Does nothing when the fragment has no arguments, in which case the later share sends null
     * text.
     */
    private fun setRemittanceData(value: String?) {
        arguments?.putString("downloadedRemittanceData", value)
    }

    /**
     * Given to the adapter, so list rows can open the share dialog and report the share type to
     * the presenter.
     */
    private val socialMediaClickListener = { merchantLinkUrl: String, socialMediaType: String ->
        showShareDialog(merchantLinkUrl, socialMediaType)
        presenter.onShareClicked(transactionId, socialMediaType)
    }

    /**
     * Title text comes from presenter.errorMessage in the regular font and the description from
     * errorTitle. Only the "weblink" type reports show, close and action events to the presenter;
     * other types just dismiss the sheet or open the URL.
     */
    private fun showShareDialog(merchantLinkUrl: String, socialMediaType: String) {
        val dialogBody = presenter.errorMessage
        val dialogDescription: String = presenter.errorTitle
        val shareDialog = BottomSheetDialogFactory.create(requireContext())
        val title = SpannableBuilder(context)
        title.appendTextWithSpan(dialogBody, title.createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
        val promoCardView = PromoCardView(requireContext()).apply {
            setTitle(title)
            setDescription(dialogDescription)
            setOnCloseClickListener {
                if (socialMediaType == "weblink") presenter.onSmsClicked(
                    transactionId
                )
                shareDialog.dismiss()
            }
            setOnActionClickListener {
                if (socialMediaType == "weblink") presenter.onChatClicked(transactionId)
                openUrl(this.context, merchantLinkUrl)
                shareDialog.dismiss()
            }
        }
        shareDialog.setContentView(promoCardView)
        (promoCardView.parent as View).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        shareDialog.setOnShowListener {
            if (socialMediaType == "weblink") {
                presenter.onEmailClicked(transactionId)
            }
        }
        shareDialog.show()
    }

    override val presenterClass: Class<TransactionDetailsPresenter> get() {
        return TransactionDetailsPresenter::class.java
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmtTransactionDetailsBinding get() {
        return FragmentEmtTransactionDetailsBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both local helpers change presenter state first and then re-render with the current
        // transactionInfo and transactionId.
        fun applyDetailUpdate(category: Category?) {
            presenter.setCategory(category)
            presenter.showTransaction(transactionInfo, transactionId)
        }

        fun applyNotesUpdate(notes: String) {
            presenter.setNotes(notes)
            presenter.showTransaction(transactionInfo, transactionId)
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        getResultLiveData<Category>("emtTransactionDetail")?.observe(
            viewLifecycleOwner
        ) { applyDetailUpdate(it) }

        getResultLiveData<String>("notesModified")?.observe(
            viewLifecycleOwner
        ) { applyNotesUpdate(it) }

        binding.titleBar.apply {
            setRightIcon(
                R.drawable.ic_icon_share, R.string.account_info_wire_transfer_share
            ) {
                // The presenter answers asynchronously through showTitle with the remittance text.
                presenter.showDownloadData(transactionInfo?.downloadData)
            }
            setTitleBarTextRes(R.string.transaction_details)
            announceTitle()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemSpacingDecoration(context))
            adapter = TransactionDetailsAdapter(socialMediaClickListener)
        }
        presenter.showTransaction(transactionInfo, transactionId)
    }

    /**
     * The text must be stored before sharing, because shareRemittanceText reads it back from the
     * arguments.
     */
    override fun showTitle(remittanceText: String) {
        setRemittanceData(remittanceText)
        shareRemittanceText()
    }

    override fun showDetailValues(
        selectedCategoryCode: String,
        merchantName: String,
        cleanDescription: String,
    ) {
        // Nothing happens if there is no transaction or it has no reference number; a null
        // transactionId is passed as an empty string.
        transactionInfo?.referenceNumber?.let {
            navigateTo(
                NavigationTarget.CHANGE_CATEGORY,
                Directions.actionToChangeCategory(
                    it,
                    selectedCategoryCode,
                    merchantName,
                    cleanDescription,
                    transactionId.orEmpty()
                )
            )
        }
    }

    override fun showDetailItems(listItems: List<TransactionDetailsAdapter.DetailItem>) {
        (binding.recyclerView.adapter as TransactionDetailsAdapter).let {
            val items = it.items as MutableList<TransactionDetailsAdapter.DetailItem>
            // Everything after the hide/show row is replaced by the new items
            val startRemovalIndex =
                items.indexOfFirst { item -> item.viewType == TransactionDetailsAdapter.DetailItem.ViewType.HIDE_SHOW_TRANSACTION_DETAILS } + 1
            // Example: with the hide/show row at index 2 and 6 items, the range is 3 until 6. If
            // there is no hide/show row, indexOfFirst gives -1, the range starts at 0 and the
            // whole list is replaced. If that row is last, the range is empty.
            val rangeToRemove = startRemovalIndex until items.count()
            items.removeAll(
                items.subList(
                    rangeToRemove.first,
                    rangeToRemove.last + 1
                )
            )
            // The adapter gets a new combined list, with listItems appended after the kept rows.
            val newItems = items + listItems
            it.items = newItems
            // Notifications are deferred with post and use the range computed before removal, so
            // the counts match the old list.
            it.recyclerView?.post {
                it.notifyItemRangeRemoved(rangeToRemove.first, rangeToRemove.count())
                it.notifyItemRangeInserted(rangeToRemove.first, listItems.size)
            }
        }
    }

    override fun showBudgetItems(listItems: List<TransactionDetailsAdapter.DetailItem>) {
        (binding.recyclerView.adapter as TransactionDetailsAdapter).let {
            val items = it.items as MutableList<TransactionDetailsAdapter.DetailItem>
            // Only the row right after the hide/show row is replaced
            val startRemovalIndex =
                items.indexOfFirst { item -> item.viewType == TransactionDetailsAdapter.DetailItem.ViewType.HIDE_SHOW_TRANSACTION_DETAILS } + 1
            val rangeToRemove = startRemovalIndex until items.count()
            // Example: with the hide/show row at index 2 and 6 items, the item at index 3 is
            // removed and listItems are appended to the remaining 5.
            val removeItem = items.removeAt(rangeToRemove.first)
            val newItems = items + listItems
            it.items = newItems
            it.recyclerView?.post {
                // Marks listItems.size rows as changed, starting at the removed position.
                it.notifyItemRangeChanged(rangeToRemove.first, listItems.size)
            }
        }
    }

    override fun showError() {
        // On error the share icon is hidden, so the download/share flow cannot be started.
        binding.titleBar.setRightIconVisibility(false)
    }

    override fun navigateToMerchant(merchant: String?) {
        // Navigates only when transaction data is present; a missing reference number or id is
        // sent as an empty string.
        transactionInfo?.let {
            navigateTo(
                NavigationTarget.MODIFY_NOTES, Directions.actionToModifyNotes(
                    transactionId.orEmpty(),
                    NoteTransactionType.D2D_NOTE,
                    merchant,
                    it.referenceNumber.orEmpty()
                )
            )
        }
    }

    override fun showBuddyTips(listItems: List<TransactionDetailsAdapter.DetailItem>) {
        with(binding.recyclerView.adapter as TransactionDetailsAdapter) {
            // Replaces the whole list, unlike the splice methods above, so it uses a full refresh.
            items = listItems
            notifyDataSetChanged()
        }
    }

    companion object
}

/*
 * Displays pending and history transaction lists in a RecyclerView and keeps the loaded
 * transactions and their paging cursors in the fragment's own arguments Bundle, so every getter
 * reads the most recently stored state. The presenter sends results back through
 * updateTransactionItems or showTransactions. These write the lists and cursors into the arguments
 * and replace the adapter's items as a whole. Paging calls read the stored lists, cursors and
 * current adapter items and hand them to the presenter, while single rows are swapped through
 * replaceItem. The adapter is created only when EmtTitlePresenter.isTitleFlagSet() is true, and
 * the paging and row methods cast the adapter, so they depend on that setup having run.
 */
package app.cancelrequest

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.factory4.ItemListAdapter
import app.factory4.ItemListAdapter.ListItem
import app.factory4.ItemListAdapter.ListItem.ViewMoreLoadingItem
import app.model.EmtRemittanceDataUiModel
import emt2.EmtTransactionUiModel
import app.mfa.EmtManageFragmentDirections
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.navigation3.setResultAndUpdate
import navigation.navigateTo
import app.navigator.destination.NavigationTarget
import app.di.pricing.EmtFragmentArgs
import app.di.pricing.EmtTitlePresenter
import app.ui.ItemSpacingDecoration
import app.ui.binding.EmtManageBinding
import app.ui2.BaseViewModelFragment
import com.google.gson.Gson
import com.mivaria.banking.R

class EmtManageFragment : BaseViewModelFragment<EmtTransactionsPresenter, EmtManageBinding>(), EmtManageView {
    /**
     * Null when the fragment has no arguments; otherwise the ownershipType read through
     * EmtFragmentArgs. It is passed to the presenter as the account key and into every navigation
     * action.
     */
    private val searchQuery: String?
        get() = EmtFragmentArgs.fromBundle(arguments ?: return null)?.ownershipType

    // Pending transactions and their paging cursor, stored in the fragment arguments
    private val pendingTransactions: List<EmtTransactionUiModel>
        get() = arguments?.getParcelableArrayList("pendingTransactions") ?: arrayListOf()

    /**
     * Null once setPendingCursor has removed the key, which happens whenever the presenter reports
     * no pending cursor.
     */
    private val pendingCursor: String?
        get() = arguments?.getString("pendingCursor")

    // History transactions and their paging cursor, stored in the fragment arguments
    private val historyTransactions: List<EmtTransactionUiModel>
        get() = arguments?.getParcelableArrayList("historyTransactions") ?: arrayListOf()

    private val historyCursor: String?
        get() = arguments?.getString("historyCursor")

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EmtManageBinding
        get() = EmtManageBinding::inflate

    override val presenterClass: Class<EmtTransactionsPresenter>
        get() = EmtTransactionsPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // A true result stored under "emtRefreshTransactions" reloads the pending list; false
        // values are ignored.
        getResultLiveData<Boolean>("emtRefreshTransactions")
            ?.observe(viewLifecycleOwner) { refresh ->
                if (refresh) refreshTransactions()
            }
        // The adapter and the first load exist only behind this flag. The non-null casts in
        // loadMoreHistory, loadMorePendingTransactions and replaceItem require this branch to have
        // run.
        if (EmtTitlePresenter.isTitleFlagSet()) {
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(ItemSpacingDecoration(context))
                adapter = ItemListAdapter()
            }
            presenter.loadPendingTransactions(searchQuery)
        }
    }

    private fun observeViewModel() {
        presenter.errorUseCase.let { viewModel ->
            viewModel.dialogError.observe(viewLifecycleOwner) { showErrorDialogInFragment(it) }
            viewModel.dismissEvent.observe(viewLifecycleOwner) { showGenericError() }
        }
    }

    private fun refreshTransactions() {
        val popResult = { isRefreshing: Boolean ->
            setResultAndUpdate(false, "emtRefreshTransactions", isRefreshing)
        }
        // Stores true under the same result key through setResultAndUpdate before reloading the
        // pending transactions.
        popResult(true)
        presenter.loadPendingTransactions(searchQuery)
    }

    @SuppressLint("RestrictedApi")
    override fun setupListeners() {
        binding.backToTopButton.run {
            setOnClickListener {
                binding.recyclerView.smoothScrollToPosition(0)
                visibility = View.GONE
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The button is shown only for long content and hidden again once the top is reached
                if (recyclerView.height * 2 < recyclerView.bottom + recyclerView.computeVerticalScrollRange()) {
                    binding.backToTopButton.visibility = View.VISIBLE
                } else {
                    binding.backToTopButton.visibility = View.GONE
                }
                // Runs after the check above, so a first attached child sitting flush at top 0
                // hides the button even when the content is long.
                val firstVisibleView = binding.recyclerView.getChildAt(0)
                if (firstVisibleView != null && firstVisibleView.top == 0) {
                    binding.backToTopButton.visibility = View.GONE
                }
            }
        })
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showErrorDialog() {
        val dialog = InfoDialogFragment.Builder()
            .setTitle(getString(R.string.error_generic_title))
            .setMessage(getString(R.string.error_generic_message))
            .setPositiveButton(getString(R.string.ok_all_uppercase))
            .build()

        // The dialog's canonical class name is used as the fragment tag.
        dialog.show(childFragmentManager, dialog::class.java.canonicalName)
    }

    override fun updateTransactionItems(
        newItems: List<ItemListAdapter.ListItem>,
        pending: List<EmtTransactionUiModel>?,
        pendingCursor: String?,
        history: List<EmtTransactionUiModel>?,
        historyCursor: String?
    ) {
        // A null list keeps the stored one, but a null cursor removes the stored cursor. For
        // example, history = null with historyCursor = null keeps the history items and ends
        // history paging.
        setPendingTransactions(pending ?: pendingTransactions)
        setPendingCursor(pendingCursor)
        setHistoryTransactions(history ?: historyTransactions)
        setHistoryCursor(historyCursor)

        (binding.recyclerView.adapter as? ItemListAdapter)?.run {
            items = newItems
            notifyDataSetChanged()
        }
    }

    // Updates only the history list and cursor; the stored pending state is kept
    override fun showTransactions(
        newItems: List<ItemListAdapter.ListItem>,
        history: List<EmtTransactionUiModel>?,
        historyCursor: String?
    ) = updateTransactionItems(newItems, null, pendingCursor, history, historyCursor)

    /**
     * Swaps the item in the backing list and notifies the adapter that the row changed.
     */
    override fun updateLoadingItem(viewMoreLoading: ViewMoreLoadingItem, position: Int) = replaceItem(viewMoreLoading, position)

    /**
     * The presenter receives the stored history, the adapter's current items and the stored
     * history cursor, so results must come back through updateTransactionItems or showTransactions
     * to keep them in step.
     */
    override fun loadMoreHistory(reachedEndId: String) {
        val adapter = binding.recyclerView.adapter as ItemListAdapter
        presenter.loadHistoryTransactions(
            currentHistoryTransactions = historyTransactions,
            transactionItems = adapter.items,
            cursor = historyCursor,
            accountKey = searchQuery
        )
    }

    /**
     * The id of the view-more row is forwarded as viewMoreId, along with the stored pending list
     * and pending cursor.
     */
    override fun loadMorePendingTransactions(viewMorePendingId: String) {
        val adapter = binding.recyclerView.adapter as ItemListAdapter
        presenter.loadPendingPageAfter(
            currentPendingTransactions = pendingTransactions,
            transactionItems = adapter.items,
            viewMoreId = viewMorePendingId,
            cursor = pendingCursor,
            accountKey = searchQuery
        )
    }

    /**
     * Both transaction lists go to the search screen as Gson JSON strings, together with the query
     * and both cursors.
     */
    override fun openSearch() {
        navigateTo(
            this,
            NavigationTarget.EMT_SEARCH,
            EmtManageFragmentDirections.actionEMTManageToEMTSearch(
                searchQuery,
                pendingCursor,
                Gson().toJson(pendingTransactions),
                Gson().toJson(historyTransactions),
                historyCursor
            )
        )
    }

    /**
     * The adapter's items must be an ArrayList for the cast to succeed.
     */
    private fun replaceItem(newItem: ListItem, position: Int) {
        val items = (binding.recyclerView.adapter as ItemListAdapter).items as ArrayList<ListItem>
        // Positions of -1 or past the end are ignored, and no notification is sent.
        if (position > -1 && items.size > position) {
            items[position] = newItem
            (binding.recyclerView.adapter as ItemListAdapter).notifyItemChanged(position)
        }
    }

    /**
     * The transaction is handed over through FlowRegistry keyed by its class. The navigation
     * action carries only searchQuery.
     */
    override fun openTransactionDetail(transaction: EmtTransactionUiModel) {
        FlowRegistry.put(EmtTransactionUiModel::class.java, transaction)
        navigateTo(
            this,
            NavigationTarget.EMT_TRANSACTION_DETAIL,
            EmtManageFragmentDirections.actionEMTManageToEMTTransactionDetail(searchQuery)
        )
    }

    override fun openRemittanceDetail(transaction: EmtRemittanceDataUiModel) {
        FlowRegistry.put(EmtRemittanceDataUiModel::class.java, transaction)
        navigateTo(this, NavigationTarget.EMT_TRANSACTION_DETAIL_REMITTANCE)
    }

    override fun openManageContacts() {
        navigateTo(
            this, NavigationTarget.EMT_MANAGE_CONTACTS,
            EmtManageFragmentDirections.actionEMTManageToEmtManageContacts(searchQuery)
        )
    }

    /**
     * Removing the key makes the pendingCursor getter return null.
     */
    private fun setPendingCursor(pendingCursor: String?) {
        arguments?.let {
            if (pendingCursor != null) it.putString("pendingCursor", pendingCursor)
            else it.remove("pendingCursor")
        }
    }

    private fun setPendingTransactions(pendingTransactions: List<EmtTransactionUiModel>) {
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        arguments?.putParcelableArrayList("pendingTransactions", ArrayList(pendingTransactions))
    }

    private fun setHistoryCursor(historyCursor: String?) {
        arguments?.let {
            if (historyCursor != null) it.putString("historyCursor", historyCursor)
            else it.remove("historyCursor")
        }
    }

    private fun setHistoryTransactions(historyTransactions: List<EmtTransactionUiModel>) {
        arguments?.putParcelableArrayList("historyTransactions", ArrayList(historyTransactions))
    }

    companion object {
        /**
         * The given Bundle becomes the arguments and holds all list state, so a null Bundle leaves
         * the cursor and list setters with nothing to write.
         */
        fun newInstance(args: Bundle?) = EmtManageFragment().apply { arguments = args }
    }
}

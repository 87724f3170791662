/*
 * Runs a search screen over two transaction lists. The presenter does the loading and calls back
 * through the EmtTransactionsView overrides, which feed the RecyclerView adapter installed in
 * onViewCreated. Each list and its paging cursor starts from JSON strings and cursor values in the
 * navigation arguments. Once the presenter passes newer values to updateTransactionItems, those
 * are cached in fields, and every parse or resolve helper prefers the cached value over the
 * arguments. Search criteria are rebuilt on each request from the filter panel and the stored text
 * query. Picking a transaction hands its model to the detail screen through FlowRegistry.
 */
package com.mivaria.nova.transfers.emt.manage.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.KeyboardUtils
import app.contacts.support.italicizeSubstring
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.mfa.Directions
import app.model.EmtRemittanceDataUiModel
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.navigator.destination.NavigationTarget
import app.text.SpannableBuilder
import app.transactions2.PendingSearchCriteria
import app.transactions2.TransactionCategory
import app.ui.ItemSpacingDecoration
import app.ui.util.dialResource
import app.ui2.BaseFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.mivaria.banking.R
import app.ui.binding.EmtManageSearchBinding as FragmentEmtManageSearchBinding
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType
import app.factory4.ItemListAdapter
import emt2.EmtTransactionUiModel
import emt.nav.EmtManageSearchFragmentArgs
import emt.nav.EmtTransactionListPresenter
import emt.nav.EmtTransactionsView
import app.log.Logger2
import com.google.gson.reflect.TypeToken

/**
 * Acts as the view for EmtTransactionListPresenter: most overrides either forward current state
 * back to the presenter or apply the presenter's results to the list, spinner, filter panel and
 * title bar.
 */
class EmtManageSearchFragment : BaseFragment<EmtTransactionListPresenter, FragmentEmtManageSearchBinding>(), EmtTransactionsView {

    /**
     * Cursor cached from the pendingId argument of updateTransactionItems; while null,
     * resolveFilterId reads pendingCursor from the arguments instead.
     */
    private var cachedFilterId: String? = null
    /**
     * Cursor cached from the cursor argument of updateTransactionItems; while null,
     * resolveSourceId reads historyCursor from the arguments instead.
     */
    private var cachedSourceId: String? = null
    /**
     * While this is empty, parseRecentList parses the argument JSON again on every call, because
     * the parsed result is not stored here.
     */
    private var recentTransactions: List<EmtTransactionUiModel> = emptyList()
    /**
     * Same rule as recentTransactions, read by parsePendingList.
     */
    private var pendingTransactions: List<EmtTransactionUiModel> = emptyList()

    private val navArgs by navArgs<EmtManageSearchFragmentArgs>()

    override val presenterClass: Class<EmtTransactionListPresenter> = EmtTransactionListPresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmtManageSearchBinding = FragmentEmtManageSearchBinding::inflate



    /**
     * Kept in the arguments Bundle rather than a field, so the value stays with the fragment's
     * arguments. If there are no arguments, the setter stores nothing and the getter returns null.
     */
    private var lastSearchQuery: String?
        get() = arguments?.getString("lastSearchQuery")
        set(value) = arguments?.putString("lastSearchQuery", value).run {}

    /**
     * Holds the ownershipType navigation argument, not typed text; it is an empty string when the
     * fragment has no arguments.
     */
    private val searchQuery: String
        get() = arguments?.let { EmtManageSearchFragmentArgs.fromBundle(it)?.ownershipType }.orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the error observers before any presenter work can emit into them.
        observeViewModel()

        binding.emtManageSearchRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemSpacingDecoration(context))
            adapter = ItemListAdapter()
        }

        // A true result posted under this key by another screen reruns the search with the current
        // filter and query; a false result is ignored.
        getResultLiveData<Boolean>(NAV_TARGET_EMT_REFRESH_TRANSACTIONS)?.observe(viewLifecycleOwner) {
            if (it) {
                runSearch()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a detail screen reloads using the cached lists
        // and cursors rather than the original arguments.
        presenter.showTransactionsAll(
            searchQuery,
            parseRecentList(),
            resolveFilterId(),
            parsePendingList(),
            resolveSourceId(),
            lastSearchQuery
        )
    }

    override fun showTitle(viewMorePendingId: String) {
        val adapter = binding.emtManageSearchRecyclerView.adapter as ItemListAdapter
        // Hands the presenter the adapter's current items so it can merge the next page of pending
        // transactions into what is shown, using the pending cursor and current criteria.
        presenter.loadPendingTransactions(
            parseRecentList(),
            adapter.items,
            viewMorePendingId,
            resolveFilterId(),
            searchQuery,
            buildSearchRequest()
        )
    }

    override fun showMessage(reachedEndId: String) {
        val adapter = binding.emtManageSearchRecyclerView.adapter as ItemListAdapter
        // Same pattern for the history list, using the history cursor; reachedEndId itself is not
        // passed on.
        presenter.loadHistoryTransactions(
            parsePendingList(),
            adapter.items,
            resolveSourceId(),
            searchQuery,
            buildSearchRequest()
        )
    }

    override fun showConfirmation(viewOlderTransactionId: String, done: String?, previous: TransactionCategory?, amount: Boolean) {
        // Uses a safe cast here, so the presenter may receive null items if the adapter is not an
        // ItemListAdapter.
        val adapter = binding.emtManageSearchRecyclerView.adapter as? ItemListAdapter
        presenter.loadViewOlderTransactions(
            adapter?.items,
            viewOlderTransactionId,
            resolveFilterId(),
            searchQuery,
            done,
            previous,
            amount
        )
    }

    override fun dismiss() {
        val dialog = InfoDialogFragment.Builder()
            .title(getString(R.string.error_generic_title))
            .message(getString(R.string.error_generic_message))
            .positiveButton(getString(R.string.ok_all_uppercase))
            .build()
        // The dialog is tagged with its canonical class name within childFragmentManager.
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Null arguments are handled unevenly. A null recent or pending list keeps the cached or
     * argument list. A null pendingId or cursor is stored as null, which makes the resolve helpers
     * fall back to the arguments. A null list leaves the adapter items unchanged but still redraws
     * them.
     */
    override fun updateTransactionItems(list: List<ItemListAdapter.ListItem>?, recent: List<EmtTransactionUiModel>?, pendingId: String?, pending: List<EmtTransactionUiModel>?, cursor: String?) {
        val refreshedRecent = recent ?: parseRecentList()
        recentTransactions = refreshedRecent
        cachedFilterId = pendingId
        pendingTransactions = pending ?: parsePendingList()
        cachedSourceId = cursor


        binding.emtManageSearchRecyclerView.run {
            if (adapter is ItemListAdapter) {
                list?.let { i -> (adapter as ItemListAdapter).items = i }
                (adapter as ItemListAdapter).notifyDataSetChanged()
            }
        }
    }

    override fun showEmpty() {
        binding.emtManageSearchContentBlockingSpinner.show()   }

    override fun showRetry() {
        binding.emtManageSearchContentBlockingSpinner.hide()
    }

    /**
     * Delegates to replaceTransactionItem, so the row at that position is swapped for the loading
     * item.
     */
    override fun updateItemAt(viewMoreLoading: ItemListAdapter.ListItem.ViewMoreLoadingItem, itemPosition: Int) {
        replaceTransactionItem(viewMoreLoading, itemPosition)
    }

    override fun showError(searchText: String) {
        lastSearchQuery = searchText
    }

    /**
     * Like updateItemAt, this replaces the row at itemPosition with the given item; the list size
     * does not change.
     */
    override fun removeItemAt(viewMoreLoading: ItemListAdapter.ListItem.ViewMoreLoadingItem, itemPosition: Int) {
        replaceTransactionItem(viewMoreLoading, itemPosition)
    }

    /**
     * Returns cached items if any. Otherwise it parses historyTransactionsResponse, giving an
     * empty list when that argument is null or empty, or when the JSON is malformed.
     */
    private fun parsePendingList(): List<EmtTransactionUiModel> {
        return pendingTransactions.ifEmpty {
            try {
                val valueString = navArgs.historyTransactionsResponse
                if (valueString.isNullOrEmpty()) {
                    listOf()
                } else {
                    val listType = object : TypeToken<List<EmtTransactionUiModel?>?>() {}.type
                    Gson().fromJson(valueString, listType)
                }
            } catch (e: JsonSyntaxException) {
                Logger2.e(e)
                listOf()
            }
        }
    }

    /**
     * Same as parsePendingList, but the cache checked is recentTransactions and the JSON read is
     * pendingTransactionsResponse.
     */
    private fun parseRecentList(): List<EmtTransactionUiModel> {
        return recentTransactions.ifEmpty {
            try {
                val valueString = navArgs.pendingTransactionsResponse
                if (valueString.isNullOrEmpty()) {
                    listOf()
                } else {
                    val listType = object : TypeToken<List<EmtTransactionUiModel?>?>() {}.type
                    Gson().fromJson(valueString, listType)
                }
            } catch (e: JsonSyntaxException) {
                Logger2.e(e)
                listOf()
            }
        }
    }

    /**
     * Passes null for recent and pendingId. Example: after this call cachedFilterId is null, so
     * the next resolveFilterId returns the pendingCursor argument.
     */
    override fun showSections(newItems: List<ItemListAdapter.ListItem>, pending: List<EmtTransactionUiModel>, historyCursor: String?) {
        updateTransactionItems(newItems, null, null, pending, historyCursor)
    }

    private fun buildSearchRequest(): PendingSearchCriteria {
        val endDate = presenter.formatDate(binding.filterComponent.getToDate())
        val startDate = presenter.formatDate(binding.filterComponent.getFromDate())
        // Maps the filter's type label to a transaction type. Example: "Sent" gives
        // OUTGOING_TRANSFER, while any other label, including null, gives no type.
        val category = when (binding.filterComponent.getSelectedType()) {
            "Received" -> PendingTransactionType.INCOMING_TRANSFER
            "Sent" -> PendingTransactionType.OUTGOING_TRANSFER
            "Requested" -> PendingTransactionType.MONEY_REQUEST
            else -> null
        }
        val to = binding.filterComponent.getMaximumAmount()?.toDouble()
        val from = binding.filterComponent.getMinimumAmount()?.toDouble()
        // The arguments are positional: the query, the type, null, maximum amount, minimum amount,
        // start date and end date. Reordering these would swap the amount or date bounds.
        return PendingSearchCriteria(lastSearchQuery, category, null, to, from, startDate, endDate)
    }

    private fun hideFilterPanel() {
        // Slides the panel down by its own height while fading it out over 150 ms. It becomes GONE
        // only when the animation ends, while the list, title bar and shadow reappear at once.
        binding.filterComponent.animate().translationY(binding.filterComponent.height.toFloat()).alpha(0f).setDuration(150)
            .setListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.filterComponent.visibility = View.GONE
                }
            })
        binding.recyclerViewRoot.visibility = View.VISIBLE
        binding.emtManageSearchTitleBar.visibility = View.VISIBLE
        binding.shadowHeader.visibility = View.VISIBLE
    }

    /**
     * Returns the cached history cursor if set, else the historyCursor argument, else null.
     */
    private fun resolveSourceId(): String? {
        return if (cachedSourceId != null) {
            cachedSourceId
        } else {
            arguments?.let { EmtManageSearchFragmentArgs.fromBundle(it) }?.historyCursor
        }
    }

    private fun resolveFilterId(): String? {
        // Same fallback for the pending cursor.
        return cachedFilterId ?: arguments?.let { EmtManageSearchFragmentArgs.fromBundle(it) }?.pendingCursor
    }

    private fun runSearch() {
        // Reloads from scratch with the panel's current values and the stored text query.
        presenter.loadTransactionDetails(searchQuery, buildSearchRequest())
    }

    private fun replaceTransactionItem(item: ItemListAdapter.ListItem, itemPosition: Int) {
        val adapter = binding.emtManageSearchRecyclerView.adapter as ItemListAdapter
        // The adapter's list is edited in place, so the change is visible through adapter.items
        // without assigning a new list.
        val modifiedList = adapter.items as ArrayList<ItemListAdapter.ListItem>
        // A position outside 0 until size is ignored. The backing list is changed and the adapter
        // is notified of that position.
        if (itemPosition > -1 && modifiedList.size > itemPosition) {
            modifiedList[itemPosition] = item
            adapter.notifyItemChanged(itemPosition)
        }
    }

    private fun observeViewModel() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        presenter.errorUseCase.run {
            dialogError.observe(viewLifecycleOwner) { error ->
                this@EmtManageSearchFragment.showErrorDialogInFragment(error)
            }

            dismissEvent.observe(viewLifecycleOwner) {
                showGenericError()
            }
        }
    }

    override fun showSelectedItem(transaction: EmtTransactionUiModel, ownershipType: String) {
        activity?.currentFocus?.let { v -> KeyboardUtils.hideSoftInputLogging(v) }
        // The detail screen receives the model through FlowRegistry, keyed by its class, instead
        // of through navigation arguments; only ownershipType goes in the arguments.
        FlowRegistry.put(EmtTransactionUiModel::class.java, transaction)
        navigateTo(NavigationTarget.EMT_TRANSACTION_DETAIL, Directions.factory.createOwnershipArgs(ownershipType))
    }

    @SuppressLint("RestrictedApi")
    override fun showLoading() {
        // Tapping the arrow scrolls smoothly to the first row and hides the arrow straight away.
        binding.emtBackToTopArrow.run {
            setOnClickListener {
                binding.emtManageSearchRecyclerView.smoothScrollToPosition(0)
                visibility = View.GONE
            }
        }

        binding.emtManageSearchRecyclerView.run {
            // addOnScrollListener adds rather than replaces, so each call registers another
            // listener.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Example: height 1000, scroll range 1500 and bottom 1000 give 2000 < 2500, so
                    // the arrow shows; a scroll range of 500 gives 2000 < 1500, which is false, so
                    // it hides.
                    if (recyclerView.height * 2 < recyclerView.computeVerticalScrollRange() + recyclerView.bottom) { //if it's valid to show it in the first place
                        binding.emtBackToTopArrow.visibility = View.VISIBLE
                    } else {
                        binding.emtBackToTopArrow.visibility = View.GONE
                    }
                    // hide BackToTopArrow if recyclerView is on the top
                    val view = binding.emtManageSearchRecyclerView.getChildAt(0)
                    // Checks the first laid-out child, which after any scroll may not be adapter
                    // position 0; a top of exactly 0 hides the arrow even when the check above
                    // showed it.
                    if (view != null && view.top == 0) {
                        binding.emtBackToTopArrow.visibility = View.GONE
                    }
                }
            })
        }
    }

    override fun showHeader(transaction: EmtRemittanceDataUiModel) {
        activity?.currentFocus?.let { v -> KeyboardUtils.hideSoftInputLogging(v) }
        // The remittance model is handed over through FlowRegistry the same way, and no navigation
        // arguments are passed.
        FlowRegistry.put(EmtRemittanceDataUiModel::class.java, transaction)
        navigateTo(NavigationTarget.EMT_TRANSACTION_DETAIL_REMITTANCE)
    }
    override fun hideLoading() {
        binding.emtManageSearchTitleBar.run {
            setSearchAction { enteredText ->
                if (enteredText.isNotEmpty()) {
                    // The entered text goes to the presenter separately, while buildSearchRequest
                    // still carries the previously stored lastSearchQuery and the filter values.
                    presenter.onSearchQueryChanged(
                        enteredText,
                        searchQuery,
                        buildSearchRequest()
                    )
                } else {
                    // Clearing the text resets the stored query to an empty string. It then loads
                    // with a default PendingSearchCriteria, which drops the filter panel values as
                    // well.
                    lastSearchQuery = ""
                    presenter.loadTransactionDetails(
                        searchQuery,
                        PendingSearchCriteria()
                    )
                }
            }
        }
    }

    override fun clearSelection() {
        // Passes the context and the emt_search_contact string to dialResource.
        dialResource(context, R.string.emt_search_contact)
    }

    private fun showFilter() {
        // Hides the keyboard first so it does not cover the panel.
        activity?.currentFocus?.let { v -> KeyboardUtils.hideSoftInputLogging(v) }
        binding.filterComponent.run {
            // These setters are called again on every opening, and each registers a listener for
            // that button; the apply button closes the panel and then reruns the search.
            setCloseButtonListener {
                hideFilterPanel()
            }

            setApplyButtonListener {
                hideFilterPanel()
                runSearch()
            }
        }

        // Reverses hideFilterPanel: the panel moves back to its resting place and fades in over
        // 150 ms, while the title bar, list and shadow are hidden at once.
        binding.filterComponent.animate().translationY(0f).alpha(1f).setDuration(150)
            .setListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.filterComponent.visibility = View.VISIBLE
                }
            })
        binding.emtManageSearchTitleBar.visibility = View.GONE
        binding.recyclerViewRoot.visibility = View.GONE
        binding.shadowHeader.visibility = View.GONE
    }

    override fun navigateBack() {
        binding.emtManageSearchTitleBar.run {
            // The hint is built from the title string, with the company-name substring shown in
            // italics.
            setHint(
                SpannableBuilder(context)
                    .appendText(getString(R.string.emt_manage_search_title)).italicizeSubstring(context.getString(R.string.emt_interac_company_name)))
            announceTextChange()
            setLeadingIcon(ContextCompat.getDrawable(context, R.drawable.icon_back_arrow_grey)) {
                navController.navigateUp()
            }
            setTrailingIcon(ContextCompat.getDrawable(context, R.drawable.emt_search_filter)) {
                showFilter()
            }
            // Focus is requested before the keyboard call, which passes the activity's currently
            // focused view to showSoftInput.
            requestFocus()
            activity?.currentFocus?.let { v -> KeyboardUtils.showSoftInput(v) }
        }
    }

    companion object {
        /**
         * Key for the Boolean result observed in onViewCreated; a screen posting the refresh
         * result must use the same key.
         */
        private const val NAV_TARGET_EMT_REFRESH_TRANSACTIONS = "emtRefreshTransactions"
    }
}

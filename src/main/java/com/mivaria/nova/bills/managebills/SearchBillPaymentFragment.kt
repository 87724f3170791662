/*
 * Shows completed bill payments taken from FlowRegistry and lets the user filter them from the
 * toolbar. On view creation, the registered BillPaymentList is copied into bills and passed to the
 * presenter. Each toolbar input sends bills and the query to the presenter's search. Results
 * arrive through showFilteredBillPayments, which retitles the screen and updates the adapter.
 * Tapping a row stores that bill in FlowRegistry and opens the completed-bill details.
 */
package com.mivaria.nova.bills.managebills

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.ui2.BaseViewModelFragment
import billpayment.BillPaymentList
import app.billpayments.BillPaymentListAdapter
import app.billpayments.BillPaymentSearchPresenter
import app.billpayments.BillPaymentSearchView
import com.mivaria.banking.R
import app.ui.binding.SearchBillPaymentBinding
import app.navigator.destination.NavigationTarget
import app.navigation3.FlowRegistry
import paymenthistory.CompletedBillPaymentUiModel

class SearchBillPaymentFragment :
    BaseViewModelFragment<BillPaymentSearchPresenter, SearchBillPaymentBinding>(),
    BillPaymentSearchView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SearchBillPaymentBinding
        get() = SearchBillPaymentBinding::inflate
    override val presenterClass: Class<BillPaymentSearchPresenter> = BillPaymentSearchPresenter::class.java
    /**
     * Stays true until the first toolbar input and is never reset, so logScreenExit runs at most
     * once per fragment instance.
     */
    private var searchPending: Boolean = true
    private val bills: MutableList<CompletedBillPaymentUiModel> = mutableListOf()
    /**
     * The tapped bill is put into FlowRegistry under its class key before navigate is called.
     */
    private val onBillClick: (CompletedBillPaymentUiModel) -> Unit = {
        FlowRegistry.put(CompletedBillPaymentUiModel::class.java, it)
        this.navigate(NavigationTarget.COMPLETED_BILL_DETAILS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.apply {
            adapter = BillPaymentListAdapter(
                callback = BillDiffCallback(),
                context = requireContext(),
                billPaymentClickCallback = onBillClick
            )
            layoutManager = LinearLayoutManager(context)
        }

        // Clearing first keeps a recreated view from appending the bills a second time; with no
        // registered BillPaymentList the list ends up empty.
        bills.apply {
            clear()
            addAll(FlowRegistry.get(BillPaymentList::class.java)?.getBills().orEmpty())
        }
        presenter.showAll(bills)

        binding.toolbar.apply {
            setBackClickListener(this@SearchBillPaymentFragment::onBackClicked)
            announceTitle()
            // Every query is searched against the full bills list, not the previous results.
            onInputListener = {
                // The presenter is notified only on the first input
                if (searchPending) {
                    presenter.logScreenExit()
                }
                searchPending = false
                presenter.search(bills, it)
            }
        }
    }

    override fun showFilteredBillPayments(
        listOfBillPayments: List<CompletedBillPaymentUiModel>,
        searchQuery: String
    ) {
        val searchQueryNotEntered = searchQuery.isEmpty()
        // An empty query picks the all-bills title and any other query picks the results title;
        // both get the count, e.g. "3" for three bills. If the adapter is not a ListAdapter,
        // nothing is submitted.
        binding.title.text = if (searchQueryNotEntered) {
            getString(R.string.search_bill_payments_title, listOfBillPayments.size.toString())
        } else {
            getString(R.string.search_payee_results_title, listOfBillPayments.size.toString())
        }
        (binding.list.adapter as? ListAdapter<CompletedBillPaymentUiModel, *>)?.submitList(listOfBillPayments)
    }

    private fun onBackClicked(view: View) {
        navController.navigateUp()
    }

    /**
     * Both checks use equality, so DiffUtil treats an edited bill as a removal plus an insertion
     * rather than an in-place change.
     */
    private class BillDiffCallback : DiffUtil.ItemCallback<CompletedBillPaymentUiModel>() {
        override fun areItemsTheSame(
            oldItem: CompletedBillPaymentUiModel,
            newItem: CompletedBillPaymentUiModel
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: CompletedBillPaymentUiModel,
            newItem: CompletedBillPaymentUiModel
        ) = oldItem == newItem
    }
}

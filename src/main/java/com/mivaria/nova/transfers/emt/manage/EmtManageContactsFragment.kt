/*
 * Backs the EMT contacts screen as the view of EmtManageContactsPresenter: it reads ownershipType
 * from the fragment arguments at each use and hands it to presenter.loadContacts, which runs on
 * view creation, on retry, on refresh and when an "emtContactRefreshed" result arrives. The view
 * methods switch between the shimmer, the offline component and the list. showContacts builds the
 * adapter that showFilteredContacts later refills, and it wires search, contact taps, add-contact
 * and refresh back into the presenter or into navigation. ownershipType is null whenever the
 * fragment has no arguments.
 */
package com.mivaria.nova.transfers.emt.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.clearFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import app.ui.binding.ManageEmtContactsBinding as FragmentEmtManageContactsBinding
import app.payments.di.EmtManageContactsFragmentArgs
import app.payments.di.EmtManageContactsPresenter
import app.payments.di.EmtManageContactsView
import app.ui.ItemSpacingDecoration
import app.navigator.destination.NavigationTarget
import app.mfa.Directions
import app.format.PhoneNumberFormatter
import app.contacts.KeyboardUtils
import app.model.EmtAddContactData
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.bundle.ManageTransfersAdapter
import app.bundle.ManageTransfersAdapter.ManageTransferType
import app.bundle.ManageTransfersAdapter.ManageTransfersItem
import app.bundle.ManageTransfersContactUiModel as TransferContactUiModel

class EmtManageContactsFragment : BaseViewModelFragment<EmtManageContactsPresenter, FragmentEmtManageContactsBinding>(),
    EmtManageContactsView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmtManageContactsBinding
        = FragmentEmtManageContactsBinding::inflate

    override val presenterClass: Class<EmtManageContactsPresenter> =
        EmtManageContactsPresenter::class.java

    override fun showLoading() {
        with(binding.shimmerRoot) {
            visibility = View.VISIBLE
            startShimmer()
        }
    }

    override fun hideLoading() {
        with(binding.shimmerRoot) {
            stopShimmer()
            visibility = View.GONE
        }
    }

    override fun showNoConnection() {
        with(binding) {
            manageEmtOfflineComponent.apply {
                visibility = View.VISIBLE
                // ownershipType is read once here, so the retry listener reloads with the value
                // held when the offline state was shown.
                val ownershipType = arguments?.let {
                    EmtManageContactsFragmentArgs.fromBundle(it)
                }?.ownershipType
                setRetryClickListener {
                    presenter.loadContacts(ownershipType)
                }
            }
            manageEmtRecyclerView.visibility = View.GONE
            shimmerRoot.visibility = View.GONE
        }
    }

    /**
     * A new adapter is built on each call, which drops any earlier filtered items.
     */
    override fun showContacts(
        emtManageItems: List<ManageTransfersItem>,
        phoneNumberFormat: PhoneNumberFormatter
    ) = with(binding) {
        val recyclerView = manageEmtRecyclerView
        val adapter = ManageTransfersAdapter(
            emtManageItems,
            ManageTransferType.EMT,
            ::navigateToAddEmtContact,
            { },
            { searchString: String ->
                val searchText = if(searchString == "null") "" else searchString
                // Filtering always runs against the full emtManageItems list captured by this
                // call, not against the adapter's current items. A search string of exactly "null"
                // is sent on as "", the same as an empty search.
                presenter.filterContacts(searchText, emtManageItems)
            },
            { contact: TransferContactUiModel -> onContactClicked(contact) },
            { refreshContacts() },
            phoneNumberFormat
        ).apply { setHasStableIds(true) }
        // Stable ids are switched on before the adapter is attached, because RecyclerView rejects
        // that change once an adapter has observers.
        recyclerView.adapter = adapter
        recyclerView.visibility = View.VISIBLE
        manageEmtOfflineComponent.visibility = View.GONE
    }

    /**
     * If showContacts has not run yet there is no ManageTransfersAdapter, and the call does
     * nothing. notifyDataSetChanged rebinds every row.
     */
    override fun showFilteredContacts(newItems: List<ManageTransfersItem>) {
        (binding.manageEmtRecyclerView.adapter as? ManageTransfersAdapter)?.apply {
            items = newItems
            notifyDataSetChanged()
        }
    }

    /**
     * cancelRequest is called on the presenter before the reload, which passes the current
     * ownershipType and the refreshing flag.
     */
    override fun refreshContacts(refreshing: Boolean) {
        presenter.cancelRequest()
        presenter.loadContacts(
            arguments?.let { EmtManageContactsFragmentArgs.fromBundle(it) }?.ownershipType,
            refreshing
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each delivered result reloads with refreshing set to false, then clears the stored
        // fragment result under the same key.
        getResultLiveData<Boolean>("emtContactRefreshed")
            ?.observe(viewLifecycleOwner) {
                refreshContacts(false)
                clearFragmentResult("emtContactRefreshed")
            }

        binding.fragmentEmtManageContactsToolbar.apply {
            setTitleBarTextRes(R.string.emt_manage_contacts)
            announceTitle()
        }
        binding.manageEmtRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemSpacingDecoration(context))
        }
        // The first load starts only after the layout manager is set, so contacts arriving in
        // showContacts have a laid-out list to fill.
        presenter.loadContacts(
            arguments?.let { EmtManageContactsFragmentArgs.fromBundle(it) }?.ownershipType
        )
    }

    /**
     * Hides the keyboard of any focused view, then opens contact details; a null contactKey is
     * passed as "".
     */
    fun onContactClicked(contact: TransferContactUiModel) {
        activity?.currentFocus?.let {
            KeyboardUtils.hideSoftInputLogging(it)
        }

        navigateTo(
            NavigationTarget.EMT_CONTACT_DETAIL,
            Directions.actionToEmtContactDetails(
                arguments?.let { EmtManageContactsFragmentArgs.fromBundle(it) }?.ownershipType,
                contact.contactKey ?: ""
            )
        )
    }

    private fun navigateToAddEmtContact() {
        activity?.currentFocus?.let {
            KeyboardUtils.hideSoftInputLogging(it)
        }

        // The add-contact data is stored in FlowRegistry under its class before navigating,
        // carrying the same ownershipType.
        presenter.onDismissAddContact()
        EmtAddContactData(ownershipType = arguments?.let { EmtManageContactsFragmentArgs.fromBundle(it) }?.ownershipType).also {
            FlowRegistry.put(EmtAddContactData::class.java, it)
        }
        navigateTo(NavigationTarget.EMT_ADD_CONTACT_INFO)
    }

}

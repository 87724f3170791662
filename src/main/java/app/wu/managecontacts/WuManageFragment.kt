/*
 * Displays the manage-contacts list and forwards user actions to WuManagePresenter, which calls
 * back through WuManageView. showManageItems builds a fresh ManageTransfersAdapter whose callbacks
 * handle adding, searching, opening and reloading contacts, while showItems only swaps rows in the
 * current adapter during a search. Results posted under wuContactSuccess and wuContactDeleted
 * trigger a reload, and the error use case's LiveData drives dialogs and navigation. Setup and the
 * first load run in onViewCreated only when RefreshableScreen.isFirstRun is true.
 */
package app.wu.managecontacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.ManageTransfersAdapter
import app.bundle.ManageTransfersContactUiModel as TransferContactUiModel
import app.contacts.KeyboardUtils
import app.dialog2.showErrorDialogInFragment
import app.format.PhoneNumberFormatter
import app.monitor.RefreshableScreen
import app.monitor.TorbeTiaFragmentArgs
import app.navigation3.FlowRegistry
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.navigator.destination.NavigationTarget
import app.ui.ItemSpacingDecoration
import app.ui2.BaseViewModelFragment
import app.ui.binding.WuManageBinding as FragmentWuManageBinding
import com.mivaria.nova.navigator.params.MoveMoneyFlow

class WuManageFragment : BaseViewModelFragment<WuManagePresenter, FragmentWuManageBinding>(),
    WuManageView {

    override val presenterClass = WuManagePresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWuManageBinding
        get() = FragmentWuManageBinding::inflate

    companion object {
        fun create(bundle: Bundle): WuManageFragment {
            val fragment = WuManageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun openAddContactFlow() {
        navigate(NavigationTarget.WU_ADD_CONTACT_INFO)
    }

    /**
     * Opens Contact Details and sends the selected TransferContactUiModel.
     */
    fun openContactDetails(contact: TransferContactUiModel) {
        // Hides the soft keyboard from whichever view has focus, such as the search field, before
        // leaving the screen.
        activity?.currentFocus?.let {
            KeyboardUtils.hideSoftInputLogging(it)
        }
        // Stores the contact keyed by its class before navigating, so it is registered by the time
        // the details destination opens.
        FlowRegistry.put(TransferContactUiModel::class.java, contact)
        navigate(NavigationTarget.WU_CONTACT_DETAILS)
    }

    /**
     * Sends request to reload all manage contacts.
     */
    fun reloadContacts() {
        presenter.loadContacts()
    }

    /**
     * Observe any error events.
     */
    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; a
        // refresh event shows the generic error whatever value it carries.
        with(presenter.errorUseCase) {
            error.observe(viewLifecycleOwner) {
                showErrorDialogInFragment(it)
            }
            refresh.observe(viewLifecycleOwner) {
                showGenericError()
            }
            state.observe(viewLifecycleOwner) {
                navigate(it)
            }
        }
    }

    /**
     * Show offline component
     */
    override fun showOfflineState() {
        with(binding.offlineComponent) {
            isVisible = true
            // Retry goes back through loadContacts, which checks connectivity again and may return
            // to this offline state.
            setRetryClickListener { presenter.loadContacts() }
        }
        binding.recyclerView.isGone = true
    }

    /**
     * Show loading spinner
     */
    override fun showLoading() {
        binding.spinner.show()
    }

    /**
     * Hide loading spinner
     */
    override fun hideLoading() {
        binding.spinner.hide()
    }

    /**
     * Set items from presenter to the manage contacts adapter
     */
    override fun showItems(newItems: List<ManageTransfersAdapter.ManageTransfersItem>) {
        (binding.recyclerView.adapter as? ManageTransfersAdapter)?.run {
            items = newItems
            // Redraws every row, because the whole list is replaced rather than diffed.
            notifyDataSetChanged()
        }
    }

    /**
     * Show all manage contacts
     */
    override fun showManageItems(
        wuManageItems: List<ManageTransfersAdapter.ManageTransfersItem>,
        phoneNumberFormat: PhoneNumberFormatter
    ) {

        // Each call creates a new adapter that replaces the old one; the lambdas are passed by
        // position and must keep this order for the adapter to wire them correctly.
        val adapter = ManageTransfersAdapter(
            wuManageItems,
            ManageTransfersAdapter.ManageTransferType.WU,
            { openAddContactFlow() },
            {
            },
            {
                // A search text equal to the literal string "null" is treated as an empty search,
                // which matches every contact.
                val searchText = if (it != "null") {
                    it
                } else {
                    ""
                }
                // Always filters the list captured when this adapter was built, not the rows
                // currently shown, so each keystroke starts again from the full list.
                presenter.filterContacts(searchText, wuManageItems)
            },
            {
                openContactDetails(it)
            },
            {
                reloadContacts()
            },
            phoneNumberFormat
        ).apply { setHasStableIds(true) }

        with(binding.recyclerView) {
            this.adapter = adapter
            isVisible = true
        }

        binding.offlineComponent.isGone = true
    }

    /**
     * Remove arguments on pause
     */
    override fun onPause() {
        super.onPause()
        // Clearing the bundle drops the selectedTab value checked in onViewCreated, so the same
        // arguments do not open the add-contact flow again.
        arguments?.clear()
    }

    /**
     * Setup for contact updates - add and delete
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args: TorbeTiaFragmentArgs by navArgs()
        if (args.selectedTab == MoveMoneyFlow.WU_MANAGE_ADD_CONTACT) {
            openAddContactFlow()
        }

        /**
         * adds a contact
         */
        getResultLiveData<Any>("wuContactSuccess")?.observe(viewLifecycleOwner) {
            // The result is cleared before reloading, so observing it again does not repeat the
            // reload for the same result.
            clearResult("wuContactSuccess")
            reloadContacts()
        }

        /**
         * delete a contact
         */
        getResultLiveData<Any>("wuContactDeleted")?.observe(viewLifecycleOwner) {
            clearResult("wuContactDeleted")
            reloadContacts()
        }

        // When isFirstRun is false, the layout manager, decoration, error observers and initial
        // load are all skipped for this view.
        if (RefreshableScreen.isFirstRun) {
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(ItemSpacingDecoration(context))
            }

            observeViewModel()
            presenter.loadContacts()
        }
    }
}

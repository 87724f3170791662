/*
 * Shows the IMM contact list and acts as the ImmManageView that TorbeTiaContactsPresenter drives.
 * onViewCreated wires error and navigation observers, reloads on the "vallaLorSuccess" and
 * "vallaLorDeleted" results, and may jump straight to adding a contact. When the flow is enabled,
 * it sets up the list and asks the presenter to load contacts. The presenter answers through the
 * show and update methods, and adapter callbacks send taps, searches and retries back to it.
 */
package imm.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.clearFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.ManageTransfersAdapter
import app.bundle.ManageTransfersAdapter.ManageTransferType
import app.bundle.ManageTransfersAdapter.ManageTransfersItem
import app.bundle.ManageTransfersContactUiModel as TransferContactUiModel
import app.format.PhoneNumberFormatter
import app.movemoney.ImmFragmentArgs
import app.movemoney.ImmPresenter
import app.navigation3.FlowFragment
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.navigator.destination.NavigationTarget
import app.ui.ItemSpacingDecoration
import app.ui.binding.ManageImmBinding
import app.ui2.BaseViewModelFragment
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import vallalor.VallaLorDetailsUiModel
import app.dialog2.showErrorDialogInFragment

public class ImmManageFragment : BaseViewModelFragment<TorbeTiaContactsPresenter,
    ManageImmBinding>(), ImmManageView {
  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ManageImmBinding
    get() = ManageImmBinding::inflate

  override val presenterClass: Class<TorbeTiaContactsPresenter>
    get() = TorbeTiaContactsPresenter::class.java

  /**
   * The contact is put in FlowRegistry before navigating, so it is in place when the details
   * destination opens.
   */
  public override fun showContactDetails(contact: VallaLorDetailsUiModel) {
    FlowRegistry.put(VallaLorDetailsUiModel::class.java, contact)
    navigateTo(NavigationTarget.IMM_CONTACT_DETAILS)
  }

  public override fun showOffline() {
    binding.apply {
      manageImmOfflineComponent.visibility = View.VISIBLE
      // Retry reloads contacts, and the list stays hidden until showImmManageItems makes it
      // visible again.
      manageImmOfflineComponent.setRetryClickListener {
        presenter.loadContacts()
      }
      manageImmRecyclerView.visibility = View.GONE
    }
  }

  public override fun updateItems(newItems: List<ManageTransfersItem>) {
    binding.apply {
      // Before showImmManageItems has set an adapter, the cast yields null and the new items are
      // dropped.
      val adapter = manageImmRecyclerView.adapter as? ManageTransfersAdapter
      adapter?.run {
        items = newItems
        notifyDataSetChanged()
      }
    }
  }

  /**
   * A new adapter is built on every call, and searches filter this original immManageItems list
   * rather than what updateItems last showed.
   */
  public override fun showImmManageItems(immManageItems: List<ManageTransfersItem>,
      phoneNumberFormat: PhoneNumberFormatter) {
    binding.apply {
      val onAddNewContactClicked = { navigateToAddContact()
          presenter.trackAddContactTap() }
      val onContinueClicked = { presenter.trackContinueTap() }
      // A search text equal to the string "null" is passed on as an empty query.
      val onSearchTextChanged = { it: String ->
        presenter.filterContacts(if (it == "null") "" else it, immManageItems) }
      val onItemClicked = { item: TransferContactUiModel ->
        presenter.fetchContact(item.contactKey) }
      val onErrorRetryClicked = { presenter.loadContacts() }
      val phoneNumberFormatter = phoneNumberFormat
      val adapter = ManageTransfersAdapter(immManageItems, ManageTransferType.IMM,
          onAddNewContactClicked, onContinueClicked, onSearchTextChanged, onItemClicked,
          onErrorRetryClicked, phoneNumberFormatter)
      // This is set before attaching, because RecyclerView rejects changing stable IDs once an
      // adapter has observers.
      adapter.setHasStableIds(true)
      manageImmRecyclerView.adapter = adapter
      manageImmRecyclerView.visibility = View.VISIBLE
      manageImmOfflineComponent.visibility = View.GONE
    }
  }

  public override fun showLoading() {
    binding.contentBlockingSpinner.show()
  }

  public override fun hideLoading() {
    binding.contentBlockingSpinner.hide()
  }

  public override fun onPause() {
    super.onPause()
    // Emptying the arguments means a later onViewCreated on this instance no longer sees
    // creation-time values such as the selected tab.
    arguments?.apply {
      clear()
    }
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeViewModel()
    // Each result is cleared when it arrives and the contacts are reloaded; the observers end with
    // the view.
    getResultLiveData<String>("vallaLorSuccess")?.observe(viewLifecycleOwner) { result ->
        clearFragmentResult("vallaLorSuccess")
        reloadContacts() }
    getResultLiveData<String>("vallaLorDeleted")?.observe(viewLifecycleOwner) { result ->
        clearFragmentResult("vallaLorDeleted")
        reloadContacts() }
    val selTab = arguments?.let {
      ImmFragmentArgs.fromBundle(it).selectedTab
    }
    // Only IMM_MANAGE_ADD_CONTACT jumps to IMM_COUNTRIES; a null or other tab leaves this screen
    // showing.
    when (selTab) {
      MoveMoneyFlow.IMM_MANAGE_ADD_CONTACT -> {
        navigateToAddContact()
      }
      else -> {}
    }
    // When the flow is off, the list gets no layout manager and no contacts are loaded, though the
    // jump above still runs.
    if (ImmPresenter.isFlowEnabled) {
      binding.manageImmRecyclerView.apply {
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(ItemSpacingDecoration(context))
      }
      presenter.loadContacts()
    }
  }

  public fun reloadContacts() {
    presenter.loadContacts()
  }

  /**
   * The observers are tied to the view lifecycle, and a close event is shown as the generic error.
   */
  private fun observeViewModel() {
    presenter.errorHandler.run {
      errorDialog.observe(viewLifecycleOwner) {
        showErrorDialogInFragment(it)
      }
      closeEvent.observe(viewLifecycleOwner) {
        showGenericError()
      }
      navigation.observe(viewLifecycleOwner) { navigationTarget ->
        navigateTo(navigationTarget)
      }
    }
  }

  private fun navigateToAddContact() {
    navigateTo(NavigationTarget.IMM_COUNTRIES)
  }

  public companion object {
    public fun newInstance(args: Bundle): ImmManageFragment = ImmManageFragment().apply {
      arguments = args
    }
  }
}

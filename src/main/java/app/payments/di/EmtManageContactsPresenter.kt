/*
 * Loads the user's EMT recipients for the manage-contacts screen and turns them into adapter rows,
 * always updating the view through runOnView. loadContacts checks connectivity first. It then
 * serves a RecipientsResponse from JsonCache if one is stored, and otherwise fetches it from
 * EmtService on the io scheduler and handles the result on the main thread. showContacts writes
 * every response back to the cache, so later loads skip the network until cancelRequest removes
 * it. filterContacts works on the row list the view already shows, keeping the leading rows and
 * narrowing only the contacts.
 */
package app.payments.di

import android.annotation.SuppressLint
import app.bundle.ManageTransfersAdapter.ManageTransfersItem
import app.bundle.ManageTransfersContactUiModel as TransferContactUiModel
import app.storage.JsonCache
import app.transactions2.RecipientsResponse
import app.ui2.ViewPresenter
import app.format.PhoneNumberFormatter
import app.network.ConnectivityChecker
import com.mivaria.nova.domain.emt.EmtService
import io.reactivex.android.schedulers.AndroidSchedulers
import app.scheduler.AppSchedulers
import java.util.Locale

class EmtManageContactsPresenter(
    private val emtService: EmtService,
    private val responseCache: JsonCache,
    private val connectivityChecker: ConnectivityChecker,
    private val analytics: EmtAnalytics,
    private val phoneNumberFormat: PhoneNumberFormatter
) : ViewPresenter<EmtManageContactsView>() {

    @SuppressLint("CheckResult")
    fun loadContacts(devUseId: String?, pageView: Boolean = true) {
        // Passing pageView false reloads without the contacts page-view event; the offline and
        // error events are still sent.
        if (pageView) {
            analytics.trackManageContacts()
        }
        if (connectivityChecker.isConnected().not()) {
            analytics.trackCantAccessContacts()
            runOnView { showNoConnectionCallback() }
        } else {
            runOnView { showLoadingCallback() }

            // A cached response skips the network call entirely; no freshness check is made here.
            val cachedResponse = responseCache.loadDefault(RecipientsResponse::class.java)
            if (cachedResponse == null) {
                emtService.getEmtContacts(devUseId)
                        .subscribeOn(AppSchedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { showContacts(it) },
                                { showContactsError(it) }
                        )

            } else {
                showContacts(cachedResponse)
            }
        }
    }

    private fun showLoadingCallback() {
        view.showLoading()
    }

    private fun showNoConnectionCallback() {
        view.showNoConnection()
    }

    private fun showContacts(contactsResponse: RecipientsResponse) {
        // Saving on both the network and cache paths is what sends the next loadContacts down the
        // cached branch.
        responseCache.saveDefault(RecipientsResponse::class.java, contactsResponse)

        val contacts = contactsResponse.recipients
        // AddContactItem is always the first row. For two recipients the list becomes AddContact,
        // Search, Contact, Contact; for none it becomes AddContact, Empty.
        val items = ArrayList<ManageTransfersItem>().apply {
            add(ManageTransfersItem.AddContactItem())
        }

        // If there are no contacts, add empty view.
        // If there are contacts, add search item followed by the contact items.
        if (contacts.isEmpty()) {
            items.add(ManageTransfersItem.EmptyItem())
        } else {
            val contactItems = ArrayList<TransferContactUiModel>().apply {
                addAll(contacts.map { TransferContactUiModel.fromRecipient(it) })
            }

            items.add(ManageTransfersItem.SearchItem())
            items.addAll(contactItems.map { ManageTransfersItem.ContactItem(it) })
        }
        runOnView { hideLoadingCallback() }
        runOnView { showContactsCallback(items) }
    }

    private fun hideLoadingCallback() {
        view.hideLoading()
    }

    private fun showContactsCallback(items: ArrayList<ManageTransfersItem>) {
        view.showContacts(items, phoneNumberFormat)
    }

    /**
     * Failure rows are AddContact then Error, with no search row. Nothing is cached, so the next
     * loadContacts tries the network again.
     */
    private fun showContactsError(t: Throwable) {
        val items = ArrayList<ManageTransfersItem>()

        items.add(ManageTransfersItem.AddContactItem())
        items.add(ManageTransfersItem.ErrorItem())
        analytics.trackCantAccessContacts()

        runOnView { hideLoadingState() }
        runOnView { showErrorItems(items) }
    }

    private fun hideLoadingState() {
        view.hideLoading()
    }

    private fun showErrorItems(items: ArrayList<ManageTransfersItem>) {
        view.showContacts(items, phoneNumberFormat)
    }

    fun filterContacts(searchText: String, contacts: List<ManageTransfersItem>) {
        if (searchText.isNotEmpty()) {
            analytics.trackSearchContactsInteracted()
        }

        // Items before the first contact are kept as they are; only the contacts are filtered.
        val startIdx = contacts.indexOf(contacts.firstOrNull { item -> item is ManageTransfersItem.ContactItem })
        val filteredItems = contacts.subList(startIdx, contacts.size).filter { item ->
            item is ManageTransfersItem.ContactItem && matchesContact(item.contact, searchText)
        }

        runOnView { updateFilteredItems(filteredItems, contacts, startIdx) }
    }

    /**
     * Case-insensitive substring match in the default locale on displayName or country. A contact
     * with both fields empty never matches, and empty search text matches any contact with either
     * field set.
     */
    private fun matchesContact(contact: TransferContactUiModel, searchString: String): Boolean {
        return !contact.displayName.isNullOrEmpty() && contact.displayName.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault())) ||
            !contact.country.isNullOrEmpty() && contact.country.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))
    }

    private fun updateFilteredItems(filterContactItems: List<ManageTransfersItem>, emtManageItems: List<ManageTransfersItem>, i: Int) {
        if (filterContactItems.isNotEmpty()) {
            view.showFilteredContacts(emtManageItems.subList(0, i) + filterContactItems)
        } else {
            // When no contact matches, a NoResultsItem follows the kept leading rows, so the
            // search row stays on screen.
            view.showFilteredContacts(emtManageItems.subList(0, i) + ManageTransfersItem.NoResultsItem())
        }
    }

    fun onDismissAddContact() {
        analytics.trackAddContact()
    }

    /**
     * Only drops the cached response, so the next loadContacts fetches from the network.
     */
    fun cancelRequest() {
        responseCache.remove(RecipientsResponse::class.java)
    }
}

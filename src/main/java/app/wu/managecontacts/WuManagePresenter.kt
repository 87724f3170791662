/*
 * Loads contacts from the repository, turns them into adapter rows and pushes them to
 * WuManageView, and filters those rows by name for the search field. loadContacts checks
 * connectivity first, then subscribes on the io scheduler and handles results on the main thread,
 * building either a contact list or an error list. Each load disposes the previous subscription
 * held in contactsDisposable, so only the latest request reaches the view. Dictionary errors are
 * also passed to the error view model, which the fragment observes through errorUseCase.
 */
package app.wu.managecontacts

import android.annotation.SuppressLint
import app.bundle.ManageTransfersAdapter
import app.bundle.ManageTransfersContactUiModel as TransferContactUiModel
import app.errors7.ErrorViewModel
import app.format.PhoneNumberFormatter
import app.monitor.TorbeTiaAnalytics
import app.network.ConnectivityChecker
import app.ui2.ViewPresenter
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.scheduler.AppSchedulers
import java.util.Locale
import torbetia.TorbeTiaRepository as TorbeTiaRepository2
import torbetia.contacts.TorbeTiaContactUiModel as WuContact

class WuManagePresenter(
    private val wuRepository: TorbeTiaRepository2,
    private val analytics: TorbeTiaAnalytics,
    private val connectivityChecker: ConnectivityChecker,
    private val handleWuErrorUseCase: ErrorViewModel,
    private val phoneNumberFormat: PhoneNumberFormatter
) : ViewPresenter<WuManageView>() {

    /**
     * Exposes the injected ErrorViewModel so the fragment can observe its error, refresh and state
     * LiveData.
     */
    val errorUseCase get() = handleWuErrorUseCase

    private var contactsDisposable: Disposable? = null

    /**
     * Build error items in presenter and emit items once to fragment
     */
    private fun handleError(throwable: Throwable) {

        // The error list keeps the add-contact row on top so a contact can still be added after a
        // failed load.
        val errorItems = ArrayList<ManageTransfersAdapter.ManageTransfersItem>().apply {
            add(ManageTransfersAdapter.ManageTransfersItem.AddContactItem())
            add(ManageTransfersAdapter.ManageTransfersItem.ErrorItem(throwable))
        }
        runOnView { hideLoadingOnError() }
        runOnView { showErrorItems(errorItems) }

        // Only NovaErrorFromDictionaryException also goes to the error view model; other failures
        // only show the inline ErrorItem.
        if (throwable is NovaErrorFromDictionaryException) {
            handleWuErrorUseCase.handleError(throwable)
        }
    }

    /**
     * From filterContacts search
     * Emit filtered contact items to fragment
     */
    private fun emitFilteredResults(
        wuManageItems: List<ManageTransfersAdapter.ManageTransfersItem>,
        index: Int,
        filterContactItems: MutableList<ManageTransfersAdapter.ManageTransfersItem>
    ) {
        // Keeps the rows before the first contact (add-contact and search) and appends the
        // matches; for example [AddContact, Search, Ana, Bob] searched with "an" becomes
        // [AddContact, Search, Ana].
        view.showItems(wuManageItems.subList(0, index) + filterContactItems)
    }

    /**
     * From filterContacts search
     * Emit empty search results item to fragment
     */
    private fun emitEmptySearchResults(
        wuManageItems: List<ManageTransfersAdapter.ManageTransfersItem>,
        index: Int
    ) {
        // The same header rows are kept and a single NoResultsItem replaces the contacts, so the
        // search field stays visible.
        view.showItems(
            wuManageItems.subList(0, index) +
                    ManageTransfersAdapter.ManageTransfersItem.NoResultsItem()
        )
    }

    /**
     * hide loading item on error
     */
    private fun hideLoadingOnError() {
        view.hideLoading()
    }

    /**
     * Set Error items in fragment
     */
    private fun showErrorItems(errorItems: MutableList<ManageTransfersAdapter.ManageTransfersItem>) {
        view.showManageItems(errorItems, phoneNumberFormat)
    }

    /**
     * hide loading item on success
     */
    private fun hideLoadingOnSuccess() {
        view.hideLoading()
    }

    /**
     * Set all contact items in fragment
     */
    private fun showContactItems(contactItems: MutableList<ManageTransfersAdapter.ManageTransfersItem>) {
        view.showManageItems(contactItems, phoneNumberFormat)
    }

    /**
     * Build and set all contacts in presenter and emit items once to fragment
     */
    private fun buildContactItems(contacts: List<WuContact>) {
        // Row order is add-contact first, then either one EmptyItem, or a SearchItem followed by
        // one ContactItem per contact in repository order; two contacts give four rows.
        val contactItems = ArrayList<ManageTransfersAdapter.ManageTransfersItem>().apply {
            add(ManageTransfersAdapter.ManageTransfersItem.AddContactItem())

            if (contacts.isEmpty()) {
                add(ManageTransfersAdapter.ManageTransfersItem.EmptyItem())

            } else {
                val uiModels = ArrayList<TransferContactUiModel>().apply {
                    addAll(contacts.map { TransferContactUiModel.fromContactUiModel(it) })
                }

                add(ManageTransfersAdapter.ManageTransfersItem.SearchItem())
                // uiModels was mapped from the same list, so index i pairs each contact with its
                // own converted model.
                addAll(contacts.mapIndexed { index, a ->
                    ManageTransfersAdapter.ManageTransfersItem.ContactItem(uiModels[index])
                })
            }
        }

        runOnView { hideLoadingOnSuccess() }
        runOnView { showContactItems(contactItems) }
    }

    /**
     * Set Offline item in fragment
     */
    private fun showOfflineState() {
        view.showOfflineState()
    }

    /**
     * show loading item
     */
    private fun showLoadingState() {
        view.showLoading()
    }

    /**
     * Method to load contacts
     */
    @SuppressLint("CheckResult")
    fun loadContacts() {
        // Disposing first stops an earlier request from delivering stale rows after this one
        // starts.
        contactsDisposable?.dispose()
        // When offline, no request is made and the offline component replaces the list.
        if (!connectivityChecker.isConnected()) {
            runOnView { showOfflineState() }
        } else {
            runOnView { showLoadingState() }

            contactsDisposable = wuRepository.getContacts()
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { buildContactItems(it) },
                    { handleError(it) }
                )
        }
    }

    /**
     * Filter contacts
     */
    fun filterContacts(
        searchString: String,
        wuManageItems: List<ManageTransfersAdapter.ManageTransfersItem>
    ) {

        // Expects at least one ContactItem; buildContactItems adds contact rows and the SearchItem
        // together, only when contacts is non-empty.
        val firstContact = wuManageItems.firstOrNull {
            it is ManageTransfersAdapter.ManageTransfersItem.ContactItem
        }
        val index = wuManageItems.indexOf(firstContact)
        val filterContactItems = ArrayList<ManageTransfersAdapter.ManageTransfersItem>()

        // Only rows from the first contact onward are searched, so header rows never appear among
        // the matches.
        wuManageItems.subList(index, wuManageItems.size).forEach {
            if (it is ManageTransfersAdapter.ManageTransfersItem.ContactItem) {

                // filter by contact name
                val contactName = it.contact.displayName.orEmpty().lowercase(Locale.getDefault())
                // Both sides are lowercased with the default locale, making the match
                // case-insensitive; an empty search string is contained in every name, so every
                // contact matches.
                val textFilter = searchString.lowercase(Locale.getDefault())
                if (contactName.contains(textFilter)) {
                    filterContactItems.add(it)
                    return@forEach
                }
            }
        }

        // An empty match list shows the no-results row instead of leaving the header rows alone.
        if (filterContactItems.isNotEmpty()) {
            runOnView { emitFilteredResults(wuManageItems, index, filterContactItems) }
        } else {
            runOnView { emitEmptySearchResults(wuManageItems, index) }
        }
    }
}

/*
 * Fetches the recipient list and single-contact details from the repository and turns them into
 * list items or detail screens for the view. Each request first checks connectivity, runs on the
 * IO scheduler and delivers its result on the main thread. showLoading runs before each request,
 * and every success or error handler calls hideLoading. The item layout built by showContacts
 * (add-contact entry, search box, then contacts) is what filterContacts later cuts and filters.
 * Errors of the dictionary exception type are passed to the shared error handler.
 */
package imm.manage

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.ui2.BasePresenter
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import vallalor.VallaLorDetailsUiModel
import ui.model.ContactUiModel
import app.calmelin.errors.MoveMoneyErrorViewModel
import app.format.PhoneNumberFormatter
import cards2.ImmViewModel
import java.util.Locale
import app.bundle.ManageTransfersAdapter.ManageTransfersItem
import app.bundle.ManageTransfersContactUiModel as TransferContactUiModel
import app.network.ConnectivityChecker
import app.movemoney.DepositAnalytics
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@Suppress("TooManyFunctions")
@StabilityInferred(parameters = 0)
class TorbeTiaContactsPresenter(
    private val immRepository: ImmViewModel,
    private val analytics: DepositAnalytics,
    private val connectivityChecker: ConnectivityChecker,
    private val immErrorHandler: MoveMoneyErrorViewModel,
    private val phoneNumberFormat: PhoneNumberFormatter
) : BasePresenter<ImmManageView>() {

    /**
     * Exposes the injected error handler so that callers and this presenter's error paths share
     * one instance.
     */
    val errorHandler: MoveMoneyErrorViewModel
        get() = immErrorHandler

    @SuppressLint("CheckResult")
    fun loadContacts() {
        // The view is tracked before the connectivity check, so it is also counted when the device
        // is offline.
        analytics.trackManageView()
        if (connectivityChecker.isConnected.not()) {
            runOnView { view.showOffline() }
        } else {
            // showLoading is called before the request starts, and hideLoading is called once it
            // succeeds or fails.
            runOnView { view.showLoading() }
            immRepository.getRecipients()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showContacts, ::handleLoadContactsError)
        }
    }

    /**
     * find contact item index in the list, then filter the list with the item search string
     */
    fun filterContacts(searchString: String, immManageItems: List<ManageTransfersItem>) {
        // Everything before the first ContactItem (the add-contact and search rows) is kept as a
        // fixed header. For example, [AddContact, Search, Ann, Bob] gives index 2.
        val startContactItemIndex = immManageItems.indexOfFirst { item ->
            item is ManageTransfersItem.ContactItem
        }

        // The match is a case-insensitive substring test in the default locale, and a null display
        // name counts as empty. With "an", [Ann, Bob] becomes [Ann], and an empty search string
        // keeps every contact.
        val contactItems: List<ManageTransfersItem> =
            immManageItems.subList(startContactItemIndex, immManageItems.size)
                .filter { item ->
                    item is ManageTransfersItem.ContactItem &&
                            item.contact.displayName.orEmpty().lowercase(Locale.getDefault())
                                .contains(searchString.lowercase(Locale.getDefault()))
                }

        // The header is always kept, and only the contact section is replaced by the matches.
        if (contactItems.isNotEmpty()) {
            runOnView {
                view.updateItems(
                    immManageItems.subList(0, startContactItemIndex) + contactItems
                )
            }
        } else {
            // When nothing matches, a single NoResultsItem follows the header in place of the
            // contacts.
            runOnView {
                view.updateItems(
                    immManageItems.subList(0, startContactItemIndex) +
                            ManageTransfersItem.NoResultsItem()
                )
            }
        }
    }

    fun trackAddContactTap() {
        analytics.trackAddNewContactTap()
    }

    fun trackContinueTap() {
        analytics.trackSearchContacts()
    }

    @SuppressLint("CheckResult")
    fun fetchContact(contactKey: String?) {
        if (connectivityChecker.isConnected.not()) {
            runOnView { view.showOffline() }
        } else {
            runOnView { view.showLoading() }
            immRepository.getContactDetails(contactKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showFetchedContact, ::handleAddContactError)
        }
    }

    /**
     * Loading is hidden first, so the spinner is gone before an error is shown by either path.
     */
    private fun handleAddContactError(e: Throwable) {
        runOnView { view.hideLoading() }
        if (e is NovaErrorFromDictionaryException) {
            errorHandler.handleException(e)
        } else {
            runOnView { view.showGenericError() }
        }
    }

    /**
     * A failed load still shows the add-contact entry, with an error row below it. Only dictionary
     * errors get extra handling, and other errors rely on the error row alone.
     */
    private fun handleLoadContactsError(e: Throwable) {
        val manageTransfersItems = mutableListOf<ManageTransfersItem>()
        manageTransfersItems.add(ManageTransfersItem.AddContactItem())
        manageTransfersItems.add(ManageTransfersItem.ErrorItem())

        runOnView { view.hideLoading() }
        runOnView { view.showImmManageItems(manageTransfersItems, phoneNumberFormat) }
        if (e is NovaErrorFromDictionaryException) {
            errorHandler.handleException(e)
        }
    }

    /**
     * The search row is added only when there is at least one contact. An empty result gives
     * [AddContact, Empty] instead.
     */
    private fun showContacts(contacts: List<ContactUiModel>) {
        val manageTransfersItems = mutableListOf<ManageTransfersItem>()
        manageTransfersItems.add(ManageTransfersItem.AddContactItem())
        if (contacts.isEmpty()) {
            manageTransfersItems.add(ManageTransfersItem.EmptyItem())
        } else {
            // map ContactUiModel(s) to TransferContactUiModel(s)
            val transferContacts: MutableList<TransferContactUiModel> = mutableListOf()
            // Fields are renamed on the way: label becomes displayName, and countryStatus becomes
            // contactInfo.
            transferContacts.addAll(
                contacts.map { contact ->
                    TransferContactUiModel(
                        contactKey = contact.contactKey,
                        displayName = contact.label,
                        country = contact.country,
                        contactInfo = contact.countryStatus
                    )
                }
            )

            manageTransfersItems.add(ManageTransfersItem.SearchItem())
            manageTransfersItems.addAll(
                transferContacts.map { transferContact ->
                    ManageTransfersItem.ContactItem(transferContact)
                }
            )
        }
        runOnView { view.hideLoading() }
        runOnView { view.showImmManageItems(manageTransfersItems, phoneNumberFormat) }
    }

    /**
     * hideLoading is queued before the details are shown, so the loading state ends as the details
     * appear.
     */
    private fun showFetchedContact(contact: VallaLorDetailsUiModel) {
        runOnView { view.hideLoading() }
        runOnView { view.showContactDetails(contact) }
    }
}

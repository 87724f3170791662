/*
 * Shows the device's imported contacts as a searchable list and turns the chosen contact into an
 * add-contact request. The presenter loads the contacts, and onContactsLoaded renders one row per
 * contact; filterContacts then hides or shows rows by their position. Tapping a row either submits
 * at once or opens a bottom sheet when the contact has several e-mails or numbers.
 * submitContactDetails saves the chosen name, e-mail, phone and notification type in fields.
 * onAddContactConfirmed and onAddContactError read those fields, put them in FlowRegistry and
 * navigate to the confirmation screen.
 */
package com.mivaria.nova.transfers.emt.importcontact

import accessibility.DescriptionClickDelegate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.ui2.BaseViewModelFragment
import app.dialog.BottomSheetDialogFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mivaria.banking.R
import app.ui.binding.ImportContactSelectorBinding as FragmentImportContactSelectorBinding
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.transfers.emt.manage.addcontact.AddContactPresenter
import app.di.pricing.FormValidator.ErrorCode
import app.payments.model.ImportedContact
import app.contacts3.ImportContactSelectorArgs
import app.contacts3.ImportContactView
import app.navigator.destination.NavigationTarget
import app.mfa.Directions
import app.navigation3.FlowRegistry
import modalerror.ErrorEntry
import app.model.EmtAddContactData
import app.model.NotificationMethod
import app.contacts2.ContactPickerCard
import views.ImportContactSelectorView

class EmtImportContactSelectorFragment : BaseViewModelFragment<AddContactPresenter, FragmentImportContactSelectorBinding>(), ImportContactSelectorView {

    /**
     * Source list for the rows. Position i in this list is child i of selectorList, and the filter
     * relies on that match.
     */
    private val contacts: ArrayList<ImportedContact> = ArrayList()
    /**
     * Positions of rows now shown. With hiddenIndices it holds each rendered position exactly
     * once, and a position moves from one list to the other only when its visibility changes.
     */
    private val visibleIndices: ArrayList<Int> = ArrayList()
    private val hiddenIndices: ArrayList<Int> = ArrayList()
    /**
     * These four fields are set by submitContactDetails and read later by the presenter callbacks,
     * which come back after the submit call.
     */
    private var contactName: String = ""
    private var contactEmail: String = ""
    private var contactPhone: String = ""
    private var contactType: String = ""
    private val navArgs by navArgs<ImportContactSelectorArgs>()
    /**
     * Falls back to an empty string when the nav argument has no ownership type.
     */
    private val accountId: String
        get()= navArgs.getOwnershipType().orEmpty()
    private val isEditMode: Boolean get() = navArgs.getFromSend()
    override val presenterClass = AddContactPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentImportContactSelectorBinding =
        FragmentImportContactSelectorBinding::inflate

    private fun renderContacts(contactsToAdd: List<ImportedContact>){
        // Clearing first keeps the child index equal to the contact's index, which filterContacts
        // needs for getChildAt.
        binding.selectorList.removeAllViews()
        contactsToAdd.forEachIndexed { index, contact ->
            var contactView: ImportContactView? = context?.let { ImportContactView(it) }
            contactView?.accessibilityDelegate = context?.let { App ->
                DescriptionClickDelegate(App.getString(R.string.emt_accessibility_select_recipient, contact.contactName))
            }
            contactView?.bindContact(contact)
            contactView?.setOnClickListener {
                // Reload the contact's phone numbers and e-mails before deciding how to submit it
                if (contact.containsPhoneNumber){
                    contact.phoneNumbers?.clear()
                    val phoneNumbers = presenter.searchContactsByEmail(contact.contactId)
                    contact.phoneNumbers?.addAll(phoneNumbers)
                }
                // The e-mail list is refreshed only while isEmailChecked is false.
                if (!contact.isEmailChecked) {
                    contact.emails?.clear()
                    val emails = presenter.searchContactsByName(contact.contactId)
                    contact.emails?.addAll(emails)
                }
                // The sheet opens if either list has more than one entry, so the user can pick
                // one. Otherwise the first entry of each is used, or an empty string. For example,
                // one e-mail and no phone numbers leads to an e-mail-only submit.
                if(contact.emails?.size ?: 0 > 1 || contact.phoneNumbers?.size ?: 0 > 1) {
                    showContactSheet(contact)
                } else {
                    val email = contact.emails?.firstOrNull()?.email ?: ""
                    val phoneNumber = contact.phoneNumbers?.firstOrNull()?.number ?: ""
                    submitContactDetails(email, phoneNumber, contact.contactName)
                }
            }
            binding.selectorList.addView(contactView)
            // Every rendered row starts out visible.
            visibleIndices.add(index)
        }

    }

    private fun showContactSheet(contact: ImportedContact){
        val bottomSheetDialog = context?.let { BottomSheetDialogFactory.create(it) }

        val contactPickerCard = context?.let { ContactPickerCard(it) }
        if (contactPickerCard != null) {
            bottomSheetDialog?.setContentView(contactPickerCard)
        }
        context?.let { context ->
            val color = ContextCompat.getColor(context,
                android.R.color.transparent)
            (contactPickerCard?.parent as View).setBackgroundColor(color)
        }


        // Dismisses the sheet before submitting, so the dialog is gone when the presenter
        // callbacks navigate away.
        contactPickerCard?.setContinueOnClick { email, phone, name ->
            bottomSheetDialog?.dismiss()
            submitContactDetails(email, phone, name)
        }

        contactPickerCard?.setContactData(contact)
        val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(
            R.id.design_bottom_sheet)
        val mBehavior = BottomSheetBehavior.from(bottomSheet as View)
        // Opens the sheet fully expanded instead of peeking.
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        bottomSheetDialog?.show()
        presenter.setButtonsEnabled(isEditMode)

    }
    private fun submitContactDetails(email: String, number: String, name: String){
        // The values are stored before the checks, so they are kept even when both e-mail and
        // number are blank and nothing is submitted.
        contactName = name
        contactEmail = email
        contactPhone = number
        // Both e-mail and number present gives EMAIL_SMS, only a number gives SMS, and only an
        // e-mail gives EMAIL. Both blank makes no presenter call.
        if (email.isNotBlank() && number.isNotBlank()){
            contactType = NotificationMethod.EMAIL_SMS.type
            presenter.submitEmailAndSms(accountId,  name,  contactType, email, number, true)
        } else if (email.isBlank() && number.isNotBlank()){
            contactType = NotificationMethod.SMS.type
            presenter.submitSmsOnly(accountId, name, contactType, number, true)
        } else if (email.isNotBlank() && number.isBlank()){
            contactType = NotificationMethod.EMAIL.type
            presenter.submitEmailOnly(accountId, name, contactType, email, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.apply {
            setTitleBarTextRes(R.string.select_contact_title)
            announceTitle()
        }
        binding.contactSearch.apply {
            setHint(getString(R.string.search_contact_hint))
            setClearButtonContentDescription(resources.getString(R.string.clear))
            setOnInputListener { searchInput -> filterContacts(searchInput)
            }
        }

        with(binding.selectorList) {
            // Contacts are requested only while the list is empty. The list stays hidden until
            // onContactsLoaded fills it.
            if (childCount == 0) {
                visibility = View.GONE
                presenter.loadContacts()
            }
        }
        presenter.setSpinnerEnabled(this.isEditMode)
    }

    /**
     * These view callbacks do nothing on this screen.
     */
    override fun onRecentContactsLoaded(list: List<ErrorCode>) {
    }

    override fun onFavouritesLoaded(list: List<ErrorCode>) {
    }

    override fun onEmailsLoaded(list: List<ErrorCode>) {
    }

    override fun onPhoneNumbersLoaded(list: List<ErrorCode>) {
    }

    override fun onSearchCleared() {
    }

    override fun onValidationError(tag: Int, error: ErrorEntry) {
    }

    override fun hideProgress() {
        binding.spinner.hide()
    }

    override fun showProgress() {
        binding.spinner.show()
    }

    override fun onAddContactConfirmed(legalName: String?, torviDexEnabled: Boolean?) {
        // The data is stored before navigating so the confirmation destination can read it from
        // FlowRegistry. A null legalName falls back to the saved contact name, and a null flag
        // becomes false.
        FlowRegistry.put(
            EmtAddContactData::class.java,
            EmtAddContactData(
                ownershipType = accountId,
                name = contactName,
                email = contactEmail,
                phone = contactPhone,
                notifyMethod = contactType,
                isTorviDexEnabled = torviDexEnabled ?: false,
                legalName = legalName ?: contactName,

                )
        )
        navigateTo(NavigationTarget.EMT_ADD_CONTACT_CONFIRM, Directions.actionToEmtAddContactConfirmation(this.isEditMode, true))
    }

    override fun onAddContactError(ownershipType: String, contactName: String, email: String, phone: String, autoTransfer: Boolean, error: NovaErrorFromDictionaryException?) {
        // The identity values come from the callback's parameters, but notifyMethod still comes
        // from the contactType saved at submit time.
        FlowRegistry.put(
            EmtAddContactData::class.java,
            EmtAddContactData(
                ownershipType = ownershipType,
                name = contactName,
                email = email,
                phone = phone,
                notifyMethod = contactType,
                isTorviDexEnabled = false,
                legalName = contactName,

                )
        )
        navigateTo(NavigationTarget.EMT_ADD_CONTACT_CONFIRM, Directions.actionToEmtAddContactConfirmation(this.isEditMode, true, error))
    }

    override fun onContactsLoaded(importedContacts: List<ImportedContact>?) {
        binding.spinner.show()
        // A null list keeps the contacts already held and just renders them again.
        if (importedContacts != null) {
            contacts.clear()
            contacts.addAll(importedContacts)
        }
        // Both index lists are reset because renderContacts adds every position back as visible.
        visibleIndices.clear()
        hiddenIndices.clear()
        renderContacts(contactsToAdd = contacts)
        binding.selectorList.visibility = View.VISIBLE
        hideProgress()
    }

    /**
     * Filters contacts list and shows only contacts that match the input by hiding non-matching contacts
     * */
    private fun filterContacts(searchInput: String) {
        // The presenter is asked to set field focus only for non-blank input.
        if (searchInput.isNotBlank()){
            presenter.setFieldFocus(isEditMode)
        }
        // Each row is compared against the input. A matching row that was hidden is shown again,
        // and a visible row that doesn't match is hidden. For example, with "Ana" and "Ben" both
        // visible and input "an", only Ben moves to hiddenIndices, which leaves visibleIndices as
        // [0].
        contacts.forEachIndexed(){ index, item ->
            if (matchesSearch(item, searchInput)) {
                //Display contacts that match filters and were hidden
                if(hiddenIndices.contains(index)) {
                    binding.selectorList.getChildAt(index).visibility = View.VISIBLE
                    visibleIndices.add(index)
                    hiddenIndices.remove(index)
                }
            } else {
                //Hide contacts that don't match filters and were visible
                if(visibleIndices.contains(index)) {
                    binding.selectorList.getChildAt(index).visibility = View.GONE
                    hiddenIndices.add(index)
                    visibleIndices.remove(index)
                }
            }
        }
        //If all contacts are hidden fill the empty view and title with a message, otherwise hide empty view and title
        if (visibleIndices.size < 1) {
            binding.emptySearchTitle.visibility = View.VISIBLE
            binding.emptySearchSubtitle.visibility = View.VISIBLE
            binding.emptySearchTitle.text = getString(R.string.emt_review_contact_name_no_results, searchInput)
        } else {
            binding.emptySearchTitle.visibility = View.GONE
            binding.emptySearchSubtitle.visibility = View.GONE
        }
    }

    /**
     * Returns true if the contact's name contains the search input, ignoring case
     * */
    private fun matchesSearch(contact: ImportedContact, searchInput: String): Boolean {
        // Contacts with a blank name never match, even for empty input. Any other name contains
        // the empty string, so clearing the search shows every named contact again.
        return if (contact.contactName.isBlank()) false else contact.contactName.contains(searchInput, true)
    }

}

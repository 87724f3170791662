/*
 * Implements a collapsible contact picker: a header row that opens a searchable list of contact
 * rows plus an add-new-contact entry, and that shows the chosen contact once one is picked.
 * setContacts stores the full list and builds the rows through populateContacts, and each search
 * input runs filterContacts, which rebuilds the rows from a subset of that stored list. Tapping a
 * row records selectedContact and blocks further taps; after a delay it binds the contact to the
 * header, notifies the listener and collapses. The expanded flag decides what toggle does, and
 * every collapse clears the search and rebuilds the full list.
 */
package com.mivaria.nova.transfers.torbetia.ui

import accessibility.DescriptionClickDelegate
import app.accountselector.AccountSelectorView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.ui.binding.TransfersContactSelectorBinding
import app.callback.StringConsumer
import app.errors6.ErrorDictionary
import app.fonts.AppFonts
import java.util.Locale
import styleable.Styleable
import gardavo.TorbeTiaContact

@StabilityInferred(parameters = 0)
class ContactSelectorComponent
constructor(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet),
    StringConsumer {

    // Inflated into this view and attached to it; the first access happens in init, so the layout
    // exists by the end of construction.
    private val binding: TransfersContactSelectorBinding by lazy {
        TransfersContactSelectorBinding.inflate(LayoutInflater.from(context),
                                                this,
                                                true)
    }

    // Looked up lazily from the application's core component and read only when a search matches
    // nothing.
    private val errorDictionaryMapper: ErrorDictionary by lazy {
        BankingApplication.from(context).coreComponent.pilotFlags
    }

    private var onContactSelectedListener: ((TorbeTiaContact) -> Unit)? = null
    // Matched by equality against each contact in populateContacts, so the selection highlight
    // survives every rebuild of the rows.
    private var selectedContact: TorbeTiaContact? = null
    // The unfiltered list; every filter and every rebuild starts from it, never from the rows on
    // screen.
    private var contacts: List<TorbeTiaContact> = emptyList()
    private var onExpandListener: (() -> Unit)? = null
    private var onCollapseListener: (() -> Unit)? = null
    private var onAddNewContactListener: (() -> Unit)? = null
    private var onErrorListener: (() -> Unit)? = null
    private var expanded = false

    init {
        // Reads attribute index 0 with a default of 0, and a value of 1 hides the divider; the
        // TypedArray must be recycled once read.
        val a = context.theme.obtainStyledAttributes(attributeSet, Styleable.ContactSelectorComponent, 0, 0)
        val style = a.getInt(0, 0)
        a.recycle()
        if (style == 1) {
            binding.selectorDividerLine.visibility = View.GONE
        }

        setUpViews()
    }

    // Sets the collapsed starting state: the list, the add-contact row and the account-name view
    // stay hidden until expand or a selection shows them.
    private fun setUpViews() {
        binding.selectorList.visibility = View.GONE
        binding.contactAccountNameComponent.visibility = View.GONE
        binding.selectorHint.text = resources.getString(R.string.select_contact)
        binding.addNewContactLayout.visibility = View.GONE
        binding.addContactContainer.run {
            accessibilityDelegate =
                DescriptionClickDelegate(resources.getString(R.string.emt_add_new_interac_contact_talkback))
            // The row highlights are cleared before the add callback runs, so no contact row still
            // looks chosen.
            setOnClickListener {
                clearItemSelection()
                onAddNewContactListener?.invoke()
            }
        }
        binding.selectorMainContainer.setOnClickListener { toggle() }
        binding.contactSearchComponent.run {
            setOnInputListener { searchInputString -> filterContacts(searchInputString) }
            setClearButtonContentDescription(resources.getString(R.string.clear))
        }
        hideError()
    }

    private fun clearItemSelection() {
        // Only touches the row views from the latest populateContacts call, because each rebuild
        // removes the old ones.
        for (index in 0 until binding.selectorList.childCount) {
            binding.selectorList.getChildAt(index).isSelected = false
        }
    }

    // Called right after a tap, so more taps during the selection delay cannot pick a second
    // contact.
    private fun disableContactItems() {
        for (index in 0 until binding.selectorList.childCount) {
            binding.selectorList.getChildAt(index).isClickable = false
        }
    }

    // expand calls this so the rows can be tapped again after a delayed selection has disabled
    // them.
    private fun enableContactItems() {
        for (index in 0 until binding.selectorList.childCount) {
            binding.selectorList.getChildAt(index).isClickable = true
        }
    }

    // An empty query, or the text "null" while contacts exist, shows the full list. Any other
    // query does a case-insensitive substring match on displayName, so "AN" matches "Joanne". A
    // null name counts as empty and matches nothing.
    private fun filterContacts(searchQuery: String) {
        if (contacts.isNotEmpty() && "null" == searchQuery || searchQuery.isEmpty()) {
            populateContacts(contacts, "")
        } else {

            val filteredList =
                contacts.filter {
                    it.displayName.orEmpty().lowercase(Locale.ROOT).contains(searchQuery.lowercase())
                }
            populateContacts(filteredList,
                             searchQuery)
        }
    }

    // Clearing the search text and calling filterContacts("") rebuilds the full list, so the next
    // expand starts unfiltered.
    private fun collapse() {
        binding.addNewContactLayout.visibility = View.GONE
        binding.selectorList.visibility = View.GONE
        binding.addNewContactDividerLine.visibility = View.GONE
        binding.selectorDivider.visibility = View.VISIBLE
        binding.selectorChevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)
        expanded = false
        binding.contactSearchComponent.clearText()
        filterContacts("")
        onCollapseListener?.invoke()
        // The keyboard opened by the search field is dismissed using this view's window token.
        val imm = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun hideNoResults() {
        binding.selectorEmptyResultMessage.visibility = View.GONE
        binding.selectorEmptyResultTitle.visibility = View.GONE
    }

    // Clears and re-creates every row on each call. The row whose contact equals selectedContact
    // is highlighted and also rebound to the header.
    private fun populateContacts(
        contactList: List<TorbeTiaContact>,
        searchQuery: String,
    ) {
        binding.selectorList.removeAllViews()
        contactList.forEach { contact ->
            val selector = AccountSelectorView(context)
            if (selectedContact == contact) {
                selector.isSelected = true
                bindSelectedContact(contact)
            }
            selector.run {
                accessibilityDelegate = DescriptionClickDelegate(contact.displayName.orEmpty())
                setContact(contact)
                setOnClickListener {
                    clearItemSelection()
                    selector.isSelected = true
                    selectedContact = contact
                    disableContactItems()

                    // The selection finishes 300 ms after the tap: it binds the header, notifies
                    // the listener, then collapses.
                    selector.postDelayed({
                                             bindSelectedContact(contact)
                                             onContactSelectedListener?.invoke(contact)
                                             collapse()
                                             // Sends accessibility focus back to the header once
                                             // the list has closed.
                                             binding.selectorMainContainer.sendAccessibilityEvent(
                                                 AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                         },
                                         300)
                }
            }
            binding.selectorList.addView(selector)

        }
        // Shows the size of the list passed in, not of the stored list, so with three matches the
        // count reads 3.
        binding.addNewContactNumber.text =
            context.resources.getString(R.string.left_parentheses) + contactList.size +
                context.resources.getString(R.string.right_parentheses)

        // With no contacts at all the search field is hidden. The no-results message appears only
        // when contacts exist but the filter matched none of them.
        if (contacts.isEmpty()) {
            binding.contactSearchComponent.visibility = View.GONE
            hideNoResults()
        } else {
            binding.contactSearchComponent.visibility = View.VISIBLE

            if (contactList.isEmpty()) {
                showNoResultsMessage(searchQuery)
            } else {
                hideNoResults()
            }
        }
    }

    // The title's "%s" is replaced by the query text; if the dictionary has no entry, both texts
    // are set to empty.
    private fun showNoResultsMessage(searchQueryText: String) {
        val errorEntry =
            errorDictionaryMapper.getErrorEntry("WU.VALIDATION.NO_SEARCH_RESULT")
        binding.run {
            selectorEmptyResultTitle.visibility = View.VISIBLE
            selectorEmptyResultTitle.text = errorEntry?.title?.replace("%s",
                                                                       searchQueryText) ?: ""
            selectorEmptyResultMessage.visibility = View.VISIBLE
            selectorEmptyResultMessage.text =
                errorDictionaryMapper.getErrorEntry("WU.VALIDATION.NO_SEARCH_RESULT")?.message ?: ""
        }
    }

    // The header hint is swapped for the contact's name and its country name, if any.
    private fun bindSelectedContact(contact: TorbeTiaContact) {
        binding.run {
            selectorHint.visibility = View.GONE
            selectorTitle.apply {
                typeface = AppFonts.getDefaultFont(context)
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            }
            contactAccountNameComponent.apply {
                setName(contact.displayName)
                setContactInformation(contact.country?.name)
                visibility = View.VISIBLE
            }
        }
    }

    // Besides showing the message, it turns the header title and chevron to error colors.
    fun showError(message: String) {
        binding.selectorErrorMsg.apply {
            text = message
            visibility = View.VISIBLE
        }
        binding.selectorTitle.setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
        binding.selectorChevron.setImageResource(R.drawable.icon_chevron_down_error_red)
    }

    fun hideError() {
        binding.selectorErrorMsg.visibility = View.GONE
    }

    // A null error is ignored, and any text goes straight to showError.
    override fun accept(error: String?) {
        error?.let { showError(it) }
    }

    fun getSelectedContact(): TorbeTiaContact? {
        return selectedContact
    }

    // Does nothing while the view is disabled. Opening it clears any shown error first.
    fun toggle() {
        if (isEnabled) {
            if (!expanded) {
                hideError()
                expand()
            } else {
                collapse()
                binding.selectorMainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    fun setContactTitle(title: String) {
        binding.selectorTitle.text = title
    }

    // Collapses before storing the new list, then builds the rows from it with an empty query.
    fun setContacts(contacts: List<TorbeTiaContact>) {
        collapse()
        this@ContactSelectorComponent.contacts = contacts
        populateContacts(contacts,
                         "")
    }

    fun setOnAddNewContactListener(onAddNewContactListener: () -> Unit) {
        this.onAddNewContactListener = onAddNewContactListener
    }

    fun setOnCollapseListener(onCollapseListener: () -> Unit) {
        this.onCollapseListener = onCollapseListener
    }

    fun setOnContactSelectedListener(onContactSelectedListener: (TorbeTiaContact) -> Unit) {
        this.onContactSelectedListener = onContactSelectedListener
    }

    fun setOnErrorListener(onErrorListener: () -> Unit) {
        this.onErrorListener = onErrorListener
    }

    fun setOnExpandListener(onExpandListener: () -> Unit) {
        this.onExpandListener = onExpandListener
    }

    // A null contact is ignored and keeps the current selection. Otherwise it binds, collapses and
    // notifies the listener right away, without the tap delay.
    fun setSelectedContact(contact: TorbeTiaContact?) {
        contact?.run {
            selectedContact = contact
            bindSelectedContact(this)
            collapse()
            onContactSelectedListener?.invoke(this)
        }
    }

    // Clears the selection and drops the collapse and contact-selected listeners. The expand, add
    // and error listeners are kept, and the header goes back to its hint.
    fun reset() {
        selectedContact = null
        onCollapseListener = null
        binding.selectorTitle.apply {
            typeface = AppFonts.getRegularFont(context)
            setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        }
        binding.selectorHint.apply {
            visibility = View.VISIBLE
            text = resources.getString(R.string.select_contact)
        }
        binding.contactAccountNameComponent.visibility = View.GONE
        hideError()
        collapse()
        clearItemSelection()
        clearContactSelectedListener()
    }

    private fun clearContactSelectedListener() {
        onContactSelectedListener = null
    }

    // Both the collapse and expand listeners are called here, in that order.
    private fun expand() {
        enableContactItems()
        binding.addNewContactLayout.visibility = View.VISIBLE
        binding.selectorList.visibility = View.VISIBLE
        binding.addNewContactDividerLine.visibility = View.VISIBLE
        binding.selectorTitle
            .setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.HighEmphasis
                )
            )
        binding.selectorChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)
        expanded = true
        onCollapseListener?.invoke()
        onExpandListener?.invoke()
    }

}

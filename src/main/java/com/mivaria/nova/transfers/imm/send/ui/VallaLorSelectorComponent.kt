package com.mivaria.nova.transfers.imm.send.ui

import accessibility.DescriptionClickDelegate
import app.accountselector.AccountSelectorView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.mivaria.banking.R
import com.mivaria.nova.transfers.emt.ui.RecipientNameComponent
import com.mivaria.nova.BankingApplication
import app.ui.binding.TransfersContactSelectorBinding
import modalerror.ErrorEntry
import app.errors6.ErrorDictionary
import app.fonts.AppFonts
import ui.model.ContactUiModel
import styling.R.styleable
import app.views3.setOnFocusListener

/**
 * Extendable [View], which allows to select a contact.
 */
class VallaLorSelectorComponent : FrameLayout {

    /**
     * Inflated and attached to this layout on first access, which is the constructor, so every
     * later use sees the same views.
     */
    private val binding by lazy { TransfersContactSelectorBinding.inflate(LayoutInflater.from(context), this, true) }

    private var contacts: List<ContactUiModel> = listOf()

    private var expanded = false

    private var onAddNewContactListener: (() -> Unit)? = null
    private var onCollapseListener: (() -> Unit)? = null
    private var onContactSelectedListener: (() -> Unit)? = null
    private var onErrorListener: (() -> Unit)? = null
    private var onExpandListener: (() -> Unit)? = null
    private var onSearchFocusListener: (() -> Unit)? = null

    /**
     * Assigned in the constructor before setupViews(), so it is ready for any later no-results
     * message.
     */
    private lateinit var errorDictionaryMapper: ErrorDictionary

    var selectedContact: ContactUiModel? = null
        private set

    /**
     * @param context the context to display the [View] in.
     * @param attrs a reference to a [AttributeSet] XML tag that contains this [View]'s attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        /*
        Get attributes
         */
        val ta = context.theme.obtainStyledAttributes(attrs, styleable.ContactSelectorComponent, 0, 0)
        // Reads attribute index 0, defaulting to 0; only the value 1 hides the add-contact row.
        val addContactButtonVisibility = ta.getInt(0, 0)
        ta.recycle()

        errorDictionaryMapper = BankingApplication.from(context).coreComponent.pilotFlags

        setupViews()

        if (addContactButtonVisibility == 1) {
            binding.addContactContainer.visibility = View.GONE
        }
    }

    /**
     * Sets up [View]s.
     */
    private fun setupViews() {

        binding.selectorList.visibility = View.GONE // Hide the section for the contact selection radio buttons
        binding.contactAccountNameComponent.visibility = View.GONE //Hide the layout that shows the name and email of the selected account

        //Set the hint text that is dispalyed before any contact is selected
        binding.selectorHint.text = resources.getString(R.string.select_contact) //Hint text, tells user to select a contact

        binding.addNewContactLayout.visibility = View.GONE //Hide the search bar
        binding.addContactContainer.run {
            visibility = View.VISIBLE
            accessibilityDelegate = DescriptionClickDelegate("add new contact")
            setOnClickListener(::onAddNewContactClick)
        }

        binding.selectorMainContainer.setOnClickListener(::onHeaderClick)

        binding.contactSearchComponent.run {
            setHint(resources.getString(R.string.search_contacts))
            setOnInputListener { inputString -> onSearchInput(inputString) }
            setOnFocusListener({ onSearchFocusListener?.invoke() })
            setClearButtonContentDescription(context.getString(com.mivaria.banking.R.string.clear))
        }

        hideError()

        binding.addNewContactHeader.text = resources.getString(R.string.send_money_internationally_bank_deposit)
        binding.addNewContactLogo.setImageResource(R.drawable.icon_paper_airplane)
    }

    /**
     * Filters the contacts by the text from the search field.
     *
     * @param searchInputString the string returned from the search [View].
     */
    private fun onSearchInput(searchInputString: String) {
        filterContacts(searchInputString)
    }

    private fun onAddNewContactClick(view: View) {
        // Only clears the row highlight; the stored selected contact is kept.
        clearSelection()
        onAddNewContactListener?.invoke()
    }

    /**
     * Handles showing and hiding the inner pieces of the component, if it is not disabled.
     *
     * @param view the component to expand and collapse.
     */
    private fun onHeaderClick(view: View) {
        toggleExpanded()
    }

    /**
     * Sets all [AccountSelectorView] options to unselected.
     */
    private fun clearSelection() {
        // Changes only the rows' visual state, not selectedContact.
        for (i in 0 until binding.selectorList.childCount) {
            binding.selectorList.getChildAt(i).isSelected = false
        }
    }

    private fun disableContacts() {
        for (i in 0 until binding.selectorList.childCount) {
            binding.selectorList.getChildAt(i).isClickable = false
        }
    }

    private fun enableContacts() {
        for (i in 0 until binding.selectorList.childCount) {
            binding.selectorList.getChildAt(i).isClickable = true
        }
    }

    private fun filterContacts(searchInputString: String) {
        // An empty query with contacts present shows the full list unchanged.
        if (contacts.isNotEmpty() && searchInputString.isEmpty()) {
            populateContacts(contacts, "")
        } else {

            val filteredContacts = mutableListOf<ContactUiModel>()
            for (contact in contacts) {
                // Case-insensitive substring match on the label: "ann" matches "Joanne".
                if (contact.label.lowercase().contains(searchInputString.lowercase())) {
                    filteredContacts.add(contact)
                }
            }

            populateContacts(filteredContacts, searchInputString)
        }
    }

    /**
     * Hides inner components from view.
     */
    private fun collapse() {
        binding.addNewContactLayout.visibility = View.GONE
        binding.selectorList.visibility = View.GONE
        binding.addContactContainer.visibility = View.GONE
        binding.selectorDivider.visibility = View.VISIBLE

        binding.selectorChevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)

        expanded = false

        // Clears the query and rebuilds the full list, so the next expand starts unfiltered.
        binding.contactSearchComponent.clearText()
        filterContacts("")

        // Runs on every collapse, including those from setContacts(); reset() drops this listener
        // first so its own collapse does not notify it.
        onCollapseListener?.invoke()

        val inputMethodManager: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Hides the keyboard that the search field may have opened.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Helper method to hide the listed [View] elements.
     */
    private fun hideErrors() {
        binding.selectorEmptyResultMessage.visibility = View.GONE
        binding.selectorEmptyResultTitle.visibility = View.GONE
    }

    /**
     * Event for when a user selects a contact from the options list.
     *
     * @param accountSelectorView the [View] the user clicked on.
     */
    private fun onContactClick(accountSelectorView: AccountSelectorView, contactUiModel: ContactUiModel) {
        // Select and only shows the view selected
        clearSelection()
        accountSelectorView.isSelected = true
        selectedContact = contactUiModel
        disableContacts()

        // The selected row stays in view for 300 ms, then the selection is shown, listeners run
        // and the list collapses.
        accountSelectorView.postDelayed({
            onContactSelectionDone()
        }, 300L)
    }

    private fun onContactSelectionDone() {
        showSelectedContact(selectedContact)

        onContactSelectedListener?.invoke()

        collapse()
        // Moves accessibility focus back to the header once the list has closed.
        binding.selectorMainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Updates the component to show the non-expandable view.
     *
     * @param contact the contact to display on the selector.
     */
    private fun showSelectedContact(contact: ContactUiModel?) {
        // A null contact leaves the current display as it is.
        if (contact != null) {
            binding.selectorHint.visibility = View.GONE

            binding.selectorTitle.run {
                setTypeface(AppFonts.getDefaultFont(context))
                setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            }

            binding.contactAccountNameComponent.let { recipientNameComponent: RecipientNameComponent ->
                recipientNameComponent.setName(contact.label)
                recipientNameComponent.setContactInformation(contact.country)
                recipientNameComponent.visibility = VISIBLE
            }

        }
    }

    private fun selectContactByKey(contactKey: String) {
        // Every contact whose key matches is selected in turn, so with duplicate keys the last one
        // wins.
        contacts.forEach {
            if (it.contactKey == contactKey) {
                setSelectedContact(it)
            }
        }
    }

    /**
     * Displays the contact selection component and search bar.
     */
    private fun expand() {
        enableContacts()

        binding.addNewContactLayout.visibility = View.VISIBLE // show the search bar
        binding.selectorList.visibility = View.VISIBLE // show the section for the contact selection radio buttons
        binding.addContactContainer.visibility = View.VISIBLE

        binding.selectorTitle.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.HighEmphasis
            )
        )

        binding.selectorChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)

        expanded = true

        onExpandListener?.invoke()
    }

    /**
     * Displays messages when there are no search results.
     *
     * @param searchInputString the string inputted into the search input.
     */
    private fun showNoResults(searchInputString: String) {

        // The title may hold "%s", replaced with the query; a missing entry leaves both texts
        // empty.
        val noSearchResultError: ErrorEntry? = errorDictionaryMapper.getErrorEntry("WU.VALIDATION.NO_SEARCH_RESULT")

        binding.selectorEmptyResultTitle.run {
            visibility = View.VISIBLE
            text = noSearchResultError?.title?.replace("%s", searchInputString) ?: ""
        }

        binding.selectorEmptyResultMessage.run {
            visibility = View.VISIBLE
            text = errorDictionaryMapper.getErrorEntry("WU.VALIDATION.NO_SEARCH_RESULT")?.message ?: ""
        }
    }

    /**
     * Shows an error for when the selected [View] is incorrect in some way.
     *
     * @param message the error message to display.
     */
    fun showError(message: String) {
        binding.selectorErrorMsg.run {
            text = message
            visibility = View.VISIBLE
        }

        // hideError() only hides the message; the red title and chevron stay until expand(),
        // collapse() or reset() set them again.
        binding.selectorTitle.setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
        binding.selectorChevron.setImageResource(R.drawable.icon_chevron_down_error_red)
    }

    /**
     * Shows an info message.
     *
     * @param message the info message to display.
     */
    fun showMessage(message: String) {
        binding.selectorMessageComponent.run {
            visibility = View.VISIBLE
            setMessage(message)
            setMessageIcon(R.drawable.icon_info)
            setMessageTextColor(R.color.HighEmphasis)
            setMessageTextTypeFace(AppFonts.getDefaultFont(context))
        }
    }

    /**
     * Get the selected contact.
     *
     * @return the selected contact, or null if no contact is selected.
     */

    /**
     * Hides the error message.
     */
    fun hideError() {
        binding.selectorErrorMsg.visibility = View.GONE
    }

    /**
     * Hides the message message.
     */
    fun hideMessage() {
        binding.selectorMessageComponent.visibility = View.GONE
    }

    /**
     * Toggles whether the component is expanded (the entire component is shown) or not (only the title and current selection are shown).
     */
    fun toggleExpanded() {
        // A disabled component neither expands nor collapses.
        if (!isEnabled) return

        if (!expanded) {
            // Clears the error message; expand() then restores the title colour and the chevron is
            // replaced.
            hideError()
            expand()
        } else {
            collapse()
            // Returns accessibility focus to the header after a manual collapse.
            binding.selectorMainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Populates and creates the new [AccountSelectorView]s.
     *
     * @param filteredContacts the new list of [ContactUiModel]s.
     * @param searchInputString the string returned from the search [View].
     */
    fun populateContacts(filteredContacts: List<ContactUiModel>, searchInputString: String) {
        // Rows are rebuilt from scratch on each call, so selection and click state come only from
        // the code below.
        binding.selectorList.removeAllViews()

        for (contact in filteredContacts) {
            val accountSelectorView = AccountSelectorView(context)

            // Matches by equality with the stored contact, so the highlight survives filtering and
            // repopulating.
            if (selectedContact == contact) {
                accountSelectorView.isSelected = true
                showSelectedContact(selectedContact)
            }

            accountSelectorView.setAccount(contact)

            accountSelectorView.run {
                accessibilityDelegate = DescriptionClickDelegate("some text")
                // Disable click for suspended account
                if ("Suspended" == contact.countryStatus) {
                    hideRadioButton()
                } else {
                    setOnClickListener { onContactClick(accountSelectorView, contact) }
                }
            }

            binding.selectorList.addView(accountSelectorView)
        }

        // Counts the rows shown after filtering, not the full contact list.
        val contactsNumber = context.resources.getString(R.string.left_parentheses) +
                filteredContacts.size.toString() +
                context.resources.getString(R.string.right_parentheses)

        binding.addNewContactNumber.text = contactsNumber

        // With no contacts at all the search field is hidden and no "no results" text appears;
        // that text shows only when contacts exist but none match.
        if (contacts.isEmpty()) {
            binding.contactSearchComponent.visibility = View.GONE
            hideErrors()
        } else {
            binding.contactSearchComponent.visibility = View.VISIBLE
            if (filteredContacts.isEmpty()) {
                showNoResults(searchInputString)
            } else {
                hideErrors()
            }
        }
    }

    /**
     * Sets the title text of the contact selection component.
     *
     * @param title  string for contact title.
     */
    fun setContactTitle(title: String) {
        binding.selectorTitle.text = title
    }

    /**
     * Sets a listener that is executed when the user chooses to add a new contact.
     *
     * @param onAddNewContactListener method called to react to the user adding a contact.
     */
    fun setOnAddNewContactListener(onAddNewContactListener: () -> Unit) {
        this.onAddNewContactListener = onAddNewContactListener
    }

    /**
     * Sets a listener that is called when an account selector drop down is collapsed.
     *
     * @param onCollapseListener the method to execute after the dropdown is collapsed.
     */
    fun setOnCollapseListener(onCollapseListener: () -> Unit) {
        this.onCollapseListener = onCollapseListener
    }

    /**
     * Sets a listener that is executed after a new contact is selected.
     *
     * @param onContactSelectedListener method called to react to the user selecting a contact.
     */
    fun setOnContactSelectedListener(onContactSelectedListener: () -> Unit) {
        this.onContactSelectedListener = onContactSelectedListener
    }

    /**
     * Sets the error listener.
     *
     * @param onErrorListener the error listener.
     */
    fun setOnErrorListener(onErrorListener: () -> Unit) {
        this.onErrorListener = onErrorListener
    }

    /**
     * Sets a listener that is called when an account selector drop down is expanded.
     *
     * @param onExpandListener the method to execute after the dropdown is expanded.
     */
    fun setOnExpandListener(onExpandListener: () -> Unit) {
        this.onExpandListener = onExpandListener
    }

    /**
     * Sets a listener that is called when the search field receives focus.
     *
     * @param onSearchFocusListener the method to execute when the search component receives focus.
     */
    fun setOnSearchFocusListener(onSearchFocusListener: () -> Unit) {
        this.onSearchFocusListener = onSearchFocusListener
    }

    /**
     * Sets the selected contact.
     *
     * @param selectedContact the contact to set as selected.
     */
    fun setSelectedContact(selectedContact: ContactUiModel?) {
        // A null argument is ignored and never clears the selection; use reset() for that.
        if (selectedContact != null) {
            this.selectedContact = selectedContact
            showSelectedContact(selectedContact)
            onContactSelectedListener?.invoke()
        }
    }

    /**
     * Clears the selected contact and collapses the component without notifying the collapse listener.
     */
    fun reset() {
        // Listener is cleared before collapse() below so the reset does not notify it, and is
        // restored once collapse() returns.
        selectedContact = null

        val collapseListener = onCollapseListener
        onCollapseListener = null

        binding.selectorTitle.run {
            setTypeface(AppFonts.getRegularFont(context))
            setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        }

        binding.selectorHint.run {
            visibility = View.VISIBLE
            text = resources.getString(R.string.select_contact)
        }

        binding.contactAccountNameComponent.visibility = View.GONE

        hideError()

        collapse()
        onCollapseListener = collapseListener

        // Runs after collapse(), whose repopulation happens while selectedContact is already null,
        // so no row is left highlighted.
        clearSelection()
        hideMessage()
    }

    /**
     * Sets the contacts to choose from and selects the one matching [preSelectedContactKey], if given.
     */
    fun setContacts(
        contacts: List<ContactUiModel>,
        preSelectedContactKey: String
    ) {
        // Collapses against the old list first; the query is cleared before the new contacts are
        // used.
        collapse()
        this.contacts = contacts
        // The pre-selection runs before populateContacts() so the matching row is built already
        // highlighted.
        if (preSelectedContactKey.isNotEmpty()) {
            selectContactByKey(preSelectedContactKey)
        }
        populateContacts(contacts, "")
    }

}

/*
 * Card that lets the user pick one email and one mobile number of an imported contact, then hands
 * both choices to a continue callback. setContactData builds the adapter's list of titles, rows
 * and a divider from the contact and marks the chosen rows. Tapping a row stores its index and
 * value, then calls setContactData again to redraw. The selection fields persist between those
 * rebuilds, and setContinueOnClick reads them only when the button is tapped.
 */
package app.contacts2

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.payments.model.ImportedContact
import app.ui.ItemSpacingDecoration
import app.ui.binding.EmailPhoneSelectorBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView

class ContactPickerCard(context: Context): CanvasCardView(context) {
    private val binding by lazy { EmailPhoneSelectorBinding.inflate(LayoutInflater.from(context), this, true) }
    private var selectedEmail: String = ""
    private var selectedMobile: String = ""
    /**
     * -1 means nothing has been chosen yet, so the first build selects index 0.
     */
    private var selectedEmailIndex: Int = -1
    private var selectedMobileIndex: Int = -1
    private var contactId = ""

    fun setContactData(contact: ImportedContact) {
        val items: MutableList<ContactItemAdapter.ListItem> = mutableListOf()

        // A null or empty list adds neither a title nor rows, which leaves the matching selected
        // value as the empty string passed to the continue callback.
        contact.emails?.let { emails ->
            if (emails.isNotEmpty()) {
                items.add(ContactItemAdapter.ListItem.SectionTitleItem(R.string.select_email_title))

                // The first entry is preselected until the user picks another one
                emails.forEachIndexed { index, email ->
                    val selected = when {
                        index == 0 && selectedEmailIndex == -1 -> {
                            selectedEmail = email.email
                            selectedEmailIndex = index
                            true
                        }
                        // Example with three emails: the first build selects index 0. Tapping the
                        // third row stores index 2 and rebuilds. Index 0 no longer matches the
                        // first branch, index 2 matches this one, so only the third row is
                        // checked.
                        index == selectedEmailIndex -> {
                            selectedEmail = email.email
                            true
                        }
                        else -> false
                    }

                    items.add(ContactItemAdapter.ListItem.ContactItem(email.type, email.email, selected, index == emails.size - 1) {
                        selectedEmailIndex = index
                        selectedEmail = email.email
                        setContactData(contact)
                    })
                }
            }
        }

        // The divider is added even when one or both lists are empty.
        items.add(ContactItemAdapter.ListItem.DividerItem())

        contact.phoneNumbers?.let { phoneNumbers ->
            if (phoneNumbers.isNotEmpty()) {
                items.add(ContactItemAdapter.ListItem.SectionTitleItem(R.string.select_mobile_title))

                phoneNumbers.forEachIndexed { index, phoneNumber ->
                    val selected = when {
                        index == 0 && selectedMobileIndex == -1 -> {
                            selectedMobile = phoneNumber.number
                            selectedMobileIndex = index
                            true
                        }
                        index == selectedMobileIndex -> {
                            selectedMobile = phoneNumber.number
                            true
                        }
                        else -> false
                    }

                    items.add(ContactItemAdapter.ListItem.ContactItem(phoneNumber.type, phoneNumber.number, selected, index == phoneNumbers.size - 1) {
                        selectedMobileIndex = index
                        selectedMobile = phoneNumber.number
                        setContactData(contact)
                    })
                }
            }
        }

        contactId = contact.contactName
        (binding.emailPhoneSelector.adapter as? ContactItemAdapter)?.let {
            it.setItems(items)
            it.notifyDataSetChanged()
        }
    }

    /**
     * The values are read at click time, so the callback gets the latest selection rather than the
     * one at registration.
     */
    fun setContinueOnClick(callback: (selectedEmail: String, selectedMobile: String, contactId: String) -> Unit) {
        binding.continueButton.setOnClickListener {
            callback(selectedEmail, selectedMobile, contactId)
        }
    }

    init {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val marginDimension = resources.getDimensionPixelSize(R.dimen.bottom_sheet_card_margin)
        layoutParams.setMargins(marginDimension, marginDimension, marginDimension, marginDimension)

        this.layoutParams = layoutParams

        binding.emailPhoneSelector.apply {
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(ItemSpacingDecoration(this.context))
            adapter = ContactItemAdapter()
        }
    }
}

/*
 * A list row that shows one contact or account as an avatar, a primary line and a secondary line,
 * next to a radio button whose checked state and accessibility description always change together.
 * setContact and setAccount each fetch two helpers from the application's mainComponent, then bind
 * their model's fields through the public setters, which callers may also use directly.
 * setSelected touches only the button, and hideRadioButton touches only the button and the name
 * text.
 */
package app.accountselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.contacts.AvatarColours
import app.contacts.NameInitials
import app.ui.binding.ContactItemComponentBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.views.Avatar
import com.mivaria.nova.BankingApplication
import ui.model.ContactUiModel
import gardavo.TorbeTiaContact

class AccountSelectorView(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    private lateinit var colourAssigner: AvatarColours
    private lateinit var badgeInitialsAssigner: NameInitials

    /**
     * Inflated on first access and attached to this view; the init block reaches it through
     * resetRadioButton, so the child views exist as soon as construction finishes.
     */
    private val binding: ContactItemComponentBinding by lazy {
        ContactItemComponentBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        // Only the start padding is set. The dimension comes from com.zenrivik resources.
        resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24).let {
            setPadding(it,0,0,0)
        }
        // Starts unchecked with the unselected talkback text, the same pair that
        // setSelected(false) applies.
        resetRadioButton()
    }

    private fun resetRadioButton() {
        binding.accountItemButton.apply {
            isChecked = false
            contentDescription = context.getString(R.string.account_selector_talkback_unselected)
        }
    }

    /**
     * The display name feeds both the avatar and the secondary line; a null country leaves the
     * primary line empty.
     */
    private fun bindContactDetails(contact: TorbeTiaContact) {
        setAvatar(contact.displayName)
        setPrimaryText(contact.country?.name)
        setSecondaryText(contact.displayName)
    }

    private fun bindAccountDetails(contact: ContactUiModel) {
        setAvatar(contact.label)
        setPrimaryText(contact.country)
        setSecondaryText(contact.label)
    }

    fun setContact(contact: TorbeTiaContact) {
        BankingApplication.fromContext(context)
            .mainComponent
            .run {
                // Both lateinit fields are filled here before binding, so reading either one
                // before setContact or setAccount runs would throw
                // UninitializedPropertyAccessException.
                colourAssigner = getImageLoader()
                badgeInitialsAssigner = getImageSource()
            }
        bindContactDetails(contact)
    }

    fun setAccount(contact: ContactUiModel) {
        BankingApplication.fromContext(context)
            .mainComponent
            .run {
                colourAssigner = getImageLoader()
                badgeInitialsAssigner = getImageSource()
            }
        bindAccountDetails(contact)
    }

    fun hideRadioButton() {
        binding.accountItemButton.visibility = GONE
        binding.accountItemName.setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
    }
    fun setPrimaryText(text: String?) {
        binding.itemCountry.text = text
    }
    fun setSecondaryText(text: String?) {
        binding.accountItemName.text = text
    }
    fun setAvatar(text: String?) {
        binding.avatar.setAvatar(text, Avatar.Companion.Size.TYPE_SMALL)
    }
    override fun setSelected(selected: Boolean) {
        binding.accountItemButton.apply {
            if (selected) {
                isChecked = true
                contentDescription = context.getString(R.string.account_selector_talkback_selected)
            } else {
                isChecked = false
                contentDescription = context.getString(R.string.account_selector_talkback_unselected)
            }
        }
    }
}

/*
 * Builds the Compose items for the PIN entry screen: a banner with an icon, a title and a
 * description, followed by one PinItem that is kept for the section's lifetime. The title and
 * description come from the dictionary's PIN_REQUIRED entry, and each falls back to a string
 * resource when the entry or that field is null. pinText and clearPinInput act on that same
 * PinItem, so they affect the item that buildItems places in the list.
 */
package app.factory.transfers

import androidx.compose.ui.Alignment
import app.errors6.ErrorDictionary
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import compose.item.BannerItem
import compose.item.ComposeItem
import compose.item.ImageItem
import compose.item.TextItem
import pin.ui.PinItem
import pinverify.PinErrorCode
import ui.compose.DpInsets
import ui.compose.TextType

class PinEntrySection(
    private val errorDictionaryMapper: ErrorDictionary,
    private val stringResourceProvider: ResourceStringProvider,
) {

    /**
     * This is created once per section, so every buildItems call returns this same instance, and
     * the digits typed into it stay readable through pinText. Its header falls back to a string
     * resource, and its error text is the PIN_PARTIAL_INPUT message.
     */
    private val pinInput: PinItem = PinItem(
        pinHeader = errorDictionaryMapper.getContentWithFallback("EMT.PIN.enterPin", R.string.pin_verification_pin_header),
        pinErrorText = errorDictionaryMapper.getErrorMessage("PIN_PARTIAL_INPUT")
    )

    /**
     * Because this is a getter, the dictionary is queried on every access; buildItems reads it
     * twice, once for the title and once for the message.
     */
    private val pinRequiredError
        get() = errorDictionaryMapper.getErrorEntry(
            PinErrorCode.PIN_REQUIRED.name
        )

    val pinText: String
        get() = pinInput.pin

    /**
     * This only calls showErrorState on the held item; any resetting of the typed PIN happens
     * inside PinItem.
     */
    fun clearPinInput() {
        pinInput.showErrorState()
    }


    fun buildItems(): List<ComposeItem> {
        val imageItem = ImageItem(
            imageRes = R.drawable.ic_pin_verify_card,
            contentDesc = R.string.pin_verification_card_icon
        )
        val titleItem = TextItem(
            text = pinRequiredError?.title
                ?: stringResourceProvider.getString(R.string.pin_verification_header),
            style = TextType.H4,
            padding = DpInsets(top = PinEntrySpacing.padding)
        )

        val descriptionItem = TextItem(
            text = pinRequiredError?.message
                ?: stringResourceProvider.getString(R.string.pin_verification_desc),
            style = TextType.CAPTION,
            padding = DpInsets(top = PinEntrySpacing.padding)
        )
        val bannerItem = BannerItem(
            image = imageItem,
            title = titleItem,
            description = descriptionItem,
            horizontalAlignment = Alignment.Start
        )

        // List.plus(element) adds the PIN item after the banner, giving a two-item list.
        return listOf(bannerItem) + pinInput
    }
}

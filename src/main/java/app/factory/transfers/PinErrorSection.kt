/*
 * Builds the banner shown after PIN validation has failed: one BannerItem with the card icon, a
 * title and a description. Both texts come from the dictionary's PIN_VALIDATION_FAILED entry and
 * fall back to string resources when the entry or the field is null. Unlike the entry section, it
 * adds no PIN input, so the list holds only the banner.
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
import pinverify.PinErrorCode
import ui.compose.DpInsets
import ui.compose.TextType

class PinErrorSection(
    private val errorDictionaryMapper: ErrorDictionary,
    private val stringResourceProvider: ResourceStringProvider,
) {
    /**
     * This is a getter, so each of the two reads in buildItems queries the dictionary again.
     */
    private val pinValidationError
        get() = errorDictionaryMapper.getErrorEntry(
            PinErrorCode.PIN_VALIDATION_FAILED.name
        )

    fun buildItems(): List<ComposeItem> {
        val imageItem = ImageItem(
            imageRes = R.drawable.ic_pin_verify_card
        )
        val titleItem = TextItem(
            text = pinValidationError?.title
                ?: stringResourceProvider.getString(R.string.pin_verification_error_header),
            style = TextType.H4,
            padding = DpInsets(top = PinErrorSpacing.padding)
        )

        val descriptionItem = TextItem(
            text = pinValidationError?.message
                ?: stringResourceProvider.getString(R.string.pin_verification_error_desc),
            style = TextType.CAPTION,
            padding = DpInsets(top = PinErrorSpacing.padding)
        )

        // The list always has exactly one element.
        return listOf(
            BannerItem(
                image = imageItem,
                title = titleItem,
                description = descriptionItem,
                horizontalAlignment = Alignment.Start
            )
        )
    }
}

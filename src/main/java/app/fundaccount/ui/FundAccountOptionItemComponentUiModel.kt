package app.fundaccount.ui

import app.text.SpannableBuilder

/**
 * UI model for items available to the fund account screen.
 *
 * @property id the identifier of the item
 * @property title the title identifying the item
 * @property subtitle the subtitle providing the necessary details of the section identified by the [title]
 * @property onCheckListener a callback function invoked with the item id when the item is selected
 */
data class FundAccountOptionItemComponentUiModel(
    var id: Int,
    var title:  SpannableBuilder,
    var subtitle: String,
    val onCheckListener: (Int) -> Unit
)

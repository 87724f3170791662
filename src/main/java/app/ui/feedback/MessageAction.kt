package app.ui.feedback

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * UI element class to represent SnackBar message.
 *
 * @property message the message to show
 * @property icon the id of the resource to show as icon
 * @property iconText text to represent the icon
 * @property onClickEvent a lambda executed upon click of the action item
 *
 */
class MessageAction(
        val message: CharSequence = "",
        @DrawableRes val icon: Int = 0,
        @StringRes val iconText: Int = 0,
        val onClickEvent: (() -> Unit) = {}
)

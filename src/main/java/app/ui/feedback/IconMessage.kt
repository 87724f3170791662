package app.ui.feedback

import androidx.annotation.DrawableRes

/**
 * UI element class to represent Icon and in-snackbar message.
 *
 * @property message the message to show
 * @property icon the id of the resource to show as icon
 * @property onClickEvent a lambda executed upon click of the action item
 */
class IconMessage(
        val message: CharSequence = "",
        @DrawableRes val icon: Int = 0,
        val onClickEvent: ((Int) -> Unit) = {}
)

package app.ui.feedback

import androidx.annotation.StringRes

/**
 * UI element class to represent SnackBar message.
 *
 * @property snackBarType type of the SnackBar
 * @property message the message to show
 * @property contentDesc content description to show
 */
class SnackBarMessage(
        val snackBarType: SnackBarType = SnackBarType.TYPE_SUCCESS,
        val message: CharSequence = "",
        @StringRes val messageRes: Int = 0,
        val contentDesc: CharSequence = "",
        @StringRes val contentDescRes: Int = 0
) {

    /**
     * Builds a message from text alone. messageRes is 0, contentDesc stays empty and
     * contentDescRes stays 0.
     */
    constructor(snackBarType: SnackBarType, message: CharSequence) : this(snackBarType, message, 0)
}

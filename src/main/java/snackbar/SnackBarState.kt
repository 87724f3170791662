/*
 * The two kinds of snackbar content. A zero resource id means that element is absent. Non-null
 * text replaces textRes, and an action needs a non-zero actionTextRes to appear.
 */
package snackbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.AnnotatedString

sealed class SnackBarState
{
  class ActionState(
    @StringRes val textRes: Int = 0,
    val text: AnnotatedString? = null,

    @DrawableRes val actionIcon: Int = 0,
    @StringRes val actionTextRes: Int = 0,
    val onAction: () -> Unit = {}) : SnackBarState()

  class IconTextState(
    @DrawableRes val startIconRes: Int = 0,
    @StringRes val textRes: Int = 0,
    val text: AnnotatedString? = null) : SnackBarState()
}

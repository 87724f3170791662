/*
 * Holds one account action's label, icon, accessibility text and tap callback; visible and enabled
 * both start false and are set afterwards.
 */
package accountdetails

import androidx.annotation.DrawableRes

class AccountActionModel (
    val title: CharSequence,
    val contentDescription: String?,
    @DrawableRes val iconRes: Int,
    val accountActionCallback: () -> Unit
) {
    var visible: Boolean = false
    var enabled: Boolean = false
}

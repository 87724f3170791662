/*
 * Holds one bottom menu entry as three Android resource IDs: item, icon and title.
 */
package app.di.accounts

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

data class BottomMenuItem(
    @IdRes val itemId: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int
)

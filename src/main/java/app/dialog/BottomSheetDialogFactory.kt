/*
 * Builds BottomSheetDialog instances; create delegates to createWithTheme, so both paths use
 * R.style.BottomSheetDialog unless a caller passes another theme.
 */
package app.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivaria.banking.R

/**
 * Factory for creating base bottom sheet dialogs
 */
object BottomSheetDialogFactory {

    fun create(context: Context): BottomSheetDialog =
        createWithTheme(context)

    fun createWithTheme(
        context: Context,
        theme: Int = R.style.BottomSheetDialog
    ): BottomSheetDialog =
        BottomSheetDialog(context, theme)
}

package menu

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.mivaria.banking.R

/**
 * The e-Transfer profile choice for a customer with both a personal and a business profile: the
 * personal item runs onLearnMore, the business item onProfileSetup.
 */
object TransfersHomeMenuLauncher {

    fun show(context: Context, onLearnMore: () -> Unit, onProfileSetup: () -> Unit) {
        val items = arrayOf(
            context.getString(R.string.emt_combo_personal_item),
            context.getString(R.string.emt_combo_business_item)
        )
        AlertDialog.Builder(context)
            .setItems(items) { _, which -> if (which == 0) onLearnMore() else onProfileSetup() }
            .show()
    }
}

/*
 * Builds the NavDirections for the Bwa action. A private data class of seven arguments supplies
 * the action id and writes each argument into a new Bundle on every read. The companion factory
 * requires all seven arguments and is the one way to create it.
 */
package app.mfa

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mivaria.banking.R.ResourceIds

class BwaNavDirections {

    private data class ToBwaDirections(
        val tabIndex: Int = 0,
        val fromAccountId: String = "",
        val defaultAmount: String = "",
        val toAccountId: String = "",
        val source: String = "",
        val isFromQuickActions: Boolean = false,
        val customTitle: String = "",
    ) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionToBwa
        /**
         * Keys match the property names, so renaming a property here changes what the destination
         * has to read.
         */
        override val arguments: Bundle get() = Bundle().apply {
            // tabIndex goes in as an Int, while the account ids and amount go in as plain strings
            // with empty text as the class default.
            putInt("tabIndex", tabIndex)
            putString("fromAccountId", fromAccountId)
            putString("defaultAmount", defaultAmount)
            putString("toAccountId", toAccountId)
            putString("source", source)
            putBoolean("isFromQuickActions", isFromQuickActions)
            putString("customTitle", customTitle)
        }

        /**
         * Overrides the data class default so that logs show ActionToBwa with every argument.
         */
        override fun toString(): String =
            "ActionToBwa(tabIndex=$tabIndex, fromAccountId=$fromAccountId, defaultAmount=$defaultAmount" +
                ", toAccountId=$toAccountId, source=$source, isFromQuickActions=$isFromQuickActions" +
                ", customTitle=$customTitle)"
    }

    companion object BwaDirectionFactory {
        fun toBwaAction(
            tabIndex: Int,
            fromAccountId: String,
            defaultAmount: String,
            toAccountId: String,
            source: String,
            isFromQuickActions: Boolean,
            customTitle: String,
        ): NavDirections = ToBwaDirections(
            tabIndex = tabIndex,
            fromAccountId = fromAccountId,
            defaultAmount = defaultAmount,
            toAccountId = toAccountId,
            source = source,
            isFromQuickActions = isFromQuickActions,
            customTitle = customTitle,
        )
    }
}

/*
 * Builds navigation-component NavDirections for two banking actions. Each private data class pairs
 * an action id from ResourceIds with a Bundle of its arguments. The companion factory is the only
 * way to create them, and it returns them typed as the NavDirections interface. The Bundle is
 * rebuilt on every read of arguments, so changes made to one returned copy never reach the next
 * read.
 */
package app.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mivaria.nova.navigator.params.dmm.DmmCalteVioNavigationType
import java.io.Serializable
import com.mivaria.banking.R.ResourceIds

class BankingNavDirections {

    private data class ToAdviceDirections(
        val flow: DmmCalteVioNavigationType = DmmCalteVioNavigationType.FROM_TAB_CLICK,
    ) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionToAdvice
        override val arguments: Bundle get() = Bundle().apply {
            // The argument goes in as Parcelable or Serializable, whichever the type supports
            if (Parcelable::class.java.isAssignableFrom(DmmCalteVioNavigationType::class.java)) {
                putParcelable("flow", flow as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DmmCalteVioNavigationType::class.java)) {
                putSerializable("flow", flow)
            }
        }

        override fun toString(): String = "ActionToAdvice(flow=$flow)"
    }

    private data class ToSsmAccountDirections(
        val accountId: String = "",
        val accountName: String = "",
        val isLast: Boolean = false,
        val isLinked: Boolean = false,
    ) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionToSsmAccount
        override val arguments: Bundle get() = Bundle().apply {
            putString("accountId", accountId)
            putString("accountName", accountName)
            putBoolean("isLast", isLast)
            putBoolean("isLinked", isLinked)
        }

        override fun toString(): String =
            "ActionToSsmAccount(accountId=$accountId, accountName=$accountName, isLast=$isLast, isLinked=$isLinked)"
    }

    companion object BankingDirectionFactory {
        fun toAdviceAction(
            flow: DmmCalteVioNavigationType,
        ): NavDirections = ToAdviceDirections(flow = flow)

        /**
         * Every argument is required here, so the data class defaults never apply through this
         * path.
         */
        fun toSsmAccountAction(
            accountId: String,
            accountName: String,
            isLast: Boolean,
            isLinked: Boolean,
        ): NavDirections = ToSsmAccountDirections(
            accountId = accountId,
            accountName = accountName,
            isLast = isLast,
            isLinked = isLinked,
        )
    }
}

/*
 * Builds NavDirections for the bills screen and the payment-confirmation step. Each private data
 * class supplies its action id and a freshly built Bundle keyed by its property names. The
 * companion factory hands them out typed only as NavDirections. Because they are data classes, two
 * directions with equal arguments compare equal.
 */
package app.mfa

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mivaria.banking.R.ResourceIds

class BillsNavDirections {

    private data class ToBillsDirections(
        val accountId: String? = null,
        val payeeId: String? = null,
        val amount: String = "0.0",
        val tabIndex: Int = 0,
    ) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionToBills
        override val arguments: Bundle get() = Bundle().apply {
            // Null account and payee ids are put in as they are rather than skipped, so both keys
            // are present in the Bundle even when empty.
            putString("accountId", accountId)
            putString("payeeId", payeeId)
            putString("amount", amount)
            putInt("tabIndex", tabIndex)
        }

        override fun toString(): String =
            "ActionToBills(accountId=$accountId, payeeId=$payeeId, amount=$amount, tabIndex=$tabIndex)"
    }

    private data class ToMakePaymentConfirmationDirections(
        val frequency: String = "",
        val showLastPaymentCta: Boolean = false,
        val isViewMoreClicked: Boolean = false,
    ) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionToMakePaymentConfirmation
        override val arguments: Bundle get() = Bundle().apply {
            putString("frequency", frequency)
            putBoolean("showLastPaymentCta", showLastPaymentCta)
            putBoolean("isViewMoreClicked", isViewMoreClicked)
        }

        /**
         * The message uses the ActionTo name rather than the class name a data class would print
         * by default.
         */
        override fun toString(): String =
            "ActionToMakePaymentConfirmation(frequency=$frequency, showLastPaymentCta=$showLastPaymentCta" +
                ", isViewMoreClicked=$isViewMoreClicked)"
    }

    companion object BillsDirectionFactory {
        /**
         * The defaults mirror the class, so toBillsAction() with no arguments gives accountId and
         * payeeId null, amount "0.0" kept as text, and tabIndex 0.
         */
        fun toBillsAction(
            accountId: String? = null,
            payeeId: String? = null,
            amount: String = "0.0",
            tabIndex: Int = 0,
        ): NavDirections = ToBillsDirections(
            accountId = accountId,
            payeeId = payeeId,
            amount = amount,
            tabIndex = tabIndex,
        )

        fun toMakePaymentConfirmationAction(
            frequency: String,
            showLastPaymentCta: Boolean,
            isViewMoreClicked: Boolean,
        ): NavDirections = ToMakePaymentConfirmationDirections(
            frequency = frequency,
            showLastPaymentCta = showLastPaymentCta,
            isViewMoreClicked = isViewMoreClicked,
        )
    }
}

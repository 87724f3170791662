/*
 * Builds the navigation directions for two account screens. Each private data class pairs a fixed
 * action resource id with one value, and its arguments getter writes that value into a new Bundle
 * on every read. The companion factory is the only way to get an instance, and it returns the
 * instance typed as NavDirections, so the concrete classes stay hidden from callers.
 */
package app.mfa

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mivaria.banking.R.ResourceIds

internal class AccountsNavDirections {

    private data class ManageBalancesAction(private val isTypeBalanceDetails: Boolean = false) :
        NavDirections {
        /**
         * The action id is read once per instance, and actionId returns that stored value.
         */
        private val destinationId = ResourceIds.action_to_manage_my_balances
        override val actionId: Int get() = destinationId
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The key is spelled exactly like the property, so a receiver reading
                // "isTypeBalanceDetails" gets the value passed to the factory.
                bundle.putBoolean("isTypeBalanceDetails", this.isTypeBalanceDetails)
                return bundle
            }

        override fun toString(): String = "ActionToManageMyBalances(isTypeBalanceDetails=$isTypeBalanceDetails)"
    }

    private data class CustomizeAccountsAction(private val cardType: String = "") : NavDirections {
        private val destinationId = ResourceIds.action_to_customize_accounts
        override val actionId: Int get() = destinationId
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("cardType", this.cardType)
                return bundle
            }

        override fun toString(): String = "ActionToCustomizeAccounts(cardType=$cardType)"
    }

    companion object AccountsNavFactory {
        fun toManageBalances(isTypeBalanceDetails: Boolean): NavDirections {
            return ManageBalancesAction(isTypeBalanceDetails)
        }

        fun toCustomizeAccounts(cardType: String): NavDirections {
            // Callers always pass a card type here, so the empty default on the data class is
            // never used through this path.
            return CustomizeAccountsAction(cardType)
        }
    }
}

/*
 * Holds the accounts screen's navigation arguments and rebuilds them from a Bundle, where each key
 * is optional and falls back to its constructor default.
 */
package app.notifications

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountsFragmentArgs(val accountsList: String = "", val hasInvestments: Boolean = false) : NavArgs {

    override fun toString(): String =
        "StatementsEntitledAccountsFragmentArgs(accountsList=$accountsList, hasInvestments=$hasInvestments)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountsFragmentArgs {
            bundle.classLoader = AccountsFragmentArgs::class.java.classLoader
            val _accountsList: String
            if (bundle.containsKey("accountsList")) {
                // A present key must hold a string: a null value throws instead of defaulting.
                _accountsList = bundle.getString("accountsList") ?: throw IllegalArgumentException("Argument \"accountsList\" is marked as non-null but was passed a null value.")
            } else {
                _accountsList = ""
            }
            val _hasInvestments: Boolean
            if (bundle.containsKey("hasInvestments")) {
                // When the key exists, its stored Boolean is used; otherwise the value is false,
                // matching the constructor default.
                _hasInvestments = bundle.getBoolean("hasInvestments")
            } else {
                _hasInvestments = false
            }
            return AccountsFragmentArgs(_accountsList, _hasInvestments)
        }
    }
}

/*
 * Rebuilds the navigation arguments for the credit card transaction detail screen from a Bundle;
 * both values are optional strings that default to null.
 */
package app.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreditCardTransactionDetailsFragmentArgs(
        val accountCategory: String? = null,
        val accountType: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditCardTransactionDetailsFragmentArgs {
            bundle.setClassLoader(CreditCardTransactionDetailsFragmentArgs::class.java.classLoader)
            // An absent key gives null, the same as the constructor default. A key that is present
            // but holds null also gives null.
            val __accountCategory : String?
            if (bundle.containsKey("accountCategory")) {
                __accountCategory = bundle.getString("accountCategory")
            } else {
                __accountCategory = null
            }
            val __accountType : String?
            if (bundle.containsKey("accountType")) {
                __accountType = bundle.getString("accountType")
            } else {
                __accountType = null
            }
            return CreditCardTransactionDetailsFragmentArgs(__accountCategory, __accountType)
        }
    }
}

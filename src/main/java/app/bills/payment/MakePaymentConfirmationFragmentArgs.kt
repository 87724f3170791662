/*
 * Holds the three navigation arguments of the payment confirmation screen and rebuilds them from a
 * Bundle. fromBundle reads each key only when it is present and otherwise uses the constructor
 * defaults: an empty frequency and false for both flags.
 */
package app.bills.payment

import android.os.Bundle
import androidx.navigation.NavArgs

data class MakePaymentConfirmationFragmentArgs(
    val frequency: String = "",
    val showLastPaymentCta: Boolean = false,
    val isViewMoreClicked: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MakePaymentConfirmationFragmentArgs {
            // The class loader is set before any read, so the bundle unpacks its contents with
            // this class's loader.
            bundle.classLoader = MakePaymentConfirmationFragmentArgs::class.java.classLoader
            val frequency: String?
            if (bundle.containsKey("frequency")) {
                frequency = bundle.getString("frequency")
                // A present key that holds null is rejected with IllegalArgumentException, while a
                // missing key falls back to an empty string.
                if (frequency == null) {
                    throw java.lang.IllegalArgumentException("Argument \"frequency\" is marked as non-null but was passed a null value.")
                }
            } else {
                frequency = ""
            }

            val showLastPaymentCta: Boolean
            if (bundle.containsKey("showLastPaymentCta")) {
                showLastPaymentCta = bundle.getBoolean("showLastPaymentCta")
            } else {
                showLastPaymentCta = false
            }

            val isViewMoreClicked: Boolean
            if (bundle.containsKey("isViewMoreClicked")) {
                isViewMoreClicked = bundle.getBoolean("isViewMoreClicked")
            } else {
                isViewMoreClicked = false
            }

            return MakePaymentConfirmationFragmentArgs(frequency, showLastPaymentCta, isViewMoreClicked)
        }
    }
}

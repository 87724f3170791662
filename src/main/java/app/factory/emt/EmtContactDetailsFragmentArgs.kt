/*
 * Holds the contact-details navigation arguments and rebuilds them from a Bundle, using the
 * defaults for any missing key.
 */
package app.factory.emt

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmtContactDetailsFragmentArgs(
val ownershipType: String? = null ,
val contactsKey: String = ""
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtContactDetailsFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = EmtContactDetailsFragmentArgs::class.java.classLoader

            return EmtContactDetailsFragmentArgs(
                ownershipType = if (bundle.containsKey("ownershipType")) {
                    bundle.getString("ownershipType")
                } else {
                    null
                },
                contactsKey = if (bundle.containsKey("contactsKey")) {
                    // A contactsKey that is present but null throws IllegalArgumentException,
                    // while ownershipType accepts null. For example, an absent contactsKey gives
                    // "".
                    bundle.getString("contactsKey") ?: throw IllegalArgumentException(
                        "Argument \"contactsKey\" is marked as non-null but was passed a null value."
                    )
                } else {
                    ""
                }
            )
        }
    }
}

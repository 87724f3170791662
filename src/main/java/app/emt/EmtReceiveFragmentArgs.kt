/*
 * Holds the navigation arguments for the receive screen and rebuilds them from a Bundle. key is a
 * non-null string that defaults to "", and ownershipType is optional.
 */
package app.emt

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmtReceiveFragmentArgs(
    val key: String = "",
    val ownershipType: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtReceiveFragmentArgs {
            bundle.setClassLoader(EmtReceiveFragmentArgs::class.java.classLoader)
            return EmtReceiveFragmentArgs(
                key = when {
                    // A stored null for key throws IllegalArgumentException, while a missing key
                    // gives "".
                    bundle.containsKey("key") -> bundle.getString("key") ?:
                        throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                    else -> ""
                },
                ownershipType = when {
                    // A missing key or a stored null both leave ownershipType null.
                    bundle.containsKey("ownershipType") -> bundle.getString("ownershipType")
                    else -> null
                }
            )
        }
    }
}

/*
 * Holds the optional title-bar text passed to the digital-statements screen and rebuilds it from a
 * navigation Bundle, falling back to the constructor default when the key is absent.
 */
package com.mivaria.nova.details.history

import android.os.Bundle
import androidx.navigation.NavArgs

data class SwitchToDigitalStatementsFragmentArgs(val titleBar: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SwitchToDigitalStatementsFragmentArgs {
            bundle.classLoader = SwitchToDigitalStatementsFragmentArgs::class.java.classLoader
            return SwitchToDigitalStatementsFragmentArgs(
                if (bundle.containsKey("titleBar")) {
                    // A key that is present but maps to null is rejected instead of defaulted, so
                    // only a missing key yields the default.
                    bundle.getString("titleBar") ?: throw IllegalArgumentException("Argument \"titleBar\" is marked as non-null but was passed a null value.")
                } else ""
            )
        }
    }
}

/*
 * Reads the optional ownershipType navigation argument from a Bundle, setting the bundle's class
 * loader first and leaving the value null when the key is absent.
 */
package app.payments.di

import android.os.Bundle

import androidx.navigation.NavArgs

data class EmtManageContactsFragmentArgs(
    val ownershipType: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtManageContactsFragmentArgs {
            bundle.classLoader = EmtManageContactsFragmentArgs::class.java.classLoader
            return EmtManageContactsFragmentArgs(
                ownershipType = if (bundle.containsKey("ownershipType")) bundle.getString("ownershipType") else null
            )
        }
    }
}

/*
 * Holds the arguments for the add-contact confirmation destination and rebuilds them from a
 * Bundle. Each absent key falls back to its default: false for both flags and null for the
 * exception.
 */
package emt.contact

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class EmtAddContactConfirmationFragmentArgs(
    val isFromSend: Boolean = false,
    val isImportedContact: Boolean = false,
    val novaException: Exception? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmtAddContactConfirmationFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal the stored
            // exception object.
            bundle.classLoader = EmtAddContactConfirmationFragmentArgs::class.java.classLoader
            val __isFromSend : Boolean
            if (bundle.containsKey("isFromSend")) {
                // Bundle.getBoolean gives false when the stored value is not a boolean.
                __isFromSend = bundle.getBoolean("isFromSend")
            } else {
                __isFromSend = false
            }
            val __isImportedContact : Boolean
            if (bundle.containsKey("isImportedContact")) {
                __isImportedContact = bundle.getBoolean("isImportedContact")
            } else {
                __isImportedContact = false
            }
            val __novaException : Exception?
            if (bundle.containsKey("novaException")) {
                if (Parcelable::class.java.isAssignableFrom(Exception::class.java) ||
                        Serializable::class.java.isAssignableFrom(Exception::class.java)) {
                    // The value is read untyped and cast, so a stored null gives null and a value
                    // that is not an Exception throws ClassCastException.
                    __novaException = bundle.get("novaException") as Exception?
                } else {
                    throw UnsupportedOperationException(Exception::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __novaException = null
            }
            return EmtAddContactConfirmationFragmentArgs(__isFromSend, __isImportedContact, __novaException)
        }
    }
}

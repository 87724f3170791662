/*
 * Holds the deposit screen's two navigation arguments and reads them from a Bundle: an account key
 * that defaults to an empty string and an optional exception. equals, hashCode and toString use
 * both fields, so two instances are equal only when both fields match.
 */
package app.capture

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class RdcFragmentArgs(
    val accountKey: String = "",
    val error: Exception? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RdcFragmentArgs {
            // Sets the class loader so that a stored exception of an app-defined class can be
            // deserialised.
            bundle.setClassLoader(RdcFragmentArgs::class.java.classLoader)
            val _arg_accountKey: String?
            if (bundle.containsKey("accountKey")) {
                val accountKey = bundle.getString("accountKey")
                // A missing key falls back to an empty string, but a key that is present with a
                // null value is rejected.
                if (accountKey == null) {
                    throw IllegalArgumentException("Argument \"accountKey\" is marked as non-null but was passed a null value.")
                }
                _arg_accountKey = accountKey
            } else {
                _arg_accountKey = ""
            }
            val _arg_error: Exception?
            if (bundle.containsKey("error")) {
                when {
                    // Exception is Serializable through Throwable, so this branch is always taken;
                    // a stored value of another type fails the cast with ClassCastException.
                    Parcelable::class.java.isAssignableFrom(Exception::class.java) || Serializable::class.java.isAssignableFrom(Exception::class.java) -> _arg_error = bundle.get("error") as Exception?
                    else -> throw UnsupportedOperationException(Exception::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                _arg_error = null
            }
            return RdcFragmentArgs(
                _arg_accountKey,
                _arg_error
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as RdcFragmentArgs
        if (accountKey != that.accountKey) {
            return false
        }
        // Exceptions compare by reference unless their class overrides equals, so exceptions read
        // from separate bundles usually differ.
        if (error != that.error) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = accountKey.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RdcFragmentArgs(" +
                "accountKey=" + accountKey +
                ", error=" + error +
                ")"
    }
}

/*
 * Holds the arguments for the contact-details edit screen and rebuilds them from a Bundle. When
 * their keys are absent, isFromSend defaults to false and the exception to null.
 */
package emt.contact2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class EmtEditContactDetailsArgs(
  val isFromSend: Boolean = false,

  val novaException: Exception? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmtEditContactDetailsArgs {
      bundle.classLoader = EmtEditContactDetailsArgs::class.java.classLoader
      val _isFromSend : Boolean
      if (bundle.containsKey("isFromSend")) {
        _isFromSend = bundle.getBoolean("isFromSend")
      } else {
        _isFromSend = false
      }
      val _novaException : Exception?
      if (bundle.containsKey("novaException")) {
        // Exception is Serializable through Throwable, so this test passes and the stored value is
        // read with a plain cast.
        if (Parcelable::class.java.isAssignableFrom(Exception::class.java) ||
            Serializable::class.java.isAssignableFrom(Exception::class.java)) {
          // If the stored value is not an Exception, the cast throws ClassCastException; a stored
          // null gives null.
          _novaException = bundle.get("novaException") as Exception?
        } else {
          throw UnsupportedOperationException(Exception::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        _novaException = null
      }
      return EmtEditContactDetailsArgs(_isFromSend, _novaException)
    }
  }
}

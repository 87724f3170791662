/*
 * Holds the optional path navigation argument and rebuilds it from a Bundle.
 */
package kepler

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.KeplerState
import java.io.Serializable

data class KeplerFragmentArgs(
  val path: KeplerState? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): KeplerFragmentArgs {
      // Sets the bundle's class loader to this class's loader before the stored value is read.
      bundle.setClassLoader(KeplerFragmentArgs::class.java.classLoader)
      val __path : KeplerState?
      if (bundle.containsKey("path")) {
        // A missing path key gives null. A present key is read and cast as is, but only after
        // confirming that KeplerState implements Parcelable or Serializable; otherwise it throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(KeplerState::class.java) ||
            Serializable::class.java.isAssignableFrom(KeplerState::class.java)) {
          __path = bundle.get("path") as KeplerState?
        } else {
          throw UnsupportedOperationException(KeplerState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __path = null
      }
      return KeplerFragmentArgs(__path)
    }
  }
}

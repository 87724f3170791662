/*
 * Holds the single navigation argument that picks the page type and rebuilds it from a Bundle
 * through decode, exposed to Java as fromBundle. A missing "interceptType" key falls back to
 * UNKNOWN, while a key present with a null value throws IllegalArgumentException.
 */
package app.renriria

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.RenriRiaPageType
import java.io.Serializable

public data class RenriRiaFragmentArgs(
    public val interceptType: RenriRiaPageType = RenriRiaPageType.UNKNOWN
) : NavArgs {
    public companion object {
        @JvmStatic
        @JvmName("fromBundle")
        public fun decode(bundle: Bundle): RenriRiaFragmentArgs {
            // The class loader is set before reading so that the stored page type value can be
            // restored.
            bundle.setClassLoader(RenriRiaFragmentArgs::class.java.classLoader)
            val __interceptType : RenriRiaPageType
            if (bundle.containsKey("interceptType")) {
                // Throws UnsupportedOperationException when the page type class implements neither
                // Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(RenriRiaPageType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(RenriRiaPageType::class.java)) {
                    throw UnsupportedOperationException(RenriRiaPageType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                __interceptType = bundle.get("interceptType") as RenriRiaPageType?
                    ?: throw IllegalArgumentException("Argument \"interceptType\" is marked as non-null but was passed a null value.")
            } else {
                __interceptType = RenriRiaPageType.UNKNOWN
            }
            return RenriRiaFragmentArgs(__interceptType)
        }
    }
}

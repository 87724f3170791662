/*
 * Reads the navigation arguments for the transfers and payments screen from a Bundle, defaulting a
 * missing accountKey to null and a missing accountType to UNKNOWN.
 */
package transfers.managepayments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.ManageAccountType
import java.io.Serializable

data class TransfersPaymentsFragmentArgs(
  val accountKey : String? = null,
  val accountType : ManageAccountType = ManageAccountType.UNKNOWN
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TransfersPaymentsFragmentArgs {
      // The class loader is set before any read so that the bundle can resolve the account type
      // class.
      bundle.classLoader = TransfersPaymentsFragmentArgs::class.java.classLoader
      val __accountKey : String? 
      if (bundle.containsKey("accountKey")) {
        __accountKey = bundle.getString("accountKey")
      } else {
        __accountKey = null
      }
      val __accountType : ManageAccountType 
            if (bundle.containsKey("accountType")) {
        if (!Parcelable::class.java.isAssignableFrom(ManageAccountType::class.java) &&
        !Serializable::class.java.isAssignableFrom(ManageAccountType::class.java)) {
          throw UnsupportedOperationException(ManageAccountType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // A key that is present with a null value throws instead of falling back to UNKNOWN; only
        // an absent key gets the default.
        __accountType =  bundle.get("accountType") as ManageAccountType?
            ?: throw IllegalArgumentException("Argument \"accountType\" is marked as non-null but was passed a null value.")
      } else {
        __accountType = ManageAccountType.UNKNOWN
      }
      return TransfersPaymentsFragmentArgs(__accountKey, __accountType)
    }
  }
}

/*
 * Reads the day-to-day account screen's account type and optional key from a navigation Bundle. A
 * missing type falls back to ManageAccountType.UNKNOWN and a missing key falls back to null. A
 * type key that is present, however, must hold a non-null value or an IllegalArgumentException is
 * thrown.
 */
package accountdetails2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.ManageAccountType
import java.io.Serializable

data class ManageDayToDayAccountFragmentArgs(
    val accountType: ManageAccountType = ManageAccountType.UNKNOWN,
    val accountKey: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageDayToDayAccountFragmentArgs {
            bundle.classLoader = ManageDayToDayAccountFragmentArgs::class.java.classLoader
            val __accountType : ManageAccountType?
            if (bundle.containsKey("accountType")) {
                // The type is read with bundle.get and a cast only if ManageAccountType is
                // Parcelable or Serializable; otherwise an UnsupportedOperationException is
                // thrown, even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(ManageAccountType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ManageAccountType::class.java)) {
                    __accountType = bundle.get("accountType") as ManageAccountType?
                    if (__accountType == null) {
                        throw IllegalArgumentException("Argument \"accountType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ManageAccountType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __accountType = ManageAccountType.UNKNOWN
            }
            val __accountKey : String?
            if (bundle.containsKey("accountKey")) {
                // getString may still return null if the key holds null, which accountKey accepts.
                __accountKey = bundle.getString("accountKey")
            } else {
                __accountKey = null
            }
            return ManageDayToDayAccountFragmentArgs(__accountType, __accountKey)
        }
    }
}

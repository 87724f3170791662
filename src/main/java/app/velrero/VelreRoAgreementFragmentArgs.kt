/*
 * Navigation arguments for the agreement screen, holding the selected money-move tab. fromBundle
 * reads the "selectedTab" key and falls back to IMM_SEND when the key is absent. An explicitly
 * stored null is rejected with an IllegalArgumentException. The read only happens when
 * MoveMoneyFlow is Parcelable or Serializable; otherwise fromBundle throws
 * UnsupportedOperationException.
 */
package app.velrero

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import java.io.Serializable

data class VelreRoAgreementFragmentArgs(
    val selectedTab: MoveMoneyFlow = MoveMoneyFlow.IMM_SEND
) : NavArgs {

    companion object {

        @JvmStatic

        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): VelreRoAgreementFragmentArgs {

            // The class loader is set before reading, so the bundle can unmarshal a stored
            // MoveMoneyFlow value.
            bundle.setClassLoader(VelreRoAgreementFragmentArgs::class.java.classLoader)

            val selectedTab : MoveMoneyFlow
            if (bundle.containsKey("selectedTab")) {
                if (Parcelable::class.java.isAssignableFrom(MoveMoneyFlow::class.java) ||
                    Serializable::class.java.isAssignableFrom(MoveMoneyFlow::class.java)) {

                    // A key that is present but holds null casts to null, and the Elvis operator
                    // turns that into the exception.
                    selectedTab = bundle.get("selectedTab") as MoveMoneyFlow?
                        ?: throw IllegalArgumentException("Argument \"selectedTab\" is marked as non-null but was "
                            + "passed a null value.")
                }
                else {
                    throw UnsupportedOperationException(MoveMoneyFlow::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            else {
                selectedTab = MoveMoneyFlow.IMM_SEND
            }
            return VelreRoAgreementFragmentArgs(selectedTab)
        }
    }
}

/*
 * Holds the navigation argument naming the selected MoveMoneyFlow tab, which defaults to IMM_SEND
 * both in the constructor and when the bundle lacks the key. fromBundle reads that key and throws
 * IllegalArgumentException when it holds an explicit null. Equality, hashing and toString depend
 * only on selectedTab.
 */
package app.movemoney

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import java.io.Serializable

class ImmFragmentArgs(val selectedTab: MoveMoneyFlow = MoveMoneyFlow.IMM_SEND): NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImmFragmentArgs) return false
        return selectedTab == other.selectedTab
    }

    override fun hashCode(): Int = selectedTab.hashCode()

    override fun toString(): String = "ImmFragmentArgs(selectedTab=$selectedTab)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImmFragmentArgs {
            // The class loader is set before the read so that a stored object can be unmarshalled
            // with this class's loader.
            bundle.classLoader = ImmFragmentArgs::class.java.classLoader
            val __selectedTab : MoveMoneyFlow
            if (bundle.containsKey("selectedTab")) {
                // This check tests the type, not the value. If it fails, any bundle that contains
                // the key throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(MoveMoneyFlow::class.java) || Serializable::class.java.isAssignableFrom(MoveMoneyFlow::class.java)) {
                    __selectedTab = bundle.get("selectedTab") as MoveMoneyFlow?
                        ?: throw IllegalArgumentException("Argument \"selectedTab\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(MoveMoneyFlow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedTab = MoveMoneyFlow.IMM_SEND
            }
            return ImmFragmentArgs(__selectedTab)
        }
    }
}

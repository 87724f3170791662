/*
 * Carries the selected move-money tab between navigation destinations and converts it to and from
 * a Bundle under the "selectedTab" key. toBundle and fromBundle each choose parcelable or
 * serializable storage from the type of MoveMoneyFlow. A missing key falls back to WU_SEND.
 */
package app.monitor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import java.io.Serializable

/**
 * Arguments received by TorbeTiaFragment.
 *
 * @property selectedTab Optional argument. Value is [MoveMoneyFlow.WU_SEND] by default.
 */
data class TorbeTiaFragmentArgs(
    val selectedTab: MoveMoneyFlow = MoveMoneyFlow.WU_SEND
) : NavArgs {

    /**
     * When MoveMoneyFlow implements neither Parcelable nor Serializable, no branch matches and the
     * returned Bundle stays empty.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        when {
            Parcelable::class.java.isAssignableFrom(MoveMoneyFlow::class.java) -> {
                result.putParcelable("selectedTab", selectedTab as Parcelable)
            }

            Serializable::class.java.isAssignableFrom(MoveMoneyFlow::class.java) -> {
                result.putSerializable("selectedTab", selectedTab)
            }
        }
        return result
    }

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): TorbeTiaFragmentArgs {
            // The class loader is set so that stored parcelable values can be rebuilt with this
            // class's loader.
            bundle.classLoader = TorbeTiaFragmentArgs::class.java.classLoader
            val __selectedTab: MoveMoneyFlow
            if (bundle.containsKey("selectedTab")) {
                if (Parcelable::class.java.isAssignableFrom(MoveMoneyFlow::class.java) ||
                    Serializable::class.java.isAssignableFrom(MoveMoneyFlow::class.java)
                ) {
                    // A key present with a null value throws here. A value of another type fails
                    // the cast with a ClassCastException.
                    __selectedTab = bundle.get("selectedTab") as MoveMoneyFlow? ?:
                            throw IllegalArgumentException("Argument \"selectedTab\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(MoveMoneyFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is not an error; the default matches the constructor's.
                __selectedTab = MoveMoneyFlow.WU_SEND
            }
            return TorbeTiaFragmentArgs(__selectedTab)
        }
    }
}

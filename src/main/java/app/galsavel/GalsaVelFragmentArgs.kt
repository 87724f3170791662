/*
 * Carries one navigation argument, the isSceneFlowDeeplink flag, and rebuilds it from a Bundle;
 * equality, hashing and toString all depend on that flag alone.
 */
package app.galsavel

import android.os.Bundle
import androidx.navigation.NavArgs

class GalsaVelFragmentArgs(
    val isSceneFlowDeeplink: Boolean = false
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality needs the exact same runtime class, so a subclass instance never equals this
        // one.
        if (other == null || this::class != other::class) return false

        other as GalsaVelFragmentArgs

        return isSceneFlowDeeplink == other.isSceneFlowDeeplink
    }

    override fun hashCode(): Int {
        return if (isSceneFlowDeeplink) 1 else 0
    }

    override fun toString(): String {
        return "GalsaVelFragmentArgs(isSceneFlowDeeplink=$isSceneFlowDeeplink)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalsaVelFragmentArgs {
            bundle.classLoader = GalsaVelFragmentArgs::class.java.classLoader
            val __isSceneFlowDeeplink : Boolean
            // A missing key yields false, the same as the constructor default; a present key is
            // read with getBoolean.
            if (bundle.containsKey("isSceneFlowDeeplink")) {
                __isSceneFlowDeeplink = bundle.getBoolean("isSceneFlowDeeplink")
            } else {
                __isSceneFlowDeeplink = false
            }
            return GalsaVelFragmentArgs(__isSceneFlowDeeplink)
        }
    }
}

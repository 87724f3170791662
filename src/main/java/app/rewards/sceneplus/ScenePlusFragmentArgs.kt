/*
 * Holds the ScenePlus screen's navigation argument and rebuilds it from a Bundle.
 */
package app.rewards.sceneplus

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScenePlusFragmentArgs(
    val isSceneFlowDeeplink: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ScenePlusFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its values.
            bundle.classLoader = ScenePlusFragmentArgs::class.java.classLoader

            // A missing key yields false, the same as the constructor default.
            val sceneFlowDeeplink = if (bundle.containsKey("isSceneFlowDeeplink")) {
                bundle.getBoolean("isSceneFlowDeeplink")
            } else {
                false
            }

            return ScenePlusFragmentArgs(sceneFlowDeeplink)
        }
    }
}

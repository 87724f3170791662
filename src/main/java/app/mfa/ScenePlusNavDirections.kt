/*
 * Builds the directions to the scene plus screen, which carry one flag about a deep-link flow.
 * Each read of arguments builds a fresh Bundle, and only the companion factory creates instances.
 */
package app.mfa

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mivaria.banking.R.ResourceIds

internal class ScenePlusNavDirections {

    private data class ScenePlusAction(private val isSceneFlowDeeplink: Boolean = false) :
        NavDirections {
        private val destinationId = ResourceIds.action_to_scene_plus
        override val actionId: Int get() = destinationId
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("isSceneFlowDeeplink", this.isSceneFlowDeeplink)
                return bundle
            }

        override fun toString(): String = "ActionToScenePlus(isSceneFlowDeeplink=$isSceneFlowDeeplink)"
    }

    companion object ScenePlusNavFactory {
        fun toScenePlus(isSceneFlowDeeplink: Boolean): NavDirections {
            // The flag is always passed here, so the false default is not used through this path.
            return ScenePlusAction(isSceneFlowDeeplink)
        }
    }
}

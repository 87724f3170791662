/*
 * Builds NavDirections to the ScenePlus destination through ScenePlusNavDirections, passing along
 * the deep-link flag.
 */
package app.rewards.sceneplus

import androidx.navigation.NavDirections
import app.mfa.ScenePlusNavDirections

class ScenePlusDirections {

    companion object {

        fun toScenePlusDirections(isSceneFlowDeeplink: Boolean): NavDirections {
            return ScenePlusNavDirections.toScenePlus(isSceneFlowDeeplink)
        }
    }
}

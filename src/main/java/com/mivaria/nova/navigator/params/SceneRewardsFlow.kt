/*
 * Enumerates four reward flow kinds plus an UNKNOWN value.
 */
package com.mivaria.nova.navigator.params

enum class SceneRewardsFlow {
    REDEEM_CREDIT,
    REDEEM_REWARDS,
    REWARDS_SCENE_PLUS_SSO,
    NON_ENROLLED_LEARN_MORE,
    UNKNOWN
}

package app.rewards

import w3.c_2

/**
 * Wrapper whose getters read through to data, so data itself must be non-null.
 */
class RewardsResponse(
    @c_2("data")
    val data: RewardsData
) {
    /**
     * Each reward kind has its own nullable field. Callers must check which ones are non-null
     * before use.
     */
    class RewardsData(
        @c_2("reward_type")
        val rewardType: String?,
        @c_2("account_key")
        val accountKey: String?,
        @c_2("cashback_reward")
        val cashBackReward: CashbackSummary?,
        @c_2("scotia_reward")
        val scotiaReward: AccountSummary?,
        @c_2("scene_reward")
        val sceneReward: MovieRewards?,
        @c_2("gm_reward")
        val gmReward: PointsBalance?,
        @c_2("scene_plus")
        val scenePlusReward: ScenePlusReward?
    )

    val sceneReward: MovieRewards? get() = data.sceneReward

    val cashbackReward: CashbackSummary? get() = data.cashBackReward

    val gmReward: PointsBalance? get() = data.gmReward

    val scenePlus: ScenePlusReward? get() = data.scenePlusReward

    val scotiaReward: AccountSummary? get() = data.scotiaReward

    val accountKey: String? get() = data.accountKey

    val rewardType: String? get() = data.rewardType
}

/*
 * Gson model of the rewards response, whose payload sits under the "data" key. The outer class
 * exposes each nested field through a getter that reads from data, so callers can skip the
 * wrapper. Any reward kind that is absent from the JSON reads as null.
 */
package app.rewards

import com.google.gson.annotations.SerializedName

class RewardsResponse(
    @SerializedName("data")
    val data: RewardsData
) {
    class RewardsData(
        @SerializedName("reward_type")
        val rewardType: String?,
        @SerializedName("account_key")
        val accountKey: String?,
        @SerializedName("cashback_reward")
        val cashBackReward: CashbackSummary?,
        @SerializedName("scotia_reward")
        val scotiaReward: AccountSummary?,
        @SerializedName("scene_reward")
        val sceneReward: MovieRewards?,
        @SerializedName("gm_reward")
        val gmReward: PointsBalance?,
        @SerializedName("scene_plus")
        val scenePlusReward: ScenePlusReward?
    )

    /**
     * Each getter only forwards to data on every read, with no copy and no default value.
     */
    val sceneReward: MovieRewards? get() = data.sceneReward

    val cashbackReward: CashbackSummary? get() = data.cashBackReward

    val gmReward: PointsBalance? get() = data.gmReward

    val scenePlus: ScenePlusReward? get() = data.scenePlusReward

    val scotiaReward: AccountSummary? get() = data.scotiaReward

    val accountKey: String? get() = data.accountKey

    val rewardType: String? get() = data.rewardType
}

/*
 * Builds a reward UI model from a reward record. It formats the balance as an integer, as a
 * compact abbreviated string and as a spoken description, and maps the record's accounts. When the
 * reward or the account key is null, it logs at debug level and returns null.
 */
package sb

import com.mivaria.banking.R
import app.util.ResourceStringProvider
import app.log.Logger2 as Logger
import app.format.CurrencyFormatter
import app.rewards.ScenePlusReward

fun ScenePlusReward?.toScenePlusRewardUiModel(
  stringResourceProvider: ResourceStringProvider,
  amountFormat: CurrencyFormatter,
  accountKey: String? = "",
  errorCode: String? = null
): ScenePlusRewardUiModel? {
  var rewardUIModel: ScenePlusRewardUiModel? = null
  // This is null when the reward or its balance is null. The compact form feeds both the
  // abbreviated text and the description.
  val balanceFormatted = this?.portfolioBalance?.let { amountFormat.formatCompact(it) }
  // Spoken form of the compact balance: the "M" suffix is replaced by the localized word for million
  val comment = balanceFormatted?.replace("M", stringResourceProvider.getString(R.string.scotia_rewards_points_million))
  // An empty accountKey, which is the default, still passes; only null is rejected.
  if (this != null && accountKey != null) {
    rewardUIModel = ScenePlusRewardUiModel(
      accountKey = accountKey,
      rewardType = rewardType,
      sceneNumber = sceneNumber,
      ladderMessage = ladderMessage,
      portfolioBalance = portfolioBalance?.let { amountFormat.formatInteger(it) },
      portfolioBalanceFormatted = stringResourceProvider.getString(R.string.scotia_rewards_points_abbreviated_format, balanceFormatted),
      portfolioBalanceContentDescription = stringResourceProvider.getString(R.string.scotia_rewards_points_format, comment) + stringResourceProvider.getString(R.string.button_string),
      scenePlusAccounts = scenePlusAccounts.toScenePlusAccountUiModels(),
      errorCode = errorCode
    )
  } else {
    Logger.debug("accountKey = $accountKey, reward = $this; can't build a ScenePlusRewardUiModel")
  }
  return rewardUIModel
}

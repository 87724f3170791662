/*
 * Groups nullable lists of preview, reward and offer view models.
 */
package sb

data class CampaignRewardsUiModel(
  val previewViewUiModel: List<PreviewViewUiModel>?,
  val rewardsUiModel: List<RewardViewUiModel>?,
  val offersUiModel: List<OfferViewUiModel>?
)

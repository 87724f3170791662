/*
 * Display data for one reward; title, description, messageId and container are non-null.
 */
package sb

data class RewardViewUiModel(
  val name: String?,
  val rewardId: String?,
  val imageUrl: String?,
  val imageDarkUrl: String?,
  val title: String,
  val description: String,
  val messageId: String,
  val container: String
)

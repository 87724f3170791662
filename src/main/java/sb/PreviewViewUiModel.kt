/*
 * Display data for one preview item; every field here may be null.
 */
package sb

data class PreviewViewUiModel(
  val name: String?,
  val title: String?,
  val description: String?,
  val iconUrl: String?,
  val iconDarkUrl: String?,
  val ctaLinkText: String?,
  val campaignId: String?,
  val messageId: String?,
  val container: String?
)

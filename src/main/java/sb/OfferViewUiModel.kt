/*
 * Display data for one offer; title, description, messageId and container are non-null.
 */
package sb

data class OfferViewUiModel(
  val name: String?,
  val offerId: String?,
  val imageUrl: String?,
  val imageDarkUrl: String?,
  val title: String,
  val description: String,
  val messageId: String,
  val container: String
)

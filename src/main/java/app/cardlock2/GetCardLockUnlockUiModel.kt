/*
 * Holds mapped cards, notifications and the multiple-card flag, each nullable.
 */
package app.cardlock2

import app.payment.Receipt

data class GetCardLockUnlockUiModel(
  val cards: List<PlasticCardUiModel>?,
  private val notifications: List<Receipt>?,
  val hasMultipleCards: Boolean?
)

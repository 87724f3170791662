/*
 * Converts a cards response to the overview model; a null data block yields all-null fields.
 */
package app.cardlock2

import cards.CardsResponse

fun CardsResponse.toCardLockOverview(): GetCardLockUnlockUiModel {
  val cards = data?.plasticCards?.map(CardsResponse.PlasticCard::toPlasticCard)

  return GetCardLockUnlockUiModel(
    cards,
    data?.notifications,
    data?.hasMultipleCards
  )
}

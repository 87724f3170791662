/*
 * Copies a response plastic card field by field into its UI model, values unchanged.
 */
package app.cardlock2

import cards.CardsResponse

fun CardsResponse.PlasticCard.toPlasticCard() = PlasticCardUiModel(
          cardUniqueId,
          lockStatus = lockStatus,
          statusDate,
          plasticType,
          displayName,
          shortAccountNumber
      )

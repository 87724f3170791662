/*
 * UI view of one plastic card; every field nullable, statusDate kept private.
 */
package app.cardlock2

import cards.LockStatus
import cards.PlasticType

data class PlasticCardUiModel(
  val cardUniqueId: String?,
  val lockStatus: LockStatus?,
  private val statusDate: String?,
  val plasticType: PlasticType?,
  val displayName: String?,
  val shortAccountNumber: String?
)

/*
 * Result of a lock change: new status and whether it changed.
 */
package app.cardlock2

import cards.LockStatus

data class PutLockUnlockCardStatusUiModel(
  val updatedStatus: LockStatus?,
  val cardStatusUpdated: Boolean?
)

/*
 * Maps a status response to its UI model; null data gives nulls.
 */
package app.cardlock2

import cards.CardStatusResponse

fun CardStatusResponse.toPutLockUnlockUiModel() = PutLockUnlockCardStatusUiModel(
    updatedStatus = data?.updatedStatus,
    cardStatusUpdated = data?.cardStatusUpdated
)

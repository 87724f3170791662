/*
 * Copies account records field by field into parcelable UI models.
 */
package sb

import app.rewards.ScenePlusAccount

/**
 * Null entries are dropped and a null list yields an empty list, never null.
 */
fun List<ScenePlusAccount?>?.toScenePlusAccountUiModels(): List<ScenePlusAccountUiModel> =
  this?.filterNotNull()?.map { it.toScenePlusAccountUiModel() } ?: emptyList()

fun ScenePlusAccount.toScenePlusAccountUiModel(): ScenePlusAccountUiModel {
  return ScenePlusAccountUiModel(
    accountKey = accountKey,
    shortAccNumber = shortAccNumber,
    displayName = displayName,
    displayType = displayType,
    pointsBalance = pointsBalance
  )

}

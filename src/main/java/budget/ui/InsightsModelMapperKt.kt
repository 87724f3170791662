/*
 * Copies response data into the insights model; null data leaves every field null.
 */
package budget.ui

import app.model2.GetDmmResponse

fun GetDmmResponse.toInsightsModel(): DmmInsightsModel = DmmInsightsModel(
    insights = data?.insights,
    carousel = data?.carousel,
    alwaysOn = data?.alwaysOn,
    activeBudgets = data?.activeBudgets?.let { toUiModels(it) }
)

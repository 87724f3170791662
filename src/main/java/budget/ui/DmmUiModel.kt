package budget.ui

import chart.InsightTeaser

/**
 * The insights the home screen shows: the teasers, and the label read with their count.
 */
class DmmUiModel(
    val teasers: List<InsightTeaser>,
    val label: String
)

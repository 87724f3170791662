/*
 * Cached list of seen insights that SeenInsightsRepository loads, extends and saves.
 */
package budget.ui

class SeenInsightsData(
    val insights: ArrayList<SeenInsight>
)

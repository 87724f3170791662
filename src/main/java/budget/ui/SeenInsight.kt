/*
 * Mutable insight id and context pair; SeenInsightsRepository matches insights on both fields.
 */
package budget.ui

class SeenInsight(
    var insightId: String = "",
    var insightContext: String = ""
)

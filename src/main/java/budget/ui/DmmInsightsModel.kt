/*
 * Groups insights, carousel, always-on content and active budget UI models; any field may be null.
 */
package budget.ui

import app.model2.AlwaysOn
import app.model2.Carousel
import app.model2.Insight

class DmmInsightsModel(
    val insights: List<Insight>?,
    val carousel: Carousel?,
    val alwaysOn: AlwaysOn?,
    val activeBudgets: List<ActiveBudgetUiModel>?
)

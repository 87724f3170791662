/*
 * Builds the pie-chart teaser model from an insight. Each chart becomes one ring entry with its
 * first series value as progress, and its label and sub-label are appended to a single
 * accessibility description. A missing blocks or charts value yields an empty list and an empty
 * description.
 */
package app.budget

import app.config3.FeatureFlags
import app.context.ThemeResolver
import app.model2.Insight
import app.util.ResourceStringProvider
import budget.ui.BudgetPieChartTeaserUiModel
import chart.BudgetPieChartUiModel
import com.mivaria.banking.R

class BudgetPieChartMapper(
    private val themeHelper: ThemeResolver,
    private val featureFlags: FeatureFlags,
    private val stringResourceProvider: ResourceStringProvider
) {
    fun toPieChartModel(insight: Insight): BudgetPieChartTeaserUiModel {
        val pieChartData = mutableListOf<BudgetPieChartUiModel>()
        var a11yMessage = ""
        insight.blocks?.charts?.forEach { char ->
            var drawable = R.drawable.circular_teaser_progress
            if (char.series?.firstOrNull()?.value ?: 0 > 100) {
                drawable = R.drawable.circular_teaser_progress_red

            }
            // Each chart adds label, emdash resource, sub-label, emdash resource, with no
            // separator between charts, so all entries run on as one string.
            val chartA11yMessage = "${char.label}  ${stringResourceProvider.getString(R.string.unicode_emdash)} ${char.subLabel} ${stringResourceProvider.getString(R.string.unicode_emdash)}"
            a11yMessage += chartA11yMessage
            pieChartData.add(
                BudgetPieChartUiModel(
                    progressPercent = char.series?.firstOrNull()?.value,
                    categoryIcon = if (themeHelper.isDarkTheme()) char.icon?.sourceDark else char.icon?.source,
                    categoryName = char.label,
                    amountLeft = char.subLabel,
                    progressPercentColorId = drawable
                )
            )

        }
        // A null title becomes an empty string and a null category becomes "no category". The
        // design switch follows the rail flag, not the budget teaser flag.
        return BudgetPieChartTeaserUiModel(
            insightId = insight.id,
            headerTitle = insight.blocks?.title ?: "",
            budgetPieChartData = pieChartData,
            category = insight.category ?: "no category",
            useCaseId = insight.useCaseId,
            contentDescription = a11yMessage,
            shouldUseNewBudgetTeaserDesign = featureFlags.isRailEnabled()
        )
    }
}

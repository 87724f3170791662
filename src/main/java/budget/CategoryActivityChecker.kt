package budget

import account.prefetch.InsightsRepository

/**
 * Tells a transaction's details screen whether its category has an active budget in the
 * customer's insights: with one, [checkCategoryActive] hands on the budgeted amount, the amount
 * used and the budget's sub-label; without one (or with no insights loaded), it asks for the tip
 * that suggests budgeting the category.
 */
class CategoryActivityChecker(private val insightsRepository: InsightsRepository) {

    fun checkCategoryActive(
        categoryCode: String?,
        onNoBudget: () -> Unit,
        onBudget: (total: Double, spent: Double, subLabel: String) -> Unit,
    ) {
        val budget = insightsRepository.cachedInsights?.activeBudgets?.firstOrNull { it.categoryCode == categoryCode }
        if (categoryCode == null || budget == null) {
            onNoBudget()
        } else {
            onBudget(budget.budgetedAmount ?: 0.0, budget.budgetUsed ?: 0.0, budget.subLabel)
        }
    }
}

/*
 * Returns budget used over budgeted amount as a truncated whole percent capped at 100, so 45/60
 * gives 75 and 150/100 gives 100.
 */
package app.budget

class BudgetPercentCalculator () {
    fun calculatePercentage(budgetUsed: Double, budgetedAmount: Double): Int {
        return Math.min(100, ((budgetUsed / budgetedAmount) * 100).toInt())
    }
}

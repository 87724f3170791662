package app.budget

import chart.BudgetPieChartUiModel
import com.mivaria.banking.R
import app.util.ResourceStringProvider

class BudgetTeaserPlaceholders (private val stringResourceProvider: ResourceStringProvider){

    /**
     * Each call builds a new mutable list and reads the string resource again, so callers can
     * change the list without affecting later calls.
     */
    fun createPlaceholderTeasers(): ArrayList<BudgetPieChartUiModel> = arrayListOf(
        BudgetPieChartUiModel(
            progressPercent = 40,
            amountLeft = stringResourceProvider.getString(R.string.common_amount_unavailable),
            progressPercentColorId = R.drawable.circular_progress_teaser_greyed_out
        ),
        BudgetPieChartUiModel(
            progressPercent = 60,
            amountLeft = stringResourceProvider.getString(R.string.common_amount_unavailable),
            progressPercentColorId = R.drawable.circular_progress_teaser_greyed_out
        ),
        BudgetPieChartUiModel(
            progressPercent = 80,
            amountLeft = stringResourceProvider.getString(R.string.common_amount_unavailable),
            progressPercentColorId = R.drawable.circular_progress_teaser_greyed_out
        )
    )
}

package app.budget

import chart.BudgetPieChartUiModel
import com.mivaria.banking.R
import app.util.ResourceStringProvider

class BudgetTeaserPlaceholders (private val stringResourceProvider: ResourceStringProvider){

    /**
     * A new list is built on each call, with fixed fills of 40, 60 and 80 and the "amount
     * unavailable" label.
     */
    fun createPlaceholderTeasers(): ArrayList<BudgetPieChartUiModel> = arrayListOf(
        BudgetPieChartUiModel(
            value = 40,
            subLabel = stringResourceProvider.getString(R.string.common_amount_unavailable),
            drawable = R.drawable.circular_progress_teaser_greyed_out
        ),
        BudgetPieChartUiModel(
            value = 60,
            subLabel = stringResourceProvider.getString(R.string.common_amount_unavailable),
            drawable = R.drawable.circular_progress_teaser_greyed_out
        ),
        BudgetPieChartUiModel(
            value = 80,
            subLabel = stringResourceProvider.getString(R.string.common_amount_unavailable),
            drawable = R.drawable.circular_progress_teaser_greyed_out
        )
    )
}

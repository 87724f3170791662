/*
 * Maps an Insight into the cash flow detail UI model. The first box of its blocks is read as the
 * inflow and the second as the outflow. A missing value falls back to the unavailable-amount
 * string, and a missing label falls back to the dash string, both taken from the resource
 * provider.
 */
package app.cashflow

import app.model2.Insight
import app.util.ResourceStringProvider
import budget.ui.CashFlowUiModel
import com.mivaria.banking.R

class CashFlowDetailMapper(
    private val stringResourceProvider: ResourceStringProvider
) {

    fun toDetailUiModel(insight: Insight): CashFlowUiModel {
        val boxes = insight.blocks?.boxes
        // A null or empty box list takes the fallback model below. A single box fills only the
        // inflow, and the outflow pair uses the fallbacks through getOrNull(1).
        return boxes?.takeIf { it.isNotEmpty() }
            ?.let {
                CashFlowUiModel(
                    insightId = insight.id,
                    headerTitle = insight.blocks?.title ?: "",
                    inFlowVal = it[0].value
                        ?: stringResourceProvider.getString(R.string.common_amount_unavailable),
                    inFlowLabel = it[0].label
                        ?: stringResourceProvider.getString(R.string.commmon_dash),
                    outFlowVal = it.getOrNull(1)?.value
                        ?: stringResourceProvider.getString(R.string.common_amount_unavailable),
                    outFlowLabel = it.getOrNull(1)?.label
                        ?: stringResourceProvider.getString(R.string.commmon_dash),
                    category = insight.category ?: "no category",
                    useCaseId = insight.useCaseId
                )
            }
            ?: CashFlowUiModel(
                inFlowVal = stringResourceProvider.getString(R.string.common_amount_unavailable),
                inFlowLabel = stringResourceProvider.getString(R.string.commmon_dash),
                outFlowVal = stringResourceProvider.getString(R.string.common_amount_unavailable),
                outFlowLabel = stringResourceProvider.getString(R.string.commmon_dash),
                category = insight.category,
                useCaseId = insight.useCaseId
            )
    }

    companion object {
    }
}

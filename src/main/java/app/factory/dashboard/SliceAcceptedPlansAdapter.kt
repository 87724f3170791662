/*
 * Feeds a RecyclerView of accepted plans. The adapter keeps a mutable list of accepted-plan models
 * and builds one AcceptedPlanItemView per row, whatever the view type. Each view holder converts
 * its model with the shared CurrencyFormatter and sends taps to the click callback given at
 * construction. More items can be appended through submitPlans.
 */
package app.factory.dashboard

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.accounts3.PlanAdapter
import slices.AcceptedPlanItemView
import app.format.CurrencyFormatter
import app.slice.ui.SliceUiModel
import app.slice.ui.SliceUiModel.SliceAcceptedPlanUiModel

class SliceAcceptedPlansAdapter(
    acceptedPlansUiModels: MutableList<SliceAcceptedPlanUiModel>,
    private val amountFormat: CurrencyFormatter,
    private val planItemOnClick: (SliceAcceptedPlanUiModel) -> Unit
) : PlanAdapter() {

    /**
     * Holds the constructor's list by reference, so appends from submitPlans also appear in that
     * same list object.
     */
    private var acceptedPlans = acceptedPlansUiModels

    override fun <T : SliceUiModel> submitPlans(moreItems: List<T>) {
        acceptedPlans.addAll(moreItems as List<SliceAcceptedPlanUiModel>)
    }

    override fun getItemCount() = acceptedPlans.size

    /**
     * The divider shows on every row but the last. With three items, rows 0 and 1 show it and row
     * 2 does not.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as AcceptedPlanViewHolder).bind(acceptedPlans[i], i != itemCount - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AcceptedPlanViewHolder(
            parent.context,
            AcceptedPlanItemView(parent.context),
            planItemOnClick,
            amountFormat
        )
    }

    class AcceptedPlanViewHolder(
        private val context: Context,
        private var component: AcceptedPlanItemView,
        private val onClick: (SliceAcceptedPlanUiModel) -> Unit,
        private var amountFormat: CurrencyFormatter
    ) : RecyclerView.ViewHolder(component) {
        fun bind(acceptedPlanUiModel: SliceAcceptedPlanUiModel, shouldShowDivider: Boolean) {
            val componentParameters = acceptedPlanUiModel.toPlanViewModel(context, amountFormat)
            component.bind(componentParameters)
            // The listener is set again on each bind so that a recycled view reports the model it
            // now shows, not an earlier one.
            component.setOnClickListener { onClick(acceptedPlanUiModel) }
            component.setHorizontalDividerVisible(shouldShowDivider)
        }
    }
}

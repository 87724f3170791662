/*
 * Shows the user's accepted plans and opens plan details when one is tapped. createPlanAdapter
 * overrides the base fragment to build a SliceAcceptedPlansAdapter over a copy of the models. Each
 * status-specific show method stores its model in FlowRegistry under the model's class, then
 * navigates to plan details with only planId in the route. onResume reloads the accepted plans
 * each time the screen comes back. showNoPlans replaces the list with an empty state whose button
 * moves to the eligible purchases tab.
 */
package app.factory.dashboard

import android.os.Bundle
import android.view.View
import app.accounts3.PlanAdapter
import app.accounts3.SlicePagerFragment
import com.mivaria.banking.R
import com.mivaria.nova.details.credit.slice.SliceFragment
import app.plans.presenter.SlicePlanDirections
import app.navigation3.FlowRegistry
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import app.slice.ui.SliceUiModel
import app.slice.ui.SliceUiModel.SliceAcceptedPlanUiModel
import app.navigator.destination.NavigationTarget
import app.slice.plan.SliceActivePlanUiModel
import app.slice.plan.SliceCancelledPlanUiModel
import app.slice.plan.SliceCollapsedPlanUiModel
import app.slice.plan.SliceCompletedPlanUiModel
import app.slice.plan.SlicePendingPlanUiModel
import app.slice.plan.SliceRejectedPlanUiModel

class SlicePlansFragment : SlicePagerFragment<AcceptedPlansPresenter>(), SlicePlansView {

    override val planAdapter
        get() = plansAdapter

    /**
     * Read lazily from the recycler view and cached on first access. That first access must come
     * after a SliceAcceptedPlansAdapter is installed there, or the cast fails.
     */
    private val plansAdapter: SliceAcceptedPlansAdapter by lazy {
        binding.sliceItemsRecyclerView.adapter as SliceAcceptedPlansAdapter
    }

    override val headerText: String by lazy { getString(R.string.slice_accepted_plans_title) }

    override val presenterClass = AcceptedPlansPresenter::class.java

    companion object {
        /**
         * Arguments are set straight from the given bundle, which may be null.
         */
        fun newInstance(bundle: Bundle?) = SlicePlansFragment().also {
            it.arguments = bundle
        }
    }

    override fun <U : SliceUiModel> createPlanAdapter(
        uiModels: List<U>,
        amountFormat: CurrencyFormatter,
        shortDateFormat: LocalizedDateFormat?
    ): PlanAdapter {
        // Copies uiModels into a new mutable list, so appends through submitPlans leave the
        // caller's list untouched. A tap first refreshes plans, then dispatches the tapped plan by
        // its status.
        return SliceAcceptedPlansAdapter(
            uiModels.toMutableList() as MutableList<SliceAcceptedPlanUiModel>,
            amountFormat
        ) { sliceAcceptedPlanUiModel ->
            presenter.refreshPlans()
            presenter.showPlanByStatus(sliceAcceptedPlanUiModel)
        }
    }

    override fun showCancelledPlan(sliceCancelledPlanUiModel: SliceCancelledPlanUiModel) {
        // The model goes into FlowRegistry, keyed by its class, before navigating, because the
        // details route carries only planId. The other show methods follow the same two steps with
        // their own model type.
        FlowRegistry.put(SliceCancelledPlanUiModel::class.java, sliceCancelledPlanUiModel)

        navigateTo(NavigationTarget.SLICE_PLAN_DETAILS, SlicePlanDirections.toSlicePlanDetails(planId))
    }

    override fun showRejectedPlan(sliceRejectedPlanUiModel: SliceRejectedPlanUiModel) {
        FlowRegistry.put(SliceRejectedPlanUiModel::class.java, sliceRejectedPlanUiModel)

        navigateTo(NavigationTarget.SLICE_PLAN_DETAILS, SlicePlanDirections.toSlicePlanDetails(planId))
    }

    /**
     * The trailing Unit makes the with block, and so this expression-bodied override, return Unit.
     */
    override fun showNoPlans() = with(binding) {
        sliceNoItemsEmptyView.apply {
            title.text = getString(R.string.slice_no_slice_plans)
            description.text = getString(R.string.slice_empty_view_my_plans_description)
            ctaButton.text = getString(R.string.slice_view_eligible_purchases)
            ctaButton.visibility = View.VISIBLE
            // The safe cast means the tab switch happens only when the parent fragment is a
            // SliceFragment; otherwise the tap does nothing.
            ctaButton.setOnClickListener {
                (parentFragment as? SliceFragment)?.selectEligiblePurchasesTab()
            }
            root.visibility = View.VISIBLE
        }
        shadowHeader.visibility = View.VISIBLE
        sliceOnboardingContentBox.root.visibility = View.VISIBLE
        Unit
    }

    override fun showCollapsedPlan(sliceCollapsedPlanUiModel: SliceCollapsedPlanUiModel) {
        FlowRegistry.put(SliceCollapsedPlanUiModel::class.java, sliceCollapsedPlanUiModel)

        navigateTo(NavigationTarget.SLICE_PLAN_DETAILS, SlicePlanDirections.toSlicePlanDetails(planId))
    }

    override fun showPendingPlan(slicePendingUiModel: SlicePendingPlanUiModel) {
        FlowRegistry.put(SlicePendingPlanUiModel::class.java, slicePendingUiModel)

        navigateTo(NavigationTarget.SLICE_PLAN_DETAILS, SlicePlanDirections.toSlicePlanDetails(planId))
    }

    /**
     * Runs on every resume, so coming back to this screen hides the error container and reloads
     * accepted plans for planId.
     */
    override fun onResume() {
        super.onResume()
        binding.sliceErrorView.container.visibility = View.GONE
        presenter.loadAcceptedPlans(planId)
    }

    override fun showCompletedPlan(sliceCompletedPlanUiModel: SliceCompletedPlanUiModel) {
        FlowRegistry.put(SliceCompletedPlanUiModel::class.java, sliceCompletedPlanUiModel)

        navigateTo(NavigationTarget.SLICE_PLAN_DETAILS, SlicePlanDirections.toSlicePlanDetails(planId))
    }

    override fun showActivePlan(sliceActivePlanUiModel: SliceActivePlanUiModel) {
        FlowRegistry.put(SliceActivePlanUiModel::class.java, sliceActivePlanUiModel)

        navigateTo(NavigationTarget.SLICE_PLAN_DETAILS, SlicePlanDirections.toSlicePlanDetails(planId))
    }
}

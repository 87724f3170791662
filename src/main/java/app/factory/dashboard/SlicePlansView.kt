package app.factory.dashboard

import app.accounts3.SliceItemsView
import app.slice.plan.SliceActivePlanUiModel
import app.slice.plan.SliceCancelledPlanUiModel
import app.slice.plan.SliceCollapsedPlanUiModel
import app.slice.plan.SliceCompletedPlanUiModel
import app.slice.plan.SlicePendingPlanUiModel
import app.slice.plan.SliceRejectedPlanUiModel

/**
 * One show method per plan status, each handing its model to plan details; showNoPlans covers
 * the case of no accepted plans.
 */
interface SlicePlansView: SliceItemsView {
    fun showCancelledPlan(sliceCancelledPlanUiModel: SliceCancelledPlanUiModel)
    fun showRejectedPlan(sliceRejectedPlanUiModel: SliceRejectedPlanUiModel)
    fun showNoPlans()
    fun showCollapsedPlan(sliceCollapsedPlanUiModel: SliceCollapsedPlanUiModel)
    fun showPendingPlan(slicePendingUiModel: SlicePendingPlanUiModel)
    fun showCompletedPlan(sliceCompletedPlanUiModel: SliceCompletedPlanUiModel)
    fun showActivePlan(sliceActivePlanUiModel: SliceActivePlanUiModel)
}

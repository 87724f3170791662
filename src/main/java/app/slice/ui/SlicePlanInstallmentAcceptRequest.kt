package app.slice.ui

import w3.c_2

/**
 * planId is non-null here, unlike the planId in SliceInstallmentPlanUiModel.
 */
data class SlicePlanInstallmentAcceptRequest(@c_2("plan_id") val planId: String)

package app.slice.ui

import w3.c_2

/**
 * The property is named planId, but its annotation value is "acceptance_id".
 */
data class SlicePlanInstallmentCancelRequest(
  @c_2("acceptance_id") val planId: String
)

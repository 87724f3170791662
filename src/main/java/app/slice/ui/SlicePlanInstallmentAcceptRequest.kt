/*
 * Gson request body sending the chosen plan identifier under JSON key plan_id.
 */
package app.slice.ui

import com.google.gson.annotations.SerializedName

data class SlicePlanInstallmentAcceptRequest(@SerializedName("plan_id") val planId: String)

/*
 * Gson request body whose planId value goes under JSON key acceptance_id.
 */
package app.slice.ui

import com.google.gson.annotations.SerializedName

data class SlicePlanInstallmentCancelRequest(
  @SerializedName("acceptance_id") val planId: String
)

/*
 * Request body serialized by Gson with a single opt_in flag.
 */
package budget.ui

import com.google.gson.annotations.SerializedName

data class EnrollToDmmRequest(@SerializedName("opt_in") val optIn: Boolean)

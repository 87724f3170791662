/*
 * Gson-mapped code and name pair, and either field may be null.
 */
package gardavo

import com.google.gson.annotations.SerializedName

data class TorbeTiaState(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?
)

/*
 * Gson request body with one nullable field, serialized under the key value.
 */
package app.password

import com.google.gson.annotations.SerializedName

data class UpdatePasswordRequest(
    @SerializedName("value")
    val value: String?,
)

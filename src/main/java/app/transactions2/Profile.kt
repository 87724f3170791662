/*
 * Gson model of a profile's name, institution, ownership type, email and limits. Gson fills fields
 * by reflection without Kotlin's null checks, so a missing key can still leave a null.
 */
package app.transactions2

import com.google.gson.annotations.SerializedName

data class Profile(
        @SerializedName(value = "name") val name: String,
        @SerializedName(value = "institution_name") val institutionName: String,
        @SerializedName(value = "ownership_type") val ownershipType: String,
        @SerializedName(value = "email") val email: String,
        @SerializedName(value = "limits") val limits: AmountLimits
)

/*
 * Customer details from JSON; firstName defaults to empty but may still be null.
 */
package app.accounts2

import com.google.gson.annotations.SerializedName

data class Customer(
    @SerializedName("first_name") val firstName: String? = "",
)

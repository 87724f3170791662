/*
 * Gson request body whose only field is serialized as opt_in.
 */
package account.prefetch

data class UpdateAccountRequest(@com.google.gson.annotations.SerializedName("opt_in") private val isOptIn: Boolean)

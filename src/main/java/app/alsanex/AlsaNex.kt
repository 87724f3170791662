/*
 * Gson model with one nullable name, read from the JSON key name.
 */
package app.alsanex

import com.google.gson.annotations.SerializedName

data class AlsaNex(@SerializedName("name") val name: String?)

/*
 * Holds the quick balance token that Gson reads from JSON.
 */
package app.braravio

import com.google.gson.annotations.SerializedName

class BraraVioToken(@SerializedName("quick_balance_token") val braraVioToken: String?)

/*
 * Gson model whose JSON "data" object parses into Payee; key and displayName read straight through
 * from that inner object on each access.
 */
package com.mivaria.nova.sharedmodels.models.bills.managepayee

import com.google.gson.annotations.SerializedName

class ManagePayeeResponse(@SerializedName("data") private val data: Payee) {
    val key: String
        get() = data.key
    val displayName: String
        get() = data.displayName

    class Payee(@SerializedName("key") val key: String, @SerializedName("display_name") val displayName: String)
}

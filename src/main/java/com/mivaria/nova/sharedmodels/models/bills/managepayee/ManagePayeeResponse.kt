package com.mivaria.nova.sharedmodels.models.bills.managepayee

import w3.c_2

/**
 * Exposes the nested payee's fields directly while the wrapper stays private.
 */
class ManagePayeeResponse(@c_2("data") private val data: Payee) {
    val key: String
        get() = data.key
    val displayName: String
        get() = data.displayName

    class Payee(@c_2("key") val key: String, @c_2("display_name") val displayName: String)
}

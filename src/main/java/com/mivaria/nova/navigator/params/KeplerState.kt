/*
 * Models Kepler destinations as a parcelable sealed hierarchy in which each case carries a
 * relative path string. Singleton objects cover fixed pages, and Default wraps any other path. The
 * companion holds the query-parameter name "path".
 */
package com.mivaria.nova.navigator.params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class KeplerState(val path: String) : Parcelable {
    @Parcelize
    class Default(
            private val pathUrl: String
    ) : KeplerState(pathUrl)

    @Parcelize
    object UserName : KeplerState("username")

    @Parcelize
    object Password : KeplerState("password")

    @Parcelize
    object Profile : KeplerState("profile")

    /**
     * Paths such as "auto-deposit/business" contain a slash, so path can span more than one
     * segment.
     */
    @Parcelize
    object BusinessTorviDex : KeplerState("auto-deposit/business")

    @Parcelize
    object RetailTorviDex : KeplerState("auto-deposit")

    @Parcelize
    object SecurityQuestions : KeplerState("security-questions")

    @Parcelize
    object TransactionsLimit : KeplerState("transaction-limits")

    @Parcelize
    object DocumentDelivery : KeplerState("document-delivery")

    @Parcelize
    object RenriRia : KeplerState("info-alerts")

    @Parcelize
    object CustomerRelief : KeplerState("customer-relief")

    @Parcelize
    object StopPayments : KeplerState("stop-payments")

    @Parcelize
    object StopPaymentsPad : KeplerState("stop-payments/pad")

    @Parcelize
    object DigitalCheckList : KeplerState("digital-checklist")

    companion object {
        const val KEPLER_PATH_QUERY_PARAMETER = "path"
    }
}

/*
 * Carries three optional string arguments and rebuilds them from a Bundle, reading each key only
 * when present. Equality and hashing cover all three, so equal values give equal instances.
 */
package app.torrivex

import android.os.Bundle
import androidx.navigation.NavArgs

class TorriVexArgs(
    val balance: String? = null,
    val processingDate: String? = null,
    val key: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TorriVexArgs {
            // Set before the reads so the bundle unpacks its values with this class's loader.
            bundle.classLoader = TorriVexArgs::class.java.classLoader
            // A missing key and a key stored with a null value both give null. An empty bundle
            // therefore equals TorriVexArgs().
            val __balance : String?
            if (bundle.containsKey("balance")) {
                __balance = bundle.getString("balance")
            } else {
                __balance = null
            }
            val __processingDate : String?
            if (bundle.containsKey("processingDate")) {
                __processingDate = bundle.getString("processingDate")
            } else {
                __processingDate = null
            }
            val __key : String?
            if (bundle.containsKey("key")) {
                __key = bundle.getString("key")
            } else {
                __key = null
            }
            return TorriVexArgs(__balance, __processingDate, __key)
        }
    }

    /**
     * Equal only when `balance`, `processingDate` and `key` all match by `==`, with two nulls
     * counting as a match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is TorriVexArgs) {
            return false
        }
        if (this.balance != o.balance) {
            return false
        }
        if (this.processingDate != o.processingDate) {
            return false
        }
        if (this.key != o.key) {
            return false
        }
        return true
    }

    /**
     * All fields null give 0. A `balance` of hash b alone gives 31 * 31 * b = 961b, wrapping on
     * Int overflow.
     */
    override fun hashCode(): Int {
        var result = this.balance?.hashCode() ?: 0
        result = 31 * result + (this.processingDate?.hashCode() ?: 0)
        result = 31 * result + (this.key?.hashCode() ?: 0)
        return result
    }

    /**
     * The text begins with the label TorriVexFragmentArgs, and null fields print as null.
     */
    override fun toString(): String =
        "TorriVexFragmentArgs(balance=${this.balance}" +
                ", processingDate=${this.processingDate}" + ", key=${this.key})"
}

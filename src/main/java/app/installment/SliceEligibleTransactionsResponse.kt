/*
 * Holds a Gson-parsed response whose "data" object carries a list of Transaction entries and a
 * next_cursor string. Both levels are nullable, start null and have private setters, so code
 * outside reads them but does not reassign them. The cursor is kept as plain text, with no parsing
 * here.
 */
package app.installment

import app.history.Transaction
import com.google.gson.annotations.SerializedName

class SliceEligibleTransactionsResponse {
    class EligibleTransactionsData {
        @SerializedName("transactions")
        var transactions: List<Transaction>? = null
            private set

        @SerializedName("next_cursor")
        var nextCursor: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EligibleTransactionsData) return false
            if (transactions != other.transactions) return false
            if (nextCursor != other.nextCursor) return false
            return true
        }

        /**
         * Example: null transactions and nextCursor "x" (hash 120) give 0 * 31 + 120 = 120. The
         * list's hash depends on its elements in order.
         */
        override fun hashCode(): Int {
            return (transactions?.hashCode() ?: 0) * 31 +
                (nextCursor?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Data(transactions=$transactions, nextCursor=$nextCursor)"
        }
    }

    @SerializedName("data")
    var data: EligibleTransactionsData? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SliceEligibleTransactionsResponse) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SliceEligibleTransactionsResponse(data=$data)"
    }
}

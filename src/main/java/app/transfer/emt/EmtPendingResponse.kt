/*
 * Gson model of the pending-transfers response, with getters that reach through the nullable data
 * tree. Each getter returns null when data, or the pending or history section, is absent. Callers
 * therefore cannot tell a missing section from a missing list or cursor.
 */
package app.transfer.emt

import app.transactions2.HistoryTransactions
import app.transactions2.ManageCreditAccountNavArgs as PendingTransaction2
import app.transactions2.PendingTransactions
import app.payment.Receipt
import com.google.gson.annotations.SerializedName

data class EmtPendingResponse(
    @SerializedName("data")
    var data: Data?
) {
    data class Data(
        @SerializedName("pending")
        var pending: PendingTransactions?,
        
        @SerializedName("history")
        var history: HistoryTransactions?,
        
        @SerializedName("notifications")
        var notifications: List<Receipt>?
    )
    
    fun getPendingItems(): List<PendingTransaction2>? = data?.pending?.transactions
    
    fun getHistoryItems(): List<PendingTransaction2>? = data?.history?.transactions
    
    fun getNotifications(): List<Receipt>? = data?.notifications
    
    fun getPendingCursor(): String? = data?.pending?.cursor
    
    fun getHistoryCursor(): String? = data?.history?.cursor
}

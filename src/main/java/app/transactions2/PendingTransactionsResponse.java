/*
 * Wraps a Gson-parsed page of pending transactions, together with a paging cursor.
 */
package app.transactions2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PendingTransactionsResponse {

    @SerializedName("data")
    private PendingTransactionsData data;

    /**
     * Never returns null: a missing data object or list gives a new empty list. When the list is
     * present, the deserialized list itself is returned, so changes to it show in this response.
     */
    public List<PendingTransaction> getTransactions() {
        return data == null || data.transactions == null ? new ArrayList<>() : data.transactions;
    }

    @Deprecated
    public static class PendingTransactionsData {

        @SerializedName("transactions")
        private List<PendingTransaction> transactions;

        @SerializedName("cursor")
        private String cursor;
    }
}

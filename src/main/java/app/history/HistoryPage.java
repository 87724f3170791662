/*
 * Gson-mapped page of transaction history that holds posted and pending transactions, receipts, a
 * cursor and a summary string. Its list getters and its cursor getter never return null. An absent
 * list becomes a new empty list on each call, so writes to that placeholder are not kept, and an
 * absent cursor becomes an empty string.
 */
package app.history;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.payment.Receipt;

import java.util.ArrayList;
import java.util.List;

public class HistoryPage {
    @SerializedName("history")
    private List<Transaction> history;
    @SerializedName("next_cursor")
    private String nextCursor;
    @SerializedName("notifications")
    private List<Receipt> notifications;
    @SerializedName("pending")
    private List<Transaction> pending;
    @SerializedName("summary")
    private String summary;

    @NonNull
    public List<Transaction> getHistory() {
        return history == null
                ? new ArrayList<Transaction>()
                : history;
    }

    @NonNull
    public String getNextCursor() {
        return nextCursor == null
                ? ""
                : nextCursor;
    }

    @NonNull
    public List<Receipt> getNotifications() {
        return notifications == null
                ? new ArrayList<Receipt>()
                : notifications;
    }

    /** The page's summary line (the card details' rewards and pending cards); null when absent. */
    public String getSummary() {
        return summary;
    }

    @NonNull
    public List<Transaction> getPending() {
        return pending == null
                ? new ArrayList<Transaction>()
                : pending;
    }
}

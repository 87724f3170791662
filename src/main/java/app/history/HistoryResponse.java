/*
 * Gson wrapper that unwraps the history payload: getData follows data to its records page and
 * yields null if either the data object or its records are absent.
 */
package app.history;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class HistoryResponse {

    @SerializedName("data")
    private HistoryData data;

    @Nullable
    public HistoryPage getData() {
        return data == null
                ? null
                : data.getRecords();
    }

    public static class HistoryData {
        @SerializedName("account_key")
        private String accountKey;

        @SerializedName("records")
        private HistoryPage records;

        HistoryPage getRecords() {
            return records;
        }
    }
}

/*
 * Gson-mapped response wrapper whose getRecords unwraps the nested data object to its records
 * page.
 */
package app.history

import com.google.gson.annotations.SerializedName

class AccountResponse {
    @SerializedName("data")
    private var data : AccountData? = null

    class AccountData{
        @SerializedName("account_key")
        private var accountKey : String? = null

        @SerializedName("records")
        var records : HistoryPage? = null
    }

    fun getRecords() : HistoryPage? {
        // Null when either data or records was absent.
        return data?.records
    }
}

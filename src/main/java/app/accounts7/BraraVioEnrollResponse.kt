/*
 * Models the Gson-parsed reply that carries one token under "data.quick_balance_token". Here data
 * has a public getter, so callers read the token as data?.braraVioToken, which is null when either
 * level is missing. equals, hashCode and toString all delegate to Data, which compares and prints
 * only that token.
 */
package app.accounts7

import com.google.gson.annotations.SerializedName

class BraraVioEnrollResponse {

    class Data {
        @SerializedName("quick_balance_token")
        var braraVioToken: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (braraVioToken != other.braraVioToken) return false
            return true
        }

        override fun hashCode(): Int {
            return braraVioToken?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(braraVioToken=$braraVioToken)"
        }
    }

    @SerializedName("data")
    var data: Data? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BraraVioEnrollResponse) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BraraVioEnrollResponse(data=$data)"
    }
}

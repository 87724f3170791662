/*
 * Gson-mapped response whose getters read the nested `data` block. `questions` falls back to a new
 * empty list when `data` or its list is null.
 */
package securityquestions

import app.util.strings.toNotNull
import com.google.gson.annotations.SerializedName

class SecurityQuestionsResponse {

    @SerializedName("data")
    private val data: SecurityQuestionsResponse.Data? = null

    val key: String
        get() = data?.key.toNotNull()

    val nonce: String
        get() = data?.nonce.toNotNull()

    val questions: List<SecurityQuestion>
        get() = data?.questions ?: ArrayList()

    class Data {

        @SerializedName("key")
        var key: String? = null

        @SerializedName("nonce")
        var nonce: String? = null

        @SerializedName("questions")
        var questions: List<SecurityQuestion>? = null

    }
}

package app.auth2

import com.google.gson.annotations.SerializedName

/**
 * The security question an MFA challenge's token carries; the app sends it back with answer set.
 */
class SecurityQuestion {

    @SerializedName("question")
    var question: String? = null

    @SerializedName("answer")
    var answer: String? = null

    fun toBuilder(): Builder = Builder(this)

    /** Copies the question; answer sets the answer on the copy. */
    class Builder(question: SecurityQuestion) {
        private val built = SecurityQuestion().also { it.question = question.question }

        fun answer(answer: String?): Builder = apply { built.answer = answer }

        fun build(): SecurityQuestion = built
    }
}

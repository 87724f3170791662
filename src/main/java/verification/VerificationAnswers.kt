/*
 * Wraps the list of verification answers under the "answers" key for Gson.
 */
package verification

import com.google.gson.annotations.SerializedName

class VerificationAnswers private constructor(
    @SerializedName("answers") private var answers: List<VerificationAnswer>
) {
    class Builder {
        /**
         * build throws UninitializedPropertyAccessException if setAnswers was never called,
         * because this lateinit list has no default.
         */
        private lateinit var answers: List<VerificationAnswer>

        fun build(): VerificationAnswers {
            return VerificationAnswers(answers)
        }

        fun setAnswers(answers: List<VerificationAnswer>): Builder {
            this.answers = answers
            return this
        }
    }
}

/*
 * Gson payload that pairs a question id with its AnswerValue under an optional question group.
 */
package verification

import app.login.model.VerificationQuestion.QuestionGroup
import com.google.gson.annotations.SerializedName

class VerificationAnswer private constructor(
    @SerializedName("id") private val id: String?,
    @SerializedName("group") private val group: QuestionGroup?,
    @SerializedName("answer") private val answer: AnswerValue?
) {
    class Builder {
        private var id: String? = null
        /**
         * No setter exists for group, so every built answer has a null group.
         */
        private var group: QuestionGroup? = null
        private var answer: AnswerValue? = null

        /**
         * Build can be called repeatedly, and each call creates a new answer from the builder's
         * current state.
         */
        fun build(): VerificationAnswer {
            return VerificationAnswer(id, group, answer)
        }

        fun setAnswer(answer: AnswerValue?): Builder {
            this.answer = answer
            return this
        }

        fun setId(id: String?): Builder {
            this.id = id
            return this
        }
    }
}

/*
 * Gson-serialised answer choice that carries only an id. It is built through a fluent Builder
 * because the constructor is private, and an unset id stays null.
 */
package verification

import com.google.gson.annotations.SerializedName

class AnswerChoice private constructor(
    @SerializedName("id") private val id: String?
) {
    class Builder {
        private var id: String? = null

        fun build(): AnswerChoice {
            return AnswerChoice(id)
        }

        fun setId(id: String?): Builder {
            this.id = id
            return this
        }
    }
}

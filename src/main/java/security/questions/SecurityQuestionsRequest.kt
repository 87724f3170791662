/*
 * Request body whose private properties Gson serializes under "nonce", "machine_registration" and
 * "questions_answers". The nested builder holds the same three values, and build() passes them
 * unchanged to the constructor, nulls included.
 */
package security.questions

import com.google.gson.annotations.SerializedName

class SecurityQuestionsRequest(
	@SerializedName("nonce") private val nonce: String?,
	@SerializedName("machine_registration") private val machineRegistration: Boolean,
	@SerializedName("questions_answers") private val questionsAnswers: List<SecurityQuestion>?,
) {
	class SecurityQuestionsRequestBuilder(
		private val nonce: String?,
		private val machineRegistration: Boolean,
		private val questionsAnswers: List<SecurityQuestion>?,
	) {
		fun build() = SecurityQuestionsRequest(nonce, machineRegistration, questionsAnswers)
	}
}

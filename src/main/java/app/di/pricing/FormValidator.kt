/*
 * Checks text from form fields (answers, questions, messages, contact and register names, email,
 * phone, notify method) and returns a list of ErrorCode values, which is empty when the input
 * passes. Public checks usually test for a blank value first and then hand off to rule methods
 * such as validateAnswerRules, checkQuestionRules and checkEmailFormat. These in turn screen the
 * text through addErrorIf. Codes are appended in the order the checks run, so one input can yield
 * several codes. The class keeps no state, so its calls can run in any order.
 */
package app.di.pricing

import app.views3.containsSuspiciousKeyword

class FormValidator {
    enum class ErrorCode {
        ERROR_MIN_CHARACTER,
        DUPLICATE_ANSWER_IN_MESSAGE,
        ERROR_QUESTION_EMPTY,
        ERROR_ANSWER_EMPTY,
        ERROR_MSG_URL_CODE,
        ERROR_MSG_FIELD_URL_CODE,
        ERROR_CONTACT_NAME_EMPTY,
        ERROR_CONTACT_NAME_MAX_CHARS,
        ERROR_REGISTER_NAME_EMPTY,
        ERROR_REGISTER_NAME_URL_CODE,
        ERROR_EMAIL_ADDRESS_EMPTY,
        ERROR_REGISTER_EMAIL_ADDRESS_EMPTY,
        ERROR_REGISTER_EMAIL_ADDRESS_NO_MATCH,
        ERROR_PHONE_NUMBER_EMPTY,
        ERROR_NOTIFY_BY_EMPTY,
        INVALID_CHAR_ANSWER,
        INVALID_CHAR_MESSAGE,
        INVALID_CHAR_QUESTION,
        INVALID_CHAR_CONTACT_NAME,
        INVALID_CHAR_REGISTER_NAME,
        INVALID_EMAIL_ADDRESS,
        INVALID_REGISTER_EMAIL_ADDRESS,
        INVALID_PHONE_NUMBER_LENGTH,
        ERROR_MAX_CHARACTERS_QUESTION,
        DUPLICATE_ANSWER_IN_QUESTION,
    }

    fun checkAnswer(answer: String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        when {
            // Blank means null or only characters at or below space after trimming, so "  \t"
            // gives ERROR_ANSWER_EMPTY and skips the rules. Otherwise the rules run with a null
            // question, so DUPLICATE_ANSWER_IN_QUESTION cannot arise here.
            answer == null || answer.trim { it <= ' ' }.isEmpty() -> errors += ErrorCode.ERROR_ANSWER_EMPTY
            else -> {
                val validateAnswerRules = validateAnswerRules(answer, null)
                if (validateAnswerRules.isNotEmpty()) {
                    errors.addAll(validateAnswerRules)
                }
            }
        }
        return errors
    }

    /**
     * There is no blank test here: null or "" returns an empty list, but "   " reaches the rules
     * and gets INVALID_CHAR_ANSWER from the whitespace class.
     */
    fun checkAnswerRules(answer: String?): List<ErrorCode> =
        validateAnswerRules(answer, null)

    /** Presence only: a blank answer gives ERROR_ANSWER_EMPTY, and no answer rule is applied. */
    fun checkAnswerPresence(answer: String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        if (answer == null || answer.trim { it <= ' ' }.isEmpty()) {
            errors += ErrorCode.ERROR_ANSWER_EMPTY
        }
        return errors
    }

    fun checkContactName(name: String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        when {
            name == null || name.trim { it <= ' ' }.isEmpty() -> {
                errors += ErrorCode.ERROR_CONTACT_NAME_EMPTY
            }
            // Length counts the untrimmed text, so padding adds to it. The keyword check below
            // runs in every case, including after an empty result.
            name.length > 20 -> {
                errors += ErrorCode.ERROR_CONTACT_NAME_MAX_CHARS
            }
        }
        errors += checkContactNameUrl(name)
        return errors
    }

    /**
     * " " yields both codes: it is blank, and being non-empty it also fails the format check.
     */
    fun checkEmailAddress(email: String?): List<ErrorCode> =
        checkEmailAddressWith(email, ErrorCode.ERROR_EMAIL_ADDRESS_EMPTY, ErrorCode.INVALID_EMAIL_ADDRESS)

    fun checkEmailAddressFormat(email: String?): List<ErrorCode> =
        checkEmailFormat(email)

    fun checkMessage(message: String?, answer:String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        errors.addAll(checkMessageRules(message,answer))
        return errors
    }

    fun checkNotifyBy(method: String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        // Unlike the other checks, nothing is trimmed, so " " counts as present.
        if (method == null || method.isEmpty()) {
            errors.add(ErrorCode.ERROR_NOTIFY_BY_EMPTY)
        }
        return errors
    }

    fun checkPhoneNumber(phone: String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        when {
            phone == null || phone.trim { it <= ' ' }.isEmpty() -> {
                errors += ErrorCode.ERROR_PHONE_NUMBER_EMPTY
            }
        }
        // This runs even after the blank check, so "   " yields ERROR_PHONE_NUMBER_EMPTY and also
        // INVALID_PHONE_NUMBER_LENGTH, because 3 is not 10.
        errors += checkPhoneNumberLength(phone)
        return errors
    }

    fun checkPhoneNumberLength(phone: String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        if (phone != null && phone.isNotEmpty()) {
            // Only exact length is tested, counting every character: "5551234567" passes and
            // "555-123-4567" (12 characters) fails. Null or empty input is left to the presence
            // check.
            if (phone.length != 10) {
                errors+= ErrorCode.INVALID_PHONE_NUMBER_LENGTH
            }
        }
        return errors
    }

    fun checkQuestion(question: String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        when {
            question == null || question.trim { it <= ' ' }.isEmpty() ->
            {
                errors.add(ErrorCode.ERROR_QUESTION_EMPTY)
            }
        }
        // The rules apply to the raw text, so a 41-character question gets
        // ERROR_MAX_CHARACTERS_QUESTION, and a space-only question also goes through them.
        errors += checkQuestionRules(question)
        return errors
    }

    fun checkRegisterName(name: String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        when {
            name == null || name.trim { it <= ' ' }.isEmpty() -> errors += ErrorCode.ERROR_REGISTER_NAME_EMPTY
        }
        errors += checkJavascriptCode(name, ErrorCode.ERROR_REGISTER_NAME_URL_CODE)
        return errors
    }

    fun checkContactNameUrl(userInput: String?): List<ErrorCode> {
        return checkJavascriptCode(userInput,ErrorCode.ERROR_MSG_URL_CODE)
    }

    fun checkMessageUrl(userInput: String?): List<ErrorCode> {
        return addErrorIf(userInput, ErrorCode.ERROR_MSG_URL_CODE)
    }

    fun checkMessageRules(message: String?, answer: String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        if (message != null) {
            if (message.isNotEmpty()) {
                errors.addAll(addErrorIf(message,ErrorCode.ERROR_MSG_FIELD_URL_CODE))
                // This is a case-sensitive substring test: message "my cat" with answer "cat" is
                // flagged, but answer "Cat" is not. The isNotEmpty guard stops "" from matching
                // every message.
                if (answer != null && message.contains(answer) && answer.isNotEmpty()) {
                    errors+= ErrorCode.DUPLICATE_ANSWER_IN_MESSAGE
                }
            }
        }
        return errors
    }

    fun checkQuestionRules(question: String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        if (question != null && question.isNotEmpty()) {
            errors.addAll(
                checkMessageUrl(question)
            )
            // Any single '-', angle bracket, '%', brace, '/', square bracket, '&' or '#' anywhere
            // fails, so "well-known?" is rejected for its hyphen.
            if (matchesPattern(question, "[-<>%{}/\\[\\]&#]")) {
                errors += ErrorCode.INVALID_CHAR_QUESTION
            }
            if (question.length > 40) {
                errors += ErrorCode.ERROR_MAX_CHARACTERS_QUESTION
            }
        }

        return errors
    }

    fun validateAnswerRules(answer: String?, question: String?): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        if (answer != null && answer.isNotEmpty()) {
            errors.addAll(
                checkMessageUrl(answer)
            )
            // Answers also forbid parentheses, '!', '*' and all whitespace but allow '-', so "red
            // car" is rejected.
            if (matchesPattern(answer, "[<>%{}()/\\[\\]&#!*\\s]")) {
                errors += ErrorCode.INVALID_CHAR_ANSWER
            }
            if (answer.length < 3) {
                errors += ErrorCode.ERROR_MIN_CHARACTER
            }
            // For example, question "Favourite blue item" contains answer "blue". Within this
            // class only checkAnswerForQuestion passes a question.
            if (question != null && question.isNotEmpty() && question.contains(answer)) {
                errors += ErrorCode.DUPLICATE_ANSWER_IN_QUESTION
            }
        }

        return errors
    }

    fun checkAnswerForQuestion(question: String?, answer:String?):List<ErrorCode>
    {
        val errors = mutableListOf<ErrorCode>()
        when {
            answer == null || answer.trim { it <= ' ' }.isEmpty() -> errors+= ErrorCode.ERROR_ANSWER_EMPTY
            else -> {
                val validateAnswerRules=validateAnswerRules(answer,question)
                if (validateAnswerRules.isNotEmpty()) {
                    errors.addAll(validateAnswerRules)
                }
            }
        }
        return errors
    }

    fun checkJavascriptCode(userInput: String?, javascriptErrorCode: ErrorCode):List<ErrorCode>{
        return addErrorIf(userInput,javascriptErrorCode)
    }

    fun checkEmailAddressWith(email: String?, emptyErrorCode: ErrorCode, invalidErrorCode: ErrorCode): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        when {
            email == null || email.trim { it <= ' ' }.isEmpty() -> errors.add(emptyErrorCode)
        }
        // The format check runs whatever the blank result, so " " adds emptyErrorCode and then
        // invalidErrorCode.
        val pattern = checkEmailFormat(email, invalidErrorCode)
        if (pattern.isNotEmpty()) {
            errors.addAll(pattern)
        }
        return errors
    }

    fun checkEmailFormat(email: String?, errorCode: ErrorCode = ErrorCode.INVALID_EMAIL_ADDRESS): List<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        if (email != null && email.isNotEmpty()) {
            // If the platform pattern or its matcher is null, the match defaults to true and
            // isWellFormedEmail alone decides.
            val isPatternMatch = android.util.Patterns.EMAIL_ADDRESS?.matcher(email)?.matches() ?: true
            val isValidEmail = isWellFormedEmail(email) && isPatternMatch
            if (isValidEmail) {
                // A valid address is still screened, but through checkMessageUrl, so it reports
                // ERROR_MSG_URL_CODE, not errorCode.
                errors.addAll(
                    checkMessageUrl(email)
                )
            } else {
                errors.add(errorCode)
            }
        }

        return errors
    }

    private fun matchesPattern(input: String?, pattern: String): Boolean {
        if (input == null) return false
        val regex = java.util.regex.Pattern.compile(pattern, java.util.regex.Pattern.CASE_INSENSITIVE)
        val matcher = regex.matcher(input)
        val result = matcher.find()
        return result
    }

    private fun isWellFormedEmail(email: String?):Boolean{
        if (email == null) {
            return false
        }
        val hasDomain = email.contains(".") && Regex("@").split(email, 0).toTypedArray().size >= 2
        val isLongEnough = email.length > 4
        val patterMatch = matchesPattern(email, "\\w+[@]\\w+")
        // Accented letters are not accepted in an address
        val hasAccentsOrNonEnglish = matchesPattern(email, "[àâçéèêëîïôûùüÿñæœ]+")

        return isLongEnough && patterMatch && !hasAccentsOrNonEnglish && hasDomain

    }

    private fun addErrorIf(userInput: String?, errorCode: ErrorCode): MutableList<ErrorCode> {
        val errors = mutableListOf<ErrorCode>()
        // At most one code is added, and a new list is built on each call, so callers can append
        // to it.
        if (userInput.containsSuspiciousKeyword()) {
            errors.add(errorCode)
        }
        return errors
    }
}

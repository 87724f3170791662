/*
 * Collects a typed answer and sends it to the bank in the field that matches the question's answer
 * type. A text watcher added at construction reports the field becoming non-blank or blank through
 * the two listeners. buildAnswer and hasAnswer both read the same trimmed text, so a field holding
 * only spaces counts as unanswered everywhere. The error view is attached to the entry once in
 * init, and showError and hideError then act on the entry.
 */
package app.login.answer

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.login.model.VerificationQuestion.AnswerType
import app.ui.binding.ViewDcvQuestionEntryItemBinding
import verification.AnswerValue
import verification.PostalCodeValue

/** A DCV question answered by typing (text, number, code, date, postal code or phone number). */
class TextAnswerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), AnswerInputView {

    private val binding = ViewDcvQuestionEntryItemBinding.inflate(LayoutInflater.from(context), this)

    /** Told when the field gets text, and when it is emptied again. */
    var onAnswerFulfilledListener: () -> Unit = {}
    var onAnswerResetListener: () -> Unit = {}

    init {
        orientation = VERTICAL
        binding.dcvQuestionEntry.addErrorView(binding.dcvQuestionEntryError)
        binding.dcvQuestionEntry.addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This runs after every edit, so the fulfilled listener fires again on each
                // keystroke while text remains, and the reset listener fires on each edit that
                // leaves the field blank.
                if (s.isNotBlank()) onAnswerFulfilledListener() else onAnswerResetListener()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    fun setHint(@StringRes hint: Int) {
        binding.dcvQuestionEntry.setHint(context.getString(hint))
    }

    /**
     * The text is trimmed and null becomes empty; for example, "  K1A 0B1 " is sent as "K1A 0B1".
     */
    private val answer: String get() = binding.dcvQuestionEntry.text?.toString()?.trim().orEmpty()

    /**
     * An empty trimmed answer returns null before a builder is made, so no AnswerValue ever
     * carries an empty value.
     */
    override fun buildAnswer(answerType: AnswerType?): AnswerValue? {
        if (answer.isEmpty()) return null
        val value = AnswerValue.Builder()
        // A null answer type, or any type not listed here, falls through to plain text.
        when (answerType) {
            AnswerType.INTEGER -> value.setInteger(answer)
            AnswerType.SECURITY_CODE -> value.setSecurityCode(answer)
            AnswerType.DATE -> value.setDate(answer)
            AnswerType.DATE_YEAR_MONTH -> value.setDateYearMonth(answer)
            // Unlike the other types, a postal code is wrapped in its own value object rather than
            // set as a bare string.
            AnswerType.POSTAL_CODE -> value.setPostalCode(PostalCodeValue.Builder().setValue(answer).build())
            AnswerType.PHONE_NUMBER -> value.setPhoneNumber(answer)
            else -> value.setText(answer)
        }
        return value.build()
    }

    override fun hasAnswer(): Boolean = answer.isNotEmpty()

    /**
     * The given message wins; the resource string is the fallback when the message is null.
     */
    override fun showError(errorCode: Int, message: String?) {
        binding.dcvQuestionEntry.setError(message ?: context.getString(errorCode))
    }

    override fun hideError() {
        binding.dcvQuestionEntry.clearErrors()
    }
}

/*
 * A question-and-answer view. bind inflates its layout into this FrameLayout, fills in the title
 * and description, and routes the answer field's focus-loss, IME-action and after-text-change
 * events to nullable callbacks, each receiving the current answer text. Until bind runs, binding
 * is null: question and answer then return the string "null", and setAnswer and
 * setAnswerInputError do nothing. Each call to bind inflates and attaches another layout copy, and
 * binding then points to the newest one.
 */
package com.mivaria.nova.login.mfasetup.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import com.mivaria.banking.R
import app.ui.binding.MfaQuestionAnswerBinding

@StabilityInferred(parameters = 0)
class MfaQuestionAnswerComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private var binding: MfaQuestionAnswerBinding? = null

    /**
     * The listeners read these properties when an event fires, so callbacks assigned after bind
     * still take effect; a null callback drops the event.
     */
    var onSubmitAnswerCallback: ((answer: String) -> Unit)? = null
    var onFocusLostCallback: ((answer: String) -> Unit)? = null
    var onAfterTextChangedCallback: ((answer: String) -> Unit)? = null

    fun bind(title: String?, description: String?) {
        binding =
            MfaQuestionAnswerBinding.inflate(LayoutInflater.from(context), this@MfaQuestionAnswerComponent, true).also {
                with(it) {
                    titleText.text = title
                    descriptionText.text = description

                    answerInput.setErrorComponent(answerError)
                    answerInput.onFocusLostCallback = {
                        onFocusLostCallback?.invoke(it.answerInput.getText().toString())
                    }
                    answerInput.setImeActionListener {
                        onSubmitAnswerCallback?.invoke(it.answerInput.getText().toString())
                    }
                    // Only afterTextChanged forwards the text; the other two overrides stay empty
                    // because the TextWatcher interface requires them.
                    answerInput.addTextWatcher(object : TextWatcher {
                        override fun afterTextChanged(editable: Editable) {
                            onAfterTextChangedCallback?.invoke(it.answerInput.getText().toString())
                        }

                        override fun beforeTextChanged(
                            charSequence: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            charSequence: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }
                    })
                }
            }
    }

    /**
     * Returns the description text, not the title, as the question.
     */
    val question: String get() = binding?.descriptionText?.text.toString()
    val answer: String get() = binding?.answerInput?.getText().toString()

    fun setAnswer(answer: String) {
        // An empty string is ignored, so setAnswer("") does not clear text already in the field.
        if (answer.isNotEmpty()) {
            binding?.answerInput?.setText(answer)
        }
    }

    fun setAnswerInputError(@StringRes errorId: Int) {
        binding?.let {
            with(it.answerInput) {
                setError(errorId)
                // Announces the talkback_error prefix followed by the error message, so
                // screen-reader users hear the error as well as seeing it.
                announceForAccessibility(resources.getString(R.string.talkback_error) + resources.getString(errorId))
            }
        }
    }

}

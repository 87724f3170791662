/*
 * Read-only summary row showing a question's title, text and answer. Its layout is inflated at
 * construction, so bind works at once and repeated calls just overwrite the three texts.
 */
package com.mivaria.nova.login.mfasetup.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.MfaSetupReviewBinding

@StabilityInferred(parameters = 0)
class MfaSetupReviewComponent @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private val binding: MfaSetupReviewBinding =
        MfaSetupReviewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null argument leaves the matching TextView empty.
     */
    fun bind(title: String?, question: String?, answer: String?) {
        with(binding) {
            questionTitle.text = title
            questionDescription.text = question
            answerDescription.text = answer
        }
    }
}

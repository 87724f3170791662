/*
 * Empty-state panel whose title and body text are set by callers. Its layout is inflated on the
 * first call to setTitle or setBody, not before.
 */
package app.ui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.NoContactsBinding

class TitleBodyView constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding by lazy {
        NoContactsBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setBody(body: CharSequence) {
        binding.body.text = body
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }
}

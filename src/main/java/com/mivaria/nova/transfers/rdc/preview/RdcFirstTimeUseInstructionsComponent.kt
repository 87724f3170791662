/*
 * A ConstraintLayout view that inflates the first-time-use instructions layout, shows a title and
 * a column of text lines, and forwards close and continue taps to callbacks supplied by the
 * caller. On creation it gets an ErrorMarkdownPresenter from the application's extensions and
 * attaches itself as that presenter's ErrorMarkdownView, so the presenter can call addLine.
 * refreshTitle first sets the title from the presenter and then asks the presenter to show its
 * formatted errors. show makes the view visible and, after a delay, moves focus to the title.
 */
package com.mivaria.nova.transfers.rdc.preview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.mivaria.banking.R
import com.mivaria.canvascore.views.CanvasTextView
import com.mivaria.nova.BankingApplication
import app.ui.binding.RdcFirstTimeUseInstructionsBinding
import rdc.cheque.ErrorMarkdownPresenter
import rdc.cheque.ErrorMarkdownView

@StabilityInferred(parameters = 0)
class RdcFirstTimeUseInstructionsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ErrorMarkdownView {

    private var presenter: ErrorMarkdownPresenter? = null
    /**
     * The binding is inflated with attachToParent set to true, so the layout's children become
     * children of this view. Property initializers run in declaration order, so the binding exists
     * before the init block attaches the presenter.
     */
    val binding = RdcFirstTimeUseInstructionsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The presenter may call back into this view as soon as attachView runs, which is why this
        // happens after the binding is ready.
        presenter = BankingApplication
            .fromContext(context)
            .extensions
            .createPresenter(ErrorMarkdownPresenter::class.java).also { it.attachView(this@RdcFirstTimeUseInstructionsComponent) }
    }

    fun show() {
        visibility = View.VISIBLE
        // The focus request goes onto the view's message queue and runs 750 ms later, not at once.
        postDelayed({ focusHeader(this) }, FOCUS_HEADER_DELAY_TIME_MS)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun refreshTitle() {
        setTitle(presenter?.getFormattedTitle())
        notifyPresenter()
    }

    /**
     * Each call appends another white line with a 16-dimension font and a 16-dimension bottom
     * margin, and lines already in the container are kept.
     */
    override fun addLine(bulletPointText: CharSequence) {
        val bulletPoint = CanvasTextView(context).apply {
            setTextColor(context.getColor(R.color.white))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(com.zenrivik.R.dimen.font_16)
            )

            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    0,
                    0,
                    resources.getDimension(com.zenrivik.R.dimen.margin_16).toInt()
                )
            }

            text = bulletPointText
        }

        binding.rdcBulletPointContainer.addView(bulletPoint)
    }

    fun setCloseClickListener(callback: () -> Unit) {
        binding.rdcFirstTimeUseInstructionsClose.setOnClickListener { onCloseClick(callback, it) }
    }

    fun setContinueClickListener(callback: () -> Unit) {
        binding.rdcFirstTimeUseInstructionsContinueButton.setOnClickListener { onContinueClick(callback, it) }
    }

    fun setTitle(title: CharSequence?) {
        binding.rdcFirstTimeInstructionsTitle.text = title
    }

    fun notifyPresenter() {
        presenter?.showFormattedErrors();
    }

    private fun focusHeader(view: View) {
        binding.rdcFirstTimeInstructionsTitle.run {
            // The description is built from the title text at the moment focus is taken, so it
            // shows the title as it was then.
            contentDescription = "${text} header"
            requestFocus()
        }
    }

    private fun onCloseClick(callback: () -> Unit, view: View) {
        callback.invoke()
    }

    private fun onContinueClick(callback: () -> Unit, view: View) {
        callback.invoke()
    }

    companion object {
        private const val FOCUS_HEADER_DELAY_TIME_MS = 750L;
    }
}

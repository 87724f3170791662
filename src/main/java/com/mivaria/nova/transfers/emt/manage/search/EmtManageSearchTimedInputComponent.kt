/*
 * Wraps a title-bar text field and optional leading and trailing icons, and passes search text to
 * one callback set through setSearchAction. While the field has focus, each edit calls the
 * callback with the full text and stores that text in currentText. The Done or Search key calls
 * the callback again and hides the keyboard. A tap anywhere in the content container moves focus
 * to the field. The trailing icon's touch target is widened once layout has run.
 */
package com.mivaria.nova.transfers.emt.manage.search

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import app.contacts.KeyboardUtils
import app.ui.binding.ViewEmtManageSearchTitleBarInputBinding
import app.views3.setHint3
import app.views3.setOnEditorActionListener2
import app.views3.setTextSize2
import app.views3.setTransparentBackground
import com.zenrivik.R

class EmtManageSearchTimedInputComponent(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * The binding is lazy, but init reads it through setupSearchAction, so inflation happens
     * during construction; the true argument attaches the inflated layout to this FrameLayout.
     */
    private val binding : ViewEmtManageSearchTitleBarInputBinding by lazy {
        ViewEmtManageSearchTitleBarInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Null until setSearchAction is called; both call sites use ?., so text changes before then
     * reach no callback.
     */
    private var searchAction: ((String) -> Unit)? = null
    /**
     * Updated only while the field has focus, so text set while unfocused can leave it different
     * from the field's content.
     */
    private var currentText : CharSequence? = null

    init {
        setupSearchAction()
    }

    private fun setupSearchAction() {
        binding.contentContainer.setOnClickListener {
            binding.titleInput.requestFocus()
            binding.titleInput.performClick()
        }

        binding.titleInput.apply {
            setTransparentBackground()
            setTextSize2(18f)

            addTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no-op */ }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* no-op */ }
                override fun afterTextChanged(s: Editable?) {
                    // The focus check skips both the callback and the stored text for changes made
                    // while the field is unfocused.
                    if (binding.titleInput.hasFocus()) {
                        searchAction?.invoke(s.toString())
                        currentText = s.toString()
                    }
                }
            })
        }

        // Extend the trailing icon's touch area by margin_24 on every side
        val parent = binding.titleBarRightImage.parent as View
        // Runs on the parent's message queue so the icon has been laid out when its hit rect is
        // read; before layout the rect would be empty.
        parent.post {
            val outRect = Rect()
            val delegateView = binding.titleBarRightImage
            delegateView.getHitRect(outRect)
            outRect.top -= resources.getDimensionPixelOffset(R.dimen.margin_24)
            outRect.left -= resources.getDimensionPixelOffset(R.dimen.margin_24)
            outRect.bottom += resources.getDimensionPixelOffset(R.dimen.margin_24)
            outRect.right += resources.getDimensionPixelOffset(R.dimen.margin_24)

            val delegate = TouchDelegate(outRect, delegateView)
            // A view holds a single touch delegate, so this replaces any delegate the parent
            // already had.
            parent.touchDelegate = delegate
        }

        binding.titleInput.setOnEditorActionListener2 { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Searches with the last text stored while focused, or the field's content if none is stored.
                searchAction?.invoke((currentText ?: binding.titleInput.text ?: "").toString())
                KeyboardUtils.hideSoftInputLogging(binding.titleInput)
                // Returning true marks Done or Search as consumed; other actions return false and
                // keep their default handling.
                true
            } else {
                false
            }
        }
    }

    /**
     * Sends a focus accessibility event only when the field holds text; an empty or null text
     * sends nothing.
     */
    fun announceTextChange(){
        if (binding.titleInput.text?.isNotEmpty() == true) {
            binding.titleInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Each call replaces the previous drawable and listener and makes the icon visible; nothing in
     * this class hides it again.
     */
    fun setLeadingIcon(drawable: Drawable?, onClickListener: () -> Unit) {
        binding.titleBarLeftImage.apply {
            this.setImageDrawable(drawable)
            this.setOnClickListener { onClickListener.invoke() }
            visibility = View.VISIBLE
        }
    }

    /**
     * Taps inside the widened area set up in setupSearchAction are routed to this view, so they
     * reach the listener given here.
     */
    fun setTrailingIcon(drawable: Drawable?, onClickListener: () -> Unit) {
        binding.titleBarRightImage.apply {
            this.setImageDrawable(drawable)
            this.setOnClickListener { onClickListener.invoke() }
            visibility = View.VISIBLE
        }
    }

    fun setHint(hintText: CharSequence?) {
        binding.titleInput.setHint3(hintText)
    }

    fun setSearchAction(action: (String) -> Unit) {
        this.searchAction = action
    }
}

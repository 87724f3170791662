/*
 * Builds a bottom bar whose content is a CanvasSnackbarView inflated from SnackbarBinding, adding
 * accessibility handling on top of BaseTransientBottomBar. make clears existing accessibility
 * focus, finds a parent, inflates the layout, wires the action button to actionCallback and
 * announces the bar once shown. When touch exploration is on, every duration becomes indefinite.
 * Separately, accessibility events schedule delayed checks that dismiss the bar if its content
 * still lacks accessibility focus.
 */
package snackbar2

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.ContextCompat
import app.resources.ids.Dimens
import app.ui.binding2.SnackbarBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.mivaria.canvascore.views.CanvasSnackbarView

open class CanvasSnackbar(
    parent: ViewGroup,
    content: CanvasSnackbarView,
) : BaseTransientBottomBar<CanvasSnackbar>(parent, content, content) {

    init {
        with(view) {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            // Padding is applied on left, right and bottom only, and the top stays zero.
            setPadding(
                context.resources.getDimensionPixelOffset(Dimens.snackbarPadding),
                0,
                context.resources.getDimensionPixelOffset(Dimens.snackbarPadding),
                context.resources.getDimensionPixelOffset(Dimens.snackbarPadding),
            )
        }

        // Set initial duration to defaultDuration
        setDuration(defaultDuration)
    }

    /**
     * Invoked when the content's action button fires, and does nothing until a caller assigns one.
     */
    var actionCallback: () -> Unit = {}

    private val snackbarContent: CanvasSnackbarView = content

    companion object {

        /**
         * Set by make.
         */
        private lateinit var layoutBinding: SnackbarBinding

        /**
         * In milliseconds, and also the delay before each accessibility dismissal check.
         */
        val defaultDuration = 4000

        private val longDuration = 8000

        fun make(view: View): CanvasSnackbar {
            if (view is ViewGroup) clearAccessibilityFocus(view)
            else view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)

            // Throws when no CoordinatorLayout or non-scrolling FrameLayout exists from view
            // upward.
            val parent = view.findSnackbarParent()
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            // Inflated without attaching, since the bar adds the content to parent itself;
            // layoutBinding is shared and overwritten by every make call.
            layoutBinding = SnackbarBinding.inflate(LayoutInflater.from(view.context), parent, false)
            val snackbarView = layoutBinding.snackbarView
            val snackbar = CanvasSnackbar(parent, snackbarView).apply {
                addCallback(object : BaseTransientBottomBar.BaseCallback<CanvasSnackbar>() {
                    override fun onShown(transientBottomBar: CanvasSnackbar?) {
                        super.onShown(transientBottomBar)
                        // Asks accessibility services to move to the shown bar so it is announced.
                        this@apply.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                })
            }

            snackbarView.actionButtonEvent = {
                snackbar.actionCallback()
            }

            snackbarView.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onRequestSendAccessibilityEvent(
                    host: ViewGroup?,
                    child: View?,
                    event: AccessibilityEvent?
                ): Boolean {
                    // Every such event while the content lacks accessibility focus posts another
                    // check, so several may be pending; each dismisses only if focus is still
                    // absent when it runs.
                    host?.let {
                        if (snackbarView.hasNoAccessibilityFocus()) {
                            it.postDelayed({ snackbar.dismissIfFocused(it) }, defaultDuration.toLong())
                        }
                    }
                    return super.onRequestSendAccessibilityEvent(host, child, event)
                }
            }

            return snackbar
        }

        /**
         * Only leaf views are checked, since nested ViewGroups are walked recursively but their
         * own focus is not cleared.
         */
        private fun clearAccessibilityFocus(viewGroup: ViewGroup) {
            for (i in 0 until viewGroup.childCount) {
                when (val childView = viewGroup.getChildAt(i)) {
                    is ViewGroup -> clearAccessibilityFocus(childView)
                    else -> childView?.takeIf { it.isAccessibilityFocused }
                        ?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
                }
            }
        }

    }

    fun dismissIfFocused(viewGroup: ViewGroup?) {
        viewGroup?.let {
            if (snackbarContent.hasNoAccessibilityFocus()) {
                dismiss()
            }
        }
    }

    fun setAction(text: String, actionIcon: Drawable?, isBold: Boolean = false) {
        snackbarContent.setActionContent(text, actionIcon, isBold)
    }

    fun setMessage(text: SpannableStringBuilder) {
        snackbarContent.setMessage(text)
    }

    private fun isAccessibilityEnabled(context: Context): Boolean {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Needs both accessibility enabled and touch exploration on; other services alone keep the
        // normal duration.
        return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    }

    override fun setDuration(duration: Int): CanvasSnackbar {
        // Settings are read at each call, so a later accessibility change affects only later
        // calls.
        return if (isAccessibilityEnabled(context)) super.setDuration(LENGTH_INDEFINITE)
        else super.setDuration(duration)
    }

}

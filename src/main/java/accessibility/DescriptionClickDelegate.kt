/*
 * Relabels an accessibility action on a view: after the default node setup it adds an action with
 * the given action's id (click unless another is passed) and the supplied description as its
 * label.
 */
package accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class DescriptionClickDelegate @JvmOverloads constructor(
    private val description: CharSequence,
    private val action: AccessibilityNodeInfo.AccessibilityAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.AccessibilityAction(action.id, description))
    }
}

/*
 * Hides the click from accessibility services: after the default node setup it removes the click
 * action and marks the node not clickable.
 */
package accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class ClickRemovingDelegate : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
        info.isClickable = false
    }
}

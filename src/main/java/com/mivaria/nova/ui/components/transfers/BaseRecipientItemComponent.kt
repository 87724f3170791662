/*
 * Base class for a recipient row that fills views supplied by subclasses from a parameter object
 * and describes itself to accessibility services as a list item. bind sets the name text, an
 * avatar built from that same name, the contact information and the phone number. When the row is
 * a direct child of a LinearLayout, its accessibility node reports its child index as the row and
 * the radio button's checked state as its selection.
 */
package com.mivaria.nova.ui.components.transfers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.mivaria.canvascore.selectors.CanvasRadioButton
import com.mivaria.canvascore.views.Avatar

@StabilityInferred(parameters = 0)
abstract class BaseRecipientItemComponent(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    protected abstract val accountItemNameTextView: TextView
    protected abstract val accountItemContactInformationTextView: TextView
    protected abstract val contactIcon: Avatar
    protected abstract val recipientAccountItemContactPhoneNumber: TextView
    protected abstract val recipientAccountItemButton: CanvasRadioButton

    fun bind(componentParameters: BaseRecipientItemComponentParameters) {
        setRecipientName(componentParameters.recipientName)
        setupAvatar(componentParameters.recipientName)
        setContactInformation(componentParameters.contactInformation)
        setContactPhoneNumber(componentParameters.contactPhoneNumber)
    }

    private fun setRecipientName(recipientName: String) {
        accountItemNameTextView.text = recipientName
    }

    private fun setupAvatar(recipientName: String) {
        contactIcon.setAvatar(recipientName, Avatar.Companion.Size.TYPE_SMALL)
    }

    private fun setContactInformation(contactInformation: String?) {
        accountItemContactInformationTextView.text = contactInformation
    }

    private fun setContactPhoneNumber(contactPhoneNumber: String?) {
        // The phone number view is made visible on every bind, even when the number is null, so it
        // shows as empty rather than disappearing.
        recipientAccountItemContactPhoneNumber.apply {
            text = contactPhoneNumber
            visibility = View.VISIBLE
        }
    }

    /**
     * Initializes accessibility properties for this component
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        val parentView = parent
        if (parentView is LinearLayout) {
            val index = parentView.indexOfChild(this@BaseRecipientItemComponent)

            // The row index is the position among the parent's children, spanning one row in
            // column 0. The item is not a heading and counts as selected exactly when the radio
            // button is checked; for the third child that is row 2.
            info.collectionItemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    index,
                    1,
                    0,
                    1,
                    false,
                    recipientAccountItemButton.isChecked
            )
        }
    }

    /**
     * The name is required because both the text and the avatar come from it; the other two fields
     * may be null and are assigned as given.
     */
    data class BaseRecipientItemComponentParameters(
            val recipientName: String,
            val contactInformation: String?,
            val contactPhoneNumber: String?
    )

}

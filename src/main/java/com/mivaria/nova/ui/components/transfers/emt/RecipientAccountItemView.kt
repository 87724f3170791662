/*
 * Builds a recipient account row from a different avatar layout that keeps the
 * BaseRecipientItemComponent contract but shows a static icon instead of a radio button.
 * Construction inflates the layout, then setupLayout pads the row, gives it a fixed id and swaps
 * the radio for the icon.
 */
package com.mivaria.nova.ui.components.transfers.emt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import com.mivaria.canvascore.selectors.CanvasRadioButton
import com.mivaria.canvascore.views.Avatar
import com.mivaria.nova.ui.components.transfers.BaseRecipientItemComponent
import app.bindings.AvatarRadioItemBinding
import app.di.resources.Dimens
import app.di.resources.Drawables
import resources.ViewIds

class RecipientAccountItemView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRecipientItemComponent(context, attrs) {

    /**
     * As in the radio row, the overriding properties read binding at once, so the layout is
     * inflated in the constructor before setupLayout runs.
     */
    private val binding by lazy { AvatarRadioItemBinding.inflate(LayoutInflater.from(context), this) }
    override val accountItemNameTextView: TextView = binding.title
    override val accountItemContactInformationTextView: TextView = binding.subtitle
    override val contactIcon: Avatar = binding.avatar
    override val recipientAccountItemButton: CanvasRadioButton = binding.radioButton
    override val recipientAccountItemContactPhoneNumber: TextView = binding.caption

    init {
        setupLayout()
    }

    protected fun setupLayout() {
        setPadding(
            context.resources.getDimensionPixelOffset(Dimens.recipientItemPaddingStart),
            0,
            0,
            context.resources.getDimensionPixelOffset(Dimens.recipientItemPaddingBottom)
        )
        id = ViewIds.recipientAccountItem
        binding.icon.isVisible = true
        binding.icon.setImageResource(Drawables.recipientItemIcon)
        // The radio stays bound to recipientAccountItemButton for the base class but is hidden
        // here, so only the icon shows on the row.
        binding.radioButton.isVisible = false
    }
}

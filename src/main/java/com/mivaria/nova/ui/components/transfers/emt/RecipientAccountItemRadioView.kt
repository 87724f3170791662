/*
 * Lays out a recipient account row with an avatar, title, subtitle, caption and radio button, and
 * hands those views to BaseRecipientItemComponent through the overridden properties. Construction
 * inflates the layout, then applyDefaults sets padding, clears the selection and sets the label
 * target. Every later selection change goes through setSelected, which keeps the radio's checked
 * state and spoken description in step with the row.
 */
package com.mivaria.nova.ui.components.transfers.emt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.mivaria.canvascore.selectors.CanvasRadioButton
import com.mivaria.canvascore.views.Avatar
import com.mivaria.nova.ui.components.transfers.BaseRecipientItemComponent
import app.bindings.AvatarRadioBinding
import app.di.resources.Dimens
import app.di.resources.ResIds
import resources.ViewIds

class RecipientAccountItemRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRecipientItemComponent(context, attrs) {

    /**
     * The property initialisers below read binding straight away, so inflation with this view as
     * parent happens during construction, before init runs.
     */
    private val binding by lazy { AvatarRadioBinding.inflate(LayoutInflater.from(context), this) }
    override val accountItemNameTextView: TextView = binding.titleText
    override val accountItemContactInformationTextView: TextView = binding.subtitleText
    override val contactIcon: Avatar = binding.avatar
    override val recipientAccountItemButton: CanvasRadioButton = binding.radioButton
    override val recipientAccountItemContactPhoneNumber: TextView = binding.captionText

    init {
        applyDefaults()
    }

    protected fun applyDefaults() {
        setPadding(
            context.resources.getDimensionPixelOffset(Dimens.recipientItemPaddingStart),
            0,
            0,
            context.resources.getDimensionPixelOffset(Dimens.recipientRadioItemPaddingBottom)
        )
        isSelected = false
        labelFor = ViewIds.recipientRadioLabelTarget
    }

    /**
     * Example: setSelected(true) marks both the row and the radio as selected, checks the radio
     * and sets its description to radioSelectedDescription. setSelected(false) undoes all three.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.radioButton.apply {
            isSelected = selected
            isChecked = selected
            contentDescription = contentDescriptionFor(selected)
        }
    }

    private fun contentDescriptionFor(isSelected: Boolean) =
        context.getString(if (isSelected) ResIds.radioSelectedDescription else ResIds.radioUnselectedDescription)
}

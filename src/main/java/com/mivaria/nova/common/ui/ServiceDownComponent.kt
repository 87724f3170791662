/*
 * Shows a service-down screen made of an image, a title, a description and an optional button. The
 * caller fills each part through its setters. The layout is inflated lazily inside this
 * LinearLayout, and the padding is fixed when the view is constructed.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ServiceDownBinding
import com.zenrivik.R

class ServiceDownComponent @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    /**
     * Inflation waits until the first setter touches the binding, so the view stays empty until
     * one of them is called.
     */
    private val binding: ServiceDownBinding by lazy { ServiceDownBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        // Fixed padding on the left, top and right, and none at the bottom, taken from dimension
        // resources.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.margin_36),
            resources.getDimensionPixelSize(R.dimen.margin_48),
            resources.getDimensionPixelSize(R.dimen.margin_36),
            0
        )
    }

    fun setContentMargins(@Px leftMargin: Int, @Px topMargin: Int, @Px rightMargin: Int, @Px bottomMargin: Int) {
        // The image must sit directly inside a ConstraintLayout, or this cast throws
        // ClassCastException.
        val tlp = binding.serviceDownImage.layoutParams as ConstraintLayout.LayoutParams
        tlp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    }

    fun setButtonListener(listener: View.OnClickListener?) {
        binding.serviceDownButton.setOnClickListener(listener)
    }

    fun setButtonText(buttonText: String?) {
        binding.serviceDownButton.text = buttonText
    }

    fun setButtonTextLowerCase(isLower: Boolean) {
        // Inverted, so passing true shows the text as given and false shows it in capitals.
        binding.serviceDownButton.isAllCaps = !isLower
    }

    fun setButtonVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button takes up no space in the layout.
        binding.serviceDownButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setDescriptionText(descriptionText: String?) {
        binding.serviceDownDescription.text = descriptionText
    }

    fun setImageResource(@DrawableRes resId: Int) {
        binding.serviceDownImage.setImageResource(resId)
    }

    fun setTitleText(titleText: String?) {
        binding.serviceDownTitle.text = titleText
    }

}

package com.mivaria.nova.common.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.OnboardingPageBinding
import com.mivaria.canvascore.buttons.CanvasButton

/**
 * Use to display the information and image for onboarding
 */
class OnboardingFullPageComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached during construction, so the setters below work right after the view is
     * created.
     */
    private val binding = OnboardingPageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Configure the CTA button for the page
     *
     * @param buttonText button label
     * @param onButtonClickListener action performed when the button is clicked
     * @return the configured button
     */
    fun configureButton(buttonText: CharSequence?, onButtonClickListener: OnClickListener): CanvasButton =
            binding.button.apply {
                // Calling this again replaces both the label and the click listener. The same
                // button instance is returned each time.
                text = buttonText
                setOnClickListener(onButtonClickListener)
            }

    fun setDescription(description: CharSequence?) {
        binding.description.text = description
    }

    /**
     * A null drawable clears the image.
     */
    fun setImage(image: Drawable?) {
        binding.image.setImageDrawable(image)
    }

    fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }

    /**
     * A null drawable clears the icon.
     */
    fun setTitlebarIcon(titlebarIcon: Drawable?) {
        binding.brandIcon.setImageDrawable(titlebarIcon)
    }
}

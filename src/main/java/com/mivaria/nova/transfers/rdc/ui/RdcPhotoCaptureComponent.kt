/*
 * Drives a two-slot cheque capture card: each slot (front and back) shows either a take-photo icon
 * with a label or the captured image, plus an error message row and a spoken description. Taps on
 * the empty slots go to the capture callbacks, and taps on captured images go to
 * SaveImageListener. Captured bytes come back through setFrontChequeImage and setBackChequeImage.
 * Back capture is gated on the front: showCaptureLayout disables the back slot, and only a
 * non-null front image enables it again. Error state is layered on top and cleared by resetLayout
 * or showCaptureLayout, and neither of those touches images or enablement beyond what they state.
 */
package com.mivaria.nova.transfers.rdc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.mivaria.banking.R
import app.ui.binding.RdcPhotoCaptureBinding
import app.text.SpannableBuilder

class RdcPhotoCaptureComponent(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    interface SaveImageListener {
        fun onFrontSave()

        fun onBackSave()
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * as soon as it is constructed.
     */
    private val binding = RdcPhotoCaptureBinding.inflate(LayoutInflater.from(context), this, true)

    fun getBinding() = binding

    /**
     * The back container's description becomes the talkback error prefix, a space, the message,
     * and then the back capture prompt. The focus event makes a screen reader read the new text
     * right away instead of waiting for the user to move focus.
     */
    fun setBackAccessibilityMessage(message: String) {
        with(binding.rdcBackChequeContainer) {
            contentDescription =
                    buildErrorMessage(message).appendText(context.getString(R.string.rdc_back_photo_capture_talkback))
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    fun setFrontAccessibilityMessage(message: String) {
        with(binding.rdcFrontChequeContainer) {
            contentDescription =
                    buildErrorMessage(message).appendText(context.getString(R.string.rdc_front_photo_capture_talkback))
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    fun isBackMessageVisible() = binding.backChequeMessageComponent.isVisible

    fun isFrontImageVisible() = binding.rdcFrontChequeImage.isVisible

    fun isFrontMessageVisible() = binding.frontChequeMessageComponent.isVisible

    /**
     * The listeners sit on the image views, not the containers. The images are gone until a photo
     * is set, so these callbacks can only fire for a captured photo.
     */
    fun setSaveImageListener(saveImageListener: SaveImageListener) {
        with(binding) {
            rdcFrontChequeImage.setOnClickListener { saveImageListener.onFrontSave() }
            rdcBackChequeImage.setOnClickListener { saveImageListener.onBackSave() }
        }
    }

    /**
     * Returns both slots to their empty look. It hides the images, shows the icons and re-anchors
     * each label under its icon, because the set*ChequeImage methods anchor the label under the
     * image instead. It also drops errors, restores the plain descriptions and ends by locking the
     * back slot.
     */
    fun showCaptureLayout() {
        with(binding) {
            rdcFrontChequeImage.isGone = true
            rdcTakePhotoIcon.isVisible = true
            (rdcTakePhotoText.layoutParams as ConstraintLayout.LayoutParams).topToBottom = rdcTakePhotoIcon.id

            rdcBackChequeImage.isGone = true
            rdcTakePhotoBackIcon.isVisible = true
            (rdcTakePhotoBackText.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                rdcTakePhotoBackIcon.id

            frontChequeMessageComponent.isGone = true
            backChequeMessageComponent.isGone = true

            rdcFrontChequeContainer.contentDescription = context.getString(
                R.string.rdc_front_photo_capture_talkback
            )

            rdcBackChequeContainer.contentDescription = context.getString(
                R.string.rdc_back_photo_capture_talkback
            )

            rdcChequeImageTitle.run {
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                contentDescription = null
            }

            // Back capture stays disabled until a front image is set
            disableCapture()
        }
    }

    /**
     * Clears only the error presentation. Images, icons and the back slot's enabled state are left
     * alone. The back label colour follows isEnabled, so a locked back slot keeps its
     * medium-emphasis label rather than turning high emphasis.
     */
    fun resetLayout() {
        with(binding) {
            frontChequeMessageComponent.isGone = true
            backChequeMessageComponent.isGone = true

            (rdcTakePhotoText.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis)))
            (rdcTakePhotoBackText.setTextColor(ContextCompat.getColor(context,
                if (rdcBackChequeContainer.isEnabled) R.color.HighEmphasis else R.color.MediumEmphasis)))

            rdcFrontChequeContainer.contentDescription = context.getString(
                R.string.rdc_front_photo_capture_talkback
            )

            rdcBackChequeContainer.contentDescription = context.getString(
                R.string.rdc_back_photo_capture_talkback
            )

            rdcChequeImageTitle.run {
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
                contentDescription = null
            }
        }
    }

    /**
     * The whole back container is the tap target. setOnClickListener makes it clickable again, but
     * while disableCapture has it disabled, Android does not deliver the click.
     */
    fun setBackCapturePhotoCallback(capturePhotoCallback: () -> Unit) {
        binding.rdcBackChequeContainer.setOnClickListener { capturePhotoCallback.invoke() }
    }

    /**
     * Null bytes do nothing, so the slot keeps whatever it showed before. Otherwise the icon is
     * swapped for the image, the label is anchored under the image, and Glide decodes the bytes
     * asynchronously.
     */
    fun setBackChequeImage(bytes: ByteArray?) {
        bytes?.also {
            with(binding) {
                rdcTakePhotoBackIcon.isGone = true
                rdcBackChequeImage.isVisible = true
                (rdcTakePhotoBackText.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                    rdcBackChequeImage.id
                Glide.with(context).load(it).into(rdcBackChequeImage)
            }
        }
    }

    fun setFrontCapturePhotoCallback(capturePhotoCallback: () -> Unit) {
        binding.rdcFrontChequeContainer.setOnClickListener { capturePhotoCallback.invoke() }
    }

    /**
     * Same swap as the back slot, and it is the only path that calls enableCapture. Setting a
     * front image is therefore what unlocks back capture.
     */
    fun setFrontChequeImage(bytes: ByteArray?) {
        bytes?.also {
            with(binding) {
                rdcTakePhotoIcon.isGone = true
                rdcFrontChequeImage.isVisible = true
                (rdcTakePhotoText.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                    rdcFrontChequeImage.id
                // Runs before the Glide load is queued, so the back slot is unlocked even if the
                // image later fails to decode.
                enableCapture()
                Glide.with(context).load(it).into(rdcFrontChequeImage)
            }
        }
    }

    /**
     * Turns the back label red and shows the message row with the caution styling. The container's
     * contentDescription is not changed here; setBackAccessibilityMessage sets it.
     */
    fun showBackError(message: String) {
        binding.rdcTakePhotoBackText.setTextColor(
            ContextCompat.getColor(context, R.color.ErrorMessaging)
        )
        setBackErrorMessage(message)
    }

    fun showFrontError(message: String) {
        binding.rdcTakePhotoText.setTextColor(
            ContextCompat.getColor(context, R.color.ErrorMessaging)
        )
        setFrontErrorMessage(message)
    }

    /**
     * Unlocks the back slot. It makes the slot enabled and clickable, swaps to the active capture
     * icon and restores the high-emphasis label.
     */
    private fun enableCapture() {
        with(binding) {
            rdcBackChequeContainer.isEnabled = true
            rdcBackChequeContainer.isClickable = true

            rdcTakePhotoBackIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.icon_capture_capture,
                    null
                )
            )

            rdcTakePhotoBackText.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.HighEmphasis,
                    null
                )
            )
        }
    }

    /**
     * Public, so a caller can lock the back slot again after a front image was set. The locked
     * state uses the disabled camera icon and a medium-emphasis label.
     */
    fun disableCapture() {
        with(binding) {
            rdcBackChequeContainer.isEnabled = false
            rdcBackChequeContainer.isClickable = false

            rdcTakePhotoBackIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.icon_capture_camera_disabled,
                    null
                )
            )

            rdcTakePhotoBackText.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.MediumEmphasis,
                    null
                )
            )
        }
    }

    /**
     * Styling comes first, so the row is visible with the error colour and icon before its text is
     * replaced.
     */
    private fun setBackErrorMessage(message: String) {
        styleBackMessage()
        binding.backChequeMessageComponent.setMessage(message)
    }

    private fun setFrontErrorMessage(message: String) {
        styleFrontMessage()
        binding.frontChequeMessageComponent.setMessage(message)
    }

    private fun styleFrontMessage() {
        with(binding.frontChequeMessageComponent) {
            isVisible = true
            setMessageTextColor(R.color.ErrorMessaging)
            setMessageIcon(R.drawable.icon_caution)
        }
    }

    private fun styleBackMessage() {
        with(binding.backChequeMessageComponent) {
            isVisible = true
            setMessageTextColor(R.color.ErrorMessaging)
            setMessageIcon(R.drawable.icon_caution)
        }
    }

    /**
     * Shows the back message row again with error styling but does not set any text. After
     * resetLayout hides the row, this brings back the message it last held.
     */
    fun restoreBackMessage() {
        styleBackMessage()
    }

    /**
     * Returns the builder rather than a string, so the accessibility setters can append their
     * capture prompt after the error text.
     */
    private fun buildErrorMessage(errorMessage: String): SpannableBuilder {
        val stringBuilder = SpannableBuilder(context)
        stringBuilder.appendText(context.getString(R.string.talkback_error))
        stringBuilder.appendText(context.getString(R.string.unicode_space))
        stringBuilder.appendText(errorMessage)
        return stringBuilder
    }
}

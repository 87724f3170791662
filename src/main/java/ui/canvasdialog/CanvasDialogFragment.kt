/*
 * Shows a frameless, full-width dialog with a title, a body text and two buttons, all set from an
 * AttrsCanvasDialogModal that newInstance stores in the arguments. Once the view exists,
 * onViewCreated reads those attributes and bindModal fills the layout. The brand theme from
 * AppSettings picks either flexLayout1 with firstButton and secondButton or flexLayout2 with
 * pillButton and textButton, and hides the other layout. A click on either button runs
 * primaryAction or secondaryAction, then dismisses the dialog 200 ms later. The binding lives only
 * from onCreateView to onDestroyView, so every view access is null-safe.
 */
package ui.canvasdialog

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import com.google.android.flexbox.FlexDirection
import com.mivaria.canvascore.dialog.model.AttrsCanvasDialogModal
import app.ui.binding2.PillButtonsLayoutBinding
import resources.R
import app.ui3.AppSettings
import app.ui3.AppSettings.Companion.BrandType
import app.ui3.hide
import app.ui3.show

class CanvasDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window every binding call
     * does nothing.
     */
    private var binding: PillButtonsLayoutBinding? = null

    // Brand type and flex direction configurations
    private var flexEnabled = false
    /**
     * Overwritten from AppSettings each time applyAttributes runs.
     */
    private var themeType: BrandType = BrandType.DEFAULT

    // Actions to be set from outside
    var primaryAction: () -> Unit = {}
    /**
     * Plain fields rather than arguments, so a recreated fragment falls back to these no-op
     * lambdas until the caller sets them again.
     */
    var secondaryAction: () -> Unit = {}


    /**
     * Runs on the current thread's looper, which is the main thread when called from a click
     * listener; the dismiss waits 200 ms.
     */
    private fun dismissAfterDelay() {
        Handler().postDelayed(
            { runDismissOnUiThread() },
            200
        )
    }

    /**
     * If the fragment is no longer attached, activity is null and nothing is dismissed.
     */
    private fun runDismissOnUiThread() {
        activity?.runOnUiThread { dismissFragmentImmediately() }
    }

    private fun dismissFragmentImmediately() {
        // Allowing state loss keeps a late callback from throwing if the host state was already
        // saved.
        dismissAllowingStateLoss()
    }

    /**
     * The key must match the one newInstance uses; a failed read is logged and yields null, so no
     * attributes are bound.
     */
    private fun getModalAttributes(): AttrsCanvasDialogModal? =
        try {
            arguments?.getParcelable("canvas_dialog_modal_attrs")
        } catch (e: Exception) {
            Log.d("CanvasDialogModal", "This is not a valid AttrsCanvasDialogModal model.")
            null
        }


    private fun startEntryAnimation(view: View?) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)

        // The integer resource delays the slide-in, converted to the milliseconds Long that
        // startOffset takes.
        animation.startOffset = resources.getInteger(R.integer.slide_animation_offset).toLong()

        view?.startAnimation(animation)
    }

    /**
     * Reverses the button column only when flexEnabled is true; otherwise the layout keeps its own
     * direction.
     */
    private fun applyFlexDirection() {
        if (flexEnabled) {
            binding?.flexLayout1?.flexDirection = FlexDirection.COLUMN_REVERSE
        }
    }

    private fun bindPrimaryClicks() {
        binding?.firstButton?.apply {
            setOnClickListener { _ ->
                primaryAction()
                dismissAfterDelay()
            }
        }

        binding?.secondButton?.apply {
            setOnClickListener { _ ->
                secondaryAction()
                dismissAfterDelay()
            }
        }
    }

    /**
     * A blank label hides firstButton; unlike the pill variants, a non-blank label does not call
     * show().
     */
    private fun setPrimaryLabel(value: String) {
        if (value.isBlank()) {
            binding?.firstButton?.hide()
        } else {
            binding?.firstButton?.apply {
                text = value
            }
        }

    }

    private fun setSecondaryLabel(value: String) {
        if (value.isBlank()) {
            binding?.secondButton?.hide()
        } else {
            binding?.secondButton?.apply {
                text = value
            }
        }

    }

    private fun showPillButton() {
        binding?.pillButton?.apply {
            show()
        }
    }

    /**
     * Forwards each click through a method reference; both handlers ignore the view.
     */
    private fun bindITradeClicks() {
        binding?.pillButton?.setOnClickListener {  (::onITradePrimaryClick)(it) }
        binding?.textButton?.setOnClickListener {  (::onITradeSecondaryClick)(it) }

    }
    private fun onITradePrimaryClick(view: View) {
        primaryAction()
        dismissAfterDelay()
    }

    private fun onITradeSecondaryClick(view: View) {
        secondaryAction()
        dismissAfterDelay()
    }

    /**
     * Calls show() explicitly so a button hidden earlier reappears once it gets a label.
     */
    private fun setITradePrimaryLabel(value: String) {
        if (value.isBlank()) {
            binding?.pillButton?.hide()
        } else {
            binding?.pillButton?.apply {
                show()
                text = value
            }
        }

    }

    private fun setITradeSecondaryLabel(value: String) {
        if (value.isBlank()) {
            binding?.textButton?.hide()
        } else {
            binding?.textButton?.apply {
                show()
                text = value
            }
        }

    }

    private fun setTextBody(message: CharSequence?) {
        binding?.textView1?.setText(message)
    }



    /**
     * Labels are set before showPillButton, so the showITradeBrandRedPrimaryPillButton flag can
     * make the pill button visible again after a blank label hid it.
     */
    private fun applyAttributes(attrs: AttrsCanvasDialogModal) {
        // The button layout and text styles depend on the current brand theme
        themeType = AppSettings.create(requireContext()).getTheme()
        if (themeType == BrandType.ITRADE) {
            binding?.flexLayout1?.hide()
            applyITradeTextStyles()

            setITradePrimaryLabel(attrs.primaryButtonLabel)
            setITradeSecondaryLabel(attrs.secondaryButtonLabel)
            bindITradeClicks()
            if (attrs.showITradeBrandRedPrimaryPillButton)
                showPillButton()

        } else {
            binding?.flexLayout2?.hide()
            applyDefaultTextStyles()

            setPrimaryLabel(attrs.primaryButtonLabel)
            setSecondaryLabel(attrs.secondaryButtonLabel)
            bindPrimaryClicks()
        }
    }

    /**
     * Sets the heading; a null title leaves the TextView empty.
     */
    private fun setTitle(text: String?) {
        binding?.textView2?.text = text
    }

    private fun applyDefaultTextStyles() {
        binding?.textView2?.apply {
            setTextAppearance(context, R.style.TextAppearance_LightHeading)
            setTextColor(resources.getColor(R.color.textColor))
        }
        binding?.textView1?.apply {
            setTextAppearance(context, R.style.TextAppearance_LightSubtitle)
            setTextColor(resources.getColor(R.color.textColor))
        }
    }


    /**
     * applyAttributes runs first because it picks and hides a layout and sets the text styles;
     * applyFlexDirection runs last, on the default-brand layout.
     */
    private fun bindModal(attrs: AttrsCanvasDialogModal) {
        applyAttributes(attrs)
        setTitle(attrs.title)
        setTextBody(attrs.textBody)
        applyFlexDirection()
    }

    private fun applyITradeTextStyles() {
        binding?.textView2?.apply {
            setTextAppearance(context, R.style.TextAppearance_Heading)
            setTextColor(resources.getColor(R.color.textColor))
        }
        binding?.textView1?.apply {
            setTextAppearance(context, R.style.TextAppearance_BodyBold)
            setTextColor(resources.getColor(R.color.textColor))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be called here, before the dialog is built, for the frameless style and theme to
        // take effect.
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = PillButtonsLayoutBinding.inflate(inflater, container, false)
        startEntryAnimation(binding?.root)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null // Release reference when the view is destroyed
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; this gives full width and
        // content height.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This title goes to the dialog window, separate from the heading in textView2.
        dialog?.setTitle(R.string.description_of_event_dialog_fragment)

        // Apply any modal attributes passed via arguments
        getModalAttributes()?.let(::bindModal)
    }

    /**
     * newInstance keeps the attributes in arguments so they survive recreation; the actions must
     * be set separately.
     */
    companion object FACTORY {
        fun newInstance(attributes: AttrsCanvasDialogModal): CanvasDialogFragment {
            val args = Bundle()
            args.putParcelable("canvas_dialog_modal_attrs", attributes)
            return CanvasDialogFragment().apply { arguments = args }
        }
    }
}

/*
 * Shows the sign-up "remember me" screen. It has a yes button and a no button, and each tap is
 * passed on to SignInPresenter. The fragment also implements SignInView, so the presenter can set
 * the tip text, toggle biometrics or open RememberMeDialog. The presenter is attached only between
 * onResume and onPause. A tap first gives its button a selected, loading look, and the presenter
 * call runs only when the progress bar's 500 ms fade ends.
 */
package com.mivaria.nova.login.remember

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.auth4.BaseAuthenticatorFragment
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.CanvasButton
import app.ui.binding.RememberMeBinding
import app.fonts.AppFonts
import app.signin.RememberMeDialog
import app.signin.SignInPresenter
import app.signin.SignInView
import app.text.SpannableBuilder

class RememberMeFragment : BaseAuthenticatorFragment<SignInPresenter, RememberMeBinding>(), SignInView {

    // region override fields
    override val screenTitle: String get() = SCREEN_NAME
    /**
     * Stateless shared object that builds RememberMeBinding for the base class.
     */
    override val bindingInflater = RememberMeInflater
    override val presenterClass = SignInPresenter::class.java
    // endregion

    override fun onPause() {
        super.onPause()
        // Pairs with attachView in onResume, so the presenter holds this view only while the
        // fragment is resumed.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        // resume() comes after attachView, so the presenter already has a view to call when it
        // resumes.
        presenter.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Center the content and add side padding on tablets
        if (resources.getBoolean(R.bool.isTablet)) {
            val tabletMargin: Int = resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_48)
            val params: RelativeLayout.LayoutParams = binding.rememberMeContainer.layoutParams as RelativeLayout.LayoutParams
            // -1 is RelativeLayout.TRUE, the value CENTER_IN_PARENT expects. ALIGN_PARENT_BOTTOM
            // is removed so the container is not also pinned to the bottom edge.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            // Assigning the params back makes the view apply the changed rules.
            binding.rememberMeContainer.layoutParams = params
            binding.rememberMeContainer.setPadding(tabletMargin, 0, tabletMargin, 0)
        }

        // The yes button label is built from two string resources, each in the regular app font.
        val builder: SpannableBuilder = SpannableBuilder(context)
        builder.appendResourceWithSpan(R.string.remember_me_yes, builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }))
                .appendResourceWithSpan(R.string.remember_me, builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }))
        val rememberMeYesButton: CanvasButton = binding.rememberMeYes
        rememberMeYesButton.text = builder
        // Both click handlers use the root view as the accessibility announcement anchor.
        rememberMeYesButton.setOnClickListener { onRememberSelected(view) }

        binding.rememberMeNo.setOnClickListener {
            onNotRememberSelected(view)
        }

        // This runs in onViewCreated, which comes before onResume attaches this view to the
        // presenter.
        presenter.onContinueClicked()

        animateContentIn()
    }

    /**
     * Click handler for when the user selects to not remember
     *
     * @param anchorView A view to anchor to announce info for accessibility
     */
    private fun onNotRememberSelected(anchorView: View) {
        anchorView.announceForAccessibility(getString(R.string.remember_me_talkback_not_remember_me))
        // The presenter call is passed as the end action, so it waits until showLoadingState's
        // fade finishes.
        showLoadingState(binding.rememberMeNo, binding.noButtonProgress) { presenter.onNoThanksClicked() }
    }

    /**
     * Click handler for when the user selects to remember
     *
     * @param anchorView A view to anchor to announce info for accessibility
     */
    private fun onRememberSelected(anchorView: View) {
        anchorView.announceForAccessibility(getString(R.string.remember_me_talkback_remember_me))
        showLoadingState(binding.rememberMeYes, binding.yesButtonProgress) { presenter.onYesPopupClicked() }
    }

    /**
     * Performs the animation after the fragment is initially visible
     */
    private fun animateContentIn() {
        val container: View = binding.rememberMeContainer
        container.alpha = 0f
        // The container starts transparent and shifted CONTENT_SHIFT_SIZE (75) pixels along x.
        container.translationX = CONTENT_SHIFT_SIZE.toFloat()
        // Slide back to 0 uses CONTENT_FADE_DURATION (500 ms), and the fade to alpha 1 uses
        // CONTENT_ALPHA_DURATION (250 ms) after a 250 ms start delay.
        container.animate().translationX(0f).setDuration(CONTENT_FADE_DURATION).start()
        container.animate().alpha(1f).setDuration(CONTENT_ALPHA_DURATION).setStartDelay(CONTENT_ALPHA_DURATION).start()
    }

    /**
     * [SignInView] implementation. Show the remember me tip for fingerprint devices
     */
    override fun showBiometricSetup() {
        val builder = SpannableBuilder(context)
        builder.appendResourceWithSpan(R.string.tip, builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }))
                .appendString(R.string.remember_me_tip_description_fingerprint)
        binding.rememberMeTip.text = builder
    }

    /**
     * [SignInView] implementation. Present the remember me dialog to the user
     */
    override fun dismiss() {
        val rememberDialog = RememberMeDialog.newInstance()
        rememberDialog.setPositiveListener(object : RememberMeDialog.DialogActionListener {
            override fun onAction() {
                presenter.onRememberMeYesClicked()
            }
        })
        rememberDialog.setNegativeListener(object : RememberMeDialog.DialogActionListener {
            override fun onAction() {
                presenter.onRememberMeNoClicked()
            }
        })
        rememberDialog.show(childFragmentManager, RememberMeDialog::class.java.canonicalName)
    }

    /**
     * [SignInView] implementation. Set whether or not biometric authentication is enabled
     */
    override fun setBiometricsEnabled(enabled: Boolean) {
        // Forwards the presenter's choice to the inherited authenticator.
        this.authenticator.onToggleChanged(enabled)
    }

    /**
     * [SignInView] implementation. Show the remember me tip for Face
     */
    override fun showHome() {
        val builder = SpannableBuilder(context)
        builder.appendResourceWithSpan(R.string.tip, builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }))
                .appendString(R.string.remember_me_tip_description_face)
        binding.rememberMeTip.text = builder
    }

    /**
     * Highlights the selected button and fades out its progress bar, then runs [endAction]
     */
    private fun showLoadingState(button: Button?, bar: ProgressBar?, endAction: Runnable) {
        // A null button or bar is skipped. If bar is null, no fade starts, so endAction never
        // runs.
        button?.background = button?.context?.let { ContextCompat.getDrawable(it, R.drawable.button_border_box_red_selected) }
        button?.setTextColor(Color.WHITE)

        bar?.let { it ->
            it.visibility = View.VISIBLE
            // MULTIPLY combines the spinner drawable's colours with CardSecondary.
            it.indeterminateDrawable.setColorFilter(ContextCompat.getColor(it.context, R.color.CardSecondary),
                    android.graphics.PorterDuff.Mode.MULTIPLY)
            it.alpha = 1f
            // Resets alpha to 1, then fades the bar to 0 over 500 ms. withEndAction then hides it
            // and runs endAction.
            it.animate()
                    .setDuration(500)
                    .alpha(0f)
                    .withEndAction { finishLoadingAnimation(it, button, endAction) }
                    .start()
        }
    }

    private fun finishLoadingAnimation(bar: ProgressBar, button: Button?, endAction: Runnable) {
        // GONE removes the bar from layout before the white check icon goes into the button's
        // right drawable slot. Only after that does the presenter action run.
        bar.visibility = View.GONE
        button?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_check_white, 0)

        endAction.run()
    }

    companion object {
        /**
         * Durations are in milliseconds and the shift is in pixels, all used by animateContentIn.
         */
        private const val CONTENT_FADE_DURATION = 500L
        private const val CONTENT_ALPHA_DURATION = 250L
        private const val CONTENT_SHIFT_SIZE = 75

        /**
         * Returned as screenTitle for this screen.
         */
        private const val SCREEN_NAME = "signup-remembermycredentials"
    }
}

/*
 * Runs the username step of sign-in: a shell layout's ViewStub is pointed at the username content,
 * inflated, and its binding captured, and the input and link clicks are then wired to the
 * presenter. The presenter calls back through the SignInUsernameView overrides to show errors,
 * open URLs or navigate. The lateinit content binding is only assigned by the stub's inflate
 * listener, so the stub must be inflated in onViewCreated before anything reads it. The presenter
 * is attached on every resume and paused on every pause, and a keyboard listener rearranges the
 * shell while the IME is open.
 */
package com.mivaria.nova.login.username

import android.animation.LayoutTransition
import android.net.Uri
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.accessibility.AccessibilityEvent
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.auth4.BaseAuthenticatorFragment
import com.mivaria.banking.R
import com.mivaria.canvascore.inputs.UsernameEditText
import app.ui.binding.FirstTimePreauthBinding
import app.ui.binding.SignInUsernameBinding
import app.navigator.destination.PriviTorFlowRoute
import extensions.inflateOrShow
import app.fonts.AppFonts
import app.mfa.AuthDirections
import signin.username.SignInUsernamePresenter
import signin.username.SignInUsernameView
import app.contacts.support.nullToEmptyString
import app.contacts.support.removeWhitespace
import app.text.SpannableBuilder

class UsernameFragment : BaseAuthenticatorFragment<SignInUsernamePresenter, FirstTimePreauthBinding>(), SignInUsernameView {

    override val screenTitle: String = SCREEN_NAME

    private lateinit var contentUsernameBinding: SignInUsernameBinding

    override val presenterClass: Class<SignInUsernamePresenter> = SignInUsernamePresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FirstTimePreauthBinding = FirstTimePreauthBinding::inflate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A ViewStub accepts a layout resource and inflate listener only before it inflates, so
        // both are set here, ahead of inflateOrShow in onViewCreated.
        binding.firstTimeContentStub.apply {
            this.layoutResource = R.layout.content_username
            setOnInflateListener(::onContentInflated)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The view is attached on each resume, not once, so the presenter gets it back after every
        // pause.
        presenter.attachView(this)
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding

        // This must run before the first use of contentUsernameBinding; otherwise reading that
        // lateinit field throws.
        b.firstTimeContentStub.inflateOrShow()

        // While the keyboard is up, the logo and visual are hidden and the content is pinned to the top on phones.
        setKeyboardListener(onOpen = {
            if (!resources.getBoolean(R.bool.isTablet)) {
                // The cast assumes contentScroll sits in a RelativeLayout; assigning the params
                // back makes the rule take effect.
                val params = b.contentScroll.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                b.contentScroll.layoutParams = params
            } else {
                // Tablets remove the visual with GONE, freeing its space, while phones only make
                // it INVISIBLE below, so it keeps its space.
                b.visual.visibility = View.GONE
            }

            b.scotiaLogo.visibility = View.INVISIBLE
            hideProgress()

            if (!resources.getBoolean(R.bool.isTablet)) {
                b.visual.visibility = View.INVISIBLE
            }

            activity?.currentFocus?.requestFocusFromTouch()
        }, onClosed = {
            if (!resources.getBoolean(R.bool.isTablet)) {
                // Undoes the ALIGN_PARENT_TOP rule added when the keyboard opened, so the content
                // returns to its normal position.
                val params = b.contentScroll.layoutParams as RelativeLayout.LayoutParams
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                b.contentScroll.layoutParams = params
            }

            b.visual.visibility = View.VISIBLE
            b.scotiaLogo.visibility = View.VISIBLE
            presenter.onScreenOpened()
        })

        // Skipped when the fragment has no context, leaving the activate text and its click
        // listener unset.
        context?.let {
            // Joins a plain string with the activate-account string, which alone gets the brand
            // red colour and a typeface span built from the regular font.
            val activateAccountString = SpannableBuilder(it).apply {
                appendString(R.string.subsequent_sign_in_new_online_banking)
                appendResourceWithSpans(R.string.subsequent_sign_in_activate_account, ForegroundColorSpan(ContextCompat.getColor(it, R.color.BrandRed)), createTypefaceSpan(AppFonts.getRegularFont(it)))
            }

            contentUsernameBinding.activateAccountText.apply {
                this.text = activateAccountString
                setOnClickListener(::onActivateAccountClicked)
            }
        }

        presenter.onScreenOpened()
        binding.helpCenter.setOnClickListener(::onRecoverClicked)

        val usernameInput = contentUsernameBinding.usernameInputComponent

        usernameInput.addErrorView(contentUsernameBinding.inputError)
        usernameInput.setImeActionListener(::onImeActionDone)
        // Typing hides the activate prompt and clearing the field shows it again.
        usernameInput.setTextEnteredInputEventCallBack(object : UsernameEditText.InputEventCallback {
            override fun onEvent() {
                hideActivatePrompt()
            }
        })

        usernameInput.setTextClearedInputEventCallBack(object : UsernameEditText.InputEventCallback {
            override fun onEvent() {
                showActivatePrompt()
            }
        })

        usernameInput.setHint(getString(R.string.sign_in_username_hint))
        usernameInput.setClearButtonContentDescription(getString(R.string.username_clear))

        contentUsernameBinding.recoverLink.setOnClickListener(::onCancelClicked)

        // Children appearing in the container animate over 250 ms; disappearing children and the
        // layout changes they cause happen at once.
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.APPEARING)
        transition.disableTransitionType(LayoutTransition.DISAPPEARING)
        transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        transition.setDuration(250L)
        contentUsernameBinding.container.layoutTransition = transition
        contentUsernameBinding.continueButton.setOnClickListener(::onSubmitClicked)
        // Runs once each time the view is created, not in response to a click.
        presenter.onCreateAccountClicked()
        startEntranceAnimations()
    }

    /**
     * Timeline with ENTRANCE_DURATION 500 ms: logo fades 0–500 ms; visual fades and slides back
     * from 75 px at 500–1000 ms; container slides at 500–1000 ms and fades at 750–1000 ms;
     * continue button fades at 1000–1500 ms; activate text fades at 1250–1750 ms.
     */
    private fun startEntranceAnimations() {
        val b = binding
        b.scotiaLogo.alpha = 0f
        b.visual.alpha = 0f
        b.visual.translationX = 75f
        val c = contentUsernameBinding
        c.container.alpha = 0f
        c.container.translationX = 75f
        c.continueButton.alpha = 0f
        c.activateAccountText.alpha = 0f
        b.scotiaLogo.animate().alpha(1.0f).setDuration(ENTRANCE_DURATION).start()
        b.visual.animate().alpha(1.0f).translationX(0.0f).setDuration(ENTRANCE_DURATION).setStartDelay(ENTRANCE_DURATION).start()
        c.container.animate().translationX(0.0f).setDuration(ENTRANCE_DURATION).setStartDelay(ENTRANCE_DURATION).start()
        // The end action fires when the container's fade finishes, so the accessibility focus
        // event goes out only once the content is visible.
        c.container.animate().alpha(1.0f).withEndAction(createAccessibilityRunnable()).setDuration(ENTRANCE_DURATION / 2).setStartDelay((3 * ENTRANCE_DURATION) / 2).start()
        c.continueButton.animate().alpha(1.0f).setDuration(ENTRANCE_DURATION).setStartDelay(2 * ENTRANCE_DURATION).start()
        c.activateAccountText.animate().alpha(1.0f).setDuration(ENTRANCE_DURATION).setStartDelay((5 * ENTRANCE_DURATION) / 2).start()
    }

    private fun createAccessibilityRunnable() = Runnable { notifyFocusChanged() }

    /**
     * Sends a focus event from the description text so accessibility services announce it.
     */
    private fun notifyFocusChanged() {
        val accessibilityEventType = AccessibilityEvent.TYPE_VIEW_FOCUSED
        contentUsernameBinding.descriptionText.sendAccessibilityEvent(accessibilityEventType)
    }

    override fun showSignInHelp() {
        navigate(PriviTorFlowRoute.PASSWORD_RECOVERY_WEB)
    }

    override fun showErrorMessage(@StringRes stringRes: Int, errorMessage: String?) {
        // A supplied errorMessage takes precedence over the string resource.
        val message = errorMessage ?: getString(stringRes)
        contentUsernameBinding.usernameInputComponent.apply {
            requestFocus()
            setError(message)
            // The spoken announcement is the talkback_error string with the message appended.
            announceForAccessibility(getString(R.string.talkback_error) + message)
        }
    }

    override fun navigateToSignIn(username: String) {
        authenticator.submitUsername(username.nullToEmptyString())
    }

    override fun navigateToSignUp() {
        navigate(PriviTorFlowRoute.ACCOUNT_ACTIVATION)
    }

    override fun openUrl(url: String) {
        // Does nothing when detached; any exception while building or launching the custom tab
        // falls back to the in-app web view route, which receives the same URL.
        context?.run {
            try {
                val customTabsIntent = CustomTabsIntent.Builder()
                customTabsIntent.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.BrandRed))
                customTabsIntent.build().launchUrl(requireContext(), Uri.parse(url))
            } catch (e: Exception) {
                val action = AuthDirections.toFallbackWebView(url)
                navigate(PriviTorFlowRoute.FALLBACK_WEB_VIEW, action)
            }
        }
    }

    /**
     * VISIBLE and INVISIBLE are toggled rather than GONE, so the prompt keeps its space and the
     * layout does not shift.
     */
    fun showActivatePrompt() {
        contentUsernameBinding.activateAccountText.visibility = View.VISIBLE
    }

    fun hideActivatePrompt() {
        contentUsernameBinding.activateAccountText.visibility = View.INVISIBLE
    }

    /**
     * Only sets the help-center button visible, the counterpart of hideProgress.
     */
    override fun hideKeyboard() {
        binding.helpCenter.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.helpCenter.visibility = View.GONE
    }

    private fun onContentInflated(viewStub: ViewStub, inflateId: View) {
        // This is the only place the content binding gets assigned.
        contentUsernameBinding = SignInUsernameBinding.bind(inflateId)
    }

    private fun onCancelClicked(view: View) {
        presenter.onHelpMeSignInClicked()
    }

    private fun onSubmitClicked(view: View) {
        submitUsername()
    }

    private fun onActivateAccountClicked(view: View) {
        presenter.onActivateNowClicked()
    }

    private fun onRecoverClicked(view: View) {
        presenter.onHelpIconClicked()
    }

    private fun onImeActionDone() {
        submitUsername()
    }

    private fun submitUsername() {
        val usage = contentUsernameBinding.continueButton
        // Moves focus off the input onto the continue button before the value is read.
        usage.requestFocusFromTouch()
        val usernameInput = contentUsernameBinding.usernameInputComponent
        // All whitespace is stripped before the presenter sees the username.
        presenter.onUsernameSubmitted(usernameInput.text.toString().removeWhitespace())
    }

    companion object {
        /**
         * Base unit in milliseconds; all entrance delays and durations are multiples or halves of
         * it.
         */
        private const val ENTRANCE_DURATION = 500L
        /**
         * Exposed as screenTitle.
         */
        private const val SCREEN_NAME = "signup-entercard-username"
    }
}

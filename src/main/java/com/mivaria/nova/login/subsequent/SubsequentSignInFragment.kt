/*
 * Drives a sign-in screen as the view half of SubsequentSignInPresenter: it reads the username,
 * password and keep-me-signed-in fields and hands them to the presenter, then reacts to the
 * presenter's callbacks by reconfiguring widgets, showing dialogs or navigating. The presenter is
 * attached in onResume and detached in onPause, so callbacks reach this view only between those
 * two calls. The submit button is the main piece of shared state: showCountdown disables it and
 * starts a timer, while navigateToHome, showDeviceSignIn and showBiometricHint each replace its
 * click handler, so whichever callback ran last decides what a tap does. The isSavedUser flag from
 * the navigation arguments picks between branches in several callbacks, and countdownDisposable
 * holds the one pending timer until the view is destroyed.
 */
package com.mivaria.nova.login.subsequent

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs

import app.ui3.AccessibilityActionHandler
import app.auth4.BaseAuthenticatorFragment
import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import app.navigator.destination.PriviTorFlowRoute
import app.dialog.InfoDialogFragment
import app.dialog.ParcelableDialogFragment
import app.mfa.AuthDirections
import app.fonts.AppFonts
import app.factory.service.SubsequentSignInFragmentArgs
import app.factory.service.SubsequentSignInPresenter
import app.factory.service.SubsequentSignInView
import app.text.SpannableBuilder
import app.contacts.support.removeWhitespace

import com.adobe.marketing.mobile.Identity
import com.mivaria.banking.R
import com.mivaria.canvascore.selectors.CanvasCheckBox
import com.mivaria.nova.common.oauth.error.UserLockedOutException
import app.ui.binding.SubsequentSignInBinding
import com.mivaria.nova.loginV2.PreAuthActivity

import java.util.concurrent.TimeUnit

class SubsequentSignInFragment : BaseAuthenticatorFragment<SubsequentSignInPresenter, SubsequentSignInBinding>(),
        SubsequentSignInView {

    /**
     * Delegated with by lazy, so it reads the base class's presenter once on first access and
     * returns that same instance afterwards.
     */
    val signInPresenter: SubsequentSignInPresenter by lazy { presenter }
    override val presenterClass get() = SubsequentSignInPresenter::class.java
    override val screenTitle get() = "signin-password"

    /**
     * Holds at most one pending countdown timer: showCountdown disposes the previous one before
     * storing a new one, and onDestroyView disposes it.
     */
    private var countdownDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Re-read from the navigation arguments on each access and true when isSignInWithNewUser is
     * set; it chooses branches in showLoginId, setAccountsEmpty, showChallengeAnswersList and the
     * keyboard listener.
     */
    private val isSavedUser: Boolean
        get() {
            val args: SubsequentSignInFragmentArgs by navArgs()
            return args.isSignInWithNewUser
        }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SubsequentSignInBinding
        get() = SubsequentSignInBinding::inflate

    /**
     * The isAdded check skips the call when the fragment is detached, because IME and click
     * listeners can still fire then. Whitespace is stripped from the username but not the
     * password, and a missing inner checkbox counts as unchecked.
     */
    private fun submitLogin() {
        if (isAdded) {
            // Moves focus onto the submit button, away from the text inputs, before the values are
            // read and sent.
            binding.subsequentSignInSubmitButton.requestFocusFromTouch()
            val username = binding.subsequentSignInUsernameInput.text.toString().removeWhitespace()
            val password = binding.subsequentSignInPasswordInput.text.toString()
            val keepMeSignedIn = binding.subsequentSignInKeepMeSignedIn.checkBox?.isChecked ?: false
            presenter.signIn(username, password, keepMeSignedIn)
        }
    }

    /**
     * Used by the submit button when the password is empty in device sign-in mode, and for every
     * tap in biometric-hint mode.
     */
    private fun switchAccount() {
        presenter.onBiometricSetup()
    }

    /**
     * Animates the entry of the username and password views.
     */
    private fun animateEntrance() {
        // Every view is set to its start state first so the animations begin from hidden or
        // offset. Timeline in ms: header fades 0–133, container slides in from 250 px to the right
        // 133–266, username 166–266, password and forgot link 200–266, keep-me-signed-in 233–266,
        // then submit and activate fade in 266–333.
        val intrPoutJunior = DecelerateInterpolator()
        binding.subsequentSignInHeader.alpha = 0f
        binding.subsequentSignInUsernameInput.alpha = 0f
        binding.subsequentSignInPasswordInput.alpha = 0f
        binding.subsequentSignInForgotPassword.canvasTextView.alpha = 0f
        binding.subsequentSignInKeepMeSignedIn.alpha = 0f
        binding.subsequentSignInContainer.translationX = 250f
        binding.subsequentSignInSubmitButton.alpha = 0f
        binding.subsequentSignInActivateAccount.alpha = 0f

        binding.subsequentSignInHeader.animate().alpha(1f).setDuration(133).start()
        binding.subsequentSignInContainer.animate().translationX(0f).setInterpolator(intrPoutJunior).setDuration(133).setStartDelay(133).start()
        binding.subsequentSignInUsernameInput.animate().alpha(1f).setDuration(100).setStartDelay(166).start()
        binding.subsequentSignInPasswordInput.animate().alpha(1f).setDuration(66).setStartDelay(200).start()
        binding.subsequentSignInForgotPassword.canvasTextView.animate().alpha(1f).setDuration(66).setStartDelay(200).start()
        binding.subsequentSignInKeepMeSignedIn.animate().alpha(1f).setDuration(33).setStartDelay(233).start()
        binding.subsequentSignInSubmitButton.animate().alpha(1f).setDuration(67).setStartDelay(133 * 2).start()
        binding.subsequentSignInActivateAccount.animate().alpha(1f).setDuration(67).setStartDelay(133 * 2).start()
    }

    /**
     * Shows the title bar with the new-card text, and its back icon calls onBackPressed, which
     * navigates up. The title is announced for accessibility, and the username field switches to
     * single-user mode with the activate link and checkbox shown.
     */
    fun setupUsernameMode() {
        binding.subsequentSignInTitleBar.also {
            it.titleBarTextRes = R.string.usernames_and_cards_sign_in_new_card
            it.leftIconBackListener = { onBackPressed() }
            it.isVisible = true
            it.announceTitle()
        }

        binding.subsequentSignInUsernameInput.enableSingleUserMode()
        binding.subsequentSignInActivateAccount.isVisible = true
        binding.subsequentSignInKeepMeSignedIn.isVisible = true
    }

    /**
     * Resets the form so a user can sign in.
     */
    private fun resetForm(displayTitle: Boolean) {
        binding.subsequentSignInUsernameInput.enableSingleUserMode(displayTitle)
        binding.subsequentSignInKeepMeSignedIn.checkBox?.isChecked = false

        binding.subsequentSignInActivateAccount.isVisible = true
        binding.subsequentSignInKeepMeSignedIn.isVisible = true
    }

    /**
     * Shows a generic "service unavailable" info dialog with an OK button in the child fragment
     * manager, tagged with the dialog class's canonical name.
     */
    override fun hideProgress() {
        val fragmentManager = childFragmentManager
        val dialog = InfoDialogFragment.Builder()
            .setTitle(getString(R.string.generic_service_unavailable_dialog_title))
            .setMessage(getString(R.string.generic_service_unavailable_dialog_message))
            .setPositiveButton(getString(R.string.ok_all_uppercase))
            .build()
        dialog.show(fragmentManager, dialog::class.java.canonicalName)
    }

    fun hideSignInLink() {
        binding.subsequentSignInLink.isVisible = false
    }

    override fun showReady() {
        navigate(PriviTorFlowRoute.ACCOUNT_ACTIVATION)
    }

    /**
     * The empty-password test runs at each tap rather than at setup. Empty goes to switchAccount
     * and anything typed goes to submitLogin.
     */
    override fun showDeviceSignIn() {

        binding.subsequentSignInSubmitButton.also { button ->
            button.isEnabled = true
            button.setOnClickListener {
                if (binding.subsequentSignInPasswordInput.text.toString().isEmpty()) {
                    switchAccount()
                } else {
                    submitLogin()
                }
            }
        }
    }

    /**
     * The timer is disposed before the view is torn down so its callback can no longer reach the
     * button or presenter afterwards.
     */
    override fun onDestroyView() {
        countdownDisposable?.dispose()
        countdownDisposable = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter.detach()
    }

    /**
     * attach must come before resume and onAccountsChanged so that any view callbacks they trigger
     * land on this fragment. onAccountsChanged gets true when the username field is empty.
     */
    override fun onResume() {
        super.onResume()
        presenter.attach(this)
        presenter.resume()
        presenter.onAccountsChanged(TextUtils.isEmpty(binding.subsequentSignInUsernameInput.text))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with the submit button disabled and no click handler. After 2000 ms, if the
        // button is still disabled, the presenter gets handleBiometricResult(true).
        showCountdown(2000)

        // On tablets the content is centred in its parent (-1 is RelativeLayout.TRUE) instead of
        // bottom-aligned, with margin_48 horizontal padding on both sides.
        if (resources.getBoolean(R.bool.isTablet)) {
            val widthMargin: Int = resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_48)

            val lp = binding.subsequentSignInContent.layoutParams as RelativeLayout.LayoutParams
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding.subsequentSignInContent.layoutParams = lp
            binding.subsequentSignInContent.setPadding(widthMargin, 0, widthMargin, 0)
        }

        // Only appearing children animate, over 250 ms; disappearing children and the resulting
        // layout shifts change instantly.
        binding.subsequentSignInContainer.layoutTransition = LayoutTransition().also {
            it.enableTransitionType(LayoutTransition.APPEARING)
            it.disableTransitionType(LayoutTransition.DISAPPEARING)
            it.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            it.setDuration(250) //changes the animation duration
        }

        binding.subsequentSignInUsernameInput.also {
            it.addErrorView(binding.subsequentSignInUsernameError)
            it.setHint(getString(R.string.sign_in_username_hint))
            it.setClearButtonContentDescription(getString(R.string.username_clear))
        }

        binding.subsequentSignInPasswordInput.also {
            it.setHint(getString(R.string.sign_in_password_hint))
            it.addErrorView(binding.subsequentSignInPasswordError)
            // The IME action submits directly. Entering text restores the normal submit button
            // through navigateToHome, and clearing the text asks the presenter to check the
            // biometric prompt.
            it.setImeActionListener { submitLogin() }
            it.setOnTextEnteredCallback {
                navigateToHome()
            }
            it.setOnTextClearedCallback {
                presenter.also {
                    it.checkBiometricPrompt()
                }
            }
            it.setPasswordVisibilityContentDescription(getString(R.string.sign_in_show))
            it.setPasswordInvisibilityContentDescription(getString(R.string.sign_in_hide))
        }

        // The first block hides the sign-in link, hides the header for isSavedUser and pins the
        // content to the top on phones. The second block undoes the pinning, shows the header
        // again and calls onCloseClicked.
        setKeyboardListener({
            hideSignInLink()
            if (isSavedUser) {
                binding.subsequentSignInHeader.isVisible = false
            }
            if (!resources.getBoolean(R.bool.isTablet)) {
                val lp = binding.subsequentSignInContent.layoutParams as RelativeLayout.LayoutParams
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                binding.subsequentSignInContent.layoutParams = lp
            }
            // Re-requests focus for whichever view already held it, after the layout params have
            // changed.
            activity?.currentFocus?.requestFocusFromTouch()
        }) {
            if (!resources.getBoolean(R.bool.isTablet)) {
                val lp = binding.subsequentSignInContent.layoutParams as RelativeLayout.LayoutParams
                lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                binding.subsequentSignInContent.layoutParams = lp
            }
            binding.subsequentSignInHeader.isVisible = true
            presenter.onCloseClicked()
        }

        binding.subsequentSignInForgotPassword.canvasTextView.setOnClickListener {
            navigate(PriviTorFlowRoute.PASSWORD_RECOVERY_WEB)
        }

        binding.subsequentSignInActivateAccount.also {
            // Builds plain text followed by the activation phrase in BrandRed with the regular
            // font. When context is null, both spans are built from null values.
            it.text = SpannableBuilder(context).apply {
                appendString(R.string.subsequent_sign_in_new_online_banking)
                appendResourceWithSpans(
                    R.string.subsequent_sign_in_activate_account,
                    context?.let { ForegroundColorSpan(ContextCompat.getColor(it, R.color.BrandRed)) },
                    createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
                )
            }

            it.setOnClickListener {
                presenter.onHelpClicked()
            }
        }

        // Called during setup as well as from the keyboard listener and onCloseClicked, so the
        // presenter starts from the same state those paths produce.
        presenter.onCloseClicked()

        binding.subsequentSignInLink.setOnClickListener {
            presenter.onLinkClicked()
        }

        // The bottom padding is replaced with the margin_0 dimension. On ACTION_UP the touch
        // listener reports the checkbox's current state to the presenter and consumes the event;
        // all other touch events return false so they pass on.
        binding.subsequentSignInKeepMeSignedIn.let {
            val paddingTop = it.resources.getDimensionPixelSize(R.dimen.margin_0)
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, paddingTop)
            it.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    val isChecked = it.checkBox?.isChecked ?: false
                    presenter.onSessionChanged(isChecked)
                    true
                } else {
                    false
                }
            }
            it.setPerformAccessibilityActionListener(CheckBoxAccessibilityAction(it, this))
        }

        // Runs before onResume, so this happens before presenter.attach(this) in the fragment
        // lifecycle; the entrance animation starts last.
        presenter.onResume()
        animateEntrance()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showLoginId(userId: String, clearPasswordField: Boolean) {
        if (isSavedUser) {
            return
        }
        binding.subsequentSignInUsernameInput.also {
            it.setText(userId)
            it.setInputOnTouchListener { _, event ->
                presenter.onActionUp(
                    event.action == MotionEvent.ACTION_UP, isInSingleUserMode = it.isSingleUserMode
                )
            }
            it.setInputPerformAccessibilityActionListener(object : AccessibilityActionHandler {
                override fun performAction(action: Int, bundle: Bundle?): Boolean {
                    return presenter.onSetSelection(
                        AccessibilityNodeInfo.ACTION_SET_SELECTION == action, isInSingleUserMode = it.isSingleUserMode
                    )
                }
            })
        }
        // A known login id always turns keep-me-signed-in on; the password is cleared only when
        // the caller asks.
        binding.subsequentSignInKeepMeSignedIn.checkBox?.isChecked = true
        if (clearPasswordField) {
            binding.subsequentSignInPasswordInput.setText("")
        }
    }

    /**
     * A non-null errorMessage takes precedence over resId. The same text, prefixed with
     * talkback_error, is announced for screen readers.
     */
    override fun showUserIdFieldError(@StringRes resId: Int, errorMessage: String?) {
        val message = errorMessage ?: getString(resId)
        binding.subsequentSignInUsernameInput.also {
            it.setError(message)
            it.announceForAccessibility(getString(R.string.talkback_error) + message)
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        }
    }

    override fun showPasswordFieldError(@StringRes resId: Int, errorMessage: String?) {
        val message = errorMessage ?: getString(resId)
        binding.subsequentSignInPasswordInput.also {
            it.setError(message)
            it.announceForAccessibility(getString(R.string.talkback_error) + message)
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        }
    }

    /**
     * isSavedUser chooses the title-bar username mode; otherwise the form is reset with the flag
     * passed through.
     */
    override fun setAccountsEmpty(isKeepMeSignedInVisible: Boolean) {
        if (isSavedUser) {
            setupUsernameMode()
        } else {
            resetForm(isKeepMeSignedInVisible)
        }
    }

    override fun showMissingAnswerError() {
        authenticator.navigateBack()
    }

    override fun showEmptyPasswordError() {
        binding.subsequentSignInLink.isVisible = true
    }

    /**
     * Replaces the label and routes every tap to switchAccount whatever the password holds. The
     * enabled state is left as it was.
     */
    override fun showBiometricHint(resId: Int) {
        binding.subsequentSignInSubmitButton.also { button ->
            button.setText(resId)
            button.setOnClickListener {
                switchAccount()
            }
        }
    }

    /**
     * Only reconfigures the submit button: it is enabled, labelled as submit, and a tap calls
     * submitLogin.
     */
    override fun navigateToHome() {
        binding.subsequentSignInSubmitButton.also { button ->
            button.isEnabled = true
            button.setText(R.string.subsequent_sign_in_submit)
            button.setOnClickListener {
                submitLogin()
            }
        }
    }

    override fun showNextStep() {
        navigate(PriviTorFlowRoute.MANAGE_USERNAMES)
    }

    fun onBackPressed(): Boolean {
        return navController.navigateUp()
    }

    /**
     * Also runs as the positive action of the dialogs in showSuspended and showPasswordReset.
     */
    override fun showLockedOut() {
        binding.subsequentSignInKeepMeSignedIn.checkBox?.isChecked = false
        presenter.deleteRememberMe()
    }

    override fun showFeatureUnavailable() {
        authenticator.onCancel()
    }

    override fun showSecondaryAction() {
        binding.subsequentSignInKeepMeSignedIn.checkBox?.isChecked = true
    }

    /**
     * This dialog is passed to handleDialogFragment before being shown, which showPasswordReset
     * does not do.
     */
    override fun showSuspended() {
        val parcelable = ParcelableDialogFragment.Builder().setDialogType(3)
            .setTitle(getString(R.string.subsequent_sign_in_saved_credentials_removal_title))
            .setMessage(getString(R.string.subsequent_sign_in_saved_credentials_removal_message))
            .setPositiveButton(getString(R.string.got_it))
            .setNegativeButton(getString(R.string.cancel))
            .setPositiveAction { showLockedOut() }
            .build()
        handleDialogFragment(parcelable)
        parcelable.show(childFragmentManager, parcelable::class.java.canonicalName)
    }

    override fun showPasswordReset() {
        val parcelable =
            ParcelableDialogFragment.Builder()
                .setDialogType(2)
                .setTitle(getString(R.string.subsequent_sign_in_fingerprint_removal_title))
                .setMessage(getString(R.string.subsequent_sign_in_fingerprint_removal_message))
                .setPositiveButton(getString(R.string.got_it))
                .setNegativeButton(getString(R.string.cancel))
                .setPositiveAction { showLockedOut() }
                .build()

        parcelable.show(childFragmentManager, parcelable::class.java.canonicalName)
    }

    /**
     * INVISIBLE keeps the activate link's space in the layout, while isVisible = false sets the
     * checkbox to GONE.
     */
    override fun showNoConnection() {
        binding.subsequentSignInUsernameInput.enableMultiUserMode()
        binding.subsequentSignInActivateAccount.visibility = View.INVISIBLE
        binding.subsequentSignInKeepMeSignedIn.isVisible = false
    }

    /**
     * A locked-out user goes to the password-reset notice. Any other error, including null, shows
     * a retry action that restarts the session; if the host activity is not PreAuthActivity,
     * nothing is shown.
     */
    override fun showError(e: Throwable?) {
        val preAuthActivity = activity as? PreAuthActivity
        if (e is UserLockedOutException) {
            navigate(PriviTorFlowRoute.PASSWORD_RESET_NOTICE)
        } else {
            preAuthActivity?.also {
                it.showActionWithRetry({
                            it.restartSession()
                        }, "", null)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun showCountdown(delay: Long) {
        binding.subsequentSignInSubmitButton.also { button ->
            button.setOnClickListener(null)
            button.isEnabled = false

            if (delay > 0) {
                // The timer runs on the io scheduler and delivers on the main thread. It fires
                // only if the button is still disabled: with a 2000 ms delay, a navigateToHome at
                // 500 ms re-enables the button and the presenter call is skipped.
                countdownDisposable?.dispose()
                countdownDisposable = io.reactivex.Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        if (!button.isEnabled) {
                            presenter.handleBiometricResult(true)
                        }
                    }
            }
        }
    }

    /**
     * Both branches pass the same PASSWORD_CHALLENGE step; isSavedUser chooses answerChallenges
     * over submitChallenges.
     */
    override fun showChallengeAnswersList(challengeQuestions: List<AuthChallenge>) {
        if (isSavedUser) {
            authenticator.answerChallenges(challengeQuestions, MarvelAuthState.Step.PASSWORD_CHALLENGE)
        } else {
            authenticator.submitChallenges(challengeQuestions, MarvelAuthState.Step.PASSWORD_CHALLENGE)
        }
    }

    override fun showChallengeCheckFailed() {
        (activity as? PreAuthActivity)?.showGeneralError()
    }

    fun onCloseClicked() {
        presenter.onCloseClicked()
    }

    /**
     * The Identity callback supplies the URL that is opened, in a Custom Tab with a BrandRed
     * toolbar. Any exception while building or launching the tab falls back to the in-app web view
     * route with that same URL.
     */
    override fun openUrl(url: String) {
        Identity.appendVisitorInfoForURL(url) {
            try {
                val intent = CustomTabsIntent.Builder().apply {
                    setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder().setToolbarColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.BrandRed
                            )
                        ).build()
                    )
                }.build()
                intent.launchUrl(requireContext(), Uri.parse(it))
            } catch (e: Exception) {
                navigate(PriviTorFlowRoute.FALLBACK_WEB_VIEW, AuthDirections.toFallbackWebView(it))
            }
        }
    }

    /**
     * Clears only the password field; the username and checkbox are left as they are.
     */
    override fun dismissView() {
        binding.subsequentSignInPasswordInput.setText("")
    }

    /**
     * Handles accessibility actions on the keep-me-signed-in box. A click can only check the box,
     * never uncheck it, and it reports true to the presenter only when it changes the state. Click
     * is always reported as handled, while other actions return false for default handling.
     */
    private inner class CheckBoxAccessibilityAction(
            private val box: CanvasCheckBox,
            private val fragment: SubsequentSignInFragment
    ) : AccessibilityActionHandler {

        override fun performAction(action: Int, bundle: Bundle?): Boolean {
            return when (action) {
                AccessibilityNodeInfo.ACTION_CLICK -> {
                    if (box.checkBox?.isChecked == false) {
                        box.checkBox?.isChecked = true
                        fragment.presenter.onSessionChanged(true)
                    }
                    true
                }
                else -> false
            }
        }
    }

    companion object
}

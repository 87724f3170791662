/*
 * Runs the screen where a user replaces a temporary password, turning field input into calls on
 * UpdatePasswordPresenter and drawing its results back on the screen through the
 * UpdatePasswordView methods. Each edit of the first field is sent for rule validation, and the
 * continue button or the confirm field's IME action submits both texts with the user id and token
 * from the navigation arguments. A keyboard listener swaps between a compact form and the full
 * layout, and a timed entrance animation is followed by a request to show the rules. The presenter
 * is attached on every resume and paused on pause.
 */
package com.mivaria.nova.login.password

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.auth4.BaseAuthenticatorFragment
import com.mivaria.banking.R
import com.mivaria.canvascore.inputs.PasswordInputView
import app.ui.binding.UpdatePasswordBinding as FragmentUpdatePasswordBinding
import app.dialog.InfoDialogFragment
import app.dialog.LoadingDialog2
import app.factory2.UpdatePasswordFragmentArgs
import app.factory2.UpdatePasswordPresenter
import app.factory2.UpdatePasswordView

/**
 * Gets its presenter and view binding from the base class through presenterClass and
 * bindingInflater, and serves as the presenter's UpdatePasswordView.
 */
class UpdatePasswordFragment :
    BaseAuthenticatorFragment<UpdatePasswordPresenter, FragmentUpdatePasswordBinding>(),
    UpdatePasswordView {

    private val screenName: String = "KTtoCAMS-updatepassword-start"

    override val presenterClass: Class<UpdatePasswordPresenter>
        get() = UpdatePasswordPresenter::class.java

    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> FragmentUpdatePasswordBinding get() = FragmentUpdatePasswordBinding::inflate

    private var loadingDialog : LoadingDialog2? = null

    /**
     * The view is attached before resume() so anything the presenter sends back while resuming has
     * a view to reach.
     */
    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingDialog = LoadingDialog2(requireContext())

        val binding = binding

        binding.updatePasswordDescription.setText(R.string.temp_password_description)
        binding.updatePasswordHintText.setText(R.string.temp_password_hint)

        setupPasswordField()
        setupNewPasswordField()
        binding.updatePasswordContinueButton.setOnClickListener {
            submitPasswordChange()
        }


        // Animate only views appearing in the content container.
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.APPEARING)
        transition.disableTransitionType(LayoutTransition.DISAPPEARING)
        transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        transition.setDuration(250)
        binding.updatePasswordContentContainer.layoutTransition = transition

        // On phones these stay transparent until showForm fades them in.
        if (!resources.getBoolean(R.bool.isTablet)) {
            binding.newPasswordInputRequirements.alpha = 0f
            binding.confirmPasswordTitle.alpha = 0f
            binding.confirmPasswordInput.alpha = 0f
            binding.updatePasswordContinueButton.alpha = 0f
        }

        // Both steps need the alpha values set above, because showForm fades from 0 and
        // animateEntrance overrides only the container's alpha.
        configureLayout()
        animateEntrance()
    }

    /**
     * Passes showForm as the first and undoChanges as the second callback to setKeyboardListener,
     * and each re-reads isTablet on every call.
     */
    private fun configureLayout() = with(binding) {

        fun showForm() {
            // INVISIBLE rather than GONE keeps the logos' space in the layout, which matters on
            // tablets where the container is not moved.
            updatePasswordBrandLogo.visibility = View.INVISIBLE
            updatePasswordSecurityLogo.visibility = View.INVISIBLE

            if (!resources.getBoolean(R.bool.isTablet)) {
                updatePasswordDescription.visibility = View.GONE
                updatePasswordContentContainer.visibility = View.GONE
                updatePasswordHintText.visibility = View.GONE

                (updatePasswordContentContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                    // Since we are not showing the logo and description, the position of the content container changes.
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }.let { updatePasswordContentContainer.layoutParams = it }

                updatePasswordContentContainer.visibility = View.VISIBLE

                // Runs in two stages: the requirements fade in over 250 ms, and then the title,
                // confirm input and button fade in together over the next 250 ms, about 500 ms in
                // all.
                newPasswordInputRequirements.animate()
                        .alpha(1f)
                        .setDuration(250)
                        .withEndAction {
                            confirmPasswordTitle.animate()
                                    .alpha(1f)
                                    .setDuration(250)
                            confirmPasswordInput.animate()
                                    .alpha(1f)
                                    .setDuration(250)
                            updatePasswordContinueButton.animate()
                                    .alpha(1f)
                                    .setDuration(250)
                        }
            } else {
                updatePasswordDescription.visibility = View.GONE
                updatePasswordHintText.visibility = View.GONE
            }

            // Asks the view that already has focus to take it again, so focus stays on the field
            // being typed in after the layout changes.
            activity?.currentFocus?.requestFocusFromTouch()
        }

        // On phones this removes the rule that showForm added. Field alpha is left unchanged, so
        // fields that showForm faded in stay visible.
        fun undoChanges() {
            // Move the content container back to its original position.
            if (!resources.getBoolean(R.bool.isTablet)) {
                (updatePasswordContentContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                    removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                }.let { updatePasswordContentContainer.layoutParams = it }
            }

            updatePasswordBrandLogo.visibility = View.VISIBLE
            updatePasswordSecurityLogo.visibility = View.VISIBLE
            updatePasswordDescription.visibility = View.VISIBLE
            updatePasswordHintText.visibility = View.VISIBLE
        }

        setKeyboardListener({ showForm() }, { undoChanges() })
    }

    /**
     * Starts the container 75 px to the right and transparent, then slides it back over 500 ms.
     * The fade begins 250 ms after the slide starts and lasts 250 ms, so both end together at
     * about 500 ms, and the rules request follows at 600 ms.
     */
    private fun animateEntrance() = with(binding.updatePasswordContentContainer) {
        alpha = 0f
        translationX = 75f

        animate()
            .translationX(0f)
            .setDuration(500L)
            .withStartAction {
                postDelayed(
                    {
                        animate()
                            .alpha(1f)
                            .setDuration(250L)
                            .start()
                    },
                    250L
                )
            }
            .start()

        Handler(Looper.getMainLooper()).postDelayed(
            {
                presenter.onShowRulesClicked()
            },
            600L
        )
    }

    /**
     * Sets up confirmPasswordInput. When it gains focus, the first field's text is reported as the
     * new password, and its IME action submits the form.
     */
    private fun setupNewPasswordField() = with(binding.confirmPasswordInput) {
        setHint(getString(R.string.sign_in_password_hint))
        setPasswordVisibilityContentDescription(getString(R.string.sign_in_show))
        setPasswordInvisibilityContentDescription(getString(R.string.sign_in_hide))

        setOnFocusGainedCallback(object : PasswordInputView.Callback {
            override fun onEvent() {
                presenter.onNewPasswordEntered(binding.newPasswordInput.text.toString())
            }
        })

        setImeActionListener {
            submitPasswordChange()
        }

        addErrorView(binding.confirmPasswordInputError)
    }

    /**
     * Sets up newPasswordInput so each finished edit sends the whole current text for rule checks.
     * Its IME action reports the password and moves focus to the confirm field.
     */
    private fun setupPasswordField() = with(binding.newPasswordInput) {
        setHint(getString(R.string.sign_in_password_hint))
        setPasswordVisibilityContentDescription(getString(R.string.sign_in_show))
        setPasswordInvisibilityContentDescription(getString(R.string.sign_in_hide))

        addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                presenter.validatePasswordRequirements(editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        addErrorView(binding.newPasswordInputError)

        setImeActionListener {
            presenter.onNewPasswordEntered(binding.newPasswordInput.text.toString())
            binding.confirmPasswordInput.requestFocusFromTouch()
        }

        // Gives this field initial focus when the view is created.
        requestInputFocus()
    }

    private fun submitPasswordChange() {
        // The delegate is created locally and reads the fragment's arguments when userId or
        // accessToken is first used.
        val navArgs by navArgs<UpdatePasswordFragmentArgs>()

        with(binding) {
            // Focus moves to the button before both field texts are read and sent, so any
            // focus-loss behaviour of the inputs happens first.
            updatePasswordContinueButton.requestFocusFromTouch()

            presenter.updatePassword(
                navArgs.userId,
                newPasswordInput.text.toString(),
                confirmPasswordInput.text.toString(),
                navArgs.accessToken
            )
        }
    }

    override val screenTitle: String get() = screenName

    /**
     * A non-null description takes priority over the resource. The TalkBack prefix is joined to
     * the message with no separator added.
     */
    override fun showPasswordError(@StringRes stringRes: Int, description: String?) = with(binding.confirmPasswordInput) {
        val errorMessage = description ?: getString(stringRes)
        setError(errorMessage)
        announceForAccessibility(getString(R.string.talkback_error).plus(errorMessage))
    }

    override fun showRequirementsError(@StringRes stringRes: Int, description: String?) = with(binding.newPasswordInput) {
        val errorMessage = description ?: getString(stringRes)
        setError(errorMessage)
        announceForAccessibility(getString(R.string.talkback_error).plus(errorMessage))
    }

    /**
     * Only shows the requirements list again, which undoes what showPasswordUpdated hides.
     */
    override fun clearPasswordErrors() {
        binding.newPasswordInputRequirements.visibility = View.VISIBLE
    }

    /**
     * The mapping is not in order: length is requirement two, mixed case is one and digit is
     * three.
     */
    override fun setLengthValid(isValid: Boolean) {
        binding.newPasswordInputRequirements
            .setPasswordRequirementTwoSatisfied(isValid)
    }

    override fun setMixedCaseValid(isValid: Boolean) {
        binding.newPasswordInputRequirements
            .setPasswordRequirementOneSatisfied(isValid)
    }

    override fun setDigitValid(isValid: Boolean) {
        binding.newPasswordInputRequirements
            .setPasswordRequirementThreeSatisfied(isValid)
    }

    /**
     * Hides the keyboard for the currently focused view, and does nothing when there is no
     * activity or no focused view.
     */
    override fun showPasswordAccepted() {
        activity?.run {
            val view = currentFocus
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            view?.let {
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }

    override fun showPasswordUpdated() {
        binding.newPasswordInputRequirements.visibility = View.GONE
    }

    /**
     * Sends a focus event from the description so accessibility services move to it, even though
     * on phones showForm may already have set it GONE.
     */
    override fun showPasswordRules() {
        binding.updatePasswordDescription.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Tells the presenter that continue was clicked before the authenticator dialog opens with the
     * same user id, password and token.
     */
    override fun updatePasswordRequest(userId: String, newPassword: String, accessToken: String) {
        presenter.onContinueClicked()

        authenticator.showDialog(userId, newPassword, accessToken)
    }

    /**
     * After the base handling, only an InfoDialogFragment whose dialog id is 2 gets an action that
     * restarts the authenticator session. Any other dialog gets only the base handling.
     */
    override fun handleDialogFragment(fragment: DialogFragment) {
        super.handleDialogFragment(fragment)

        if (fragment is InfoDialogFragment) {
            if (fragment.getDialogId() == 2) {
                fragment.setOnAction {
                    authenticator.restartSession()
                }
            }
        }
    }

    companion object
}

/*
 * Shows the password sign-in screen, pre-fills the username from navigation arguments and forwards
 * every user action to PasswordPresenter. The presenter is attached in onResume and detached in
 * onPause, so it calls back into the PasswordView methods here only while the fragment is resumed.
 * contentPasswordBinding is bound by the stub inflate listener set up in onCreateView, and the
 * stub is inflated at the start of onViewCreated, so form access is only valid after that point. A
 * keyboard listener hides the logo and illustration while the keyboard is open and restores them
 * when it closes.
 */
package com.mivaria.nova.login.password

import android.animation.LayoutTransition
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.auth4.BaseAuthenticatorFragment
import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import com.mivaria.banking.R
import app.ui.binding.FirstTimePreauthBinding
import app.ui.binding.SignInPasswordBinding
import app.navigator.destination.PriviTorFlowRoute
import app.dialog.InfoDialogFragment
import extensions.inflateOrShow
import app.factory2.PasswordFragmentArgs
import app.factory2.PasswordPresenter
import app.factory2.PasswordView
import app.contacts.support.removeWhitespace
import app.mfa.AuthDirections

class PasswordFragment : BaseAuthenticatorFragment<PasswordPresenter, FirstTimePreauthBinding>(), PasswordView {
  override val screenTitle: String = "signup-enterpassword"

  /**
   * Assigned only by the stub's inflate listener; reading it before firstTimeContentStub is
   * inflated throws UninitializedPropertyAccessException.
   */
  private lateinit var contentPasswordBinding: SignInPasswordBinding

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FirstTimePreauthBinding
    get() = FirstTimePreauthBinding::inflate

  override val presenterClass: Class<PasswordPresenter>
    get() = PasswordPresenter::class.java

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)
    binding.firstTimeContentStub.apply {
      // The layout and listener must both be set before inflateOrShow runs in onViewCreated, or
      // the form binding is never created.
      layoutResource = R.layout.content_password
      setOnInflateListener { _, inflateId ->
        contentPasswordBinding = SignInPasswordBinding.bind(inflateId)
      }
    }
    return binding.root
  }

  override fun onPause() {
    super.onPause()
    // Paired with attachView in onResume so the presenter holds no view reference while the
    // fragment is paused.
    presenter.detachView()
  }

  override fun onResume() {
    super.onResume()

    presenter.attachView(this)
    presenter.resume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {
      // Inflating here fires the listener from onCreateView, which binds contentPasswordBinding
      // before the form setup below uses it.
      firstTimeContentStub.inflateOrShow()

      setKeyboardListener(
          onOpen = {
            scotiaLogo.visibility = View.INVISIBLE
            hideLoading()

            if (!resources.getBoolean(R.bool.isTablet)) {
              // On phones the illustration keeps its space (INVISIBLE), so the scroll area is
              // re-anchored to the top instead.
              visual.visibility = View.INVISIBLE

              // Reassigning layoutParams, rather than only mutating them, makes the view request a
              // new layout with the added rule.
              contentScroll.layoutParams = (contentScroll.layoutParams as RelativeLayout.LayoutParams).apply {
                // Align to top of the RelativeLayout
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
              }
            } else {
              // On tablets GONE frees the illustration's space, so no re-anchoring is needed.
              visual.visibility = View.GONE
            }
            // Bring form into focus
            activity?.currentFocus?.requestFocusFromTouch()
          },
          onClosed = {
            if (!resources.getBoolean(R.bool.isTablet)) {
              // Only phones added the top rule, so only phones remove it.
              contentScroll.layoutParams = (contentScroll.layoutParams as RelativeLayout.LayoutParams).apply { removeRule(RelativeLayout.ALIGN_PARENT_TOP) }
            }
            visual.visibility = View.VISIBLE
            scotiaLogo.visibility = View.VISIBLE

            presenter.onBackClicked()
          }
      )
      // The presenter gets this call once during setup and again each time the keyboard closes.
      presenter.onBackClicked()

      helpCenter.setOnClickListener {
        presenter.onHelpIconClicked()
      }

      visual.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.visual_password) })

      contentPasswordBinding.apply {
        passwordInput.apply {
          addErrorView(passwordInputError)
          setHint(getString(R.string.sign_in_password_hint))
          setPasswordVisibilityListener { presenter.onShowPasswordChanged(it) }
          setPasswordVisibilityContentDescription(getString(R.string.sign_in_show))
          setPasswordInvisibilityContentDescription(getString(R.string.sign_in_hide))
          // The keyboard action and the continue button share submitPassword.
          setImeActionListener { submitPassword() }
        }
        usernameInput.apply {
          addErrorView(usernameInputError)
          setHint(getString(R.string.sign_in_username_hint))
          text = username
        }

        recoverLink.setOnClickListener { presenter.onHelpSignInClicked() }
        continueButton.setOnClickListener { submitPassword() }

        // Animate views appearing in the form
        LayoutTransition().apply {
          enableTransitionType(LayoutTransition.APPEARING)
          disableTransitionType(LayoutTransition.DISAPPEARING)
          disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
          setDuration(250)
        }.also { transition ->
          layout.layoutTransition = transition
        }
      }
      presenter.onSignUpStarted()
      animateIn()
    }
  }

  private val username: String
    get() {
      // The delegate is rebuilt and the fragment arguments are read again on every access of
      // username.
      val navArgs by navArgs<PasswordFragmentArgs>()
      return navArgs.userId
    }
  private fun submitPassword() {
    contentPasswordBinding.continueButton.requestFocusFromTouch()
    presenter.signIn(
        userId = contentPasswordBinding.usernameInput.text?.toString().removeWhitespace(),
        password = contentPasswordBinding.passwordInput.text.toString()
    )
  }

  /**
   * Timeline: logo fades in over 0–500 ms; illustration and form slide 75 px back to 0 during
   * 500–1000 ms; form fades in during 750–1000 ms; button fades in during 1000–1500 ms.
   */
  private fun animateIn() {
    with(binding) {

      scotiaLogo.alpha = 0f
      visual.alpha = 0f
      visual.translationX = 75f
      contentPasswordBinding.apply {

        layout.alpha = 0f
        layout.translationX = 75f

        continueButton.alpha = 0f
      }

      scotiaLogo.animate()
          .alpha(1f)
          .setDuration(500)
          .start()

      visual.animate()
          .alpha(1f)
          .translationX(0f)
          .setDuration(500)
          .setStartDelay(500)
          .start()

      contentPasswordBinding.apply {
        layout.animate()
            .translationX(0f)
            .setDuration(500)
            .setStartDelay(500)
            .start()

        // Each start() takes the duration and delay set just before it, so the slide and the fade
        // on the same view keep separate timings.
        layout.animate()
            .alpha(1f)
            .setDuration(250)
            .setStartDelay(750)
            .start()

        continueButton.animate()
            .alpha(1f)
            .setDuration(500)
            .setStartDelay(500 * 2)
            .start()
      }
    }
  }

  override fun showEmptyInputError(@StringRes stringRes: Int, accessibilityMessage: String?) {
    // A non-null accessibilityMessage replaces the string resource for both the visible error and
    // the spoken announcement, which is prefixed with the talkback error text.
    val errorMsg = accessibilityMessage ?: getString(stringRes)
    contentPasswordBinding.usernameInput.apply {
      requestFocus()
      setError(errorMsg)
      announceForAccessibility(getString(R.string.talkback_error) + errorMsg)
    }
  }

  override fun openUrl(url: String) {
    try {
      CustomTabsIntent.Builder().apply {
        val toolbarColor = ContextCompat.getColor(requireContext(), R.color.BrandRed)
        setToolbarColor(toolbarColor)
      }.build().launchUrl(requireContext(), Uri.parse(url))
    } catch (e: Exception) {
      navigateTo(PriviTorFlowRoute.FALLBACK_WEB_VIEW, AuthDirections.toFallbackWebView(url))
    }
  }

  override fun showEmptyPasswordError(@StringRes stringRes: Int, accessibilityMessage: String?) {
    contentPasswordBinding.passwordInput.apply {
      val errorMsg = accessibilityMessage ?: getString(stringRes)
      requestFocus()
      setError(errorMsg)
      announceForAccessibility(getString(R.string.talkback_error) + errorMsg)
    }
  }

  override fun showProgress() {
    // Only clears the password field; no progress indicator is shown.
    contentPasswordBinding.passwordInput.text = null
  }

  override fun navigateToNextScreen() {
    // Shows a service-unavailable dialog, tagged with its class's canonical name, rather than
    // moving to another destination.
    val serviceUnavailableDialog = InfoDialogFragment.Builder()
        .setTitle(getString(R.string.generic_service_unavailable_dialog_title))
        .setMessage(getString(R.string.generic_service_unavailable_dialog_message))
        .setPositiveButtonText(getString(R.string.ok_all_uppercase))
        .build()

    serviceUnavailableDialog.show(
        parentFragmentManager,
        serviceUnavailableDialog.javaClass.canonicalName)
  }

  override fun navigateBack() {
    // Only restores the help icon; hideLoading is the call that hides it.
    binding.helpCenter.visibility = View.VISIBLE
  }

  override fun navigateToHelp() {
    navigateTo(PriviTorFlowRoute.PASSWORD_RECOVERY_WEB)
  }

  override fun showSignInError() {
    authenticator.showError()
  }

  override fun submitChallengeAnswers(challengeList: List<AuthChallenge>) {
    // Challenge answers are passed to the authenticator at the PASSWORD_CHALLENGE step.
    authenticator.answerChallenges(
        challenges = challengeList,
        stage = MarvelAuthState.Step.PASSWORD_CHALLENGE)
  }

  /**
   * Called from the keyboard-open callback; it hides the help icon and nothing else.
   */
  fun hideLoading() {
    binding.helpCenter.visibility = View.GONE
  }
}

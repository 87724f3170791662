/*
 * Drives the sign-in MFA screen as the MfaView of an MfaPresenter. onViewCreated asks the
 * presenter to load state, then wires the answer field, next button, layout animation and keyboard
 * callbacks, and starts the entrance animation. The view is attached to the presenter in onResume
 * and detached in onPause. Submitting sends the answer text and the trusted-device choice to the
 * presenter. The presenter replies through the view methods: challenges go to the authenticator,
 * errors go to the answer field, and session expiry goes to timeout or re-login.
 */
package com.mivaria.nova.login.mfa

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.auth4.BaseAuthenticatorFragment
import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import com.mivaria.banking.R
import app.ui.binding.FragmentMfaBinding
import com.mivaria.nova.loginV2.PreAuthActivity
import app.fonts.AppFonts
import app.contacts.KeyboardUtils
import app.account.factory.MfaPresenter
import app.account.factory.MfaView
import app.navigation.PreAuthDestination
import app.text.SpannableBuilder

/**
 * View responsible for the MFA.
 */
class MfaFragment : BaseAuthenticatorFragment<MfaPresenter, FragmentMfaBinding>(), MfaView {

    override val screenTitle: String = "signin-MFA"

    companion object

    private fun submitAnswer() {
        val mfaBinding = binding
        // Focus moves to the button before the field text is read.
        mfaBinding.mfaNextButton.requestFocusFromTouch()
        presenter.submitAnswer(
                mfaBinding.mfaAnswerField.text.toString(),
                mfaBinding.mfaTrustedDeviceCheckbox.checkBox?.isChecked == true
        )
    }

    override fun setAccountId(accountId: String?) {
        // A null account id leaves the question text empty.
        binding.mfaQuestionText.text = accountId
    }

    override fun showChallenges(challengeList: MutableList<AuthChallenge>?) {
        // A null list is passed on as an empty list.
        authenticator.answerChallenges(challengeList.orEmpty(), MarvelAuthState.Step.MFA_CHALLENGE)
    }

    override fun hideLoading() {
        // Despite its name, this navigates to the re-login destination.
        PreAuthDestination.navigate(requireActivity(), PreAuthDestination.reLoginArgs)
    }

    override fun showErrorMessage(@StringRes messageResId: Int, message: String?) {
        with(binding) {

            // A non-null message wins. For example, "Wrong answer" is shown and messageResId is
            // ignored.
            val errorText: String = message ?: getString(messageResId)
            mfaAnswerField.apply {
                requestFocus()
                setError(errorText)
                // The talkback prefix is joined to the error text with no separator.
                announceForAccessibility("${getString(R.string.talkback_error)}$errorText")

                // After the user types, the question text's error colour is reset to HighEmphasis.
                setTextEnteredInputEventCallBack {
                    context?.let {
                        mfaQuestionText.setTextColor(ContextCompat.getColor(it, R.color.HighEmphasis))
                    }
                }
            }

            // If the fragment is detached and context is null, the question text keeps its current
            // colour.
            context?.let {
                mfaQuestionText.setTextColor(ContextCompat.getColor(it, R.color.ErrorMessaging))
            }
        }
    }

    override fun showSessionExpired() {
        // Hosts other than PreAuthActivity fall back to hideLoading, which navigates to re-login.
        if (authenticator is PreAuthActivity) {
            (authenticator as PreAuthActivity).timeout()
        } else {
            hideLoading()
        }
    }

    override val presenterClass: Class<MfaPresenter>
        get() = MfaPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMfaBinding
        get() = ViewInflater

    private object ViewInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMfaBinding> {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, b: Boolean): FragmentMfaBinding {
            FragmentMfaBinding.inflate(inflater, container, b).apply {
                return this
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before onResume attaches the view to the presenter.
        presenter.loadMfaState()

        with(binding) {
            mfaAnswerField.apply {
                addErrorView(mfaInputError)
                // The keyboard action moves focus to the trusted-device checkbox rather than
                // submitting.
                setImeActionListener {
                    KeyboardUtils.hideSoftInputLogging(activity?.currentFocus)
                    mfaTrustedDeviceCheckbox.checkBox?.requestFocus()
                }
                setClearButtonContentDescription(
                        context.getString(R.string.mfa_content_description_clear_answer))
            }

            mfaAnswerField.getInputField().apply {
                // A hint is set but drawn transparent, so it does not show.
                setHintTextColor(ContextCompat.getColor(context, android.R.color.transparent))
                hint = context.getString(R.string.mfa_input_hint)
            }

            mfaNextButton.setOnClickListener { submitAnswer() }

            val spannableBuilder = SpannableBuilder(context)
            spannableBuilder
                    .appendResourceWithSpan(R.string.tip, spannableBuilder.createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                    .appendString(R.string.mfa_tip_message)

            // set animation
            val lt = LayoutTransition()
            // Only views appearing inside the container animate, over 250 ms. Disappearing changes
            // happen instantly.
            lt.enableTransitionType(LayoutTransition.APPEARING)
            lt.disableTransitionType(LayoutTransition.DISAPPEARING)
            lt.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            lt.setDuration(250)
            mfaContentContainer.run {
                layoutTransition = lt
            }

            setKeyboardListener(
                {
                    mfaBrandLogo.visibility = View.INVISIBLE
                    mfaSecurityLogo.visibility = View.INVISIBLE

                    if (!resources.getBoolean(R.bool.isTablet)) {
                        mfaDescription.visibility = View.GONE
                        mfaContentContainer.visibility = View.GONE
                        // This cast requires the container's parent to be a RelativeLayout,
                        // otherwise it throws ClassCastException.
                        mfaContentContainer.layoutParams = (mfaContentContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                            addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        }
                        mfaContentContainer.visibility = View.VISIBLE
                    } else {
                        // On tablets only the description is hidden, and the layout rules stay
                        // unchanged.
                        mfaDescription.visibility = View.GONE
                    }
                    activity?.currentFocus?.requestFocusFromTouch()
                },
                {
                    // The second callback removes the top rule on phones and shows the logos and
                    // description on all devices.
                    if (!resources.getBoolean(R.bool.isTablet)) {
                        mfaContentContainer.layoutParams = (mfaContentContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                            removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                        }
                    }
                    mfaSecurityLogo.visibility = View.VISIBLE
                    mfaBrandLogo.visibility = View.VISIBLE
                    mfaDescription.visibility = View.VISIBLE
                }
            )

            animateEntrance()
        }
    }

    /**
     * The container starts transparent and 75 px to the right, then slides to 0 over 500 ms. Its
     * start action fades it in over 250 ms after a 250 ms delay, so the fade also ends at 500 ms.
     */
    private fun animateEntrance() {
        with(binding.mfaContentContainer) {
            this.alpha = 0F
            this.translationX = 75F
            animate()
                    .translationX(0F)
                    .setDuration(500)
                    .withStartAction {
                        animate()
                                .alpha(1F)
                                .setDuration(250)
                                .setStartDelay(250)
                                .start()
                    }
                    .start()
        }
    }

}

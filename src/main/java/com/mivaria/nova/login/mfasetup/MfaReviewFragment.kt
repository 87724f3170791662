/*
 * Shows a review screen for up to three security question and answer pairs, which arrive as a JSON
 * string in the navigation arguments, and sends them to the presenter along with the
 * trusted-device choice. configure, run from onViewCreated, creates the loading dialog and binds
 * the rows. The presenter callbacks that show or dismiss that dialog therefore depend on it having
 * run first. The presenter's callbacks then decide the outcome: a retry returns to the answers
 * screen, success passes the nonce to the authenticator, and other outcomes show a dialog or leave
 * for re-login.
 */
package com.mivaria.nova.login.mfasetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.mfa.AuthDirections
import app.di4.BackPressHandler
import app.auth4.BaseAuthenticatorFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.mivaria.banking.R
import app.ui.binding.MfaReviewBinding as FragmentMfaReviewBinding
import app.navigator.destination.PriviTorFlowRoute
import app.dialog.InfoDialogFragment
import app.dialog.LoadingDialog2
import app.navigation3.FlowFragment
import app.fonts.AppFonts
import app.log.Logger2
import app.mfa2.MfaReviewFragmentArgs
import app.mfa2.MfaSetupPresenter
import app.mfa2.MfaSetupView
import modalerror.ErrorEntry
import app.navigation.PreAuthDestination
import security.questions.SecurityQuestion
import app.text.SpannableBuilder

class MfaReviewFragment :
    BaseAuthenticatorFragment<MfaSetupPresenter, FragmentMfaReviewBinding>(),
    MfaSetupView,
    BackPressHandler {
    private val navArgs: MfaReviewFragmentArgs by navArgs()
    private val flowId get() = navArgs.accessToken
    private val customerId get() = navArgs.key
    private val locale get() = navArgs.nonce
    private val setupFlow get() = navArgs.flow
    /**
     * The list is parsed again from navArgs.questions on every read. Null or empty input gives an
     * empty list, and malformed JSON is logged and also gives an empty list.
     */
    private val questionAnswers: List<SecurityQuestion>
        get() = try {
            val answersString = navArgs.questions
            if (answersString.isNullOrEmpty()) emptyList()
            else Gson().fromJson(answersString, AnswersListType().type)
        } catch (e: JsonSyntaxException) {
            Logger2.e(e)
            emptyList()
        }

    /**
     * This is created in configure during onViewCreated, and reading a lateinit property before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: LoadingDialog2

    override val screenTitle: String
        get() = "MFA-review"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMfaReviewBinding
        get() = FragmentMfaReviewBinding::inflate

    override val presenterClass: Class<MfaSetupPresenter>
        get() = MfaSetupPresenter::class.java

    /**
     * Returning true reports the back press as handled here; the on-screen back button calls this
     * same method.
     */
    override fun onBackPressed(): Boolean {
        presenter.trackPageView()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.configure()
        presenter.trackPageLeave()
    }

    override fun hideProgress() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    /**
     * The answers are serialized back to JSON so the answers screen gets them in the same string
     * form they arrived in, along with the same token, key, nonce and flow.
     */
    override fun showRetryDialog() {
        loadingDialog.dismiss()
        navigateTo(
            PriviTorFlowRoute.MFA_ANSWERS, AuthDirections.toMfaAnswers(
                flowId,
                customerId,
                locale,
                Gson().toJson(questionAnswers),
                setupFlow
            )
        )
    }

    override fun showServiceUnavailable() {
        // Dialog id 0 is what handleDialogFragment matches to attach the re-login action; this
        // dialog is shown on the parent fragment manager, while the timeout dialog uses the child
        // manager.
        InfoDialogFragment.Builder()
            .setDialogId(0)
            .setTitle(getString(R.string.generic_service_unavailable_dialog_title))
            .setMessage(getString(R.string.generic_service_unavailable_dialog_message))
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .build()
            .also { dialog ->
                handleDialogFragment(dialog)
                dialog.show(parentFragmentManager, dialog::class.java.canonicalName)
            }
    }

    override fun showSetupStarted() {
        loadingDialog.show()
    }

    override fun showTimeoutMessage(errorEntry: ErrorEntry?) {
        loadingDialog.dismiss()
        InfoDialogFragment.Builder()
            .setTitle(getString(R.string.mfa_setup_error_title))
            .setMessage(getString(R.string.mfa_setup_error_message))
            .setPositiveButtonText(getString(R.string.close))
            .setErrorEntry(errorEntry)
            .build()
            .also {
                it.show(childFragmentManager, it::class.java.canonicalName)
            }
    }

    override fun showSetupSuccess(nonce: String, sendSMS: Boolean) {
        loadingDialog.dismiss()
        authenticator.onMfaSetupComplete(nonce, sendSMS)
    }

    /**
     * If the fragment has no activity, nothing happens; otherwise it opens the timed-out re-login
     * destination and finishes the current activity.
     */
    override fun timeout() {
        activity?.run {
            PreAuthDestination.navigate(this, PreAuthDestination.reLoginTimedOutArgs)
            finish()
        }
    }

    override fun handleDialogFragment(fragment: DialogFragment) {
        // Only an InfoDialogFragment with id 0, the service-unavailable dialog, has its actions
        // bound to navigateToFlow; every other dialog falls through to the base handling.
        if (fragment is InfoDialogFragment && fragment.getDialogId() == 0) {
            fragment.bindDialogActions { navigateToFlow() }
        } else {
            super.handleDialogFragment(fragment)
        }
    }

    private fun navigateToFlow() {
        PreAuthDestination.navigate(requireActivity(), PreAuthDestination.reLoginArgs)
    }

    private fun FragmentMfaReviewBinding.configure() {
        loadingDialog = LoadingDialog2(requireContext())
        // This local copy parses the JSON once instead of once per getter call, and the submit
        // listener below captures this same list.
        val questionAnswers = questionAnswers

        // Missing entries bind as null: with a two-item list, getOrNull(INDEX_THIRD) returns null,
        // so the third row gets a null question and answer.
        questionOneComponent.bind(
            getString(R.string.mfa_answers_question_one_title),
            questionAnswers.firstOrNull()?.question,
            questionAnswers.firstOrNull()?.answer
        )
        questionTwoComponent.bind(
            getString(R.string.mfa_answers_question_two_title),
            questionAnswers.getOrNull(INDEX_SECOND)?.question,
            questionAnswers.getOrNull(INDEX_SECOND)?.answer,
        )
        questionThreeComponent.bind(
            getString(R.string.mfa_answers_question_three_title),
            questionAnswers.getOrNull(INDEX_THIRD)?.question,
            questionAnswers.getOrNull(INDEX_THIRD)?.answer,
        )

        // The tip text is the tip resource styled with the regular font, followed by the review
        // tip string.
        SpannableBuilder(context)
            .also { tipBuilder ->
                tipBuilder.appendResourceWithSpan(
                    R.string.tip,
                    tipBuilder.createTypefaceSpan(AppFonts.getRegularFont(requireContext()))
                )
                    .appendString(R.string.mfa_review_buddy_tip)
                buddyTip.setDescription(tipBuilder)
                buddyTip.setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb)
            }

        backButton.setOnClickListener {
            onBackPressed()
        }

        submitButton.setOnClickListener {
            // Answers are only submitted while the trust checkbox is present
            val checkBox = trustedDeviceCheckbox.checkBox ?: return@setOnClickListener
            // The trusted flag is read from the checkbox when the button is clicked, not when the
            // screen is set up.
            val isTrusted = checkBox.isChecked
            presenter.submitAnswers(flowId, customerId, locale, isTrusted, questionAnswers, setupFlow)
        }
    }

    /**
     * A TypeToken subclass keeps the generic List<SecurityQuestion> type available to Gson at
     * runtime, which a plain class literal would lose to erasure.
     */
    private class AnswersListType : TypeToken<List<SecurityQuestion>>()

    companion object {
        /**
         * Zero-based list positions for the second and third answers; the first answer is read
         * with firstOrNull.
         */
        private const val INDEX_SECOND = 1
        private const val INDEX_THIRD = 2
    }
}

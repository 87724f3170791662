/*
 * Shows a list of security questions, which arrive as JSON in the navigation arguments, lets the
 * user pick some and passes the picks to a presenter. The presenter then calls back through the
 * view methods to page in more questions, enable or disable both continue buttons, show loading or
 * errors, or move on to the answers screen. onViewCreated wires the app bar, buttons and layout
 * manager, then starts the presenter with the access token and the parsed questions. The
 * presenter's showQuestionItems builds the adapter, and each change in selection count updates the
 * header text and informs the presenter.
 */
package com.mivaria.nova.login.mfasetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth4.BaseAuthenticatorFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.mivaria.banking.R
import app.ui.binding.MfaSelectionBinding
import app.navigator.destination.PriviTorFlowRoute
import app.dialog.InfoDialogFragment
import app.dialog.LoadingDialog2
import app.mfa.AuthDirections
import app.fonts.AppFonts
import app.log.Logger2
import app.mfa2.MfaQuestionsPresenter
import app.mfa2.MfaQuestionsView
import app.mfa2.MfaSelectionFragmentArgs as MfaSelectionArgs
import app.navigation.PreAuthDestination
import app.mfa3.MfaQuestionAdapter
import com.google.gson.reflect.TypeToken as TypeHolder
import securityquestions.SecurityQuestion
import app.text.SpannableBuilder
import security.questions.SecurityQuestion as SubmittedQuestion
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class MfaSelectionFragment :
    BaseAuthenticatorFragment<MfaQuestionsPresenter, MfaSelectionBinding>(),
    MfaQuestionsView {

    /**
     * Read lazily from the fragment arguments; only flow, questions and accessToken are used here.
     */
    private val navArgs: MfaSelectionArgs by navArgs()

    private fun getMfaSetupFlow() = navArgs.flow

    private var progressDialog: LoadingDialog2? = null

    override val screenTitle: String = "MFA-signin-start"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MfaSelectionBinding =
        MfaSelectionBinding::inflate

    companion object

    /**
     * Kept on the fragment rather than the view, so onViewCreated can restore the collapsed header
     * when the view is rebuilt.
     */
    private var isCollapsed = false

    // Questions arrive as a JSON list in the navigation arguments
    private fun parseQuestions(): List<SecurityQuestion> {
        val questionsJson = navArgs.questions
        return try {
            // A null or empty string gives an empty list. Malformed JSON is logged and also gives
            // an empty list; only JsonSyntaxException is caught.
            if (questionsJson.isNullOrEmpty()) {
                emptyList()
            } else {
                // MfaQuestionListType keeps the generic list type at runtime, so Gson builds
                // SecurityQuestion elements.
                Gson().fromJson(questionsJson, MfaQuestionListType().type)
            }
        } catch (e: JsonSyntaxException) {
            Logger2.logError(e)
            emptyList()
        }
    }

    private fun getFlowToken(): String? = navArgs.accessToken

    private fun navigateNext() {
        PreAuthDestination.navigate(requireActivity(), PreAuthDestination.reLoginArgs)
    }

    // Shows the collapsed header once the app bar is mostly scrolled away
    private fun onAppBarOffsetChanged(edges: AppBarLayout, verticalOffset: Int) {
        // Gives the fraction of the scroll range used. For example, a range of 200 with offset
        // -170 gives 0.85, so the header fades in. The isCollapsed checks make the fade run only
        // when 0.8 is crossed. With a zero range and zero offset the result is NaN, and neither
        // branch fires.
        val alpha = abs(verticalOffset) / edges.totalScrollRange.toFloat()
        when {
            alpha >= 0.8f && !isCollapsed -> {
                animateFade(binding.mfaSetupSelectionCollapsedContainer, 200L, View.VISIBLE)
                isCollapsed = true
            }
            alpha < 0.8f && isCollapsed -> {
                animateFade(binding.mfaSetupSelectionCollapsedContainer, 200L, View.GONE)
                isCollapsed = false
            }
        }
    }

    private fun submitAnswers(continueAction: ContinueAction) {
        // Returns without telling the presenter if showQuestionItems has not yet set an adapter.
        val adapter = binding.mfaQuestionSelectorList.adapter as MfaQuestionAdapter?
        val selected = adapter?.selectedQuestions ?: return
        // continueAction tells the presenter which of the two continue buttons was tapped.
        presenter.onContinueClicked(selected, continueAction)
    }

    private fun animateFade(target: View?, duration: Long, visibility: Int) {
        // The view's visibility property is never set. A fade-out leaves the view in the layout at
        // zero alpha.
        target ?: return
        (if (visibility == View.VISIBLE) AlphaAnimation(0F, 1F) else AlphaAnimation(1F, 0F)).apply {
            this.duration = duration
            // Keeps the final alpha after the animation ends. Without it the view would snap back
            // to full opacity.
            fillAfter = true
        }.also { target.startAnimation(it) }
    }

    private fun updateQuestionCount(selectedCount: Int) {
        // Builds the count in the regular typeface, followed by the fixed suffix text.
        binding.mfaSetupSelectionHeaderStatusText.text =
            SpannableBuilder(context).apply {
                appendTextWithSpan(
                    getString(R.string.mfa_selection_question_count_template, selectedCount),
                    createTypefaceSpan(AppFonts.getRegularFont(requireContext()))
                )
                appendText(getString(R.string.mfa_selection_questions_selected))
            }
        // Informs the presenter so it can decide whether to enable the continue buttons.
        presenter.onSelectionCountChanged(selectedCount)
    }

    override fun showGenericErrorMessage() {
        InfoDialogFragment.Builder.create(requireContext())
            .setDialogType(1)
            .build()
            .also { dialog ->
                handleDialogFragment(dialog)
                // Passes the dialog through handleDialogFragment first, so its actions are
                // attached before it is shown.
                dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
            }
    }

    override fun disableContinueButton() {
        binding.mfaQuestionContinueButton.isEnabled = false
        binding.mfaSetupSelectionHeaderContinueButton.isEnabled = false
    }

    override fun showQuestionItems(mfaQuestions: List<SecurityQuestion>) {
        val adapter = MfaQuestionAdapter(requireContext(), mfaQuestions).apply {
            setSelectionListener(object : MfaQuestionAdapter.SelectionListener {
                override fun onSelectionCountChanged(count: Int) {
                    updateQuestionCount(count)
                }
            })
        }
        // Seeds the header count from the adapter's initial selection before the adapter is
        // attached.
        updateQuestionCount(adapter.selectedQuestions.size)
        binding.mfaQuestionSelectorList.adapter = adapter
        binding.moreMfaquestionButton.setOnClickListener {
            // Passes the size of the list given to this call, captured when the listener is set.
            presenter.loadPage(mfaQuestions.size)
        }
    }

    override fun hideHasMoreItems() {
        binding.moreMfaquestionButton.visibility = View.GONE
    }

    override fun appendQuestionItems(mfaQuestions: List<SecurityQuestion>) {
        Logger2.logDebug("mfaQuestions: %s", mfaQuestions.size)
        // Does nothing if showQuestionItems has not created an adapter yet.
        val adapter = binding.mfaQuestionSelectorList.adapter as MfaQuestionAdapter?
        adapter?.addQuestions(mfaQuestions)
    }

    override fun handleDialogFragment(fragment: DialogFragment) {
        super.handleDialogFragment(fragment)
        // Matches the dialog type set in showGenericErrorMessage.
        if (fragment is InfoDialogFragment &&
            fragment.getDialogType() == 1
        ) {
            // Restarts the presenter with the same token, questions and flow. This happens only if
            // a token is present.
            fragment.setPrimaryAction {
                getFlowToken()?.let {
                    presenter.start(it, parseQuestions(), getMfaSetupFlow())
                }
            }
            fragment.setSecondaryAction {
                // The secondary action leaves for the re-login destination.
                navigateNext()
            }
        }
    }

    override fun enableContinueButton() {
        binding.mfaQuestionContinueButton.isEnabled = true
        binding.mfaSetupSelectionHeaderContinueButton.isEnabled = true
    }

    override fun submitAnswerSet(key: String, nonce: String, questions: List<SubmittedQuestion>) {
        // With no token nothing happens. The chosen questions are serialized to JSON for the
        // answers screen's arguments.
        getFlowToken()?.let {
            navigate(
                PriviTorFlowRoute.MFA_ANSWERS,
                AuthDirections.toMfaAnswers(it, key, nonce, Gson().toJson(questions), getMfaSetupFlow())
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mfaSetupSelectionAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { edges, i ->
            onAppBarOffsetChanged(
                edges,
                i
            )
        })

        // Restores the collapsed state with zero duration, so the user sees no animation on
        // recreation.
        if (isCollapsed) {
            binding.mfaSetupSelectionAppbar.setExpanded(false, false)
            animateFade(binding.mfaSetupSelectionCollapsedContainer, 0L, View.VISIBLE)
        } else {
            animateFade(binding.mfaSetupSelectionCollapsedContainer, 0L, View.GONE)
        }

        // Created for each view. showLoading and hideLoading do nothing until this is set.
        progressDialog = LoadingDialog2(requireContext())
        binding.mfaQuestionContinueButton.setOnClickListener {
            submitAnswers(ContinueAction.BOTTOM_CONTINUE)
        }
        binding.mfaSetupSelectionHeaderContinueButton.setOnClickListener {
            submitAnswers(ContinueAction.HEADER_CONTINUE)
        }

        binding.mfaQuestionSelectorList.layoutManager = LinearLayoutManager(context)
        // Runs last, so that the presenter's callbacks find listeners and a layout manager in
        // place. With no token the presenter never starts, and the list stays empty.
        getFlowToken()?.let {
            presenter.start(it, parseQuestions(), getMfaSetupFlow())
        }
    }

    override fun showErrorMessage(@StringRes titleResId: Int) {
        // Replaces the whole screen with the service-down layout, whose button returns to sign-in.
        binding.mfaSetupSelectionAppbar.visibility = View.GONE
        binding.mfaSelectionRoot.visibility = View.GONE
        binding.serviceDownRoot.visibility = View.VISIBLE
        binding.serviceDownPrimaryText.setText(titleResId)
        binding.mfaReturnToSignInButton.setOnClickListener {
            navigateNext()
        }
    }

    override val presenterClass: Class<MfaQuestionsPresenter> = MfaQuestionsPresenter::class.java

    override fun showLoading() {
        progressDialog?.show()
    }

    override fun showHasMoreItems() {
        binding.moreMfaquestionButton.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * Tells the presenter which continue button triggered submitAnswers.
     */
    enum class ContinueAction {
        HEADER_CONTINUE,
        BOTTOM_CONTINUE
    }

    /**
     * Subclassing TypeToken captures the generic list type, which Gson needs in parseQuestions.
     */
    class MfaQuestionListType : TypeHolder<List<SecurityQuestion>>()
}

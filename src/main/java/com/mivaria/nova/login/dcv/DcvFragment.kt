/*
 * Runs a two-question identity check: the presenter takes the questionnaire from FlowRegistry and
 * then calls this fragment's view methods, which place one answer view in each of two question
 * containers. Each answer view's "fulfilled" callback checks the opposite container, so the
 * continue button is enabled only once both questions have answers. Submitting reads child 0 of
 * both containers, the same registry entry and the access token from the navigation arguments,
 * then passes everything to the presenter. The registry entry is removed in onDestroy. The
 * presenter is told the entry animation finished 600 ms after the view is created.
 */
package com.mivaria.nova.login.dcv

import android.animation.LayoutTransition
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import app.ui.InfoTooltipSpan
import app.mfa.AuthDirections
import app.dialog.BottomSheetDialogFactory
import app.dialog.InfoDialogFragment
import app.dialog.LoadingDialog2 as LoadingDialog
import app.dcv.DcvBottomSheetCard
import app.dcv.DcvFragmentArgs
import app.dcv.DcvPresenter
import app.dcv.DcvView
import app.auth4.BaseAuthenticatorFragment
import app.login.answer.AnswerInputView
import app.login.answer.TextAnswerView
import app.login.answer.SpinnerAnswerView
import app.login.model.AnswerChoice
import app.login.model.DcvQuestionnaire
import app.navigation.PreAuthDestination
import app.navigation3.FlowRegistry
import app.navigator.destination.PriviTorFlowRoute
import app.text.SpannableBuilder
import app.fonts.AppFonts
import app.ui.binding.FragmentDcvBinding
import answers.view.MultiAnswerView
import dcv.ui.DynamicAnswersView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.MfaSetupFlow

@StabilityInferred(parameters = 0)
class DcvFragment : BaseAuthenticatorFragment<DcvPresenter, FragmentDcvBinding>(), DcvView {
    override val presenterClass: Class<DcvPresenter>
        get() = DcvPresenter::class.java
    override val screenTitle: String
        get() = TAG
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDcvBinding
        get() = FragmentDcvBinding::inflate
    /**
     * Created in onViewCreated; until then it is null, so showEmpty and hideLoader do nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {
        private const val TAG = "DCV"
    }

    /**
     * Only info dialogs built with request code 1, as in showHint, get this positive action; the
     * dialog from showDone has no request code and keeps its default button behaviour.
     */
    override fun handleDialogFragment(fragment: DialogFragment) {
        super.handleDialogFragment(fragment)
        if (fragment is InfoDialogFragment) {
            fragment.let {
                if (it.getRequestCode() == 1) {
                    // Pressing the positive button hides the loading dialog and dismisses the
                    // error dialog in one step.
                    it.setOnPositiveClick { dismissAndHide(fragment) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireContext())
        // The presenter reads the same registry entry that submitSelectedAnswer reads later, so
        // both work on one questionnaire instance.
        presenter.initialize(FlowRegistry.get(DcvQuestionnaire::class.java), false)
        // The transition is configured but not attached to any layout.
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.APPEARING)
        transition.disableTransitionType(LayoutTransition.DISAPPEARING)
        transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        transition.setDuration(250)
        startIntroAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this removal, any later FlowRegistry lookup for the questionnaire finds nothing,
        // so submitSelectedAnswer returns early.
        FlowRegistry.remove(DcvQuestionnaire::class.java)
    }

    private fun startIntroAnimation() {
        with(binding.container) {
            alpha = 0f
            // The container starts invisible and shifted 75 px to the right, then slides back over
            // 500 ms. The fade runs from 250 ms to 500 ms, so both animations end together, and
            // the presenter is notified 100 ms later, at 600 ms.
            translationX = 75f
            animate().translationX(0f).setDuration(500).withStartAction {
                fadeIn(this)
            }.start()
            Handler(Looper.getMainLooper()).postDelayed({
                notifyEntryAnimated()
            }, 600)
        }
    }

    /**
     * The start delay is counted from the slide's start action, so the view stays invisible for
     * the first half of the slide.
     */
    private fun fadeIn(view: ConstraintLayout) {
        view.animate()
            .alpha(1f)
            .setDuration(250)
            .setStartDelay(250)
            .start()
    }

    private fun notifyEntryAnimated() {
        presenter.onEntryAnimationEnd()
    }

    /**
     * This method and showChoices, showErrorWithDetail and showVerifiedOptions fill the first
     * container and pass the second as the one to check. The other four builders do the reverse.
     */
    override fun showMethods(title: String?, options: List<AnswerChoice>) {
        binding.apply {
            addChoiceAnswers(
                firstQuestion,
                title,
                options,
                firstQuestionContainer,
                secondQuestionContainer
            )
        }
    }

    override fun showChoices(title: String?, options: List<AnswerChoice>) {
        binding.apply {
            addDropdownAnswers(firstQuestion, title, options, firstQuestionContainer,
                secondQuestionContainer)
        }
    }

    /**
     * Request code 1 ties this dialog to the positive-click handler in handleDialogFragment. The
     * error code travels with the dialog and is not shown in the message text.
     */
    override fun showHint(errorCode: String) {
        val dialog = InfoDialogFragment.Builder()
            .setTitle(getString(R.string.error_generic_title))
            .setRequestCode(1)
            .setMessage(getString(R.string.error_generic_message))
            .setPositiveButton(getString(R.string.ok_all_uppercase))
            .setErrorCode(errorCode)
            .build()
        handleDialogFragment(dialog)
        dialog.show(childFragmentManager, dialog::class.java.canonicalName)
    }

    override fun showAlternatives(title: String?, options: List<AnswerChoice>) {
        binding.apply {
            addChoiceAnswers(secondQuestion, title, options, secondQuestionContainer,
                firstQuestionContainer)
        }
    }

    override fun showOptions(title: String?, options: List<AnswerChoice>) {
        binding.apply {
            addDropdownAnswers(secondQuestion, title, options, secondQuestionContainer,
                firstQuestionContainer)
        }
    }

    /**
     * Sends a focus event to the description so accessibility services move there; the view's
     * content does not change.
     */
    override fun showCodeEntry() {
        binding.description.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun showNamedError(title: String?, @StringRes message: Int) {
        binding.apply {
            addTextInput(
                secondQuestion,
                title,
                secondQuestionContainer,
                firstQuestionContainer,
                message
            )
        }
    }

    /**
     * Assumes the first container already holds an answer view at index 0; the cast throws if it
     * is empty or holds another type.
     */
    override fun showErrorTitle(@StringRes title: Int, questionTitle: String?) {
        binding.apply {
            showAnswerError(
                firstQuestionContainer.getChildAt(0) as AnswerInputView,
                firstQuestion, title, questionTitle
            )
        }
    }

    override fun showMessage(@StringRes message: Int) {
        binding.firstQuestionTitle.apply {
            setText(message)
            contentDescription = getString(message)
        }
    }

    override fun showTitledError(@StringRes title: Int, questionTitle: String?) {
        binding.apply {
            showAnswerError(
                secondQuestionContainer.getChildAt(0) as AnswerInputView, secondQuestion, title,
                questionTitle
            )
        }
    }

    override fun showErrorMessage(@StringRes message: Int) {
        binding.secondQuestionTitle.apply {
            setText(message)
            contentDescription = getString(message)
        }
    }

    override fun showErrorWithDetail(title: String?, @StringRes message: Int) {
        binding.apply {
            addTextInput(
                firstQuestion,
                title,
                firstQuestionContainer,
                secondQuestionContainer,
                message
            )
        }
    }

    override fun showSelection(title: String?, options: List<AnswerChoice>) {
        binding.apply {
            addCheckboxAnswers(
                secondQuestion, title, options, secondQuestionContainer,
                firstQuestionContainer
            )
        }
    }

    override fun showStatus(message: String?) {
        // The error text stays visible; nothing in this class hides it again.
        binding.pageError.apply {
            visibility = View.VISIBLE
            // A null message falls back to the generic page error string.
            message?.let {
                setText(it)
            } ?: setText(R.string.dcv_page_error)
        }
    }

    override fun showDone() {
        val dialog = InfoDialogFragment
            .Builder()
            .setTitle(getString(R.string.generic_service_unavailable_dialog_title))
            .setMessage(getString(R.string.generic_service_unavailable_dialog_message))
            .setPositiveButton(getString(R.string.ok_all_uppercase))
            .build()
        dialog.show(childFragmentManager, dialog::class.java.canonicalName)
    }

    /**
     * Empties both containers, so answer views must be added again before the continue button can
     * be used.
     */
    override fun showRetry() {
        binding.apply {
            firstQuestionContainer.removeAllViews()
            secondQuestionContainer.removeAllViews()
        }
    }

    override fun showVerifiedOptions(title: String?, options: List<AnswerChoice>) {
        binding.apply {
            addCheckboxAnswers(
                firstQuestion,
                title,
                options,
                firstQuestionContainer,
                secondQuestionContainer
            )
        }
    }

    /**
     * Only disables the continue button; the loading dialog is shown by showEmpty. Each answer
     * view except the dropdown calls this from its reset listener, so clearing an answer blocks
     * submission again.
     */
    override fun showLoader() {
        binding.continueButton.isEnabled = false
    }

    /**
     * Hides the dialog without dismissing it, so the same instance can be shown again.
     */
    override fun hideLoader() {
        loadingDialog?.hide()
    }

    /**
     * Builds the note as the label in the regular font, a space, the note text and two spaces,
     * then places the tooltip icon span on the final character. For example, a 40-character result
     * gets the span on indices 39 to 40.
     */
    override fun showTimeoutDialog() {
        val spannableBuilder = SpannableBuilder(context)
        spannableBuilder.appendResourceWithSpan(
            R.string.dcv_note_label,
            spannableBuilder.createTypefaceSpan(
                Typeface.create(
                    AppFonts.getRegularFont(requireContext()),
                    Typeface.NORMAL
                )
            )
        )
            .append(' ')
            .append(getString(R.string.dcv_note))
            .append(' ')
            .append(' ')

        spannableBuilder.setSpan(
            InfoTooltipSpan(
                context,
                R.drawable.icon_info_tooltip,
                1,
                7
            ),
            spannableBuilder.length - 1,
            spannableBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The click listener covers the whole note view, not only the icon.
        binding.note.apply {
            text = spannableBuilder
            this.setOnClickListener { showNoteTooltip(it) }
        }
    }

    /**
     * Shows the loading dialog; hideLoader and dismissAndHide hide it.
     */
    override fun showEmpty() {
        loadingDialog?.show()
    }

    /**
     * Hands control back to the authenticator to move to the next step; showSuccess finishes
     * authentication instead.
     */
    override fun showContent() {
        authenticator.continueAuthentication()
    }

    override fun showSuccess() {
        authenticator.completeAuthentication()
    }

    /**
     * Sends the user to the pre-auth re-login screen with the timed-out arguments.
     */
    override fun timeout() {
        PreAuthDestination.navigate(requireActivity(), PreAuthDestination.reLoginTimedOutArgs)
    }

    /**
     * Opens MFA landing in reset mode, carrying the temporary token returned by the check.
     */
    override fun showNotice(tempAccessToken: String) {
        navigateTo(
            PriviTorFlowRoute.MFA_LANDING,
            AuthDirections.toMfaLanding(tempAccessToken, MfaSetupFlow.MFA_RESET)
        )
    }

    private fun showNoteTooltip(view: View) {
        val dialog: BottomSheetDialog = BottomSheetDialogFactory.create(requireContext())

        val bottomSheet = DcvBottomSheetCard(requireContext())
        bottomSheet.setCloseCallback { dialog.dismiss() }
        dialog.setContentView(bottomSheet)
        // The card's parent exists only after setContentView; making it transparent leaves only
        // the card's own drawing visible.
        val parent = bottomSheet.parent as View
        parent.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        dialog.show()
    }

    /**
     * Reached only from the request-code-1 dialog's positive button.
     */
    private fun dismissAndHide(fragment: DialogFragment) {
        hideLoader()
        fragment.dismiss()
    }

    private fun onSubmitClicked(args: NavArgsLazy<DcvFragmentArgs>, view: View) {
        submitSelectedAnswer(args.getArgs().accessToken)
    }

    /**
     * Undoes showAnswerError: the title returns to the normal colour and the view's error is
     * hidden.
     */
    private fun highlightAnswered(answerView: AnswerInputView?, view: TextView?) {
        view?.setTextColor(resources.getColor(R.color.HighEmphasis))
        answerView?.hideError()
    }

    /**
     * Each call creates a new navArgs delegate and replaces the click listener; the arguments are
     * read only on click.
     */
    private fun enableSubmitButton() {
        val args = navArgs<DcvFragmentArgs>()
        with(binding.continueButton) {
            isEnabled = true
            setOnClickListener { onSubmitClicked(args, it) }
        }
    }

    private fun NavArgsLazy<DcvFragmentArgs>.getArgs(): DcvFragmentArgs {
        return this.value
    }

    /**
     * Reads child 0 of both containers and the questions from the registry. It returns without
     * submitting if the questionnaire is missing, has no questions, or the token is null.
     */
    private fun submitSelectedAnswer(token: String?) {
        val binding = binding
        val firstAnswer = binding.firstQuestionContainer.getChildAt(0) as AnswerInputView
        val secondAnswer = binding.secondQuestionContainer.getChildAt(0) as AnswerInputView
        val questionnaire: DcvQuestionnaire? = FlowRegistry.get(DcvQuestionnaire::class.java)
        val questions = questionnaire?.questions

        if (questionnaire == null || questions == null || questions.isEmpty()) return

        val firstQuestion = questions[0]
        val secondQuestion = questions[1]
        if (token == null) {
            return
        }
        // Nothing is submitted unless the first view builds a non-null answer; the second answer
        // is passed through even when null.
        firstAnswer.buildAnswer(firstQuestion?.answerType)?.let {
            presenter.submitAnswers(
                token,
                questionnaire.id,
                firstQuestion,
                it,
                secondQuestion,
                secondAnswer.buildAnswer(secondQuestion?.answerType)
            )
        }
    }

    /**
     * Checks the other container, not the one that just changed. A null group or empty container
     * leaves the button unchanged, and the button is never disabled here.
     */
    private fun enableSubmitIfAnswered(group: ViewGroup?) {
        group?.getChildAt(0)?.let {
            if ((group.getChildAt(0) as AnswerInputView).hasAnswer()) {
                enableSubmitButton()
            }
        }
    }

    /**
     * Unlike the choice builders, this also announces the title for accessibility and clears the
     * title's error colour when an answer is completed.
     */
    private fun addTextInput(
        titleView: TextView?,
        title: String?,
        group: FrameLayout?,
        toClean: FrameLayout?,
        @StringRes hint: Int
    ) {
        titleView?.apply {
            text = title
            contentDescription = title
            announceForAccessibility(title)
        }
        val answerView = TextAnswerView(requireContext())
        answerView.setHint(hint)
        // Completing this answer enables submit only if the sibling question is answered, then
        // restores the title colour and hides the error.
        answerView.onAnswerFulfilledListener = {
            enableSubmitIfAnswered(toClean)
            highlightAnswered(answerView, titleView)
        }
        // Clearing the text disables the continue button through showLoader.
        answerView.onAnswerResetListener = {
            showLoader()
        }
        group?.addView(answerView)
    }

    /**
     * toClean is never cleared here; it is only the sibling container checked when this answer is
     * completed.
     */
    private fun addChoiceAnswers(
        view: TextView?,
        title: String?,
        options: List<AnswerChoice>,
        group: FrameLayout?,
        toClean: FrameLayout?
    ) {
        view?.apply {
            text = title
            contentDescription = title
        }
        val answerView = MultiAnswerView(requireContext())
        answerView.setAnswers(options)
        answerView.onAnswerFulfilledListener = {
            enableSubmitIfAnswered(toClean)
        }
        answerView.onAnswerResetListener = {
            showLoader()
        }
        group?.addView(answerView)
    }

    /**
     * No reset listener is set, so clearing a dropdown choice leaves the continue button as it
     * was.
     */
    private fun addDropdownAnswers(
        view: TextView?,
        title: String?,
        options: List<AnswerChoice>,
        group: FrameLayout?,
        toClean: FrameLayout?
    ) {
        view?.apply {
            text = title
            contentDescription = title
        }
        val answerView = SpinnerAnswerView(requireContext())
        answerView.answers = options
        answerView.onAnswerFulfilledListener = {
            enableSubmitIfAnswered(toClean)
        }
        group?.addView(answerView)
    }

    private fun addCheckboxAnswers(
        view: TextView?,
        title: String?,
        options: List<AnswerChoice>,
        group: FrameLayout ?,
        toClean: FrameLayout?
    ) {
        view?.apply {
            text = title
            contentDescription = title
        }
        val answerView = DynamicAnswersView(requireContext())
        // The listener is attached before the options are set, unlike the other option builders.
        answerView.onAnswerFulfilledListener = {
            enableSubmitIfAnswered(toClean)
        }
        answerView.setAnswers(options)
        group?.addView(answerView)
    }

    /**
     * Marks the question title in the error colour and passes the error resource and the question
     * title to the answer view; highlightAnswered reverses this.
     */
    private fun showAnswerError(answerView: AnswerInputView, view: TextView?, @StringRes title: Int, message: String?) {
        view?.setTextColor(resources.getColor(R.color.ErrorMessaging))
        answerView.showError(title, message)
    }
}

/*
 * Shows three security questions with their saved answers, lets the user edit them, and then moves
 * on to review or back to question selection. The questions and answers arrive as a JSON string in
 * the navigation arguments. They are parsed into SecurityQuestion entries that fill the three
 * question components in order. Each edit, keyboard submit or focus loss goes to the presenter for
 * validation. The presenter replies through the MfaAnswersView callbacks, which set field errors,
 * enable or disable Continue, and navigate once showAnswersSaved or showQuestions is called.
 */
package com.mivaria.nova.login.mfasetup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.MfaSetupFlow
import app.auth4.BaseAuthenticatorFragment
import app.di4.BackPressHandler
import app.mfa.AuthDirections
import app.mfa2.MfaAnswersFragmentArgs
import app.mfa2.MfaAnswersPresenter
import app.mfa2.MfaAnswersView
import app.navigator.destination.PriviTorFlowRoute
import app.ui.binding.MfaAnswersBinding
import app.log.Logger2
import security.questions.SecurityQuestion
import securityquestions.SecurityQuestion as MfaQuestion

class MfaAnswersFragment : BaseAuthenticatorFragment<MfaAnswersPresenter, MfaAnswersBinding>(), MfaAnswersView,
    BackPressHandler {

    private val navArgs: MfaAnswersFragmentArgs by navArgs()
    /**
     * Read from the accessToken argument and passed on unchanged to both the selection and the
     * review routes.
     */
    private val requestId: String?
        get() {
            return navArgs.accessToken
        }

    /**
     * JSON list of SecurityQuestion objects; null or empty means there are no saved answers to
     * parse.
     */
    private val questions: String?
        get() {
            return navArgs.questions
        }

    private val setupFlow: MfaSetupFlow
        get() {
            return navArgs.flow
        }

    private val reviewToken: String?
        get() {
            return navArgs.nonce
        }

    private val reviewKey: String?
        get() {
            return navArgs.key
        }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MfaAnswersBinding
        get() = MfaAnswersBinding::inflate
    override val presenterClass: Class<MfaAnswersPresenter>
        get() = MfaAnswersPresenter::class.java

    override val screenTitle = "MFA-3answers"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Continue stays disabled until the presenter calls showAnswersValid, which is also where
        // its click listener is attached.
        binding.answersContinueButton.isEnabled = false
        bindQuestions()

        // The back button sends the parsed saved answers to sendQuestions, the same path that
        // onBackPressed takes.
        binding.answersBackButton.setOnClickListener {
            onSaveClicked()
        }

        presenter.trackScreenShown()
    }

    /**
     * When Gson reports a JsonSyntaxException, the error is logged and an empty list is returned,
     * just as for a missing argument.
     */
    private fun parseSavedAnswers(): List<SecurityQuestion> {
        return try {
            if (!questions.isNullOrEmpty()) {
                Gson().fromJson(
                    questions,
                    object : TypeToken<List<SecurityQuestion>>() {}.type
                )
            } else {
                emptyList()
            }
        } catch (e: JsonSyntaxException) {
            Logger2.e(e)
            emptyList()
        }
    }

    private fun onSaveClicked() {
        presenter.sendQuestions(parseSavedAnswers())
    }

    private fun bindQuestions() {
        // Indexes 0 to 2 are read directly, so the questions argument must parse to at least three
        // entries.
        val savedAnswers = parseSavedAnswers()
        binding.questionOneComponent.apply {
            bind(getString(R.string.mfa_answers_question_one_title), savedAnswers[0].question)
            // A keyboard submit validates this field and then moves focus on to the next
            // component.
            onSubmitAnswerCallback = {
                presenter.validateFirstAnswer(it)
                binding.questionTwoComponent.requestFocusFromTouch()
            }
            onFocusLostCallback = { presenter.validateFirstAnswer(it) }
            // Each text change revalidates all three current answers together, so the presenter
            // sees the whole set when it decides between showAnswersValid and showAnswersInvalid.
            onAfterTextChangedCallback = {
                presenter.validateAnswers(
                    binding.questionOneComponent.answer,
                    binding.questionTwoComponent.answer,
                    binding.questionThreeComponent.answer
                )
            }
            setAnswer(savedAnswers[0].answer.toString())
        }

        binding.questionTwoComponent.apply {
            bind(getString(R.string.mfa_answers_question_two_title), savedAnswers[1].question)
            onSubmitAnswerCallback = {
                presenter.validateThirdAnswer(it)
                binding.questionThreeComponent.requestFocusFromTouch()
            }
            onFocusLostCallback = { presenter.validateThirdAnswer(it) }
            onAfterTextChangedCallback = {
                presenter.validateAnswers(
                    binding.questionOneComponent.answer,
                    binding.questionTwoComponent.answer,
                    binding.questionThreeComponent.answer
                )
            }
            setAnswer(savedAnswers[1].answer.toString())
        }

        binding.questionThreeComponent.apply {
            bind(getString(R.string.mfa_answers_question_three_title), savedAnswers[2].question)
            // The last field closes the keyboard and gives focus to Continue instead of another
            // field.
            onSubmitAnswerCallback = {
                presenter.validateSecondAnswer(it)
                hideKeyboard()
                binding.answersContinueButton.requestFocusFromTouch()
            }
            onFocusLostCallback = { presenter.validateSecondAnswer(it) }
            onAfterTextChangedCallback = {
                presenter.validateAnswers(
                    binding.questionOneComponent.answer,
                    binding.questionTwoComponent.answer,
                    binding.questionThreeComponent.answer
                )
            }
            setAnswer(savedAnswers[2].answer.toString())
        }
    }

    private fun onSubmitClicked(view: View) {
        // The clicked button takes focus away from the answer field being edited before the
        // answers are collected.
        view.requestFocusFromTouch()
        hideKeyboard()
        presenter.submitAnswers(buildQuestionAnswers())
    }

    /**
     * The question text is read back from each component, so the list follows the on-screen order
     * from one to three.
     */
    private fun buildQuestionAnswers(): ArrayList<SecurityQuestion> {
        return ArrayList<SecurityQuestion>().apply {
            add(SecurityQuestion(binding.questionOneComponent.question, binding.questionOneComponent.answer))
            add(SecurityQuestion(binding.questionTwoComponent.question, binding.questionTwoComponent.answer))
            add(SecurityQuestion(binding.questionThreeComponent.question, binding.questionThreeComponent.answer))
        }
    }

    private fun hideKeyboard() {
        // The Continue button's window token stands for the whole window, so the keyboard is
        // hidden whichever field opened it.
        val input = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.hideSoftInputFromWindow(binding.answersContinueButton.windowToken, 0)
    }

    /**
     * Returning to selection passes the presenter's question list as JSON, together with the same
     * request id and flow.
     */
    override fun showQuestions(questions: List<MfaQuestion>) {
        navigate(
            PriviTorFlowRoute.MFA_SELECTION,
            AuthDirections.toMfaSelection(
                requestId,
                Gson().toJson(questions),
                setupFlow
            )
        )
    }

    override fun showFirstAnswerError(@StringRes text: Int) {
        binding.questionOneComponent.setAnswerInputError(text)
    }

    override fun showSecondAnswerError(@StringRes text: Int) {
        binding.questionThreeComponent.setAnswerInputError(text)
    }

    override fun showThirdAnswerError(@StringRes text: Int) {
        binding.questionTwoComponent.setAnswerInputError(text)
    }

    /**
     * A message from the presenter takes precedence over the string resource, and the component is
     * then shown and focused.
     */
    override fun showDuplicateAnswers(@StringRes text: Int, message: String?) {
        binding.uniqueAnswersErrorComponent.apply {
            setText(message ?: getString(text))
            visibility = View.VISIBLE
            requestFocus()
        }
    }

    override fun showAnswersInvalid() {
        binding.answersContinueButton.isEnabled = false
    }

    override fun showAnswersValid() {
        // The listener is attached only here, so Continue has no click action until the presenter
        // has reported valid answers at least once.
        binding.answersContinueButton.apply {
            isEnabled = true
            setOnClickListener { onSubmitClicked(it) }
        }
    }

    override fun showAnswersSaved(questionsAnswersList: ArrayList<SecurityQuestion>) {
        // If requestId is null, the elvis return leaves the function before navigate is called, so
        // the screen stays where it is.
        navigate(
            PriviTorFlowRoute.MFA_REVIEW,
            AuthDirections.toMfaReview(
                requestId ?: return,
                reviewKey,
                reviewToken,
                Gson().toJson(questionsAnswersList),
                setupFlow
            )
        )
    }

    /**
     * Returning true marks the back press as handled, and leaving the screen is left to whatever
     * the presenter calls back.
     */
    override fun onBackPressed(): Boolean {
        presenter.sendQuestions(parseSavedAnswers())
        return true
    }
}

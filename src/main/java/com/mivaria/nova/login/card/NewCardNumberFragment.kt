/*
 * Runs the new-card-number step of a sign-in card replacement flow. The fragment fills a view stub
 * with the number input, sends each text change and the final submission to the presenter, and
 * implements NewCardNumberView so the presenter can enable Continue, show errors, switch the tip
 * between the standard and pre-30 flows, or hand off to authentication challenges.
 * contentNewCvvBinding is set only by the stub's inflate listener registered in onCreateView, so
 * tipContainer and all input access depend on the stub having been inflated in onViewCreated
 * first. Keyboard show and hide swap the layout between a compact, top-pinned input and the full
 * header.
 */
package com.mivaria.nova.login.card

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.auth.model.MarvelAuthState
import app.auth4.BaseAuthenticatorFragment
import app.settings2.NewCardNumberFragmentArgs
import app.settings2.NewCardNumberPresenter
import app.settings2.NewCardNumberView
import app.auth2.AuthChallenge
import com.mivaria.banking.R
import app.ui.binding.CardReplacementBinding
import app.ui.binding.NewCardNumberInputBinding
import extensions.inflateOrShow
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.util.dialResource

@StabilityInferred(parameters = 0)
class NewCardNumberFragment : BaseAuthenticatorFragment<NewCardNumberPresenter, CardReplacementBinding>(), NewCardNumberView {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CardReplacementBinding
        get() = CardReplacementBinding::inflate

    override val screenTitle = "card replacement-start"

    override val presenterClass: Class<NewCardNumberPresenter>
        get() = NewCardNumberPresenter::class.java

    /**
     * Assigned by the stub's inflate listener; reading it before the stub inflates throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentNewCvvBinding: NewCardNumberInputBinding

    /**
     * Looked up once, on first access, inside the inflated input component; later accesses return
     * the same view, so the first access must come after inflation.
     */
    private val tipContainer: LinearLayout by lazy {
        contentNewCvvBinding.numberInputComponent.findViewById(R.ViewIds.new_card_number_scotiacard_tip_container)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is discarded; this method returns binding.root instead.
        super.onCreateView(inflater, container, savedInstanceState)
        with(binding.contentStub) {
            layoutResource = R.layout.content_new_card_number
            // Registered before inflation so the input binding is captured the moment the stub's
            // layout is inflated.
            setOnInflateListener { _, inflated ->
                contentNewCvvBinding = NewCardNumberInputBinding.bind(inflated)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navArgs delegate reads the fragment's arguments on first use; isPre30 is read again
        // on every text change.
        val args by navArgs<NewCardNumberFragmentArgs>()
        binding.apply {
            contentStub.inflateOrShow()
            // The presenter learns the pre-30 state before any input listener is attached.
            presenter.onPre30Checked(args.isPre30)
            with(contentNewCvvBinding) {
                numberInputComponent.apply {
                    setErrorComponent(findViewById(R.ViewIds.new_card_number_input_error))
                    // The keyboard's action key takes the same submit path as the Continue button.
                    setImeActionListener { onSubmitClicked() }
                    // Every edit is forwarded with the pre-30 flag; the presenter's decision comes
                    // back through resetForm or enableContinue.
                    newCardNumberInputEventCallBack = { newCardNumber ->
                        presenter.onCardNumberChanged(newCardNumber, args.isPre30)
                    }
                }
            }
            with(continueButton) {
                // The button starts disabled and has no click listener until enableContinue
                // attaches one.
                isEnabled = false
                setText(R.string.mfa_answers_continue_button)
            }
            // Default tip action starts a challenge; showStandardFlow later replaces it with the
            // help action, and showPre30Flow sets it back.
            tipContainer.setOnClickListener {
                presenter.onChallengeRequested()
            }
            hintText.setText(R.string.new_card_number_hint)
            descriptionText.setText(R.string.new_card_number_desc)
            // Only views becoming visible animate, over 250 ms, so hiding on keyboard show is
            // instant while restoring fades views back in.
            cardReplacementRoot.apply {
                val transition = LayoutTransition()
                transition.enableTransitionType(LayoutTransition.APPEARING)
                transition.disableTransitionType(LayoutTransition.DISAPPEARING)
                transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
                transition.setDuration(250)
                layoutTransition = transition
            }

            // Passes the hide handler and the restore handler used when the keyboard appears and
            // goes away.
            setKeyboardListener(::hideShowViewsTransition, ::resetShowHideViews)

            animateContentIn()
        }
    }

    /**
     * The logo fades in over 500 ms; the other four views wait 500 ms, then fade in while sliding
     * 75 px back to their resting position, so they move as the logo finishes.
     */
    private fun animateContentIn() {
        with(binding.bankLogo) {
            alpha = 0f
            animate().alpha(1f).setDuration(500).start()
        }

        with(binding.cardImage) {
            alpha = 0f
            translationX = 75f
            animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(500).start()
        }

        with(binding.descriptionText) {
            alpha = 0f
            translationX = 75f
            animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(500).start()
        }

        with(binding.hintText) {
            alpha = 0f
            translationX = 75f
            animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(500).start()
        }

        with(binding.cardReplacementContainer) {
            alpha = 0f
            translationX = 75f
            animate().alpha(1f).translationX(0f).setDuration(500).setStartDelay(500).start()
        }
    }

    /**
     * Focus is captured before the views and constraints change and requested again at the end, so
     * the field being typed in keeps focus.
     */
    private fun hideShowViewsTransition() {
        val currentFocus = activity?.currentFocus
        binding.apply {
            bankLogo.visibility = View.INVISIBLE
            descriptionText.visibility = View.INVISIBLE
            hintText.visibility = View.INVISIBLE
            // Pin the card container to the top of the root while the keyboard is shown
            ConstraintSet().apply {
                clone(binding.cardReplacementRoot)
                // The existing top constraint is cleared first so the new connection replaces it
                // instead of conflicting with it.
                clear(R.id.card_replacement_container, ConstraintSet.TOP)
                connect(R.id.card_replacement_container, ConstraintSet.TOP, R.id.card_replacement_root, ConstraintSet.TOP)
                applyTo(binding.cardReplacementRoot)
            }

            // Phones keep the card image's space, tablets collapse it
            if (!resources.getBoolean(R.bool.isTablet)){
                cardImage.visibility = View.INVISIBLE
            }else{
                cardImage.visibility = View.GONE
            }
        }

        currentFocus?.requestFocusFromTouch()
    }

    /**
     * Undoes hideShowViewsTransition; the visibility changes here are animated by the root's
     * APPEARING transition.
     */
    private fun resetShowHideViews()
    {
        binding.apply {
            cardImage.visibility = View.VISIBLE
            bankLogo.visibility = View.VISIBLE
            descriptionText.visibility = View.VISIBLE
            hintText.visibility = View.VISIBLE

            // Put the card container back below the hint text
            ConstraintSet().apply {
                clone(binding.cardReplacementRoot)
                clear(R.id.card_replacement_container, ConstraintSet.TOP)
                connect(R.id.card_replacement_container, ConstraintSet.TOP, R.id.card_replacement_hint_text, ConstraintSet.BOTTOM)
                applyTo(binding.cardReplacementRoot)
            }
        }
    }

    /**
     * Focus moves to Continue and off the input and the keyboard is hidden before reading, then
     * every occurrence of the unicode_space resource is removed, so the presenter receives the
     * number without separators.
     */
    private fun onSubmitClicked() {
        with(binding) {
            with(continueButton) {
                requestFocusFromTouch()
                requestFocus()
            }
            contentNewCvvBinding.numberInputComponent.clearFocus()
            hideKeyboard()
            val newCardNumber = contentNewCvvBinding.numberInputComponent.getText().toString()
                .replace(resources.getString(R.string.unicode_space), "")
            presenter.onCardNumberSubmitted(newCardNumber)
        }
    }

    private fun hideKeyboard() {
        val manager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root's window token, so the keyboard is hidden whichever view in the window
        // holds focus; flag 0 adds no hide conditions.
        manager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * [NewCardNumberView] Callbacks
     */
    override fun showEmptyCardError() {
        // An empty-card result only reveals the tip; the input and button are left as they are.
        tipContainer.visibility = View.VISIBLE
    }

    override fun showValidationError(stringRes: Int, message: String?) {

        // A presenter-supplied message takes priority over the string resource.
        val errorMessage = message ?: getString(stringRes)
        with(contentNewCvvBinding.numberInputComponent) {
            // The field is cleared and focused before the error is set, and the message is
            // announced with the talkback_error prefix for screen readers.
            setText("")
            requestFocus()
            setError(errorMessage)
            announceForAccessibility(getString(R.string.talkback_error) + errorMessage)
        }
    }

    override fun showPre30Prompt() {
        tipContainer.visibility = View.GONE
    }
    override fun resetForm() {
        // Only disables the button; the listener from enableContinue stays but does not fire while
        // disabled.
        binding.continueButton.isEnabled = false
    }
    override fun enableContinue() {
        binding.continueButton.apply {
            isEnabled = true
            // setOnClickListener replaces any previous listener, so repeated enableContinue calls
            // never stack submissions.
            setOnClickListener {
                onSubmitClicked()
            }
        }
    }
    override fun openHelp() {
        dialResource(context, R.string.card_replacement_expired_contact_phone)
    }
    override fun goToChallenge(challengeList: List<AuthChallenge>, currentStep: MarvelAuthState.Step) {
        // The two trailing arguments are passed as null.
        authenticator.answerChallenges(challengeList, currentStep, null, null)
    }
    /**
     * Builds the continue text as tip, post-30 tip, a space, the call-us text in the regular font
     * and emphasis colour, another space, then the continue-banking text.
     */
    override fun showStandardFlow() {
        tipContainer.setOnClickListener {
            presenter.onHelpClicked()
        }
        SpannableBuilder(context).apply {
            appendText(resources.getString(R.string.card_replacement_tip))
                .appendText(resources.getString(R.string.new_cvv_scotiacard_tip_post30))
                .appendText(resources.getString(R.string.unicode_space))
                .appendTextWithSpans(
                    resources.getString(R.string.new_cvv_call_us),
                    createTypefaceSpan(AppFonts.getRegularFont(requireContext())),
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.UiEmphasis
                        )
                    )
                )
                .appendString(R.string.unicode_space)
                .appendString(R.string.new_cvv_continue_banking)
            // Inside apply, this is the builder itself, handed to the input component whole.
            contentNewCvvBinding.numberInputComponent.continueTxt = this
        }
    }

    /**
     * Tip tap starts a challenge, and the continue text is the tip followed by the emphasized
     * continue-signing-in text.
     */
    override fun showPre30Flow() {
        tipContainer.setOnClickListener {
            presenter.onChallengeRequested()
        }
        SpannableBuilder(context).apply {
            appendText(resources.getString(R.string.card_replacement_tip))
                .appendTextWithSpans(
                    resources.getString(R.string.card_replacement_continue_signing_in),
                    createTypefaceSpan(AppFonts.getRegularFont(requireContext())),
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.UiEmphasis
                        )
                    )
                )
            contentNewCvvBinding.numberInputComponent.continueTxt = this
        }
    }
}

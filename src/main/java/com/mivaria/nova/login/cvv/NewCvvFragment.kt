/*
 * Runs the new-CVV step of the card replacement flow. It fills a view stub in the card replacement
 * layout with the CVV input, then sends every edit and every submit to NewCvvPresenter. The
 * presenter answers through the NewCvvView methods: they turn the continue button on or off, show
 * errors, and choose the tip text and where the tip leads. Two keyboard callbacks move the input
 * container to the top of the root and back. A staged fade-and-slide animation plays each time the
 * view is created.
 */
package com.mivaria.nova.login.cvv

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.auth.model.MarvelAuthState
import app.auth4.BaseAuthenticatorFragment
import app.bottomsheet.BottomSheetCard
import app.auth2.AuthChallenge
import com.mivaria.banking.R
import app.ui.binding.NewCvvInputBinding as ContentNewCvvBinding
import app.ui.binding.CardReplacementBinding as FragmentCardReplacementBinding
import app.ui.util.dialResource
import app.dialog.BottomSheetDialogFactory
import extensions.inflateOrShow
import app.fonts.AppFonts
import app.mapping.NewCvvFragmentArgs
import app.mapping.NewCvvPresenter
import app.mapping.NewCvvView
import app.text.SpannableBuilder

internal class NewCvvFragment
    : BaseAuthenticatorFragment<NewCvvPresenter, FragmentCardReplacementBinding>(), NewCvvView {

    override val presenterClass: Class<NewCvvPresenter> = NewCvvPresenter::class.java

    override val screenTitle: String = "FUA-start"

    // Set by the stub's inflate listener, so nothing may read it before onViewCreated inflates the
    // stub.
    private lateinit var contentNewCvvBinding: ContentNewCvvBinding

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCardReplacementBinding =
        FragmentCardReplacementBinding::inflate

    // Only sets up the stub and its listener here. Inflation is left to onViewCreated so the
    // binding exists before the content is wired.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.run {
            contentStub.run {
                layoutResource = R.layout.content_new_cvv
                setOnInflateListener { _, inflated ->
                    contentNewCvvBinding = ContentNewCvvBinding.bind(inflated)
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args: NewCvvFragmentArgs by navArgs()

        binding.run {
            // Must run before contentNewCvvBinding is used further down, because the listener set
            // in onCreateView assigns it.
            contentStub.inflateOrShow()
            // The button starts disabled and waits for enableSubmit from the presenter, so an
            // empty CVV cannot be submitted.
            continueButton.isEnabled = false
            hintText.setText(R.string.new_cvv_hint)
            continueButton.setText(R.string.mfa_answers_continue_button)

            // Only views that appear are animated (250 ms). Views that are hidden or collapsed
            // change at once, so the layout moves without fading parts.
            val animator = LayoutTransition()
            animator.enableTransitionType(LayoutTransition.APPEARING)
            animator.disableTransitionType(LayoutTransition.DISAPPEARING)
            animator.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            animator.setDuration(250)
            cardReplacementRoot.setLayoutTransition(animator)

            // The first callback hides the logo, description and hint and pins the input container
            // to the top of the root. The second makes them visible again and puts the container
            // back below the hint.
            setKeyboardListener(
                {
                    bankLogo.visibility = View.INVISIBLE
                    descriptionText.visibility = View.INVISIBLE
                    hintText.visibility = View.INVISIBLE

                    val set = ConstraintSet()
                    set.clone(cardReplacementRoot)
                    // The old TOP constraint is cleared before the new one is connected, so the
                    // container keeps a single top anchor.
                    set.clear(R.id.card_replacement_container, ConstraintSet.TOP)
                    set.connect(R.id.card_replacement_container, ConstraintSet.TOP, R.id.card_replacement_root, ConstraintSet.TOP)
                    set.applyTo(cardReplacementRoot)

                    // Phones keep the card image's space (INVISIBLE), while tablets drop it from
                    // layout (GONE).
                    if (!resources.getBoolean(R.bool.isTablet)) {
                        cardImage.visibility = View.INVISIBLE
                    } else {
                        cardImage.visibility = View.GONE
                    }

                    // Focus is re-requested after the views around it are hidden, so the field
                    // being edited stays focused.
                    activity?.currentFocus?.requestFocusFromTouch()
                },
                {
                    cardImage.visibility = View.VISIBLE
                    bankLogo.visibility = View.VISIBLE
                    descriptionText.visibility = View.VISIBLE
                    hintText.visibility = View.VISIBLE

                    // Rebuilds the constraints from the current layout and reverses the first
                    // callback: the container is anchored under the hint text again.
                    val set = ConstraintSet()
                    set.clone(cardReplacementRoot)
                    set.clear(R.id.card_replacement_container, ConstraintSet.TOP)
                    set.connect(R.id.card_replacement_container, ConstraintSet.TOP, R.id.card_replacement_hint_text, ConstraintSet.BOTTOM)
                    set.applyTo(cardReplacementRoot)
                }
            )
            contentNewCvvBinding.run {
                // Gives the input the error view from its own binding, which setError in
                // showCvvError uses.
                cvvInput.setErrorComponent(cvvInput.viewNewCvvInputBinding.inputError)
                cvvInput.setImeActionListener {
                    submitCvv()
                }
                // Every change sends the full current text and the isPre30 navigation argument, so
                // the presenter can check the value again each time.
                cvvInput.newCvvInputEventCallBack = {
                    presenter.onCvvChanged(
                        cvvInput.viewNewCvvInputBinding.inputField.text.toString(),
                        args.isPre30
                    )
                }
                // Opens a bottom sheet with a card view that has its own close button. The sheet's
                // parent is made transparent so only the card shows.
                cvvTitleContainer.setOnClickListener {
                    val bottomSheetDialog = BottomSheetDialogFactory.create(requireContext())
                    val bottomSheetCard = context?.let { BottomSheetCard(it) }
                    bottomSheetCard?.setCloseCallback { bottomSheetDialog.dismiss() }
                    bottomSheetCard?.let { bottomSheetDialog.setContentView(it) }
                    (bottomSheetCard?.parent as View).setBackgroundColor(
                        ContextCompat.getColor(requireContext(), android.R.color.transparent)
                    )

                    bottomSheetDialog.show()
                }

            }

            // Tells the presenter the isPre30 flag once all listeners are set up.
            presenter.onPre30Continue(args.isPre30)

            animateEntrance()
        }
    }

    // Although named for the button, this only makes the tip container visible and does not touch
    // the continue button.
    override fun disableSubmit() {
        contentNewCvvBinding.cvvInput.viewNewCvvInputBinding.scotiaCardTipContainer.visibility = View.VISIBLE
    }

    // Hides the tip container, the opposite of disableSubmit.
    override fun showPre30Hint() {
        contentNewCvvBinding.cvvInput.viewNewCvvInputBinding.scotiaCardTipContainer.visibility = View.GONE
    }

    // Although named for the error, this only disables the continue button and does not clear the
    // error text.
    override fun hideCvvError() {
        binding.continueButton.isEnabled = false
    }

    // The click listener is set each time the button is enabled, which ties it to submitCvv.
    override fun enableSubmit() {
        binding.continueButton.isEnabled = true
        binding.continueButton.setOnClickListener { submitCvv() }
    }

    override fun showCvvError(error: Int, rawErrorMessage: String?) {
        // A message supplied by the caller wins, and the resource id is used only when that
        // message is null.
        val message = rawErrorMessage ?: getString(error)
        contentNewCvvBinding.cvvInput.run {
            requestFocus()
            setError(message)
            // TalkBack hears the error prefix and the message joined with no separator.
            announceForAccessibility(getString(R.string.talkback_error) + message)
        }
    }

    override fun showCallUs() {
        dialResource(context, R.string.card_replacement_expired_contact_phone)
    }

    // Passes the presenter's challenges and step to the authenticator, with no further arguments.
    override fun showChallengeAnswers(challengeList: List<AuthChallenge>, currentStep: MarvelAuthState.Step) {
        authenticator.answerChallenges(challengeList, currentStep, null, null)
    }

    // Makes a tap on the tip start the challenge flow. The tip is the tip prefix followed by an
    // emphasized continue-signing-in phrase in the regular font.
    override fun navigatePre30Next() {
        contentNewCvvBinding.cvvInput.viewNewCvvInputBinding.scotiaCardTipContainer.setOnClickListener {
            presenter.onChallengeClicked()
        }
        val tipTextSpannable = SpannableBuilder(context)
        tipTextSpannable
            .appendText(resources.getString(R.string.card_replacement_tip))
            .appendTextWithSpans(
                resources.getString(R.string.card_replacement_continue_signing_in),
                tipTextSpannable.createTypefaceSpan(AppFonts.getRegularFont(requireContext())),
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        (R.color.UiEmphasis)
                    )
                )
            )
        contentNewCvvBinding.cvvInput.viewNewCvvInputBinding.altContinueText
            .setText(tipTextSpannable)
    }

    // Makes a tap on the tip start a call. The tip is the prefix, the post-30 text, and an
    // emphasized call-us phrase between unicode spaces, then the continue-banking text.
    override fun navigatePost30Next() {
        contentNewCvvBinding.cvvInput.viewNewCvvInputBinding.scotiaCardTipContainer.setOnClickListener {
            presenter.onCallUsClicked()
        }
        val tipTextSpannable = SpannableBuilder(context)
        tipTextSpannable
            .appendText(resources.getString(R.string.card_replacement_tip))
            .appendText(resources.getString(R.string.new_cvv_scotiacard_tip_post30))
            .appendText(resources.getString(R.string.unicode_space))
            .appendTextWithSpans(
                resources.getString(R.string.new_cvv_call_us),
                tipTextSpannable.createTypefaceSpan(AppFonts.getRegularFont(requireContext())),
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        (R.color.UiEmphasis)
                    )
                )
            )
            .appendString(R.string.unicode_space)
            .appendString(R.string.new_cvv_continue_banking)
        contentNewCvvBinding.cvvInput.viewNewCvvInputBinding.altContinueText
            .setText(tipTextSpannable)
    }


    // Focus moves from the CVV field to the continue button and the keyboard is hidden before the
    // text is sent to the presenter, so any error view it triggers is not covered by the keyboard.
    private fun submitCvv() {
        binding.continueButton.apply {
            requestFocusFromTouch()
        }
        contentNewCvvBinding.cvvInput.run {
            clearFocus()
            binding.continueButton.requestFocus()
            hideKeyboard()
            presenter.submitCvv(contentNewCvvBinding.cvvInput.getText().toString())
        }
    }

    // All views start hidden. The logo fades in over 500 ms. The description, hint, card image and
    // container start 75 px to the right and, after a 500 ms delay, fade and slide back to 0 over
    // 500 ms, ending about 1000 ms after the start.
    private fun animateEntrance() {
        binding.run {
            bankLogo.alpha = 0f

            cardImage.alpha = 0f
            cardImage.translationX = 75f

            descriptionText.alpha = 0f
            descriptionText.translationX = 75f

            hintText.alpha = 0f
            hintText.translationX = 75f

            cardReplacementContainer.alpha = 0f
            cardReplacementContainer.translationX = 75f

            bankLogo
                .animate()
                .alpha(1f).setDuration(500).start()

            descriptionText
                .animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(500)
                .setStartDelay(500)
                .start()


            hintText
                .animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(500)
                .setStartDelay(500)
                .start()

            cardImage
                .animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(500)
                .setStartDelay(500)
                .start()


            cardReplacementContainer
                .animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(500)
                .setStartDelay(500)
                .start()
        }
    }

    // Uses the continue button's window token with no flags, which works because submitCvv has
    // just moved focus to that button.
    private fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.continueButton?.windowToken, 0)
    }

}

/*
 * Presents a terms-acceptance screen for a credit score registration: it sets up the title bar, a
 * tip box and the terms text with a tappable terms-of-use phrase, tells the presenter the screen
 * is shown and forwards accept taps to it. The presenter answers through the view callbacks, which
 * switch between the form, a loading pane and a service-error pane, open the terms screen, or
 * close this screen. Both the back icon and showScoreReady report to the caller under
 * "tuRegisterRequestKey": an empty bundle on back, and true once the score is ready.
 */
package com.mivaria.nova.home.myupdates.meldedor

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import app.ui.binding.MeldeDorAcceptTermsBinding2
import app.navigator.destination.NavigationTarget
import app.fonts.AppFonts
import app.navigation3.setResultAndUpdate
import service.factories.MeldeDorCreditScorePresenter
import service.factories.MeldeDorCreditScoreView
import service.factories.MeldeDorRegisterFragmentArgs
import app.text.SpannableBuilder

class MeldeDorRegisterFragment : BaseViewModelFragment<MeldeDorCreditScorePresenter, MeldeDorAcceptTermsBinding2>(), MeldeDorCreditScoreView {

    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> MeldeDorAcceptTermsBinding2
        get() = MeldeDorAcceptTermsBinding2::inflate

    /**
     * Tells the base class which presenter type to obtain for this screen.
     */
    override val presenterClass: Class<MeldeDorCreditScorePresenter>
        get() = MeldeDorCreditScorePresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are set up before onScreenShown, so any callback the presenter makes in reply
        // finds them already configured.
        setupTitlebar()
        setupBuddyTip()
        setupTermsText()
        presenter.onScreenShown()
        binding.meldeDorAcceptButton.setOnClickListener { presenter.onAcceptClicked() }
    }

    /**
     * The left icon leaves, sends an empty result and notifies the presenter; the right icon
     * notifies the presenter and leaves without sending any result.
     */
    private fun setupTitlebar() = with(binding.titleBar) {
        titleBarTextRes = R.string.trans_union_component_title
        leftIconBackListener = {
            navController.navigateUp()
            // Notify the caller with an empty result under the register request key
            setFragmentResult("tuRegisterRequestKey", Bundle.EMPTY)
            presenter.onBackFromTermsClicked()
        }
        setRightIcon(onClickListener = {
            presenter.onBackFromTermsClicked()
            navController.navigateUp()
        })
        // Navigation arguments decide whether the left back icon is shown at all; announceTitle
        // runs last, after the title text is set.
        val args: MeldeDorRegisterFragmentArgs by navArgs()
        leftIconVisibility = args.shouldShowLeftIcon
        announceTitle()
    }

    /**
     * Builds the tip text with one color span and one regular-font span over the whole string;
     * with no context the font argument is null.
     */
    private fun setupBuddyTip() {
        val descriptionText = SpannableBuilder(context).also { builder ->
            builder.appendTextWithSpans(
                getString(R.string.trans_union_buddy_tip),
                builder.createColorSpan(R.color.HighEmphasis),
                builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
            )
        }
        with(binding.meldeDorCreditScoreBuddytip) {
            setDescription(descriptionText)
            setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb)
            // The same styled text is used as the content description, so screen readers read the
            // tip aloud.
            contentDescription = descriptionText
            visibility = View.VISIBLE
        }
    }

    private fun setupTermsText() {
        val completeText = SpannableBuilder(context).appendText(
            getString(R.string.trans_union_terms_and_conditions)
        )
        val privacyPolicySimpleTerms = resources.getString(R.string.trans_union_terms_of_use_text)
        // The terms-of-use phrase is located by its first occurrence in the full text; if it
        // starts at 40 and is 12 characters long, every span below covers 40 up to 52.
        val privacyPolicyTermsStartIndex =
            completeText.toString().indexOf(privacyPolicySimpleTerms)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // Starts without an underline; the first tap sets it, and the underline appears the
            // next time the span is drawn.
            private var underlined = false
            override fun onClick(textView: View) {
                presenter.onTermsOfUseClicked()
                underlined = true
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = underlined
            }
        }
        // All three spans share the same range, so the phrase gets the regular font, the tap
        // handler and the emphasis color together; exclusive bounds keep them from spreading to
        // text added at either edge.
        with(completeText) {
            setSpan(
                createTypefaceSpan(
                    Typeface.create(
                        AppFonts.getRegularFont(requireContext()),
                        Typeface.NORMAL
                    )
                ),
                privacyPolicyTermsStartIndex,
                privacyPolicyTermsStartIndex + privacyPolicySimpleTerms.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                clickableSpan,
                privacyPolicyTermsStartIndex,
                privacyPolicyTermsStartIndex + privacyPolicySimpleTerms.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                createColorSpan(R.color.UiEmphasis),
                privacyPolicyTermsStartIndex,
                privacyPolicyTermsStartIndex + privacyPolicySimpleTerms.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        with(binding.meldeDorTermsAndConditions) {
            setTextColor(
                ContextCompat.getColor(context, R.color.HighEmphasis)
            )
            text = completeText
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Empty title or message strings fall back to default resources, and the error pane replaces
     * the form scroll.
     */
    override fun showConsentServiceError(title: String, message: String) {
        with(binding) {
            with(homeServiceUnavailableComponent) {
                setTitleText(
                    title.ifEmpty { getString(R.string.error_transfer_country_not_canada_exception_title) })
                setDescriptionText(
                    message.ifEmpty { getString(R.string.please_try_again_later) })
                setImageResource(R.drawable.visual_under_construction)
            }
            meldedorServiceUnavailableScroll.visibility = View.VISIBLE
            meldedorFragmentScroll.visibility = View.GONE
        }
    }

    /**
     * Hides the spinner completely rather than just making it invisible, so it no longer takes up
     * layout space.
     */
    override fun hideBlockingSpinner() {
        binding.contentBlockingSpinner.visibility = View.GONE
    }

    /**
     * Sends true under the same request key the back icon uses, then leaves, so the caller hears
     * from both exits.
     */
    override fun showScoreReady() {
        setResultAndUpdate(true, "tuRegisterRequestKey")
        navController.navigateUp()
    }

    override fun showContent() {
        binding.contentBlockingSpinner.visibility = View.VISIBLE
    }

    /**
     * Once consent is saved, the presenter moves the user on to the terms destination.
     */
    override fun onConsentSaved() {
        navigate(NavigationTarget.MELDEDOR_TERMS)
    }

    /**
     * Loading shows the offline scroll in place of the form scroll.
     */
    override fun showLoading() {
        with(binding) {
            meldedorOfflineScroll.visibility = View.VISIBLE
            meldedorFragmentScroll.visibility = View.GONE
        }
    }
}

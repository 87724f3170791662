/*
 * Shows a credit score card that either displays score details (a progress dial, a rating badge,
 * update dates and tappable rows) or a fallback message with an optional button. The presenter
 * callback from setMeldeDorHomePresenterCallback receives every user action. Until that callback
 * is set, taps are dropped. Tapping the container flips the expanded flag, swaps the chevrons
 * through fadeOutThenRun, and then either hides the status views or asks the presenter for a
 * refresh. The show* methods each pick one state by toggling the details and fallback layouts, and
 * the most recent call decides what is visible.
 */
package com.mivaria.nova.home.myupdates.meldedor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import accessibility.DescriptionClickDelegate
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.home.myupdates.SecondaryUpdatesComponent
import credit.CreditScoreResponse
import app.ui.binding.MeldeDorScoreBinding
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.fonts.AppFonts
import app.log.Logger2 as Logger
import app.text.SpannableBuilder
import app.ui.util.dialResource
import java.text.ParseException

/**
 * A FrameLayout that inflates its own layout and also supplies the score text and rating badge to
 * CreditScoreProgressComponent through CreditScoreTextInterface.
 */
class MeldeDorComponent(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet), CreditScoreProgressComponent.CreditScoreTextInterface {

    companion object

    /**
     * The layout is inflated with attachToParent set to true, so it becomes this view's child.
     * This property must stay above the init block that calls setupViews, because property
     * initializers and init blocks run in declaration order.
     */
    private val binding = MeldeDorScoreBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * This stays null until setMeldeDorHomePresenterCallback is called. Every click handler uses
     * a safe call, so taps before then do nothing.
     */
    private var presenter: SecondaryUpdatesComponent.MeldeDorCallback? = null
    /**
     * This flag is flipped on every container tap in setupViews. It decides which chevron fades
     * out and which accessibility label is used.
     */
    private var expanded = false
    /**
     * This holds the response from the latest showCreditScore call. The where-you-stand row reads
     * it at tap time, so it always forwards the newest response.
     */
    private var lastCreditScore: CreditScoreResponse? = null

    /**
     * This returns the bare integer as the dial text, so a progress of 745 becomes "745".
     */
    override fun formatProgress(currentProgress: Int) =
        "$currentProgress"

    init {
        BankingApplication.from(context).mainComponent
    }

    private val scoreDateParser = IsoDateFormat()

    private val shortDateFormatter = LocalizedDateFormat(false)

    /**
     * This runs after binding and both date formatters exist. The presenter is still null at this
     * point, so no listener set here can reach it yet.
     */
    init {
        setupViews()
    }

    // important for accessibility
    private fun updateAccessibilityLabel() {
        // This is called after expanded flips, so the label describes the next action: after
        // expanding it announces collapse_card.
        binding.container.accessibilityDelegate = DescriptionClickDelegate(
            resources.getString(if (expanded) R.string.collapse_card else R.string.expand_card)
        )
    }

    /**
     * The callback for fadeOutThenRun. Passing null skips both the reveal of the next view and the
     * follow-up action.
     */
    interface AnimationEndListener {
        /**
         * Called when the fade-out in [fadeOutThenRun] has completed.
         */
        fun onAnimationEnd()
    }

    private fun fadeOutThenRun(
        fadingView: View?,
        nextView: View?,
        listener: AnimationEndListener?
    ) {
        // The outgoing view fades to alpha 0 over 10 ms but stays VISIBLE. It only comes back when
        // a later toggle passes it as nextView, which resets its alpha to 0 and fades it in.
        fadingView?.animate()?.alpha(0f)?.setDuration(10)?.setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Everything after the fade-out depends on the listener being non-null. With a
                    // null listener, nextView is never shown.
                    listener?.apply {
                        nextView?.apply {
                            visibility = View.VISIBLE
                            alpha = 0f
                            animate().alpha(1f).setDuration(10).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    /** Remember to clear any changes done to the view to animate here. */
                                    alpha = 1f
                                }
                            })
                        }
                        // This runs right after the fade-in starts, not after it ends. Inside
                        // listener.apply the call with no arguments resolves to
                        // AnimationEndListener.onAnimationEnd, not to the adapter's one-argument
                        // override.
                        onAnimationEnd()
                    }
                }
            }
        )
    }

    /**
     * This hides both the details and the fallback layouts, leaving only the container header.
     */
    private fun hideStatusViews() = with(binding) {
        creditScoreDetailsLayout.isVisible = false
        fallbackLayout.isVisible = false
    }

    private fun setupViews() = with(binding) {
        // The fall-down layout animation plays on the details layout's children the next time they
        // are laid out.
        val animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_fall_down)
        creditScoreDetailsLayout.layoutAnimation = animation
        hideStatusViews()
        // A maximum of 900 matches the top of the highest rating band in
        // setCreditStandingRatingText.
        creditScore.progressComponent.setMaxProgress(900)
        updateAccessibilityLabel()
        container.setOnClickListener {
            if (expanded) {
                // Collapsing fades chevronUp out, shows chevronDown, and then hides both status
                // layouts.
                fadeOutThenRun(chevronUp, chevronDown, object: AnimationEndListener {
                    override fun onAnimationEnd() {
                        hideStatusViews()
                    }
                })
            } else {
                // Expanding fades chevronDown out, shows chevronUp, and asks the presenter to
                // refresh through requestRefresh. The show* call that follows decides which layout
                // appears.
                fadeOutThenRun(chevronDown, chevronUp, object: AnimationEndListener {
                    override fun onAnimationEnd() {
                        requestRefresh()
                        with(binding.container) {
                            // Re-announce the container once the chevron animation has finished.
                            announceForAccessibility(contentDescription)
                        }
                    }
                })
            }
            // The flag flips at once on tap, not when the animation ends. Two quick taps therefore
            // toggle twice while the first fade may still be running.
            expanded = !expanded
            updateAccessibilityLabel()
        }
    }

    private fun showPhoneNumberToast() {
        dialResource(context, R.string.trans_union_fetch_credit_score_error_trans_union_phone_number)
    }

    private fun setBackgroundTint(@ColorRes colorResId: Int) {
        binding.creditScore.ratingText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, colorResId))
    }

    /**
     * Shows the rating badge for scores above 692 and hides it otherwise.
     */
    private fun setCreditStandingRatingText(score: Int) = binding.creditScore.ratingText.apply colour@{
        // The when picks a tint, a text colour and a label per band. For example, 760 falls in
        // 743..789 and gives the good label in hazel. Scores of 692 or less hide the badge.
        val ratingString =
            when (score) {
                in Int.MIN_VALUE..692 -> {
                    this@colour.isVisible = false
                    R.string.unicode_space
                }
                in 693..742 -> {
                    setBackgroundTint(R.color.CardKeyline)
                    setTextColor(ContextCompat.getColor(this@colour.context, R.color.badge_burnt_siena))
                    R.string.trans_union_credit_rating_fair
                }
                in 743..789 -> {
                    setBackgroundTint(R.color.CardKeyline)
                    setTextColor(ContextCompat.getColor(this@colour.context, R.color.badge_hazel))
                    R.string.trans_union_credit_rating_good
                }
                in 790..832 -> {
                    setBackgroundTint(R.color.CardKeyline)
                    setTextColor(ContextCompat.getColor(this@colour.context, R.color.badge_ocean_blue))
                    R.string.trans_union_credit_rating_veryGood
                }
                in 833..900 -> {
                    setBackgroundTint(R.color.CardKeyline)
                    setTextColor(ContextCompat.getColor(this@colour.context, R.color.badge_blue_green))
                    R.string.trans_union_credit_rating_excellent
                }
                else -> R.string.unicode_space
            }
        // Visibility is only turned on here. A score above 900 reaches the else branch and shows
        // the badge with a space as its text and the tint left from an earlier call.
        if (score > 692) {
            setText(ratingString)
            isVisible = true
        }
    }

    /**
     * Like the other fallback states, this clears the description's click listener so a handler
     * set by showRequestFailedError does not survive into this state.
     */
    fun showApiError() = with(binding) {
        creditScoreDetailsLayout.isVisible = false
        fallbackLayout.isVisible = true
        fallbackDescription.setText(R.string.trans_union_api_fail)
        fallbackDescription.setOnClickListener(null)
        fallbackButton.isVisible = false
    }

    /**
     * The button passes callback to presenter.onConfirm. If no presenter is set yet, the tap does
     * nothing.
     */
    fun showRegisterPrompt(tooltip: SpannableBuilder, callback: () -> Unit) {
        binding.apply {
            creditScoreDetailsLayout.isVisible = false
            fallbackLayout.isVisible = true
            fallbackDescription.setText(tooltip)
            fallbackDescription.setOnClickListener(null)
            with(fallbackButton) {
                setText(R.string.trans_union_register_button)
                isVisible = true
                setOnClickListener{
                    presenter?.onConfirm(callback)
                }
            }
        }
    }

    fun showFeatureDisabled() = with(binding) {
        creditScoreDetailsLayout.isVisible = false
        fallbackLayout.isVisible = true
        fallbackDescription.text = context.getString(R.string.trans_union_api_feature_flag_off)
        fallbackDescription.setOnClickListener(null)
        fallbackButton.isVisible = false
    }

    fun showError(message: String) = with(binding) {
        creditScoreDetailsLayout.isVisible = false
        fallbackLayout.isVisible = true
        fallbackDescription.text = message
        fallbackDescription.setOnClickListener(null)
        fallbackButton.isVisible = false
    }

    fun showRequestFailedError() = with(binding) {
        creditScoreDetailsLayout.isVisible = false
        fallbackLayout.isVisible = true
        // The message is built from five string resources joined by spaces and ended with a
        // period. The personal-info and phone-number parts get their own colour and typeface
        // spans.
        SpannableBuilder(context).run builder@{
            appendString(R.string.trans_union_fetch_credit_score_error_couldnt_complete_request)
            appendString(R.string.unicode_space)
            appendResourceWithSpans(
                R.string.trans_union_fetch_credit_score_error_personal_and_contact_info,
                createTypefaceSpan(AppFonts.getRegularFont(context)),
                createColorSpan(R.color.UiEmphasis)
            )
            appendString(R.string.unicode_space)
            appendString(R.string.trans_union_fetch_credit_score_error_is_correct)
            appendString(R.string.unicode_space)
            appendResourceWithSpans(
                R.string.trans_union_fetch_credit_score_error_trans_union_phone_number,
                createColorSpan(R.color.HighEmphasis),
                createTypefaceSpan(AppFonts.getRegularFont(context))
            )
            appendString(R.string.unicode_period)

            fallbackDescription.run {
                text = this@builder
                // In this state only, tapping the description tells the presenter to dismiss.
                setOnClickListener {
                    presenter?.onDismiss()
                }
            }
            fallbackButton.run {
                isVisible = true
                setText(R.string.trans_union_call_button)
                // This notifies the presenter first and then calls dialResource with the
                // phone-number string used in the message.
                setOnClickListener {
                    presenter?.onDetailsClicked()
                    showPhoneNumberToast()
                }
            }
        }
    }

    /**
     * Only the update badge is affected. showCreditScore hides the badge again whenever it runs.
     */
    fun setDisclaimerVisible(isVisible: Boolean) {
        binding.updateBadge.isVisible = isVisible
    }

    override fun setRatingString(score: Int) {
        setCreditStandingRatingText(score)
    }

    /**
     * The credit-history row and its divider are always set together, both shown or both hidden,
     * according to isEnabled().
     */
    fun setMeldeDorHomePresenterCallback(callback: SecondaryUpdatesComponent.MeldeDorCallback) {
        this.presenter = callback
        presenter?.run {
            binding.creditScore.apply {
                if (isEnabled()) {
                    creditHistoryLayout.isVisible = true
                    creditHistoryDivider.isVisible = true
                } else {
                    creditHistoryLayout.isVisible = false
                    creditHistoryDivider.isVisible = false
                }
            }
        }

    }

    /**
     * This returns null when no presenter is set, and Unit otherwise.
     */
    fun requestRefresh() = presenter?.onTooltipDismissed()

    /**
     * This sets the report layout's listener. showUpdateAction replaces that same listener, so
     * whichever of the two runs last wins.
     */
    fun setGraphClickedCallback(runnable: Runnable) = binding.creditScore.run {
        reportLayout.setOnClickListener {
            runnable.run()
        }
    }

    /**
     * This switches to the details state and fills in the dates, the dial, the accessibility text
     * and the row listeners from one response.
     */
    fun showCreditScore(creditScoreResponse: CreditScoreResponse) {
        binding.apply {
            creditScoreDetailsLayout.isVisible = true
            fallbackLayout.isVisible = false
            updateBadge.isVisible = false
            lastCreditScore = creditScoreResponse
            // Update dates are only built when nextUpdate is present. Both dates are parsed before
            // anything is appended, so a ParseException from either one leaves updateDates
            // unchanged from any earlier call.
            if (creditScoreResponse.nextUpdate != null) {
                try {
                    val lastUpdateText = shortDateFormatter.format(scoreDateParser.parse(creditScoreResponse.lastUpdate))
                    val nextUpdateText = shortDateFormatter.format(scoreDateParser.parse(creditScoreResponse.nextUpdate))
                    SpannableBuilder(context).run builder@{
                        if (creditScoreResponse.lastUpdate != null) {
                            appendResourceWithSpans(
                                R.string.trans_union_updated,
                                createColorSpan(R.color.MediumEmphasis),
                                createTypefaceSpan(AppFonts.getRegularFont(context))
                            )
                            appendTextWithSpans(
                                lastUpdateText,
                                createTypefaceSpan(AppFonts.getDefaultFont(context)),
                                createColorSpan(R.color.MediumEmphasis)
                            )
                            appendString(R.string.newline)
                        }
                        appendResourceWithSpans(
                            R.string.trans_union_next_update,
                            createColorSpan(R.color.MediumEmphasis),
                            createTypefaceSpan(AppFonts.getRegularFont(context))
                        )
                        appendTextWithSpans(
                            nextUpdateText,
                            createTypefaceSpan(AppFonts.getDefaultFont(context)),
                            createColorSpan(R.color.MediumEmphasis)
                        )

                        // The same styled text serves as both the visible text and the content
                        // description, so screen readers read the dates as they are shown.
                        creditScore.updateDates.run {
                            text = this@builder
                            contentDescription = this@builder
                            isVisible = true
                        }

                    }
                } catch (e: ParseException) {
                    Logger.error(e)
                }
            }
            val progressComponent = creditScore.progressComponent
            // The dot width is set on every call, before the progress value.
            progressComponent.setDotWidthDp(18)

            // A null score leaves the dial's progress and the rating badge as they were from any
            // earlier call.
            creditScoreResponse.creditScore?.let {
                progressComponent.setCurrentProgress(it)
                setRatingString(it)
            }

            // Inspect onProgressChanged to know what's being updated.
            progressComponent.setOnProgressChangeListener(
                object :
                    CreditScoreProgressComponent.OnProgressChangeListener {
                    @SuppressLint("TimberArgCount")
                    override fun onProgressChanged(current: Double, max: Double) {
                        // The values are formatted with no decimals, so current 745.6 with max
                        // 900.0 logs "Current: 746, max: 900".
                        Logger.log("Credit Score Animation progress", String.format("Current: %1$.0f, max: %2$.0f", current, max))

                    }
                })
            // The score may be null here; then nothing is announced. Only a non-null score above
            // 692 adds the rating sentence.
            creditScoreResponse.creditScore.also { score ->
                val announcement = StringBuilder().apply {
                    score?.let { append(progressComponent.context.getString(R.string.trans_union_score_announce_1, it.toString())) }
                    if(score != null && score > 692) {
                        // These bands must stay in step with setCreditStandingRatingText so that
                        // the spoken rating matches the badge. For example, 800 maps to veryGood
                        // in both.
                        val creditRatingText = when (score) {
                            in 693..742 -> {
                                R.string.trans_union_credit_rating_fair
                            }
                            in 743..789 -> {
                                R.string.trans_union_credit_rating_good
                            }
                            in 790..832 -> {
                                R.string.trans_union_credit_rating_veryGood
                            }
                            in 833..900 -> {
                                R.string.trans_union_credit_rating_excellent
                            }
                            else -> R.string.unicode_space
                        }
                        append(progressComponent.context.getString(R.string.trans_union_score_announce_2, progressComponent.resources.getString(creditRatingText)))
                    }
                }
                // The text is replaced on every call, so an older announcement does not linger.
                progressComponent.contentDescription = announcement
            }
            creditScore.apply {
                understandScoreLayout.setOnClickListener {
                    // This captures this response's score factors when showCreditScore runs,
                    // unlike the row below, which reads lastCreditScore at tap time.
                    presenter?.onScoreRangeSelected(creditScoreResponse.creditScoreFactors)
                }
                whereYouStandLayout.setOnClickListener {
                    presenter?.onResponse(lastCreditScore)
                }
                creditHistoryLayout.setOnClickListener {
                    presenter?.onRetry()
                }
            }

        }
    }

    /**
     * This replaces the toggle listener installed by setupViews, so from now on container taps
     * only call presenter.onRefresh. The expanded flag and chevronUp are left as they were.
     */
    fun showExpandable() {
        hideStatusViews()
        binding.apply {
            // The label is fixed to expand_card here, whatever the current value of expanded.
            container.accessibilityDelegate = DescriptionClickDelegate(resources.getString(R.string.expand_card))
            chevronRight.isVisible = true
            chevronDown.isVisible = false
            container.setOnClickListener{
                presenter?.onRefresh()
            }
        }
    }

    /**
     * This shows the report row with its divider. Its listener overrides any runnable set through
     * setGraphClickedCallback.
     */
    fun showUpdateAction() {
        binding.creditScore.run {
            reportLayoutDivider.isVisible = true
            reportLayout.apply {
                isVisible = true
                setOnClickListener {
                    presenter?.onHelpClicked()
                }
            }
        }

    }
}

// The score layout's ids carry its prefix; the component reads them by their short names.
private val MeldeDorScoreBinding.container get() = meldedorContainer
private val MeldeDorScoreBinding.chevronUp get() = meldedorChevronUp
private val MeldeDorScoreBinding.chevronDown get() = meldedorChevronDown
private val MeldeDorScoreBinding.chevronRight get() = meldedorChevronRight
private val MeldeDorScoreBinding.creditScoreDetailsLayout get() = meldedorCreditScoreDetailsLayout
private val MeldeDorScoreBinding.updateBadge get() = meldedorUpdateBadge
private val MeldeDorScoreBinding.creditScore get() = meldeDorCreditScore
private val MeldeDorScoreBinding.fallbackLayout get() = meldeDorFallbackLayout
private val MeldeDorScoreBinding.fallbackDescription get() = meldeDorFallbackDescription
private val MeldeDorScoreBinding.fallbackButton get() = meldeDorFallbackButton

/*
 * Shows the credit score home screen and implements the CreditScoreView callbacks. Each callback
 * toggles the consent, register, error, offline and content views, fills the history pager, or
 * builds styled text with SpannableBuilder. User taps are sent back to the presenter or start
 * navigation. When the view is created, onViewCreated asks the presenter to load the score if the
 * pager has no adapter yet. The credit report is handed over through FlowRegistry before
 * navigating, and the score factors travel as a JSON string in the directions.
 */
package com.mivaria.nova.details.credit.meldedor

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import app.ui2.BaseFragment
import com.google.gson.Gson
import com.mivaria.banking.R
import app.credit.CreditReportUiModel
import app.credit.CreditScoreResponseUiModel
import app.creditscore.CreditHistoryPagerAdapter
import app.creditscore.CreditScorePresenter
import app.creditscore.CreditScoreView
import app.ui.binding.CreditScoreProgressBinding
import app.ui.binding.GenericErrorPageBinding
import app.ui.binding.MeldeDorHomeBinding
import app.ui.binding.MeldeDorScoreHistoryGraphBinding
import app.ui.binding.MeldeDorWhereYouStandBinding2
import app.navigator.destination.NavigationTarget
import app.navigation3.FlowRegistry
import app.fonts.AppFonts
import app.mfa.Directions
import app.ui.util.dial
import app.ui.util.dialResource
import app.statement.factory.CreditReportDirections
import service.factories.MeldeDorUnderstandYourScoreDirections
import app.text.SpannableBuilder

/**
 * BaseFragment supplies both binding, a MeldeDorHomeBinding, and presenter, a
 * CreditScorePresenter. Every override here only changes views, builds text or navigates, and user
 * actions go back to that presenter.
 */
class MeldeDorCreditScoreFragment : BaseFragment<CreditScorePresenter, MeldeDorHomeBinding>(), CreditScoreView {

    companion object

    /**
     * presenterClass returns this stored Class object, which is how the base class is told which
     * presenter type to use.
     */
    private val viewModelClass: Class<CreditScorePresenter> = CreditScorePresenter::class.java
    override val bindingInflater
        get() = MeldeDorHomeBinding::inflate
    override val presenterClass
        get() = viewModelClass
    /**
     * These four extra bindings are inflated with attachToParent false, so they never join the
     * view tree. onDestroyView and onDestroy set them back to null.
     */
    private var scoreBinding: GenericErrorPageBinding? = null
    private var historyBinding: CreditScoreProgressBinding? = null
    private var chartBinding: MeldeDorScoreHistoryGraphBinding? = null
    private var rangeBinding: MeldeDorWhereYouStandBinding2? = null

    /**
     * The listener is set on the report card, so tapping the card runs the given retry action.
     * Calling this again replaces the previous listener.
     */
    override fun setRetryAction(clickListener: () -> Unit) {
        binding.meldeDorCreditScoreReportCard.setOnClickListener {
            clickListener.invoke()
        }
    }

    /**
     * Both arguments are required. If either is null, nothing is stored and no navigation happens.
     * Only the product identifier goes into the directions; the report itself travels through
     * FlowRegistry.
     */
    override fun showScoreDetails(creditReport: CreditReportUiModel?, productIdentifier: String?) {
        if (creditReport == null || productIdentifier == null) {
            return
        }

        // The report is stored under its class key before navigate is called, so it is already in
        // the registry when navigation starts.
        FlowRegistry.put(CreditReportUiModel::class.java, creditReport)
        navigate(NavigationTarget.MELDEDOR_REPORT,
            CreditReportDirections.toCreditScoreReportV2(productIdentifier)
        )
    }

    /**
     * The accept and register views are hidden so that only the error component shows. An empty
     * title or message falls back to a resource string. For example, title "" with message "Busy"
     * shows trans_union_api_fail_v2 over "Busy".
     */
    override fun showConsentErrorMessage(title: String, message: String) {
        binding.meldeDorAcceptView.isVisible = false
        binding.meldeDorRegisterView.isVisible = false

        binding.meldeDorHomeErrorComponent.run {
            isVisible = true
            val errorTitle = title.takeIf { it.isNotEmpty() }
                ?: getString(R.string.trans_union_api_fail_v2)
            val errorMessage = message.takeIf { it.isNotEmpty() }
                ?: getString(R.string.please_try_again_later)
            setTitle(errorTitle)
            setMessage(errorMessage)
        }
    }

    /**
     * Shows the accept view and hides the register view. Tapping accept calls requestConsent on
     * the presenter. The error component is left as it is.
     */
    override fun showRetryAlert() {
        binding.meldeDorAcceptView.isVisible = true
        binding.meldeDorRegisterView.isVisible = false

        binding.meldeDorAcceptView.acceptTermsClickListener = {
            presenter.requestConsent()
        }
    }

    /**
     * Unlike showGenericMessage, this leaves the accept and register views exactly as they were
     * and only shows the error component with the maintenance title.
     */
    override fun showMaintenanceMessage() {
        binding.meldeDorHomeErrorComponent.run {
            isVisible = true
            setTitle(context.getString(R.string.trans_union_api_feature_flag_off_title))
            setMessage(context.getString(R.string.please_try_again_later))
        }
    }

    override fun showGenericMessage() {
        binding.meldeDorRegisterView.isVisible = false
        binding.meldeDorAcceptView.isVisible = false

        binding.meldeDorHomeErrorComponent.run {
            isVisible = true
            setTitle(getString(R.string.trans_union_api_fail_v2))
            setMessage(getString(R.string.please_try_again_later))
        }
    }

    /**
     * Builds the history pager from the page list and sizes the circle indicator to the page
     * count. offscreenPageLimit 3 keeps up to three pages on each side of the current page
     * created.
     */
    override fun showHistoryItems(listOfPageData: List<CreditHistoryPagerAdapter.PageData>) {
        binding.circlePageIndicatorComponent.setNumberOfCircles(listOfPageData.size)
        binding.meldeDorViewPager.apply {
            adapter = CreditHistoryPagerAdapter(requireContext(), listOfPageData)
            offscreenPageLimit = 3
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Enables the matching circle and updates the arrows, passing the last index (size
                // - 1) as the end. Positions 0 to 2 each schedule a title announcement; higher
                // positions schedule none. For example, with four pages, position 3 is the last
                // index, so only the left arrow stays active and nothing is announced.
                override fun onPageSelected(position: Int) {
                    binding.circlePageIndicatorComponent.setCircleEnabled(position)
                    updateIndicators(position, listOfPageData.size - 1)
                    when (position) {
                        0 -> {
                            scheduleYourScoreAnnouncement()
                        }
                        1 -> {
                            scheduleWhereYouStandAnnouncement()
                        }
                        2 -> {
                            scheduleHistoryAnnouncement()
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        // The first circle is enabled here because onPageSelected is not called for the page that
        // is shown when the adapter is first set.
        binding.circlePageIndicatorComponent.setCircleEnabled(0)
        // Moves one page back and then reports the resulting current item to the presenter with
        // trackPageView.
        binding.leftChartButton.setOnClickListener {
            binding.meldeDorViewPager.run {
                val prevPage = currentItem - 1
                currentItem = if (prevPage < 0) adapter?.count ?: 0 else prevPage
            }
            presenter.trackPageView(binding.meldeDorViewPager.currentItem)
        }

        // Moves forward and then reports the resulting current item to the presenter with
        // trackPageExit.
        binding.rightChartButton.setOnClickListener {
            binding.meldeDorViewPager.run {
                currentItem = (currentItem + 1) % (binding.meldeDorViewPager.adapter?.count ?: 0 + listOfPageData.size)
            }
            presenter.trackPageExit(binding.meldeDorViewPager.currentItem)
        }
        // Accessibility services visit the pager before the right chart button.
        binding.meldeDorViewPager.accessibilityTraversalBefore =
            R.id.right_chart_button
    }

    /**
     * Shows the score-up icon and builds the sentence from four parts: the begin text, the
     * prompt_up text formatted with difference, the end text, and a period. Only the middle part
     * gets the regular font, bold and MediumEmphasis; for example, a difference of 12 is
     * substituted into that styled format string. Tapping close hides the prompt and calls
     * dismissCreditScorePrompt.
     */
    override fun showScoreIncrease(difference: Int) {
        binding.promptIcon.setImageResource(R.drawable.icon_score_up)
        val spannableBuilder = SpannableBuilder(context)
        spannableBuilder.appendText(getString(R.string.trans_union_score_change_prompt_begin))
        // If the fragment has no context, context?.let passes a null font into the typeface span.
        spannableBuilder.appendTextWithSpans(getString(R.string.trans_union_score_change_prompt_up, difference),
            spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }),
            spannableBuilder.createStyleSpan(Typeface.BOLD),
            spannableBuilder.createColorSpan(R.color.MediumEmphasis))
        spannableBuilder.appendText(getString(R.string.trans_union_score_change_prompt_end))
        spannableBuilder.appendText(getString(R.string.trans_union_period))
        binding.creditScoreChangePromptText.run {
            text = spannableBuilder
            isVisible = true
        }
        binding.creditScoreChangePrompt.isVisible = true

        binding.tuPromptHelpClose.setOnClickListener {
            binding.creditScoreChangePrompt.isVisible = false
            presenter.dismissCreditScorePrompt()
        }
    }

    /**
     * Builds the message from resource pieces joined by the unicode_space resource. Only the phone
     * number piece gets the regular font and UiEmphasis colour. Tapping anywhere on the error
     * component dials that same phone resource and then calls trackShareTapped.
     */
    override fun showFetchError() {
        val spannableBuilder = SpannableBuilder(context)
        spannableBuilder.appendString(R.string.trans_union_fetch_credit_score_error_couldnt_complete_request_desc_1)
        spannableBuilder.appendString(R.string.unicode_space)
        spannableBuilder.appendString(R.string.trans_union_fetch_credit_score_error_personal_and_contact_info)
        spannableBuilder.appendString(R.string.unicode_space)
        spannableBuilder.appendString(R.string.trans_union_fetch_credit_score_error_is_correct)
        spannableBuilder.appendString(R.string.unicode_space)
        // requireContext throws if the fragment is not attached, unlike the context?.let pattern
        // used elsewhere in this class.
        spannableBuilder.appendResourceWithSpans(R.string.trans_union_fetch_credit_score_error_trans_union_phone_number,
            spannableBuilder.createTypefaceSpan(AppFonts.getRegularFont(requireContext())),
            spannableBuilder.createColorSpan(R.color.UiEmphasis))
        spannableBuilder.appendString(R.string.unicode_period)

        binding.meldeDorHomeErrorComponent.run {
            isVisible = true
            setTitle(context.getString(R.string.trans_union_fetch_credit_score_error_couldnt_complete_request_title))
            setMessage(spannableBuilder)
            setOnClickListener {
                dialResource(context, R.string.trans_union_fetch_credit_score_error_trans_union_phone_number)
                presenter.trackShareTapped()
            }
        }
    }

    /**
     * Shows the register view. Its register tap calls onPromptClosed on the presenter.
     */
    override fun showRegisterPrompt() {
        binding.meldeDorRegisterView.run {
            registerClickListener = {
                presenter.onPromptClosed()
            }
            isVisible = true
        }
    }

    /**
     * The function does not run at once. It runs only when retry is tapped on the offline
     * component, which hides itself before the function is invoked.
     */
    override fun runWhenReady(function: () -> Unit) {
        binding.meldeDorHomeOfflineComponent.run {
            isVisible = true
            setRetryClickListener {
                isVisible = false
                function.invoke()
            }
        }
    }

    /**
     * No progress view is changed here. This builds and shows the help line, which is made of
     * plain text joined with three bold, regular-font parts: the help center name, the call label
     * and the phone number. Tapping the line calls requestHelpCenterPhone and then
     * trackViewDetails; showHelpPhone is the callback in this class that dials a number.
     */
    override fun hideProgressBar() {
        val spannableBuilder = SpannableBuilder(context)
        spannableBuilder.appendText(getString(R.string.trans_union_questions_visit_our))
        spannableBuilder.appendTextWithSpans(getString(R.string.trans_union_help_center),
            spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }),
            spannableBuilder.createStyleSpan(Typeface.BOLD),
            spannableBuilder.createColorSpan(R.color.MediumEmphasis))
        spannableBuilder.appendText(getString(R.string.trans_union_or))

        spannableBuilder.appendTextWithSpans(getString(R.string.trans_union_call_meldedor),
            spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }),
            spannableBuilder.createStyleSpan(Typeface.BOLD),
            spannableBuilder.createColorSpan(R.color.MediumEmphasis))

        spannableBuilder.appendText(getString(R.string.trans_union_at))

        // The phone number is the only part coloured transactions_action_blue; the other bold
        // parts use MediumEmphasis.
        spannableBuilder.appendTextWithSpans(getString(R.string.trans_union_help_center_phone_number),
            spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }),
            spannableBuilder.createStyleSpan(Typeface.BOLD),
            spannableBuilder.createColorSpan(R.color.transactions_action_blue))

        spannableBuilder.appendText(getString(R.string.trans_union_period))

        binding.creditScoreHelpCenterCallInfo.run {
            text = spannableBuilder
            isVisible = true
            setOnClickListener {
                presenter.requestHelpCenterPhone()
                presenter.trackViewDetails()
            }
        }
    }

    /**
     * Shows the scroll content. The response is captured for the tap handler, which serialises its
     * creditScoreFactors with Gson at the time of the tap. A null response or null factors becomes
     * the empty list, which Gson writes as "[]".
     */
    override fun showCreditScore(creditScoreResponse: CreditScoreResponseUiModel?) {
        binding.meldeDorHomeContentScrollView.isVisible = true
        binding.meldeDorScoreLayout.setOnClickListener {
            presenter.trackContinueTapped()
            navigate(
                NavigationTarget.MELDEDOR_UNDERSTANDING_SCORE,
                MeldeDorUnderstandYourScoreDirections.actionToUnderstandYourScore(
                    Gson().toJson(creditScoreResponse?.creditScoreFactors ?: listOf<Int>()))
            )
        }
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showHelpPhone(number: String) {
        dial(context, number)
    }

    /**
     * Only the score change prompt is hidden; no other view changes.
     */
    override fun showNoCreditScoreState() {
        binding.creditScoreChangePrompt.isVisible = false
    }

    /**
     * The message is passed to setMessage as given, even if null. The accept and register views
     * are not hidden here.
     */
    override fun showConsentFailure(errorMessage: String?) {
        binding.meldeDorHomeErrorComponent.run {
            isVisible = true
            setTitle(getString(R.string.trans_union_api_fail_v2))
            setMessage(errorMessage)
        }
    }

    /**
     * Hides both consent views and then asks the presenter to load the score again.
     */
    override fun showConsentConfirmation() {
        binding.meldeDorRegisterView.isVisible = false
        binding.meldeDorAcceptView.isVisible = false
        presenter.loadCreditScore()
    }

    /**
     * Same as showScoreIncrease, but uses the score-down icon and the prompt_down format string.
     */
    override fun showScoreDecrease(difference: Int) {
        binding.promptIcon.setImageResource(R.drawable.icon_score_down)
        val spannableBuilder = SpannableBuilder(context)
        spannableBuilder.appendText(getString(R.string.trans_union_score_change_prompt_begin))
        spannableBuilder.appendTextWithSpans(getString(R.string.trans_union_score_change_prompt_down, difference),
            spannableBuilder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }),
            spannableBuilder.createStyleSpan(Typeface.BOLD),
            spannableBuilder.createColorSpan(R.color.MediumEmphasis))
        spannableBuilder.appendText(getString(R.string.trans_union_score_change_prompt_end))
        spannableBuilder.appendText(getString(R.string.trans_union_period))
        binding.creditScoreChangePromptText.run {
            text = spannableBuilder
            isVisible = true
        }
        binding.creditScoreChangePrompt.isVisible = true

        binding.tuPromptHelpClose.setOnClickListener {
            binding.creditScoreChangePrompt.isVisible = false
            presenter.dismissCreditScorePrompt()
        }
    }

    /**
     * length is the last index. Position 0 hides the active left arrow and shows its disabled
     * copy; position == length does the same on the right; any other position shows both active
     * arrows. For example, with 3 pages (length 2), position 1 shows both. With 1 page (length 0),
     * position 0 takes the first branch, so the right arrow stays active.
     */
    private fun updateIndicators(position: Int, length: Int) {
        if (position == 0) {
            binding.leftChartButton.isVisible = false
            binding.rightChartButton.isVisible = true
            binding.leftChartDisabledButton.isVisible = true
            binding.rightChartDisabledButton.isVisible = false
        } else if (position == length) {
            binding.leftChartButton.isVisible = true
            binding.rightChartButton.isVisible = false
            binding.leftChartDisabledButton.isVisible = false
            binding.rightChartDisabledButton.isVisible = true
        } else {
            binding.leftChartButton.isVisible = true
            binding.rightChartButton.isVisible = true
            binding.leftChartDisabledButton.isVisible = false
            binding.rightChartDisabledButton.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is ignored and binding.root is returned, so binding must already be set
        // when super returns.
        super.onCreateView(inflater, container, savedInstanceState)
        scoreBinding = GenericErrorPageBinding.inflate(inflater, container, false)
        historyBinding = CreditScoreProgressBinding.inflate(inflater, container, false)
        chartBinding = MeldeDorScoreHistoryGraphBinding.inflate(inflater, container, false)
        rangeBinding = MeldeDorWhereYouStandBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The extra bindings are cleared after the base teardown, on every view destruction.
        super.onDestroyView()
        scoreBinding = null
        historyBinding = null
        chartBinding = null
        rangeBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The extra bindings are released when the view is destroyed, and again here.
        scoreBinding = null
        historyBinding = null
        chartBinding = null
        rangeBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading happens only while the pager has no adapter, meaning showHistoryItems has not
        // run for this view yet.
        if (binding.meldeDorViewPager.adapter == null) {
            presenter.loadCreditScore()
        }

        binding.meldeDorHomeToolbar.run {
            setupHelp {
                presenter.trackDismissal()
                // The qualified this makes the call go to the fragment's navigate rather than to a
                // member of the toolbar receiver of run. The help link string is passed to the
                // search-help directions.
                this@MeldeDorCreditScoreFragment.navigate(
                    NavigationTarget.SEARCH_HELP,
                    Directions.Factory.actionToSearchHelp(getString(R.string.meldedor_learn_about_credit_score_link))
                )
            }
        }

        // The error component starts hidden and is restyled once per created view. The message
        // size uses COMPLEX_UNIT_PX because getDimension already returns pixels. The line heights
        // are truncated to Int pixels.
        binding.meldeDorHomeErrorComponent.run {
            isVisible = false
            applyDefaultStyle()
            setTitleFontSize(R.dimen.font_22)
            binding.apply {
                message.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.zenrivik.R.dimen.font_16))
                message.setLineHeight(resources.getDimension(R.dimen.font_22).toInt())
                title.setLineHeight(resources.getDimension(R.dimen.font_30).toInt())
                title.typeface = AppFonts.getDefaultFont(context)
            }
            setBottomIconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_under_construction_service_unavailable))
        }
    }

    // Each page title is focused for accessibility shortly after its page is selected.
    fun scheduleYourScoreAnnouncement() {
        val viewPager = binding.meldeDorViewPager
        // The title is read from the pager's first child view. If it is not found, nothing is
        // posted.
        val yourScoreTextView: TextView? = viewPager.getChildAt(0).findViewById(R.id.your_score_title)
        yourScoreTextView?.postDelayed({
            // After the 500 ms delay the title is looked up again rather than reusing the first
            // lookup, and a focus event is sent to it so accessibility services move to it.
            val titleTextView: TextView? = viewPager.getChildAt(0).findViewById(R.id.your_score_title)
            titleTextView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 500L)
    }

    fun scheduleWhereYouStandAnnouncement() {
        val viewPager = binding.meldeDorViewPager
        // Same steps as the first announcement, but using the pager's second child and the
        // where-you-stand title id.
        val whereYouStandTextView: TextView? = viewPager.getChildAt(1).findViewById(R.id.where_you_stand_title)

        whereYouStandTextView?.postDelayed({
            val titleTextView: TextView? = viewPager.getChildAt(1).findViewById(R.id.where_you_stand_title)
            titleTextView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 500L)
    }

    fun scheduleHistoryAnnouncement() {
        val viewPager = binding.meldeDorViewPager
        // Same steps using the pager's third child and the score history title id, again posted
        // with a 500 ms delay.
        val historyTextView: TextView? = viewPager.getChildAt(2).findViewById(R.id.trans_union_score_history_title)

        historyTextView?.postDelayed({
            val titleTextView: TextView? = viewPager.getChildAt(2).findViewById(R.id.trans_union_score_history_title)
            titleTextView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 500L)
    }
}

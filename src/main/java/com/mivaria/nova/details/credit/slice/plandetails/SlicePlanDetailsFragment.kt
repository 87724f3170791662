/*
 * Shows the details of one installment plan and switches the screen to a cancellation-success
 * state when that result arrives. In onViewCreated the fragment hands each plan model it finds in
 * FlowRegistry to PlanStatusPresenter, and the SlicePlanView methods it implements fill the shared
 * status header, the message components and the contentFrame container. Four section bindings are
 * inflated in onCreateView. The show methods fill them, wrap their roots in a vertical
 * LinearLayout and append that to contentFrame, and onDestroy releases them. A
 * cancellation-success result clears contentFrame, rebinds from the success model and makes back
 * navigation return to the My Plans tab. onDetach removes the six plan models from FlowRegistry.
 */
package com.mivaria.nova.details.credit.slice.plandetails

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.payments.model.DoubleAmount
import app.di4.BackPressHandler
import app.ui2.BaseFragment
import app.module.SlicePlanCancellationDirections
import com.mivaria.banking.R
import com.mivaria.canvascore.views.CanvasTextView
import com.mivaria.nova.BankingApplication
import app.ui.binding.SlicePlanDetailsBinding
import com.mivaria.nova.navigator.params.SliceTab
import app.ui.binding.SlicePlanDetailsActiveBinding
import app.ui.binding.SlicePlanDetailsCancelableBinding
import app.ui.binding.SlicePlanDetailsCompletedBinding
import app.ui.binding.SlicePlanDetailsPendingBinding
import app.navigator.destination.NavigationTarget
import app.dialog.InfoDialogFragment
import app.mfa.Directions
import app.fonts.AppFonts
import app.format.AccountNumberFormatter
import app.installment.InstallmentPlanStatus
import app.installment.PaymentFrequency
import app.log.Logger2
import app.slice.ui.InstallmentDetails
import app.slice.ui.InstallmentPlanScheduleUiModel
import app.slice.ui.SlicePlanCancellationSuccessUiModel
import app.navigation3.FlowRegistry
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.navigation3.setResultAndUpdate
import app.slice.plan.SliceActivePlanUiModel
import app.slice.plan.SliceCancelledPlanUiModel
import app.slice.plan.SliceCollapsedPlanUiModel
import app.slice.plan.SliceCompletedPlanUiModel
import app.slice.plan.SlicePendingPlanUiModel
import app.slice.plan.SliceRejectedPlanUiModel
import app.plans.presenter.PlanStatusPresenter
import app.plans.presenter.SlicePlanDetailsFragmentArgs
import app.plans.presenter.SlicePlanView
import app.text.SpannableBuilder
import app.util.toCanadianLocale
import timeline.StepTimelineView
import java.util.Locale

/**
 * Serves as the view for PlanStatusPresenter and as a back-press handler. Each show method either
 * rebinds binding.statusHeader in place or appends new views to binding.contentFrame, so a
 * repeated append-style call adds a second copy rather than replacing the first.
 */
class SlicePlanDetailsFragment : BaseFragment<PlanStatusPresenter, SlicePlanDetailsBinding>(),
    SlicePlanView, BackPressHandler {

    /**
     * Active-plan section filled by showPlanDetails. It is non-null only between onCreateView and
     * onDestroy, like the three bindings below.
     */
    private var detailsBinding: SlicePlanDetailsActiveBinding? = null
    /**
     * Section filled by showTransactionDetails. Its go-to-my-plans button is wired separately by
     * showLoading.
     */
    private var cancellationBinding: SlicePlanDetailsCancelableBinding? = null
    /**
     * Section filled by showTransferDetails for a paid-off plan.
     */
    private var cancelledBinding: SlicePlanDetailsCompletedBinding? = null
    private var reviewBinding: SlicePlanDetailsPendingBinding? = null

    /**
     * Set to true when a cancellation-success result is observed, and never reset to false in this
     * class. While it is true, onBackPressed consumes back and returns to the My Plans tab.
     */
    private var cancelSuccessPending = false

    /**
     * The last cancellation-success model, kept so a recreated view shows it again.
     */
    private var cancelSuccessResult: SlicePlanCancellationSuccessUiModel? = null

    /**
     * Returned through presenterClass, so the presenter type is declared in one place.
     */
    private val viewModelClass: Class<PlanStatusPresenter> = PlanStatusPresenter::class.java

    /**
     * Resolved on first use from the application's main component. requireContext throws when the
     * fragment is not attached, so the first access must happen while it is attached.
     */
    private val accountNumberFormat: AccountNumberFormatter by lazy {
        BankingApplication.from(requireContext()).mainComponent.getCache()
    }

    /**
     * Inflates the four section bindings with attachToRoot false, so none of them is in the
     * hierarchy yet. The show methods add their roots to contentFrame later. The view returned to
     * the framework is the base binding's root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        detailsBinding = SlicePlanDetailsActiveBinding.inflate(inflater, container, false)
        cancellationBinding = SlicePlanDetailsCancelableBinding.inflate(inflater, container, false)
        cancelledBinding = SlicePlanDetailsCompletedBinding.inflate(inflater, container, false)
        reviewBinding = SlicePlanDetailsPendingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observes the result stored under the "slicePlanCancellationSuccess" key. Because the
        // observer is bound to viewLifecycleOwner, it stops when the view is destroyed and is
        // registered again for each new view.
        getResultLiveData<SlicePlanCancellationSuccessUiModel>(
            "slicePlanCancellationSuccess"
        )?.observe(viewLifecycleOwner) { cancelSuccess ->
            presenter.trackPlanDismissed()
            // Both values outlive the view. The flag drives back handling, and the model lets
            // onViewCreated rebuild the success state for a recreated view.
            cancelSuccessPending = true
            cancelSuccessResult = cancelSuccess
            // The cancelled plan's sections replace the active plan's.
            binding.contentFrame.removeAllViews()
            // The success model is bound only after the frame has been emptied, so the earlier
            // plan sections are not left above the new ones.
            presenter.bindSlicePlanCancellationSuccess(cancelSuccess)
            // Clearing the stored result keeps the same model from being delivered again to the
            // next observer. cancelSuccessResult covers recreation instead.
            clearResult("slicePlanCancellationSuccess")
        }

        binding.slicePlanDetailsTitlebar.apply {
            // The help action opens the help search with this screen's context name.
            // setUpCancelSuccessBackbutton installs the same action again.
            setupHelp {
                this@SlicePlanDetailsFragment.navigateTo(
                    NavigationTarget.SEARCH_HELP,
                    Directions.actionToSearchHelp(context_name = "SlicePlanDetailsFragment")
                )
            }
            announceTitle()
        }

        // Chooses one of three ways to fill contentFrame. If it already has children, they are
        // kept and only a log entry is written. Otherwise the cached cancellation success is
        // rebound, and failing that every plan model in FlowRegistry is bound. The first branch
        // matters because the show methods only append: binding again into a populated frame would
        // duplicate every section.
        if (binding.contentFrame.childCount > 0) {
            Logger2.log("Data already populated")
        } else if (cancelSuccessResult != null) {
            // Rebinding the cached model instead of reading FlowRegistry means a recreated view
            // after a cancellation shows the success state, not the plan as it was before
            // cancelling.
            cancelSuccessResult?.let { presenter.bindSlicePlanCancellationSuccess(it) }
        } else {
            // The six lookups are independent rather than an either-or chain. Every registered
            // type gets its own bind call, so two registered models produce two sets of sections.
            // A type that is absent returns null and is skipped.
            FlowRegistry.get<SliceActivePlanUiModel>(SliceActivePlanUiModel::class.java)
                ?.also {
                    presenter.bindActivePlan(it)
                }

            FlowRegistry.get<SliceCompletedPlanUiModel>(SliceCompletedPlanUiModel::class.java)
                ?.also {
                    presenter.bindCompletedPlan(it)
                }

            FlowRegistry.get<SlicePendingPlanUiModel>(SlicePendingPlanUiModel::class.java)
                ?.also {
                    presenter.bindPendingPlan(it)
                }

            FlowRegistry.get<SliceRejectedPlanUiModel>(SliceRejectedPlanUiModel::class.java)
                ?.also {
                    presenter.bindSliceRejectedPlan(it)
                }

            FlowRegistry.get<SliceCancelledPlanUiModel>(SliceCancelledPlanUiModel::class.java)
                ?.also {
                    presenter.bindCancelledPlan(it)
                }

            FlowRegistry.get<SliceCollapsedPlanUiModel>(SliceCollapsedPlanUiModel::class.java)
                ?.also {
                    presenter.bindCollapsedPlan(it)
                }
        }
    }

    /**
     * The base class uses this to create the SlicePlanDetailsBinding behind binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SlicePlanDetailsBinding =
        SlicePlanDetailsBinding::inflate

    /**
     * Exposes viewModelClass to the base class as the presenter type.
     */
    override val presenterClass: Class<PlanStatusPresenter> get() = viewModelClass

    /**
     * Drops the six plan models so that a later instance of this screen does not bind a stale
     * plan. The keys must match the six read in onViewCreated; a type added there but not here
     * would stay registered after this fragment leaves.
     */
    override fun onDetach() {
        super.onDetach()
        FlowRegistry.apply {
            remove(SliceActivePlanUiModel::class.java)
            remove(SliceCompletedPlanUiModel::class.java)
            remove(SlicePendingPlanUiModel::class.java)
            remove(SliceRejectedPlanUiModel::class.java)
            remove(SliceCancelledPlanUiModel::class.java)
            remove(SliceCollapsedPlanUiModel::class.java)
        }
    }

    /**
     * Returning true tells the caller the press was handled here. Before any cancellation success
     * it returns false and leaves back handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        return if (cancelSuccessPending) {
            navigateToSlice()
            true
        } else {
            false
        }
    }

    /**
     * Used for the success state. The left icon goes to the My Plans tab instead of navigating
     * back to the plan, and the help action is set with the same destination used in
     * onViewCreated.
     */
    override fun setUpCancelSuccessBackbutton() {
        binding.slicePlanDetailsTitlebar.apply {
            this.leftIconBackListener = this@SlicePlanDetailsFragment::navigateToSlice
            setupHelp {
                this@SlicePlanDetailsFragment.navigateTo(
                    NavigationTarget.SEARCH_HELP,
                    Directions.actionToSearchHelp(context_name = "SlicePlanDetailsFragment")
                )
            }
        }
    }

    override fun setUpCancellationSuccessTitleBar() {
        binding.slicePlanDetailsTitlebar.apply {
            // The right icon pops one destination with navigateUp. Hiding the left icon leaves the
            // right icon as the only exit in the title bar.
            this.setRightIcon(onClickListener = { navController.navigateUp() })
            this.leftIconVisibility = false
        }
    }

    /**
     * Binds the header as CANCELLED, with no installment amount and the common_unavailable text as
     * the payment count.
     */
    override fun showError(
        merchantName: String,
        merchantNameContentDescription: String
    ) {
        binding.statusHeader.bind(
            merchantNameText = merchantName,
            merchantNameContentDescription = merchantNameContentDescription,
            installmentPaymentAmount = null,
            numberOfPayments = getString(R.string.common_unavailable),
            enrollmentStatus = InstallmentPlanStatus.CANCELLED
        )
    }

    /**
     * Same header as showError, but the status comes from the caller.
     */
    override fun showDialog(
        merchantName: String,
        merchantNameContentDescription: String,
        enrollmentStatus: InstallmentPlanStatus
    ) {
        binding.statusHeader.bind(
            merchantNameText = merchantName,
            merchantNameContentDescription = merchantNameContentDescription,
            installmentPaymentAmount = null,
            numberOfPayments = getString(R.string.common_unavailable),
            enrollmentStatus = enrollmentStatus
        )
    }

    /**
     * Reveals the go-to-my-plans button in the cancellation section and makes it return to the My
     * Plans tab. Nothing happens once the section binding has been released.
     */
    override fun showLoading() {
        cancellationBinding?.also { binding ->
            binding.sliceGoToMyPlansButton?.apply {
                this.setVisibility(View.VISIBLE)
                this.setOnClickListener {
                    navigateToSlice()
                }
            }
        }
    }

    /**
     * Makes the shared info component visible with the request-being-processed text and no
     * learn-more link.
     */
    override fun hideProgress() {
        binding.sliceMessageInfoComponent.apply {
            this.setVisibility(View.VISIBLE)
            this.setInfoText(
                getString(R.string.slice_request_being_processed_infotip_description),
                false
            )
        }
    }

    /**
     * Header for an ACTIVE plan, with the payment count supplied by the caller and no amount.
     */
    override fun showWarning(
        numberOfPayments: String,
        merchantName: String,
        merchantNameContentDescription: String
    ) {
        binding.statusHeader.bind(
            merchantNameText = merchantName,
            merchantNameContentDescription = merchantNameContentDescription,
            installmentPaymentAmount = null,
            numberOfPayments = numberOfPayments,
            enrollmentStatus = InstallmentPlanStatus.ACTIVE
        )
    }

    /**
     * Header for a COMPLETED plan, with the count shown as unavailable.
     */
    override fun showMessage(
        merchantName: String,
        merchantNameContentDescription: String
    ) {
        binding.statusHeader.bind(
            merchantNameText = merchantName,
            merchantNameContentDescription = merchantNameContentDescription,
            installmentPaymentAmount = null,
            numberOfPayments = getString(R.string.common_unavailable),
            enrollmentStatus = InstallmentPlanStatus.COMPLETED
        )
    }

    /**
     * Shows the review-and-cancel control and decides on every tap whether cancellation may
     * proceed. The listener captures details, so calling this again replaces it with one for the
     * newer details.
     */
    override fun setResultHandler(details: InstallmentDetails) {
        binding.sliceReviewAndCancelComponent.apply {
            this.setVisibility(View.VISIBLE)
            this.setReviewAndCanClickListener {

                // Tracked on each tap before the cancelable check, so both outcomes are recorded.
                presenter.trackActivePlanStatus(details.enrollmentStatus)

                // The account id comes from this fragment's navigation arguments and is passed on
                // to the review destination.
                val accountId = navArgs<SlicePlanDetailsFragmentArgs>().value.accountId

                // Only an explicit true continues to review. Both false and null show the
                // unable-to-cancel dialog.
                if (details.cancelable == true) {
                    // The details are put in FlowRegistry under the InstallmentDetails class
                    // before navigating, so the entry already exists when the next destination
                    // starts.
                    FlowRegistry.put(InstallmentDetails::class.java, details)
                    this@SlicePlanDetailsFragment.navigateTo(
                        NavigationTarget.SLICE_PLAN_REVIEW,
                        SlicePlanCancellationDirections.actionToSlicePlanCancellationReview(accountId)
                    )
                } else {
                    // An informational dialog with a title, a message and a single OK button.
                    val dialog = InfoDialogFragment.Builder()
                        .setTitle(getString(R.string.slice_unable_to_cancel_title))
                        .setMessage(getString(R.string.slice_unable_to_cancel_message))
                        .setPositiveButtonText(getString(R.string.ok_all_uppercase))
                        .build()
                    // Shown through childFragmentManager and tagged with the dialog class's
                    // canonical name.
                    dialog.show(childFragmentManager, dialog::class.java.canonicalName)
                }
            }
        }
    }

    /**
     * Appends an "amount charged" heading and a step timeline built from the schedule to
     * contentFrame. An empty list adds nothing, and a null context, when the fragment is detached,
     * skips the whole method.
     */
    override fun showItems(amountChargedList: List<InstallmentPlanScheduleUiModel>) {
        val detailsContainer = binding.contentFrame

        context?.let { fragmentContext ->
            with(detailsContainer) {
                if (amountChargedList.isNotEmpty()) {

                    val label = CanvasTextView(context)
                    label.text = label.resources.getText(
                        R.string.slice_details_amount_charged
                    )
                    // getDimension already returns pixels, so the size is passed as
                    // COMPLEX_UNIT_PX to avoid scaling it a second time.
                    label.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        label.resources.getDimension(com.zenrivik.R.dimen.font_14)
                    )
                    label.setTextColor(
                        ContextCompat.getColor(
                            label.context,
                            R.color.MediumEmphasis
                        )
                    )
                    // The label keeps its natural width and gets left and top margins of
                    // margin_18, with no right or bottom margin.
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // toInt truncates the pixel value. A dimension resolving to 47.25px, for
                    // example, gives a 47px margin.
                    lp.setMargins(
                        label.resources.getDimension(
                            com.zenrivik.R.dimen.margin_18
                        ).toInt(),
                        label.resources.getDimension(
                            com.zenrivik.R.dimen.margin_18
                        ).toInt(),
                        0,
                        0
                    )
                    label.layoutParams = lp
                    addView(label)

                    // The timeline is built with fragmentContext, gets the same left and top
                    // margins as the label, and is MATCH_PARENT wide so the steps span the frame.
                    val chart = StepTimelineView(
                        fragmentContext
                    )
                    chart.setSteps(amountChargedList)
                    val lp2 = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp2.setMargins(
                        chart.resources.getDimension(
                            com.zenrivik.R.dimen.margin_18
                        ).toInt(),
                        chart.resources.getDimension(
                            com.zenrivik.R.dimen.margin_18
                        ).toInt(),
                        0,
                        0
                    )
                    chart.layoutParams = lp2
                    addView(chart)
                }
            }
        }
    }

    /**
     * Fills the cancellation section with the amounts, the card, the dates, the reference number
     * and the show-more toggle. It then wraps the section root in a new vertical LinearLayout
     * appended to contentFrame. A non-empty reasonCode is shown as a message first, and
     * enrollmentStatus decides which date rows are visible.
     */
    override fun showTransactionDetails(
        enrollmentStatus: InstallmentPlanStatus,
        remainingPrincipal: String,
        remainingBalance: String,
        remainingFee: String,
        creditCardDisplayName: String,
        shortAccountNumber: String,
        activationDate: String,
        enrollmentDate: String?,
        referenceNumber: String,
        reasonCode: String
    ) {

        // An empty reasonCode shows no message at all. Otherwise CANCEL_SUCCESS uses the carded
        // info component, and every other status uses the status notice with the info icon and its
        // learn-more rules.
        if (reasonCode.isNotEmpty()) {
            if (enrollmentStatus != InstallmentPlanStatus.CANCEL_SUCCESS) {
                showStatusNotice(
                    status = enrollmentStatus,
                    message = reasonCode,
                    iconRes = R.drawable.icon_info
                )
            } else {
                showInfoMessage(
                    message = reasonCode
                )
            }
        }

        // Returns from the whole method when the section binding has been released, so nothing is
        // added to contentFrame.
        when (cancellationBinding) {
            null -> return
            else -> cancellationBinding
        }?.run {
            // Likewise returns when the fragment has no context.
            when (context) {
                null -> return
                else -> context
            }?.let { fragmentContext ->

                val parent = LinearLayout(fragmentContext)
                parent.orientation = LinearLayout.VERTICAL

                // The spoken replacement used by the rows below whose visible text is exactly the
                // common_unavailable string.
                val unavailable = getString(R.string.common_talkback_unavailable)

                sliceDetailsCancellationDateText.text = remainingPrincipal
                // When the shown value equals common_unavailable, screen readers hear the talkback
                // wording; any other value is read as displayed.
                sliceDetailsCancellationDateText.contentDescription =
                    when (remainingPrincipal) {
                        getString(R.string.common_unavailable) -> {
                            getString(R.string.common_talkback_unavailable)
                        }
                        else -> sliceDetailsCancellationDateText.text
                    }

                // The remaining balance is read exactly as shown, with no unavailable
                // substitution.
                sliceRemainingPaymentText.text = remainingBalance
                sliceRemainingPaymentText.contentDescription = sliceRemainingPaymentText.text

                sliceRemainingFeeText.text = remainingFee
                // The remaining fee gets the same unavailable substitution as the principal row
                // above.
                sliceRemainingFeeText.contentDescription = when (remainingFee) {
                    getString(R.string.common_unavailable) -> {
                        getString(R.string.common_talkback_unavailable)
                    }
                    else -> sliceRemainingFeeText.text
                }

                sliceDetailsAmountAndCardCharged.apply {
                    // PENDING_CANCEL and CANCEL_SUCCESS use the pending/cancelled sentence, and
                    // all other statuses use the default sentence. Both take the card name and the
                    // short account number as format arguments.
                    val stringResource = when (enrollmentStatus) {
                        InstallmentPlanStatus.PENDING_CANCEL, InstallmentPlanStatus.CANCEL_SUCCESS -> {
                            R.string.slice_details_amount_and_card_charged_pending_cancelled
                        }
                        else -> R.string.slice_details_amount_and_card_charged
                    }

                    val combinedText = getString(
                        stringResource,
                        creditCardDisplayName,
                        shortAccountNumber
                    )

                    // The bold span covers the first occurrence of the card name in the formatted
                    // sentence, so the name must appear in it. If the name occurs twice, only the
                    // first copy is bold.
                    val spannableString: Spannable = SpannableStringBuilder(combinedText)

                    // Bold the card name inside the sentence
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        spannableString.indexOf(creditCardDisplayName),
                        spannableString.indexOf(creditCardDisplayName) + creditCardDisplayName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    text = spannableString

                    // The spoken version uses a separate confirmation string and passes the
                    // account number through maskAllButLast4 rather than reading the raw short
                    // number.
                    contentDescription = getString(
                        R.string.slice_details_amount_and_card_cancel_confirmation,
                        creditCardDisplayName,
                        accountNumberFormat.maskAllButLast4(shortAccountNumber)
                    )
                }

                // The card row shows the name in the regular font, the unicode_space string, then
                // the masked number in the default font. Its content description is the plain name
                // followed by the account-number talkback template.
                sliceCreditCardValue.apply {

                    text = SpannableBuilder(context).apply {

                        appendTextWithSpan(
                            creditCardDisplayName,
                            createTypefaceSpan(AppFonts.getRegularFont(context))
                        )

                        appendString(R.string.unicode_space)

                        appendTextWithSpan(
                            accountNumberFormat.maskAllButLast4(shortAccountNumber),
                            createTypefaceSpan(AppFonts.getDefaultFont(context))
                        )
                    }

                    contentDescription = SpannableBuilder(context).apply {

                        appendText(creditCardDisplayName)
                        appendString(R.string.unicode_space)
                        appendText(
                            getString(
                                R.string.talkback_home_account_number_template,
                                accountNumberFormat.maskAllButLast4(shortAccountNumber)
                            )
                        )
                    }
                }

                // The enrollment-date row shows activationDate only for COLLAPSED, CANCELLED and
                // PENDING_CANCEL. Every other status hides that row's label and text and also the
                // cancellation-date label.
                when (enrollmentStatus) {
                    InstallmentPlanStatus.COLLAPSED, InstallmentPlanStatus.CANCELLED, InstallmentPlanStatus.PENDING_CANCEL -> {
                        sliceEnrollmentDateText.text = activationDate
                        sliceEnrollmentDateText.contentDescription =
                            when (sliceEnrollmentDateText.text) {
                                getString(R.string.common_unavailable) -> {
                                    unavailable
                                }
                                else -> sliceEnrollmentDateText.text
                            }
                    }
                    else -> {
                        sliceEnrollmentDateLabel.visibility = View.GONE
                        sliceEnrollmentDateText.visibility = View.GONE
                        sliceCancellationDateLabel.visibility = View.GONE
                    }
                }

                // The remaining-payments row appears only for CANCELLED and displays
                // enrollmentDate. Every other status hides the whole layout.
                when (enrollmentStatus) {
                    InstallmentPlanStatus.CANCELLED -> {
                        sliceRemainingPaymentsLayout.visibility = View.VISIBLE
                        sliceOutstandingInstallmentText.text = enrollmentDate
                        sliceOutstandingInstallmentText.contentDescription =
                            when (sliceOutstandingInstallmentText.text) {
                                getString(R.string.common_unavailable) -> {
                                    unavailable
                                }
                                else -> sliceOutstandingInstallmentText.text
                            }
                    }
                    else -> sliceRemainingPaymentsLayout.visibility = View.GONE
                }

                sliceReferenceNumberText.apply {
                    // Uppercased with the default locale, whereas the transfer and pending
                    // sections convert the locale with toCanadianLocale first.
                    text = referenceNumber.uppercase(Locale.getDefault())
                }

                // Show-less hides the cancellation-date layout and show-more shows it again.
                // Show-more also records a dismissal event, but only when this section is
                // rendering CANCEL_SUCCESS.
                sliceDetailsCommonShowHideComponent.setOnShowLessDetailsClicked {
                    sliceCancellationDateLayout.visibility = View.GONE
                }
                sliceDetailsCommonShowHideComponent.setOnShowMoreDetailsClicked {
                    if (InstallmentPlanStatus.CANCEL_SUCCESS == enrollmentStatus) {
                        presenter.trackPlanDismissed()
                    }
                    sliceCancellationDateLayout.visibility = View.VISIBLE
                }

                // The filled root goes into the fresh vertical LinearLayout, and only that wrapper
                // is attached to contentFrame.
                parent.apply {
                    addView(root)
                }

                binding.contentFrame.addView(parent)
            }
        }
    }

    /**
     * Cancellation-success variant of showTransactionDetails. It first sets the cancel-success
     * background on the fragment's root view, then delegates the section building.
     */
    override fun showSuccess(
        enrollmentStatus: InstallmentPlanStatus,
        remainingPrincipal: String,
        remainingBalance: String,
        remainingFee: String,
        creditCardDisplayName: String,
        shortAccountNumber: String,
        enrollmentDate: String?,
        activationDate: String?,
        referenceNumber: String,
        reasonCode: String
    ) {
        // Skipped when there is no view. A null context sets the background to null.
        view?.let { rootView ->
            rootView.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.background_slice_cancel_success) }
        }

        // The two dates cross over here. This method's enrollmentDate, or the unavailable text
        // when it is null, is passed as activationDate and so fills the enrollment-date row.
        // activationDate is passed as enrollmentDate and fills the remaining-payments row for
        // CANCELLED.
        showTransactionDetails(
            enrollmentStatus = enrollmentStatus,
            remainingPrincipal = remainingPrincipal,
            remainingBalance = remainingBalance,
            remainingFee = remainingFee,
            creditCardDisplayName = creditCardDisplayName,
            shortAccountNumber = shortAccountNumber,
            activationDate = enrollmentDate
                ?: getString(R.string.common_unavailable),
            enrollmentDate = activationDate,
            referenceNumber = referenceNumber,
            reasonCode = reasonCode
        )
    }

    /**
     * Builds the paid-off plan section. It always shows the COMPLETED notice, then fills the
     * completed-section binding and appends it to contentFrame inside a new vertical LinearLayout.
     * It does nothing further once the binding is released or the context is gone.
     */
    override fun showTransferDetails(
        referenceNumber: String,
        activationDate: String,
        creditCardDisplayName: String,
        shortAccountNumber: String,
        merchantName: String,
        originalTransactionAmount: String,
        totalInstallmentFee: String,
        numberOfPayments: String,
        installmentFeeRate: String,
        paymentFrequency: PaymentFrequency,
        totalPlanCost: String
    ) {
        // The message is a fixed resource string, so the notice is always visible here. It uses
        // the announcement icon, and because COMPLETED falls to the else branch it has no
        // learn-more link.
        showStatusNotice(
            status = InstallmentPlanStatus.COMPLETED,
            message = getString(R.string.slice_paidoff_status_message_info),
            iconRes = R.drawable.icon_announcement_24dp
        )

        cancelledBinding?.apply {

            context?.let { fragmentContext ->

                val parent = LinearLayout(fragmentContext)
                parent.orientation = LinearLayout.VERTICAL

                val unavailable = getString(R.string.common_talkback_unavailable)

                originalPurchaseText.apply {
                    // The merchant name and the original amount are joined by the hyphen separator
                    // string; see buildMerchantSummary.
                    text = buildMerchantSummary(merchantName, originalTransactionAmount)
                }

                totalFeeLabel.apply {

                    // The rate is formatted first, so "2.5" appears as "2.5%" and the em-dash
                    // placeholder appears unchanged.
                    val rateString = formatFeeRate(installmentFeeRate)

                    // The label is assembled as label_1, then label_2 filled with the payment
                    // count, a space, then label_3 filled with the rate. The same styled text is
                    // reused below as the spoken description.
                    val styledText = SpannableBuilder(parent.context).apply {
                        appendString(R.string.slice_total_fee_label_1)
                        appendText(
                            parent.context.getString(
                                R.string.slice_total_fee_label_2,
                                numberOfPayments
                            )
                        )
                        appendString(R.string.unicode_space)
                        appendText(parent.context.getString(R.string.slice_total_fee_label_3, rateString))
                    }

                    setText(styledText)
                    contentDescription = styledText
                }

                totalFeeText.apply {
                    text = totalInstallmentFee
                }

                totalCostText.apply {
                    text = totalPlanCost
                }

                // Same name-space-masked-number layout and spoken form as the card row in the
                // cancellation section, with fonts taken from fragmentContext.
                creditCardText.apply {
                    text = SpannableBuilder(context).apply {
                        appendTextWithSpan(
                            creditCardDisplayName,
                            createTypefaceSpan(AppFonts.getRegularFont(fragmentContext))
                        )

                        appendString(R.string.unicode_space)

                        appendTextWithSpan(
                            accountNumberFormat.maskAllButLast4(shortAccountNumber),
                            createTypefaceSpan(AppFonts.getDefaultFont(fragmentContext))
                        )
                    }

                    contentDescription = SpannableBuilder(context).apply {

                        appendText(creditCardDisplayName)
                        appendString(R.string.unicode_space)
                        appendText(
                            getString(
                                R.string.talkback_home_account_number_template,
                                accountNumberFormat.maskAllButLast4(shortAccountNumber)
                            )
                        )
                    }
                }

                // activationDate is shown as given, and the spoken text switches to the talkback
                // wording only when it equals the unavailable string.
                enrollmentDateText.apply {
                    text = activationDate
                    contentDescription = when (text) {
                        getString(R.string.common_unavailable) -> unavailable
                        else -> text
                    }
                }

                referenceNumberText.apply {
                    // The reference number is always shown uppercased, even when empty, because
                    // this section has no unavailable fallback.
                    text = referenceNumber.uppercase(Locale.getDefault().toCanadianLocale())
                }

                // The toggle only hides and shows expandDetails and records no analytics, unlike
                // the active-plan toggle.
                showHideDetailsComponent.setOnShowLessDetailsClicked {
                    expandDetails.visibility = View.GONE
                }
                showHideDetailsComponent.setOnShowMoreDetailsClicked {
                    expandDetails.visibility = View.VISIBLE
                }

                parent.apply {
                    addView(root)
                }

                binding.contentFrame.addView(parent)
            }
        }
    }

    /**
     * Builds the active-plan section. Each empty reference number, date, fee, cost or purchase
     * pair falls back to common_unavailable, then the filled binding root is appended to
     * contentFrame in a new vertical layout. Nothing is built without a context.
     */
    override fun showPlanDetails(
        referenceNumber: String,
        activationDate: String,
        enrollmentDate: String,
        creditCardDisplayName: String,
        shortAccountNumber: String,
        merchantName: String,
        originalTransactionAmount: String,
        totalInstallmentFee: String,
        totalPlanCost: String,
        numberOfPayments: String,
        installmentFeeRate: String
    ) {
        context?.let { fragmentContext ->

            val layout = LinearLayout(fragmentContext)
            layout.orientation = LinearLayout.VERTICAL

            val unavailable = getString(R.string.common_talkback_unavailable)

            detailsBinding?.apply {

                activeReferenceNumberText.apply {
                    // An empty reference number shows unavailable; otherwise it is uppercased with
                    // the default locale.
                    text = if (referenceNumber.isEmpty()) {
                        getString(R.string.common_unavailable)
                    } else {
                        referenceNumber.uppercase(Locale.getDefault())
                    }
                }

                // The date gets the same empty fallback, and the spoken text then maps the
                // unavailable string to the talkback wording.
                activeEnrollmentDateText.apply {
                    text = if (activationDate.isEmpty()) {
                        getString(R.string.common_unavailable)
                    } else {
                        activationDate
                    }
                    contentDescription = when (text) {
                        getString(R.string.common_unavailable) -> unavailable
                        else -> text
                    }
                }

                activeCreditCardText.apply {
                    text = SpannableBuilder(context).apply {
                        appendTextWithSpan(
                            creditCardDisplayName,
                            createTypefaceSpan(AppFonts.getRegularFont(context))
                        )

                        appendString(R.string.unicode_space)

                        appendTextWithSpan(
                            accountNumberFormat.maskAllButLast4(shortAccountNumber),
                            createTypefaceSpan(AppFonts.getDefaultFont(context))
                        )
                    }

                    contentDescription = SpannableBuilder(context).apply {

                        appendText(creditCardDisplayName)
                        appendString(R.string.unicode_space)
                        appendText(
                            getString(
                                R.string.talkback_home_account_number_template,
                                accountNumberFormat.maskAllButLast4(shortAccountNumber)
                            )
                        )
                    }
                }

                // Same three-part fee label as the paid-off section, with the rate passed through
                // formatFeeRate; a rate of "3" reads as "3%".
                completedTotalFeeLabelActive.apply {

                    val styledText = SpannableBuilder(layout.context).apply {
                        appendString(R.string.slice_total_fee_label_1)
                        appendText(
                            layout.context.getString(
                                R.string.slice_total_fee_label_2,
                                numberOfPayments
                            )
                        )
                        appendString(R.string.unicode_space)
                        appendText(
                            layout.context.getString(
                                R.string.slice_total_fee_label_3,
                                formatFeeRate(installmentFeeRate)
                            )
                        )
                    }

                    setText(styledText)
                    contentDescription = styledText
                }

                // The fee and the cost each fall back to unavailable independently when empty.
                activeTotalFeeText.apply {
                    text = if (totalInstallmentFee.isNotEmpty()) totalInstallmentFee
                    else getString(R.string.common_unavailable)
                }

                activeTotalCostText.apply {
                    text = if (totalPlanCost.isNotEmpty()) totalPlanCost
                    else getString(R.string.common_unavailable)
                }

                // Unavailable appears only when both parts are empty. If just one is empty, the
                // summary still shows the separator next to the other part.
                activeOriginalPurchaseText.apply {
                    text =
                        if (merchantName.isEmpty() && originalTransactionAmount.isEmpty()) {
                            getString(R.string.common_unavailable)
                        } else {
                            buildMerchantSummary(merchantName, originalTransactionAmount)
                        }
                }

                activeShowHideDetailsComponent.setOnShowLessDetailsClicked {
                    activeExpandDetails.visibility = View.GONE
                }
                // Show-more reveals the extra rows, records a plan-viewed event and sends focus
                // accessibility events for the original-purchase label. Show-less only hides the
                // rows.
                activeShowHideDetailsComponent.setOnShowMoreDetailsClicked {
                    activeExpandDetails.visibility = View.VISIBLE
                    presenter.trackPlanViewed()
                    activeOriginalPurchaseLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    activeOriginalPurchaseLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }

            // The filled section root is wrapped in the new vertical layout, which is then
            // appended to contentFrame.
            layout.addView(detailsBinding?.root)

            binding.contentFrame.addView(layout)
        }
    }

    /**
     * Header for a REJECTED plan, with the amount and payment count supplied by the caller.
     */
    override fun showScheduleSummary(
        merchantName: String,
        merchantNameContentDescription: String,
        amount: DoubleAmount?,
        numberOfPayments: String
    ) {
        binding.statusHeader.bind(
            merchantNameText = merchantName,
            merchantNameContentDescription = merchantNameContentDescription,
            installmentPaymentAmount = amount,
            numberOfPayments = numberOfPayments,
            enrollmentStatus = InstallmentPlanStatus.REJECTED
        )
    }

    /**
     * Builds the rejected-plan section. It shows the REJECTED notice with reasonCode, linking to
     * the declined help article, or hides the notice when reasonCode is empty. It then inflates
     * the pending layout straight into contentFrame and fills it, leaving out the fee and cost
     * rows.
     */
    override fun showBudgetDetails(
        enrollmentDate: String,
        creditCardDisplayName: String,
        shortAccountNumber: String,
        merchantName: String,
        originalTransactionAmount: String,
        totalInstallmentFee: String,
        totalPlanCost: String,
        referenceNumber: String,
        reasonCode: String
    ) {
        showStatusNotice(
            status = InstallmentPlanStatus.REJECTED,
            message = reasonCode,
            iconRes = R.drawable.icon_info
        )

        val inflater = LayoutInflater.from(context)
        val parent = binding.contentFrame
        // With attachToRoot true, inflate adds the layout to contentFrame and returns contentFrame
        // itself. This local binding, which shadows the fragment's own, is therefore the whole
        // frame, and each findViewById below returns the first view with that id anywhere in the
        // frame.
        val binding = inflater
            .inflate(
                R.layout.slice_plan_details_pending,
                parent,
                true
            )

        val unavailable = getString(R.string.common_talkback_unavailable)

        // A rejected plan shows no fee or cost, so both labels and both values are hidden.
        binding.findViewById<CanvasTextView>(R.id.slice_pending_total_fee_label)
            .visibility = View.GONE
        binding.findViewById<CanvasTextView>(R.id.slice_pending_total_cost_label)
            .visibility = View.GONE
        binding.findViewById<CanvasTextView>(R.id.slice_pending_total_fee_text)
            .visibility = View.GONE
        binding.findViewById<CanvasTextView>(R.id.slice_pending_total_cost_text)
            .visibility = View.GONE

        // An empty date shows unavailable, and the spoken text then uses the talkback wording.
        binding.findViewById<CanvasTextView>(R.id.slice_pending_enrollment_date_text)
            .apply {
                text =
                    if (enrollmentDate.isEmpty()) {
                        getString(R.string.common_unavailable)
                    } else {
                        enrollmentDate
                    }

                contentDescription = when (text) {
                    getString(R.string.common_unavailable) -> unavailable
                    else -> text
                }
            }

        // The summary falls back to unavailable only when both parts are empty. When it is not
        // unavailable, the view keeps whatever content description it already had instead of
        // copying the text.
        binding.findViewById<CanvasTextView>(R.id.slice_pending_original_purchase_text).apply {
            text =
                if (merchantName.isEmpty() && originalTransactionAmount.isEmpty()) {
                    getString(R.string.common_unavailable)
                } else {
                    buildMerchantSummary(merchantName, originalTransactionAmount)
                }

            contentDescription = when (text) {
                getString(R.string.common_unavailable) -> unavailable
                else -> contentDescription
            }
        }

        // Same card-row format and spoken form as the other sections.
        binding.findViewById<CanvasTextView>(R.id.slice_pending_credit_card_text).apply {

            text = SpannableBuilder(context).apply {

                appendTextWithSpan(
                    creditCardDisplayName,
                    createTypefaceSpan(AppFonts.getRegularFont(context))
                )

                appendString(R.string.unicode_space)

                appendTextWithSpan(
                    accountNumberFormat.maskAllButLast4(shortAccountNumber),
                    createTypefaceSpan(AppFonts.getDefaultFont(context))
                )
            }

            contentDescription = SpannableBuilder(context).apply {

                appendText(creditCardDisplayName)
                appendString(R.string.unicode_space)
                appendText(
                    getString(
                        R.string.talkback_home_account_number_template,
                        accountNumberFormat.maskAllButLast4(shortAccountNumber)
                    )
                )
            }
        }

        binding.findViewById<CanvasTextView>(R.id.slice_pending_reference_number_text)
            .apply {
                // The value is uppercased before the empty check. An empty reference becomes
                // unavailable, which the spoken text maps to the talkback wording.
                val upperCaseReference = referenceNumber.uppercase(Locale.getDefault().toCanadianLocale())
                text = if (upperCaseReference.isNotEmpty()) {
                    upperCaseReference
                } else {
                    getString(R.string.common_unavailable)
                }

                contentDescription = when (text) {
                    getString(R.string.common_unavailable) -> unavailable
                    else -> text
                }
            }
    }

    /**
     * Header with the caller's status and amount, and the payment count shown as unavailable.
     */
    override fun showPaymentDetails(
        merchantName: String,
        merchantNameContentDescription: String,
        amount: DoubleAmount?,
        enrollmentStatus: InstallmentPlanStatus
    ) {
        binding.statusHeader.bind(
            merchantNameText = merchantName,
            merchantNameContentDescription = merchantNameContentDescription,
            installmentPaymentAmount = amount,
            numberOfPayments = getString(R.string.common_unavailable),
            enrollmentStatus = enrollmentStatus
        )
    }

    /**
     * Header whose amount, count and status all come from the caller.
     */
    override fun showPaymentReview(
        merchantName: String,
        merchantNameContentDescription: String,
        amount: DoubleAmount?,
        numberOfPayments: String,
        enrollmentStatus: InstallmentPlanStatus
    ) {
        binding.statusHeader.bind(
            merchantNameText = merchantName,
            merchantNameContentDescription = merchantNameContentDescription,
            installmentPaymentAmount = amount,
            numberOfPayments = numberOfPayments,
            enrollmentStatus = enrollmentStatus
        )
    }

    /**
     * Builds the pending-plan section by inflating another copy of the pending layout into
     * contentFrame, with the same returned-frame lookup as showBudgetDetails. It fills the
     * purchase, fee label, fee, cost, card, enrollment date and reference number. The fee label
     * uses a variant that shows no percentage.
     */
    override fun showPaymentConfirmation(
        referenceNumber: String,
        enrollmentDate: String,
        creditCardDisplayName: String,
        shortAccountNumber: String,
        merchantName: String,
        amount: DoubleAmount?,
        originalTransactionAmount: String,
        totalInstallmentFee: String,
        numberOfPayments: String,
        installmentFeeRate: String,
        paymentFrequency: PaymentFrequency,
        totalPlanCost: String
    ) {
        val inflater = LayoutInflater.from(context)
        val parent = binding.contentFrame
        val binding = inflater
            .inflate(
                R.layout.slice_plan_details_pending,
                parent,
                true
            )

        val unavailable = getString(R.string.common_talkback_unavailable)

        binding.findViewById<CanvasTextView>(R.id.slice_pending_original_purchase_text).apply {
            text = buildMerchantSummary(merchantName, originalTransactionAmount)
        }

        // The third part uses the percentage-not-displayed string, so installmentFeeRate never
        // reaches the label. The styled text also serves as the spoken description.
        binding.findViewById<CanvasTextView>(R.id.slice_pending_total_fee_label).apply {

            val styledText = SpannableBuilder(parent.context).apply {
                appendString(R.string.slice_total_fee_label_1)
                appendText(
                    parent.context.getString(
                        R.string.slice_total_fee_label_2,
                        numberOfPayments
                    )
                )
                appendString(R.string.unicode_space)
                appendText(
                    parent.context.getString(
                        R.string.slice_total_fee_label_3_percentage_not_displayed
                    )
                )
            }

            setText(styledText)
            contentDescription = styledText
        }

        // This later assignment is the one that remains. It shows unavailable only when both the
        // merchant name and the amount are empty.
        binding.findViewById<CanvasTextView>(R.id.slice_pending_original_purchase_text).apply {
            text =
                if (merchantName.isEmpty() && originalTransactionAmount.isEmpty()) {
                    getString(R.string.common_unavailable)
                } else {
                    buildMerchantSummary(merchantName, originalTransactionAmount)
                }
        }

        // The fee and the cost each fall back to unavailable when empty.
        binding.findViewById<CanvasTextView>(R.id.slice_pending_total_fee_text).apply {
            text = if (totalInstallmentFee.isNotEmpty()) totalInstallmentFee
            else getString(R.string.common_unavailable)
        }

        binding.findViewById<CanvasTextView>(R.id.slice_pending_total_cost_text).apply {
            text = if (totalPlanCost.isNotEmpty()) totalPlanCost
            else getString(R.string.common_unavailable)
        }

        binding.findViewById<CanvasTextView>(R.id.slice_pending_credit_card_text).apply {

            text = SpannableBuilder(context).apply {

                // Unlike the other card rows, both parts also get a HighEmphasis color span in
                // addition to their fonts.
                appendTextWithSpans(
                    creditCardDisplayName,
                    createTypefaceSpan(AppFonts.getRegularFont(context)),
                    createColorSpan(R.color.HighEmphasis)
                )

                appendString(R.string.unicode_space)

                appendTextWithSpans(
                    accountNumberFormat.maskAllButLast4(shortAccountNumber),
                    createTypefaceSpan(AppFonts.getDefaultFont(context)),
                    createColorSpan(R.color.HighEmphasis)
                )
            }

            contentDescription = SpannableBuilder(context).apply {

                appendText(creditCardDisplayName)
                appendString(R.string.unicode_space)
                appendText(
                    getString(
                        R.string.talkback_home_account_number_template,
                        accountNumberFormat.maskAllButLast4(shortAccountNumber)
                    )
                )
            }
        }

        // An empty reference shows unavailable; otherwise it is uppercased using the locale from
        // toCanadianLocale.
        binding.findViewById<TextView>(R.id.slice_pending_reference_number_text).apply {
            text = if (referenceNumber.isEmpty()) {
                getString(R.string.common_unavailable)
            } else {
                referenceNumber.uppercase(Locale.getDefault().toCanadianLocale())
            }
        }

        // The enrollment date is shown as given, with no empty fallback. The talkback substitution
        // applies only when the caller already passed the unavailable string.
        binding.findViewById<CanvasTextView>(R.id.slice_pending_enrollment_date_text).apply {
            text = enrollmentDate

            contentDescription = when (text) {
                getString(R.string.common_unavailable) -> unavailable
                else -> text
            }
        }

        binding.findViewById<TextView>(R.id.slice_pending_reference_number_text).apply {
            text = referenceNumber.uppercase(Locale.getDefault().toCanadianLocale())
                .ifEmpty { getString(R.string.common_unavailable) }
        }
    }

    /**
     * Joins the merchant name, the unicode_hyphen_with_space string and the amount, in that order,
     * without checking for empty parts. An empty merchant name therefore yields text that begins
     * with the separator. Callers that want unavailable test both parts first.
     */
    private fun buildMerchantSummary(
        merchantName: String,
        originalTransactionAmount: String
    ): SpannableBuilder {
        return SpannableBuilder(context).apply {
            appendText(merchantName)
            appendText(getString(R.string.unicode_hyphen_with_space))
            appendText(originalTransactionAmount)
        }
    }

    /**
     * The unicode_emdash placeholder passes through unchanged so that a missing rate gets no
     * percent sign. Any other value has "%" appended: "2.5" becomes "2.5%", and an empty string
     * becomes "%".
     */
    private fun formatFeeRate(installmentFeeRate: String): String {
        return when (installmentFeeRate) {
            getString(R.string.unicode_emdash) -> installmentFeeRate
            else -> "$installmentFeeRate%"
        }
    }

    /**
     * Pops the back stack to the SLICE flow first, then sets the "SliceTabSwitch" result to
     * MY_PLANS. The back button, the title-bar back icon and the go-to-my-plans button all use
     * this path.
     */
    private fun navigateToSlice() {
        popBackToFlow(NavigationTarget.SLICE)
        setResultAndUpdate(SliceTab.MY_PLANS, "SliceTabSwitch", true)
    }

    /**
     * Puts the message and icon into the shared info component, or hides the component entirely
     * when the message is empty.
     */
    private fun showStatusNotice(
        status: InstallmentPlanStatus,
        message: String,
        @DrawableRes iconRes: Int
    ) {
        binding.sliceMessageInfoComponent.apply {
            if (message.isNotEmpty()) {
                this.setInfoNoticeIcon(iconRes)
                // COLLAPSED and CANCELLED link to the cancelled help article, and REJECTED links
                // to the declined article; all three show learn-more. Every other status shows the
                // text without learn-more and sets no click listener here.
                when (status) {
                    InstallmentPlanStatus.COLLAPSED -> {
                        this.setInfoText(
                            message,
                            showLearnMore = true
                        )
                        setOnClickListener {
                            this@SlicePlanDetailsFragment.navigateTo(
                                NavigationTarget.SEARCH_HELP,
                                Directions.actionToSearchHelp(
                                    help_article = getString(R.string.slice_cancelled_status_learn_more_link)
                                )
                            )
                        }
                    }
                    InstallmentPlanStatus.REJECTED -> {
                        this.setInfoText(
                            message,
                            showLearnMore = true
                        )
                        setOnClickListener {
                            this@SlicePlanDetailsFragment.navigateTo(
                                NavigationTarget.SEARCH_HELP,
                                Directions.actionToSearchHelp(
                                    help_article = getString(R.string.slice_declined_status_learn_more_link)
                                )
                            )
                        }
                    }
                    InstallmentPlanStatus.CANCELLED -> {
                        this.setInfoText(
                            message,
                            showLearnMore = true
                        )
                        setOnClickListener {
                            this@SlicePlanDetailsFragment.navigateTo(
                                NavigationTarget.SEARCH_HELP,
                                Directions.actionToSearchHelp(
                                    help_article = getString(R.string.slice_cancelled_status_learn_more_link)
                                )
                            )
                        }
                    }
                    else -> {
                        this.setInfoText(
                            message,
                            showLearnMore = false
                        )
                    }
                }
                // The component is made visible only after its text and icon are set.
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Shows reasonCode in the carded component with the info icon. There is no empty check here,
     * because showTransactionDetails calls it only with a non-empty reasonCode.
     */
    private fun showInfoMessage(
        message: String
    ) {
        binding.sliceMessageInfoCardedComponent.apply {
            this.root.visibility = View.VISIBLE
            this.icon.setImageResource(R.drawable.icon_info)
            this.text.visibility = View.VISIBLE
            this.text.text = message
        }
    }

    /**
     * Releases the four section bindings after super.onDestroy. showLoading,
     * showTransactionDetails and showTransferDetails check them for null and do nothing once they
     * are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        detailsBinding = null
        cancellationBinding = null
        cancelledBinding = null
        reviewBinding = null
    }

    companion object
}

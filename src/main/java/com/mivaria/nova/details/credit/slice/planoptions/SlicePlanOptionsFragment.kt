/*
 * Shows the installment plan options for one purchase and lets the user pick one before moving on
 * to the terms screen. On first view creation it sets up the toolbar, asks the presenter to load
 * plans for the account id from the navigation arguments and the plan id read from FlowRegistry,
 * and wires the continue button. The presenter then calls back through the view methods to show
 * the purchase summary, one selectable row per plan, a carousel of plan details, loading state or
 * errors. Tapping a row stores the plan in selectedPlan, and continue hands it to the terms screen
 * through FlowRegistry.
 */
package com.mivaria.nova.details.credit.slice.planoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.clearFragmentResult
import androidx.navigation.fragment.navArgs
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import app.ui.binding.SlicePlanOptionsBinding
import app.navigator.destination.NavigationTarget
import app.dialog.BottomSheetDialogFactory
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.errors3.ErrorCode
import app.fonts.AppFonts
import app.format.CurrencyFormatter
import kotlin.jvm.internal.Ref
import app.slice.ui.SliceInstallmentPlanUiModel
import app.slice.ui.SliceUiModel
import app.mfa.Directions
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.slice2.InstallmentCarouselCardView
import app.slice2.InstallmentDetailsView
import app.slice2.SlicePlanOptionsFragmentArgs
import app.slice2.SlicePlanOptionsPresenter
import app.slice2.SlicePlanOptionsView
import nova.factories.accounts.ScrollToAcceptTermsAndConditionsUiModel
import app.text.SpannableBuilder

/**
 * Shows plans and handles the user's choice here, while loading and error decisions come from the
 * presenter and its slice error handler.
 */
@StabilityInferred(parameters = 0)
class SlicePlanOptionsFragment : BaseViewModelFragment<SlicePlanOptionsPresenter, SlicePlanOptionsBinding>(), SlicePlanOptionsView {

    override val presenterClass = SlicePlanOptionsPresenter::class.java
    /**
     * Inflates the view binding that every binding access in this class reads.
     */
    override val bindingInflater: ((inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean) -> SlicePlanOptionsBinding) =
        SlicePlanOptionsBinding::inflate

    /**
     * Supplies accountId, both for loading the plans and for the terms model.
     */
    private val args by navArgs<SlicePlanOptionsFragmentArgs>()
    /**
     * Stays null until a plan row is tapped, and is passed as is into the terms model.
     */
    private var selectedPlan : SliceInstallmentPlanUiModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Any value posted under "autoPayTerms" ends in the generic error dialog; the stored
        // result is cleared first so that it is consumed once.
        getResultLiveData<String>("autoPayTerms")
            ?.observe(viewLifecycleOwner) {
                clearFragmentResult("autoPayTerms")
                showGenericError()
            }
        //Check if PlanOptions screen already loaded
        if(binding.slicePlanOptionsContainerRadioGroup.childCount == 0) {
            //Load data
            val toolbarTitle = SpannableBuilder(context)
            // If context is null, no font is looked up and a null typeface is passed to the span.
            toolbarTitle.appendResourceWithSpan(
                R.string.scotia_slice_title,
                toolbarTitle.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
            )
            setupSliceToolbar(toolbarTitle)
            // The plan id is an empty string when FlowRegistry holds no transaction model.
            presenter.loadSlicePlanOptions(args.accountId, getPlanId())
            setupTermsClick()
        }
    }

    /**
     * Passes the full list and the tapped row's index to the presenter; the view argument is not
     * used.
     */
    private fun onInfoIconClicked(
        slicePlanOptions: List<SliceInstallmentPlanUiModel>,
        selectedIndex: Int,
        view: View
    ) {
        presenter.showInstallmentPlans(slicePlanOptions, selectedIndex)
    }

    /**
     * Keeps a single row checked: it unchecks every row, then checks the tapped one, stores its
     * plan and enables continue.
     */
    private fun onPlanSelected(
        lastRadioChecked: Ref.ObjectRef<InstallmentDetailsView?>,
        sliceInstallmentPlan: SliceInstallmentPlanUiModel,
        view: View
    ) {
        // Must run before the new row is checked. For example, if row 0 is checked and row 2 is
        // tapped, row 0 is cleared here and then row 2 is set.
        clearSelections()

        // This cast holds because the click listener is set on the InstallmentDetailsView
        // row itself.
        val radioButton = view as InstallmentDetailsView
        lastRadioChecked.element = radioButton
        radioButton.setCheckedState(true)

        selectedPlan = sliceInstallmentPlan

        binding.slicePlanOptionsEnrollContinueButton.isEnabled = true
    }

    private fun clearSelections() {
        with(binding) {
            // Casting each child holds because showInstallmentPlans adds only
            // InstallmentDetailsView rows to this group.
            for (childIndex in 0 until slicePlanOptionsContainerRadioGroup.childCount) {
                (slicePlanOptionsContainerRadioGroup.getChildAt(childIndex) as InstallmentDetailsView).setCheckedState(false)
            }

            // A new selection also hides the "select a plan" error.
            slicePlanOptionsSelectplanError.planoptionsErrorContainer.visibility = View.GONE
        }
    }

    private fun setupTermsClick() {
        binding.slicePlanOptionsEnrollContinueButton.setOnClickListener {
            onTermsClicked(it)
        }
    }

    /**
     * Builds the terms model from fixed strings, the account id, the plan id and the current
     * selection.
     */
    private fun onTermsClicked(
        view: View
    ) {
        val sliceTitle = getString(R.string.scotia_slice_title)
        val termsUrl = getString(R.string.slice_toc_url)
        val accountId = args.accountId
        val planId = getPlanId()
        val analyticsPageName = "SlicePlanOptionsTermsAndConditions"
        // Stores the model keyed by its class, in the same way loadPlanIdHolder reads the
        // transaction model by its class, before navigating.
        FlowRegistry.put(ScrollToAcceptTermsAndConditionsUiModel::class.java,
            ScrollToAcceptTermsAndConditionsUiModel(
                title = sliceTitle,
                url = termsUrl,
                setupSearchAndHelp = analyticsPageName,
                accountId = accountId,
                transactionKey = planId,
                sliceSelectedPlanOption = selectedPlan,
            ))
        navigateTo(NavigationTarget.SLICE_TERMS)
    }

    private fun getPlanId(): String {
        // Falls back to "" when no transaction model is registered.
        return loadPlanIdHolder()?.key ?: ""
    }

    private fun loadPlanIdHolder(): SliceUiModel.SliceTransactionUiModel? {
        return FlowRegistry.get(SliceUiModel.SliceTransactionUiModel::class.java)
    }

    /**
     * Sends handler output to navigation, to an error dialog or to a presenter call, and is tied
     * to the view lifecycle.
     */
    private fun observeViewModel() {
        with(presenter.getSliceErrorHandler()) {
            sliceData.observe(viewLifecycleOwner) {
                this@SlicePlanOptionsFragment.navigateTo(it)
            }
            errorData.observe(viewLifecycleOwner) { error ->
                if (ErrorCode.SPW004.value == error.errorCode) {
                    presenter.loadSpw004Error()
                } else {
                    this@SlicePlanOptionsFragment.showErrorDialogInFragment(error)
                }
            }
            // Any close event shows the generic error dialog and ignores the emitted value.
            closeData.observe(viewLifecycleOwner) {
                // For a generic error return a generic error message
                showGenericError()
            }
        }
    }

    /**
     * Sets the title and a help action that opens search help tagged with this screen's name, then
     * announces the title.
     */
    private fun setupSliceToolbar(toolbarTitle: CharSequence) {
        with(binding.sliceToolbar) {
            titleBarText = toolbarTitle
            setupHelp {
                this@SlicePlanOptionsFragment.navigateTo(
                    NavigationTarget.SEARCH_HELP,
                    Directions.actionToSearchHelp(screenName = "SlicePlanOptionsFragment")
                )
            }
            announceTitle()
        }
    }

    /**
     * Despite its name, this swaps the scroll view for a full-page error. A null title or
     * description falls back to generic string resources.
     */
    override fun showErrorDialog(errorTitle: String?, errorDescription: String?) {
        with(binding) {
            scrollView.visibility = View.GONE
            with(fullpageError) {
                visibility = View.VISIBLE
                setTitle(errorTitle ?: getString(R.string.error_message_with_error_code_title))
                setMessage(errorDescription ?: getString(R.string.error_generic_message))
                matchMessageWidth()
                setTitleFontSize(R.dimen.font_22)
                setBottomIconDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_under_construction_service_unavailable,
                    ),
                )
            }
        }
    }

    /**
     * Builds text of the form merchant, hyphen separator, amount, and uses the same text as the
     * content description so accessibility reads what is shown.
     */
    override fun showPlanSummary(merchantName: String, totalAmount: String?) {
        with(binding) {
            scrollView.visibility = View.VISIBLE
            slicePlanOptionsTitle.visibility = View.VISIBLE
            val purchaseDetailsText = SpannableBuilder(context).apply {
                appendText(merchantName)
                appendText(getString(R.string.unicode_hyphen_with_space))
                appendText(totalAmount)
            }

            with(slicePlanOptionsPurchaseDetails) {
                text = purchaseDetailsText
                contentDescription = purchaseDetailsText
            }
        }
    }

    /**
     * The dialog is passed to handleDialogFragment before it is shown with its class name as the
     * tag.
     */
    override fun showGenericError() {
        val dialog = InfoDialogFragment.Builder().apply {
            setTitle(getString(R.string.error_generic_title))
            setMessage(getString(R.string.error_generic_message))
            setPositiveButtonText(getString(R.string.ok_all_uppercase))
        }.build()
        handleDialogFragment(dialog)
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }


    /**
     * Only makes the offline component visible; nothing in this class hides it again.
     */
    override fun showConnectivityError() {
        binding.sliceOfflineComponent.visibility = View.VISIBLE
    }

    /**
     * Shows all plans in a swipeable card inside a bottom sheet, opened at the tapped index.
     * Nothing is shown if the context is null.
     */
    override fun showInstallmentPlanDetail (slicePlanOptions: List<SliceInstallmentPlanUiModel>, selectedIndex: Int) {
        context?.let {
            val bottomSheetDialog = BottomSheetDialogFactory.createWithTheme(it)
            val installmentCarouselCardView = InstallmentCarouselCardView(bottomSheetDialog.context)
            installmentCarouselCardView.setupCarousel(slicePlanOptions, selectedIndex)
            installmentCarouselCardView.updateIndicator(selectedIndex, slicePlanOptions.size)
            // Both arrows wrap around at the ends of the carousel
            installmentCarouselCardView.setArrowCallbacks(
                {
                    val currentIndex = installmentCarouselCardView.binding.slicePlanOptionsInfoViewPager.currentItem
                    // Moves back with wraparound. With 3 plans, current 0 gives prevIndex 3 and
                    // the pager moves to 2, while current 2 moves to 1.
                    val prevIndex = if (currentIndex > 0) currentIndex else slicePlanOptions.size
                    installmentCarouselCardView.binding.slicePlanOptionsInfoViewPager.setCurrentItem(prevIndex - 1, true)
                },
                {
                    val currentIndex = installmentCarouselCardView.binding.slicePlanOptionsInfoViewPager.currentItem
                    // Moves forward with wraparound. With 3 plans, current 2 goes to 0, while
                    // current 1 goes to 2.
                    val nextIndex = if (currentIndex < slicePlanOptions.size - 1) currentIndex + 1 else 0
                    installmentCarouselCardView.binding.slicePlanOptionsInfoViewPager.setCurrentItem(nextIndex, true)
                }
            )

            installmentCarouselCardView.setOnCancelButtonListener {
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setCanceledOnTouchOutside(true)
            bottomSheetDialog.setContentView(installmentCarouselCardView)

            // The card's parent only exists after setContentView, so this step must follow that
            // call. The container is made transparent so that the card's own background shows.
            val view = installmentCarouselCardView.parent as View
            view.setBackgroundColor(
                ContextCompat.getColor(bottomSheetDialog.context, android.R.color.transparent)
            )
            bottomSheetDialog.show()
        }
    }


    /**
     * Creates one row per plan in list order and appends each one to the radio group. That makes
     * the group's child count non-zero, which onViewCreated checks to skip reloading.
     */
    override fun showInstallmentPlans(
        slicePlanOptions: List<SliceInstallmentPlanUiModel>,
        amountFormat: CurrencyFormatter,
    ) {
        // A single holder is shared by every row's click listener.
        val lastRadioChecked = Ref.ObjectRef<InstallmentDetailsView?>()
        slicePlanOptions.forEachIndexed { selectedIndex, sliceInstallmentPlan ->
            val installmentDetailsView =
                InstallmentDetailsView(requireContext())
            installmentDetailsView.bindDetails(
                installmentPaymentAmount = sliceInstallmentPlan.installmentPaymentAmount,
                numberOfPayments = sliceInstallmentPlan.numberOfPayments,
                totalPlanCost = sliceInstallmentPlan.totalPlanCost,
                amountFormat
            )
            // Each listener captures its own row index, so an info tap opens the carousel on that
            // plan.
            installmentDetailsView.setInfoIconClickListener { view ->
                onInfoIconClicked(slicePlanOptions=slicePlanOptions, selectedIndex=selectedIndex, view=view)
            }
            installmentDetailsView.setOnClickListener { view ->
                onPlanSelected(
                    lastRadioChecked = lastRadioChecked,
                    sliceInstallmentPlan = sliceInstallmentPlan,
                    view = view
                )
            }
            // Hides the badge on the row whose plan equals the list's last plan; with 3 plans,
            // that is the third row.
            if (sliceInstallmentPlan == slicePlanOptions.last()) {
                installmentDetailsView.hideBadge()
            }
            binding.slicePlanOptionsContainerRadioGroup.addView(installmentDetailsView)
        }
        // Reports how many plans were shown.
        presenter.trackPlanSelected(slicePlanOptions.size)
    }

    companion object
}

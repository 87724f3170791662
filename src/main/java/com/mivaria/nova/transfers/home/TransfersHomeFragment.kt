/*
 * Shows the transfers home screen as the passive view of TransfersHomePresenter: the presenter
 * calls the TransfersHomeView methods here to show layouts, dialogs and navigation, and the click
 * listeners set up in those methods call back into the presenter. In onViewCreated the fragment
 * starts the presenter, subscribes to LiveData from the presenter's error handler and EMT
 * navigation manager, and then routes any flow passed in its arguments to the EMT, cash pickup or
 * bank deposit path. The EMT route takes its transfer parameters from FlowRegistry, and onDestroy
 * removes that registry entry. onPause clears the arguments.
 */
package com.mivaria.nova.transfers.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.di4.BackPressHandler
import app.ui2.BaseFragment
import bottomsheet2.BottomSheetCardView
import com.mivaria.banking.R
import com.mivaria.canvascore.views.StatusBadge
import com.mivaria.nova.core.domain.security.TamperingDetectedException
import app.ui.binding.TransfersHomeBinding as FragmentTransfersHomeBinding
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.navigator.destination.NavigationTarget
import app.dialog.BottomSheetDialogFactory
import errors.ErrorDialogFragment
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.fonts.AppFonts
import kotlin.system.exitProcess
import app.log.Logger2
import menu.TransfersHomeMenuLauncher
import app.mfa.Directions
import app.mfa.MoveMoneyNavDirections
import app.mfa.TransferNavigation
import app.navigation3.FlowRegistry
import app.text.SpannableBuilder
import app.deeplink2.MoneyTransferParameters
import app.viewmodel.TransfersHomeFragmentArgs
import app.viewmodel.TransfersHomePresenter
import app.viewmodel.TransfersHomeView
import app.ui.util.openUrlResource

/**
 * Fragment bound to TransfersHomePresenter and the TransfersHomeBinding layout; it also handles
 * back presses so the presenter can check onboarding first.
 */
@StabilityInferred(parameters = 0)
class TransfersHomeFragment : BaseFragment<TransfersHomePresenter, FragmentTransfersHomeBinding>(),
    BackPressHandler,
    TransfersHomeView {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTransfersHomeBinding =
        FragmentTransfersHomeBinding::inflate

    override val presenterClass: Class<TransfersHomePresenter> = TransfersHomePresenter::class.java

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is set up before the observers below are attached, and the flow routing
        // runs last, after both.
        presenter.setupView()
        presenter.onHomeEvent()
        observeViewModel()
        // The flow comes from the fragment arguments; onPause clears them, so a later view
        // creation no longer finds the flow to route on.
        val flow = arguments?.let { TransfersHomeFragmentArgs.fromBundle(it).flow }
        when {
            // The parameters stored in FlowRegistry under MoneyTransferParameters are passed on,
            // and may be null if nothing was registered.
            flow != null && flow.isEmt() -> navigateToEmt(flow, getFlowNavigator())
            flow != null && flow.isWu() -> presenter.navigateToCashPickup(flow)
            flow != null && flow.isImm() -> presenter.navigateToBankDeposit(flow)
        }

        val emtNav = presenter.getEmtNavigationManager()
        // Each combo event shows a two-option menu; the learn-more option answers the callback
        // with "RETAIL" and the profile-setup option with "BUSINESS".
        emtNav.comboParams.observe(viewLifecycleOwner) { callback ->
            TransfersHomeMenuLauncher.show(
                requireContext(),
                onLearnMore = {
                    callback.onClick("RETAIL")
                },
                onProfileSetup = {
                    callback.onClick("BUSINESS")
                },
            )
        }
        emtNav.navigation.observe(viewLifecycleOwner) { navigation ->
            navigateTo(navigation.getFlowState(), navigation.getDirections())
        }
        // true shows the blocking spinner through dismissPendingView, and false hides it.
        emtNav.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) dismissPendingView() else hideLoading()
        }
        emtNav.errorEvents.observe(viewLifecycleOwner) { error ->
            if (error is NovaErrorFromDictionaryException) {
                showErrorDictionary(error, -1)
            } else {
                showGenericError()
            }
        }
    }

    override fun setupViewUi() {
        // The help search opens on the move money path when transfers are enabled and on the
        // transfers path otherwise.
        val startRoute = if (presenter.isTransferEnabled()) "nova/movemoney" else "nova/transfers"
        navigateTo(
            NavigationTarget.SEARCH_HELP,
            Directions.factory.actionToSearchHelp(helpPath = startRoute),
        )
    }

    /**
     * Restores the normal screen (title bar, header shadow, scroll content), hides the full-page
     * onboarding, and then records onboarding as complete.
     */
    override fun showOnboardingPromptView() {
        with(binding) {
            titleBar.isVisible = true
            shadowHeader.isVisible = true
            scrollView.isVisible = true
            onboardingFullPage.isVisible = false
        }
        presenter.markOnboardingComplete()
    }

    /**
     * Shows the full-page onboarding in place of the normal screen; its button calls
     * showOnboardingPromptView, so tapping it swaps the screens back and marks onboarding
     * complete.
     */
    override fun showMainContentView() {
        with(binding) {
            titleBar.isVisible = false
            shadowHeader.isVisible = false
            scrollView.isVisible = false
            onboardingFullPage.run {
                isVisible = true
                setTitlebarIcon(AppCompatResources.getDrawable(context, R.drawable.logo_scotia_red))
                setTitle(context?.getString(R.string.transfers_onboarding_title))
                setDescription(context?.getString(R.string.transfers_onboarding_description))
                setImage(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.visual_transfers_onboarding,
                    ),
                )
                configureButton(context?.getString(R.string.transfers_got_it)) { showOnboardingPromptView() }
            }
        }
    }

    /**
     * Logs a tampering exception carrying the message, then shows a dialog whose button ends the
     * app.
     */
    override fun showTamperMessageView(message: String) {
        Logger2.e(TamperingDetectedException(message))
        showNotInstalledDialog()
    }

    override fun showEmptyStateView() {
        binding.transferBetweenAccountsAction.setOnClickListener { presenter.onTransferBetweenAccounts() }
    }

    override fun openTab(wuTab: MoveMoneyFlow) {
        navigateTo(
            NavigationTarget.WESTERN_UNION,
            TransferNavigation.actionToTorbeTia(wuTab),
        )
    }

    /**
     * title and message are string resource ids, resolved with getString before the dialog is
     * built.
     */
    override fun showErrorDialog(
        title: Int,
        message: Int,
    ) {
        ErrorDialogFragment
            .Builder()
            .setTitle(getString(title))
            .setMessage(getString(message))
            .setButtonText(getString(R.string.ok_all_uppercase))
            .build()
            .also {
                it.show(childFragmentManager, it::class.java.canonicalName)
            }
    }

    override fun showContentView() {
        binding.depositChequeAction.setOnClickListener { presenter.onDepositCheque() }
    }

    /**
     * Transfers mode hides the payments card, and move money mode (next method) shows it.
     */
    override fun showTransfersLayout() {
        binding.paymentsCard.isVisible = false
    }

    override fun showMoveMoneyLayout() {
        binding.paymentsCard.isVisible = true
    }

    /**
     * Builds the cash pickup row: a subtitle made of two strings with different colour and font, a
     * tap handler, and an info icon that opens a fee sheet.
     */
    override fun setupActionList() {
        binding.cashPickupAction.run {
            val spannable = SpannableBuilder(context)
            spannable.appendResourceWithSpans(
                R.string.delivery_estimate,
                spannable.createColorSpan(R.color.HighEmphasis),
                spannable.createTypefaceSpan(AppFonts.getRegularFont(context)),
            )
            spannable.appendResourceWithSpans(
                R.string.delivery_estimate_2_to_4_hours,
                spannable.createColorSpan(R.color.MediumEmphasis),
                spannable.createTypefaceSpan(AppFonts.getDefaultFont(context)),
            )
            setSubtitle(spannable)
            setOnClickListener { presenter.navigateToCashPickup() }
            setInfoIconOnClick {
                val info = SpannableBuilder(context)
                info.appendResourceWithSpans(
                    R.string.wu_bottom_sheet_fees,
                    info.createColorSpan(R.color.canvascore_brand_black),
                    info.createTypefaceSpan(AppFonts.getDefaultFont(context)),
                )
                // A space resource goes between the fees text and the pricing text so the two
                // spans do not run together.
                info.appendString(R.string.unicode_space)
                info.appendResourceWithSpans(
                    R.string.wu_bottom_sheet_pricing,
                    info.createColorSpan(R.color.canvascore_dark_blue),
                    info.createTypefaceSpan(AppFonts.getRegularFont(context)),
                )
                // The sheet's learn-more action goes to the presenter; showPasswordPromptView in
                // this fragment opens the pricing link.
                showInfoSheetWith(info) { presenter.showPasswordPromptAction() }
            }
        }
    }

    override fun setupQuickActions() {
        binding.interacTransferAction.run {
            // The title text comes from the presenter, so the fragment holds no fixed label for
            // this row.
            setTitle(presenter.getResourceText(), true)
            val deliveryEstimate = SpannableBuilder(context)
            deliveryEstimate.appendResourceWithSpans(
                R.string.delivery_estimate,
                deliveryEstimate.createColorSpan(R.color.HighEmphasis),
                deliveryEstimate.createTypefaceSpan(AppFonts.getRegularFont(context)),
            )
            deliveryEstimate.appendResourceWithSpan(
                R.string.delivery_estimate_up_to_30_minutes,
                deliveryEstimate.createTypefaceSpan(AppFonts.getDefaultFont(context)),
            )
            setSubtitle(deliveryEstimate)
            setOnClickListener { presenter.onInteracSendClicked() }
        }
    }

    override fun showImmTabView(
        agreed: Boolean,
        immTab: MoveMoneyFlow,
    ) {
        // Without agreement the user is sent to the IMM agreement screen instead of the IMM flow.
        if (agreed) {
            // When isImmBadgeVisible is false the badge is marked as seen before entering the IMM
            // flow.
            if (!presenter.isImmBadgeVisible()) {
                presenter.markImmBadgeSeen()
            }
            navigateTo(
                NavigationTarget.IMM,
                MoveMoneyNavDirections.toImmAction(immTab),
            )
        } else {
            navigateTo(
                NavigationTarget.IMM_AGREEMENT,
                Directions.factory.actionToImmAgreement(immTab),
            )
        }
    }

    override fun navigateToDepositCheque() {
        navigateTo(NavigationTarget.RDC)
    }

    override fun showRetryView() {
        with(binding.titleBar) {
            setLeftIconScotiaLogo(true)
            leftIconBackListener = { presenter.onHelpIconClicked() }
            announceTitle()
        }
    }

    /**
     * Does nothing when the fragment has no context. Otherwise it shows a themed bottom sheet
     * holding a card view with a close action and the given learn-more text.
     */
    private fun showInfoSheetWith(
        spannable: SpannableBuilder,
        onLearnMoreClickListener: () -> Unit,
    ) {
        context?.let { context ->
            BottomSheetDialogFactory.createWithTheme(context).apply {
                val view = BottomSheetCardView(context)
                setContentView(view)
                (view.parent as View)
                    .setBackgroundColor(
                        ContextCompat.getColor(context, android.R.color.transparent),
                    )
                view.setCloseOnClick { dismiss() }
                view.setLearnMoreText(spannable, onLearnMoreClickListener)
                show()
            }
        }
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed: modal errors
     * show as a dialog in this fragment, and generic errors show the generic error.
     */
    private fun observeViewModel() {
        presenter.getTransfersErrorHandler().run {
            modalErrors.observe(viewLifecycleOwner) { error ->
                this@TransfersHomeFragment.showErrorDialogInFragment(error)
            }
            genericErrors.observe(viewLifecycleOwner) { showGenericError() }
        }
    }

    override fun navigateToEmt(
        emtTab: MoveMoneyFlow,
        transferParameters: MoneyTransferParameters?,
    ) {
        // Both leading arguments are passed as null; only the flow and the transfer parameters
        // choose the route.
        presenter.getEmtNavigationManager().routeToFlow(null, null, emtTab, transferParameters)
    }

    override fun showProgressView() {
        binding.bankDepositAction.run {
            val spannable = SpannableBuilder(context)
            spannable.appendResourceWithSpans(
                R.string.delivery_estimate,
                spannable.createColorSpan(R.color.HighEmphasis),
                spannable.createTypefaceSpan(AppFonts.getRegularFont(context)),
            )
            spannable.appendResourceWithSpan(
                R.string.delivery_estimate_up_to_5_days,
                spannable.createTypefaceSpan(AppFonts.getDefaultFont(context)),
            )
            setSubtitle(spannable)
            // The NEW badge is set only when isImmBadgeVisible returns false; when it returns true
            // the badge is cleared with null.
            setStatusBadge(
                if (presenter.isImmBadgeVisible()) null else StatusBadge.Companion.BadgeType.TYPE_NEW,
            )
            setOnClickListener { presenter.navigateToBankDeposit() }
        }
    }

    override fun showSyncingView() {
        // The presenter is notified before the navigation to bills.
        binding.payBillsAction.setOnClickListener {
            presenter.onPayBillClicked()
            navigateTo(NavigationTarget.BILLS)
        }
    }

    override fun close() {
        navigateTo(NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER)
    }

    /**
     * Sets the title text and an accessibility heading description formatted with the same title
     * string.
     */
    override fun setTitle(resourceTitle: Int) {
        with(binding.titleBar) {
            titleBarTextRes = resourceTitle
            titleBarContentDescription =
                context.getString(
                    R.string.content_description_heading,
                    getString(resourceTitle),
                )
        }
    }

    /**
     * Looks up whatever is registered under MoneyTransferParameters; onDestroy removes that entry.
     */
    private fun getFlowNavigator() = FlowRegistry.get(MoneyTransferParameters::class.java)

    /**
     * Shows the content-blocking spinner despite the method's name; hideLoading hides it.
     */
    override fun dismissPendingView() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showPasswordPromptView() {
        openUrlResource(context, R.string.wu_learn_more_about_pricing_link)
    }

    /**
     * Lets the presenter check onboarding and returns false, so the back press is not reported as
     * handled.
     */
    override fun onBackPressed(): Boolean {
        presenter.checkOnboarding()
        return false
    }

    /**
     * The dialog's button finishes the activity and then ends the process with exit status 1.
     */
    private fun showNotInstalledDialog() {
        InfoDialogFragment
            .Builder()
            .setTitle(getString(R.string.error_not_installed_from_playstore_title))
            .setDescription(getString(R.string.error_not_installed_from_playstore_desc))
            .setButtonText(getString(R.string.ok_all_uppercase))
            .setOnButtonClick {
                // The app is not installed from the Play Store: close it entirely
                activity?.finish()
                exitProcess(1)
            }.build()
            .also {
                it.show(childFragmentManager, it::class.java.canonicalName)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the MoneyTransferParameters entry read by getFlowNavigator once the fragment is
        // destroyed.
        FlowRegistry.remove(MoneyTransferParameters::class.java)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the arguments removes the flow read in onViewCreated, so the same arguments do
        // not route again.
        arguments?.clear()
    }

    companion object
}

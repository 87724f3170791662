/*
 * Runs the chequing account details screen: a header with balance and on-hold rows, a rewards
 * quick-action card, a row of account actions, and a child transaction-history fragment inside a
 * scroll view. The fragment is the view half of a presenter pair. The presenter calls the
 * overridden show methods to fill cards or switch panels, and the fragment passes user input
 * (filters, retries, action taps, card clicks) back to the presenter or to navigation.
 * onViewCreated wires observers and then calls setupContent, which only runs while a static flag
 * on the presenter class is set; onPause clears that flag, and onDestroyView and onDestroy set it
 * again. The header with the transaction scroll, the offline panel and the unavailable panel are
 * toggled together, so one of these states is on screen at a time. The child transaction fragment
 * is looked up by its tag on each call, and the calls that pass data to it do nothing when it is
 * not there.
 */
package com.mivaria.nova.details.chequing

import accountdetails.AccountActionModel
import accountdetails2.BaseCardFragment
import accountdetails2.HoldsTooltipView
import accountdetails2.ManageDayToDayDirections
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.mfa.BillsNavDirections
import app.capture.RdcFragmentDirections
import app.ui.card.BottomSheetCard
import app.ui.card.ItemListCard
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.mivaria.banking.R
import app.ui.binding.FragmentDetailsBaseBinding
import app.ui.binding.QuickActionCardBinding
import com.mivaria.nova.details.history.ChequeImageState
import com.mivaria.nova.details.history.TransactionHistoryFragment
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.navigator.params.ManageAccountType
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.navigator.destination.NavigationTarget
import app.dialog.BottomSheetDialogFactory
import app.dialog.InfoDialogFragment
import flowdata.AccountFlowData
import app.fonts.AppFonts
import app.format.CurrencyFormatter
import app.overdraft.HoldDetails
import app.ui.util.openUrlResource
import modalerror.ErrorEntry
import app.contacts.support.formatCurrencyWithSize
import app.navigation3.FlowFragment
import app.navigation3.FlowRegistry
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.payment.Amount
import policy.InfoDialog
import app.contacts2.ProfileMenuCard
import app.rewards.CashbackTier
import app.rewards.ScotiaRewardAccount
import app.inject.repository.AccountRewardsDirections
import app.inject.repository.ScotiaRewardsInfoFragmentDirections
import sb.ScenePlusRewardUiModel
import app.screens.ChequingAnalytics as Analytics
import app.screens.ChequingArgs
import app.screens.ChequingDetailsPresenter
import app.screens.ChequingView
import app.text.SpannableBuilder
import app.history.Transaction
import bwa.navigation.BwaFragmentDirections
import app.ui.TransferListView
import app.contacts.GlobalLayoutHolder

/**
 * Besides ChequingView for presenter callbacks, it serves as the child history fragment's
 * PanelListener, so panel show and hide events from that child drive the blocking spinner.
 */
class ChequingFragment :
    BaseCardFragment<ChequingDetailsPresenter, ChequingView, FragmentDetailsBaseBinding>(),
    ChequingView,
    TransferListView,
    TransactionHistoryFragment.PanelListener {

    /**
     * The last filter values passed to applyTransactionFilter. They are overwritten on every
     * search or period filter and stay null until the first one.
     */
    private var description: String? = null
    private var fromDate: String? = null
    private var toDate: String? = null
    /**
     * Set by showDetailsList and read by the Manage action's click handler. If Manage is built
     * before showDetailsList has run (for example from showBanner), the presenter receives null.
     */
    private var businessFunctions: List<BusinessFunction>? = null

    /**
     * Inflated in onCreateView apart from the main binding, with attachToRoot false. Its shimmer
     * starts at the end of setupContent and is stopped by each method that settles the rewards
     * card. onDestroy sets it to null, after which every null-safe shimmer call does nothing.
     */
    private var loadingBinding: QuickActionCardBinding? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDetailsBaseBinding
        get() = FragmentDetailsBaseBinding::inflate

    override val presenterClass = ChequingDetailsPresenter::class.java

    /**
     * True only when the scroll child is more than twice as tall as the viewport. For example, a
     * viewport of 800 px with content of 1700 px gives 1600 < 1700, which is true, while content
     * of 1600 px gives false. Both heights are measured values, so before the first layout they
     * are 0 and the result is false.
     */
    private fun isContentLongerThanView(): Boolean {
        return binding.detailsTabScroll.measuredHeight * 2 <
            binding.detailsTabScroll.getChildAt(0).measuredHeight
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // super must run first, because the lines below read binding.
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without being attached to container, so this call adds nothing to the
        // hierarchy.
        loadingBinding = QuickActionCardBinding.inflate(inflater, container, false)
        // Links the content parent to the tab layout before any tab or list content is added.
        binding.detailsContentParent.setTabLayout(binding.detailsTabLayout)
        return binding.root
    }

    /**
     * Styles the toolbar and makes its back icon pop one destination off the nav stack.
     */
    private fun setupTitleBar() {
        binding.detailsToolbar.apply {
            containerBackGroundRes = R.color.BrandRed
            titleTextColorRes = R.color.canvascore_brand_white
            leftIconWhiteBackListener = { navController.navigateUp() }
        }
    }

    private fun setupContent() {
        // This class clears the flag in onPause and sets it again in onDestroyView and onDestroy,
        // so a view rebuilt on this fragment instance runs the setup below.
        if (!ChequingDetailsPresenter.isEnabled()) {
            return
        }

        // The priority card and account number are bound before the panels are hidden, so they are
        // ready once the presenter reports a state.
        bindPriorityCard(binding.detailsPriorityCardComponent, accountId, accountStatus)
        presenter.updateAccountNumber(getString(R.string.account_type_chequing), accountSubtype)
        // Puts an "unavailable" placeholder in the on-hold row until showHoldValue replaces it.
        showOnHoldRow()

        // All four panels start hidden. One of them becomes visible only when the presenter calls
        // showSnackbar, navigateBack or showFullPageError.
        binding.detailsHeaderContainer.isVisible = false
        binding.detailsTabScroll.isVisible = false
        binding.detailsOfflineScroll.isVisible = false
        binding.detailsUnavailableScroll.isVisible = false

        // Child fragment transactions need the fragment to be attached. When it is not, the
        // transaction list and the scroll listener are skipped for this view.
        if (isAdded) {
            addTransactionFragment()

            // Each scroll change of the tab scroll view is passed to onTransactionsScrolled, which
            // decides whether to ask for more rows.
            binding.detailsTabScroll.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener {
                        scrollView,
                        scrollX,
                        scrollY,
                        oldScrollX,
                        oldScrollY,
                    ->
                    onTransactionsScrolled(scrollView, scrollX, scrollY, oldScrollX, oldScrollY)
                },
            )
        }

        // The tab layout stays hidden here. scrollToTransactions still uses its position as the
        // scroll target.
        binding.detailsTabLayout.isVisible = false

        // With a null accountId no load is started, and the panels stay hidden because no state
        // callback arrives.
        accountId?.let { accountId ->
            presenter.loadDeeplink(
                accountId,
                accountBalance,
                accountStatus,
                accountCurrency,
                deeplinkFlow,
            )
        }

        // The offline panel's retry repeats the same load with the same arguments as the first
        // load.
        binding.detailsOfflineComponent.setRetryClickListener {
            accountId?.let { accountId ->
                presenter.loadDeeplink(
                    accountId,
                    accountBalance,
                    accountStatus,
                    accountCurrency,
                    deeplinkFlow,
                )
            }
        }

        // The shimmer keeps running until one of the rewards-card methods stops it.
        loadingBinding?.shimmer?.startWhenMeasured()
    }

    /**
     * Sets the placeholder text of the on-hold row. The row is filled later by showHoldValue or
     * hidden by showErrorState.
     */
    private fun showOnHoldRow() {
        binding.detailsHeaderRowOnHold.apply {
            setTitle(getString(R.string.account_info_on_hold))
            setValue(getString(R.string.common_amount_unavailable))
        }
    }

    /**
     * A transaction is begun in every case. When a child with the tag already exists, for example
     * one restored by the fragment manager, the commit carries no operations and the existing
     * child is kept.
     */
    private fun addTransactionFragment() {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (fragmentManager.findFragmentByTag(TRANSACTION_FRAGMENT_TAG) == null) {
            // The factory returns a nullable instance. The panel listener is attached before the
            // add, so the child can report panel events from its first frame.
            val fragment =
                TransactionHistoryFragment.newDayToDayInstance(
                    TransactionHistoryFragment.TransactionType.BANKING,
                    presenter.accountId,
                    "chequing",
                    accountCurrency,
                )
            fragment?.setPanelListener(this@ChequingFragment)

            fragmentTransaction.add(
                R.ViewIds.details_content_frame,
                fragment!!,
                TRANSACTION_FRAGMENT_TAG,
            )
        }
        fragmentTransaction.commit()
        // Runs the add right away, so the child can be found by tag in the same pass. The
        // presenter callbacks started by loadDeeplink just after this look the child up by that
        // tag.
        childFragmentManager.executePendingTransactions()
    }

    private fun onTransactionsScrolled(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Load more transactions once the scroll gets this close to the bottom
        val scrollThresholdPx = 200L
        // Triggers when the scroll offset comes within 200 px of the bottom. For example, with
        // content of 3000 px and a viewport of 1000 px it triggers once scrollY is greater than
        // 1800. It is called again for every scroll event past that point, so the child receives
        // showPostedLoading repeatedly while the user stays near the end.
        if (scrollY > scrollView.getChildAt(0).measuredHeight -
            scrollView.measuredHeight - scrollThresholdPx
        ) {
            val fragment = childFragmentManager.findFragmentByTag(TRANSACTION_FRAGMENT_TAG)
            if (fragment is TransactionHistoryFragment) {
                fragment.showPostedLoading()
            }
        }
    }

    /**
     * Passes the first page of posted transactions to the child. It does nothing if the child was
     * never added.
     */
    override fun showAccountList(catalogTransactions: List<Transaction>, latestDate: String?) {
        val fragment =
            childFragmentManager.findFragmentByTag(TRANSACTION_FRAGMENT_TAG) as TransactionHistoryFragment?
        fragment?.showPostedList(catalogTransactions, latestDate)
    }

    /**
     * Gives the child its search results and filter options, then registers the callbacks that
     * send the child's filter, download and cancel events back through this fragment.
     */
    override fun showStatementOptions(
        transactions: List<Transaction>,
        latestDate: String?,
        statementOptions: List<String>?,
        analytics: Analytics?,
    ) {
        val fragment =
            childFragmentManager.findFragmentByTag(TRANSACTION_FRAGMENT_TAG) as TransactionHistoryFragment?
        if (fragment != null) {
            // The option list always starts with the three fixed 30, 60 and 90 day entries,
            // followed by any statement options from the presenter. For example, two statement
            // options give five entries, and null gives only the three fixed ones.
            val yearOptions: MutableList<String> = ArrayList()
            yearOptions.add(requireContext().getString(R.string.last_30_days))
            yearOptions.add(requireContext().getString(R.string.last_60_days))
            yearOptions.add(requireContext().getString(R.string.last_90_days))
            statementOptions?.let { yearOptions.addAll(it) }
            fragment.showSearchResults(
                transactions,
                latestDate,
                yearOptions,
                false,
                null,
                ChequeImageState.Empty,
            )
            // A search filter reloads history without moving the scroll position.
            fragment.setSearchFilterCallback { fromDate, toDate, description, filterCount ->
                onFilterApplied(
                    fromDate,
                    toDate,
                    description,
                    filterCount,
                )
            }
            // A period filter reloads history and may also scroll the list into view. See
            // onFilterAppliedWithDescription.
            fragment.setPeriodFilterCallback {
                    fromDate,
                    toDate,
                    title,
                    description,
                    filterCount,
                ->
                onFilterAppliedWithDescription(
                    fromDate,
                    toDate,
                    title,
                    description,
                    filterCount,
                )
            }
            // A download request is passed on as a details load with the child's description.
            fragment.setMoreTransactionsCallback { description: String? ->
                onDownloadRequested(
                    description,
                )
            }
            // Cancelling a filter scrolls back to the top and reloads what the presenter has
            // already fetched.
            fragment.setCancelCallback { onTransactionsRefresh() }
        }
    }

    private fun onFilterApplied(
        fromDate: String,
        toDate: String,
        description: String,
        filterCount: Int,
    ) {
        applyTransactionFilter(fromDate, toDate, description, filterCount)
    }

    /**
     * Both filter paths share applyTransactionFilter. This one differs only in the scroll decision
     * that follows.
     */
    private fun onFilterAppliedWithDescription(
        fromDate: String,
        toDate: String,
        title: String?,
        description: String,
        filterCount: Int,
    ) {
        applyTransactionFilter(fromDate, toDate, description, filterCount)

        // The check ignores case. A null title is not equal to the marker, so it still scrolls,
        // and only the marker title leaves the position unchanged.
        if (!"INVOKE_EMPTY_DESCRIPTION".equals(title, ignoreCase = true)) {
            scrollToTransactions()
        }
    }

    /**
     * Stores the filter values, then asks the presenter for history. accountId may be null here,
     * and it is passed as it is.
     */
    private fun applyTransactionFilter(
        fromDate: String,
        toDate: String,
        description: String,
        filterCount: Int,
    ) {
        this.description = description
        this.fromDate = fromDate
        this.toDate = toDate

        presenter.loadHistory(
            accountId,
            fromDate,
            toDate,
            description,
            filterCount,
        )
    }

    /**
     * The description from the child is passed on unchanged, including null.
     */
    private fun onDownloadRequested(description: String?) {
        presenter.loadDetails(accountId, description)
    }

    /**
     * Updates one posted row in the child, found by testId, with the error entry and cashback
     * flag.
     */
    override fun showOverdraftPlan(testId: String?, errorEntry: ErrorEntry?, cashback: Boolean) {
        val fragment = childFragmentManager
            .findFragmentByTag(TRANSACTION_FRAGMENT_TAG)
            as TransactionHistoryFragment?

        fragment?.updatePostedItem(testId, errorEntry, cashback)
    }

    /**
     * The target y is the bottom edge of the tab layout (its y plus its height), so the
     * transaction list begins at the top of the viewport. The app bar is then collapsed with
     * animation, so the header does not cover the list.
     */
    private fun scrollToTransactions() {
        binding.detailsTabScroll.smoothScrollTo(
            binding.detailsTabLayout.x.toInt(),
            binding.detailsTabLayout.y.toInt() + binding.detailsTabLayout.height,
        )

        binding.detailsAppbar.setExpanded(false, true)
    }

    /**
     * The scroll reset is posted, so it runs after the reload request has been made.
     */
    private fun onTransactionsRefresh() {
        resetScrollPosition()
        presenter.loadPreviouslyFetched()
    }

    /**
     * Each text is read through context?, so a detached fragment gives null texts rather than an
     * exception.
     */
    private fun showHoldPolicy() {
        val holdPolicyDialog = InfoDialog.Builder()
            .setTitle(context?.getString(R.string.cheque_hold_title))
            .setBankTitle(context?.getString(R.string.cheque_hold_bank_title))
            .setHeading(context?.getString(R.string.cheque_hold_title))
            .setPolicyDescription1(context?.getString(R.string.cheque_hold_policy_description_1))
            .setPolicyDescription2(context?.getString(R.string.cheque_hold_policy_description_2))
            .setPolicyDescription3(context?.getString(R.string.cheque_hold_policy_description_3))
            .build()

        presenter.trackDetailsView()
        // The dialog model is put into the registry under its class before navigating to the
        // POLICY target.
        FlowRegistry.put(
            InfoDialog::class.java,
            holdPolicyDialog,
        )
        navigate(
            NavigationTarget.POLICY,
        )
    }

    /**
     * Shows the end-of-list footer when the child reports that no rows are left.
     */
    override fun onChildReachedEnd() {
        binding.detailsReachedEnd.visibility = View.VISIBLE
    }

    /**
     * Hides the footer again after the child's list is refreshed.
     */
    override fun onListRefreshed() {
        binding.detailsReachedEnd.visibility = View.GONE
    }

    /**
     * The scroll-to-top control is offered only when the content is more than twice the viewport
     * height. Otherwise it is hidden and its click handler removed, so a tap does nothing.
     */
    override fun onContentLoaded() {
        if (isContentLongerThanView()) {
            binding.detailsReachedEnd.apply {
                showScrollToTop()
                setOnClickListener { resetScrollPosition() }
            }
        } else {
            binding.detailsReachedEnd.apply {
                hideScrollToTop()
                setOnClickListener(null)
            }
        }
    }

    /**
     * Accessibility is turned off while the card's text and icon change and turned back on at the
     * end, so the partial updates are not announced.
     */
    override fun showRewards(
        rewardType: String?,
        pointsBalance: String?,
        portfolioBalance: Int?,
        scotiaRewardAccounts: List<ScotiaRewardAccount>,
    ) {
        binding.accountRewardsQuickActionCard.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            setQuickActionCardDescription(R.string.scotia_rewards_title)
            setQuickActionCardIcon(R.drawable.icon_scotia_rewards)
            // A null portfolio balance shows the unavailable text. Otherwise the presenter formats
            // the number into the points string.
            if (portfolioBalance != null) {
                setQuickActionCardDescriptionSecondary(
                    getString(
                        R.string.scotia_rewards_points_format,
                        presenter.formatPortfolioBalance(portfolioBalance),
                    ),
                )
            } else {
                setQuickActionCardDescriptionSecondary(getString(R.string.rewards_unavailable))
            }
            loadingBinding?.shimmer?.stop()
            isVisible = true
            // The click handler captures the values of this call. A later call to another rewards
            // method replaces the handler.
            setOnClickListener {
                onScotiaRewardsClick(portfolioBalance, scotiaRewardAccounts, pointsBalance)
            }
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * With no rewards to show, this goes straight to the manage screen for this chequing account.
     */
    override fun showRewardsEmpty() {
        navigate(
            NavigationTarget.MANAGE_ACCOUNT,
            ManageDayToDayDirections.manageDayToDayAction(ManageAccountType.CHEQUING, accountId),
        )
    }

    /**
     * Fills the card for cash back. When rewardPointsUsed is null, the secondary text is left as
     * it was.
     */
    override fun showPayeeList(
        type: String?,
        rewardPointsUsed: String?,
        balances: List<CashbackTier>?,
    ) {
        binding.accountRewardsQuickActionCard.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            setQuickActionCardDescription(R.string.rewards_cash_back_title_earned)
            setQuickActionCardIcon(R.drawable.icon_cash_back)
            if (rewardPointsUsed != null) {
                setQuickActionCardDescriptionSecondary(rewardPointsUsed)
            }
            loadingBinding?.shimmer?.stop()
            isVisible = true
            setOnClickListener { openRewardsDetail(type, rewardPointsUsed, balances) }
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * clearSelection shows the card and hides its chevron. This then marks cash back as
     * unavailable.
     */
    override fun showAccountFeatures() {
        clearSelection()
        binding.accountRewardsQuickActionCard.apply {
            setQuickActionCardDescription(R.string.rewards_cash_back_title)
            setQuickActionCardIcon(R.drawable.icon_cash_back)
            setQuickActionCardDescriptionSecondary(R.string.rewards_unavailable)
        }
    }

    /**
     * Only transactionId is shown as secondary text. A tap records a screen view and does not
     * navigate.
     */
    override fun showTransferConfirmation(amount: String?, transactionId: String?) {
        binding.accountRewardsQuickActionCard.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            setQuickActionCardDescription(R.string.gm_earnings_title)
            setQuickActionCardIcon(R.drawable.icon_gm)
            if (transactionId != null) {
                setQuickActionCardDescriptionSecondary(transactionId)
            }
            loadingBinding?.shimmer?.stop()
            isVisible = true
            setOnClickListener { onRewardsCardClick() }
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun onRewardsCardClick() {
        presenter.trackScreenView()
    }

    /**
     * Fills the card for Scene rewards. The points text is built from pointsBalance even when that
     * value is null.
     */
    override fun showFreeMovies(
        rewardType: String?,
        sceneNumber: String?,
        pointsBalance: String?,
        numFreeMovies: Int?,
    ) {
        binding.accountRewardsQuickActionCard.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            setQuickActionCardDescription(R.string.scene_rewards_title)
            setQuickActionCardIcon(R.drawable.icon_scene)
            setQuickActionCardDescriptionSecondary(
                getString(
                    R.string.scotia_rewards_points_format,
                    pointsBalance,
                ),
            )
            loadingBinding?.shimmer?.stop()
            isVisible = true
            setOnClickListener {
                onSceneRewardClick(
                    rewardType,
                    sceneNumber,
                    pointsBalance,
                    numFreeMovies,
                )
            }
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * A null movie count is sent as 0.
     */
    private fun onSceneRewardClick(
        rewardType: String?,
        sceneNumber: String?,
        pointsBalance: String?,
        numFreeMovies: Int?,
    ) {
        navigate(
            NavigationTarget.ACCOUNT_REWARDS,
            AccountRewardsDirections.actionToRewardsInfo(
                rewardType = rewardType,
                sceneNumber = sceneNumber,
                pointsBalance = pointsBalance,
                numFreeMovies = numFreeMovies ?: 0,
            ),
        )
    }

    /**
     * Only the on-hold row is hidden. The other panels keep their state.
     */
    override fun showErrorState() {
        binding.detailsHeaderRowOnHold.isVisible = false
    }

    /**
     * The header overlaps by half the height of the rewards card when that card is visible, or
     * else by half the height of the actions row. For example, a card 160 px tall gives an 80 px
     * overlap. If neither is visible, nothing changes.
     */
    override fun showEmptyState() {
        if (binding.accountRewardsQuickActionCard.visibility == View.VISIBLE) {
            setBottomOverlap(binding.accountRewardsQuickActionCard.measuredHeight / 2)
        } else if (binding.detailsAccountActionsComponent.visibility == View.VISIBLE) {
            setBottomOverlap(binding.detailsAccountActionsComponent.measuredHeight / 2)
        }
    }

    /**
     * Builds the toolbar title as the account name in the regular font, a space, and the balance
     * in the default font. The talkback text is used only in the content description.
     */
    override fun showDirectDepositInfo(accountName: String?, balance: String?, talkback: String?) {
        val builder = SpannableBuilder(context)
        builder
            .appendTextWithSpan(
                accountName,
                builder.createTypefaceSpan(AppFonts.getRegularFont(requireContext())),
            )
            .appendText(getString(R.string.unicode_space))
            .appendTextWithSpan(
                balance,
                builder.createTypefaceSpan(AppFonts.getDefaultFont(requireContext())),
            )

        binding.detailsToolbar.apply {
            titleBarText = builder
            setTitleBarContentDescription(
                getString(R.string.details_account_title_description, accountName, talkback),
            )
        }
    }

    /**
     * Shows a row holding only the Manage action.
     */
    override fun showBanner() {
        val accountActions = mutableListOf<AccountActionModel>()
        accountActions.add(createManageAction())
        showAccountActions(accountActions)
    }

    /**
     * The child's panel events reuse the blocking spinner methods. A panel that is shown blocks
     * input until it is hidden.
     */
    override fun onPanelShown() = showWarning()

    override fun onPanelHidden() = dismissDialog()

    override fun showWarning() {
        binding.contentBlockingSpinner.show()
    }

    override fun dismissDialog() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Stops the loading shimmer and changes nothing else.
     */
    override fun showOverdraftProtection() {
        loadingBinding?.shimmer?.stop()
    }

    /**
     * The Scene rewards card in its unavailable state, with no chevron.
     */
    override fun showRefresh() {
        clearSelection()
        binding.accountRewardsQuickActionCard.apply {
            setQuickActionCardDescription(R.string.scene_rewards_title)
            setQuickActionCardIcon(R.drawable.icon_scene)
            setQuickActionCardDescriptionSecondary(R.string.rewards_unavailable)
        }
    }

    override fun showDisclaimer() {
        binding.detailsHeaderRowOnHold.scheduleTouchExpansion()
    }

    /**
     * Hides both the card and its layout container, so the card takes no space.
     */
    override fun showRetryButton() {
        binding.accountRewardsQuickActionCard.isVisible = false
        binding.accountRewardsQuickActionCardLayout.isVisible = false
    }

    /**
     * Shows the header and the transaction scroll, hides the two error panels, announces the
     * toolbar title, and asks the presenter to refresh rewards.
     */
    override fun showSnackbar() {
        binding.detailsHeaderContainer.isVisible = true
        binding.detailsTabScroll.isVisible = true
        binding.detailsOfflineScroll.isVisible = false
        binding.detailsUnavailableScroll.isVisible = false
        binding.detailsToolbar.announceTitle()
        presenter.refreshRewardsOnResume()
    }

    /**
     * Builds a bottom sheet listing each hold. The description text has a styled policy part in
     * the middle, between two plain parts.
     */
    override fun showPayments(
        payments: List<HoldDetails?>?,
        formatter: CurrencyFormatter?,
        currencyId: String?,
    ) {
        val description = SpannableBuilder(context)
        description.appendString(R.string.holds_tooltip_info_description)
        description.appendResourceWithSpans(
            R.string.holds_tooltip_info_description_policy,
            description.createColorSpan(R.color.UiEmphasis),
            description.createTypefaceSpan(AppFonts.getRegularFont(requireContext())),
        )
        description.appendString(R.string.holds_tooltip_info_description_2)

        val bottomSheetDialog = BottomSheetDialogFactory.createWithTheme(requireContext())
        val bottomSheetCard = BottomSheetCard(requireContext())

        bottomSheetCard.setInfoTitle(
            context?.getString(R.string.holds_tooltip_dialog_title),
        )
        bottomSheetCard.setInfoPrimaryDescription(description)

        // Compared by identity below, so only the entry that is the first element loses its badge,
        // and equal but separate objects keep theirs.
        val firstPayment = payments?.firstOrNull()

        payments?.forEach { transaction ->
            val holdsTooltipView = HoldsTooltipView(requireContext())
            val transactionAmount = transaction?.amount
            // An empty currency id becomes "CAD", and any other value, including null, is used as
            // it is. For example, "" becomes "CAD", "USD" stays "USD", and null stays null.
            val amount = Amount(
                transactionAmount,
                if (currencyId != null && currencyId.isEmpty()) {
                    "CAD"
                } else {
                    currencyId
                },
            )
            val formatCurrency =
                formatter?.formatNullableCurrency(amount.value, amount.currency)
            // The spoken amount is formatted with the currency code suffix instead of the plain
            // currency.
            val talkback = formatter?.formatNullableCurrency(
                amount.value,
                formatter.currencyCodeSuffix(amount.currency),
            )

            // The label is set only when both texts were produced. A null formatter leaves the
            // label unset.
            if (formatCurrency != null && talkback != null) {
                holdsTooltipView.setLabel(formatCurrency, talkback)
            }

            // The days remaining are set only when the hold has a duration.
            transaction?.duration
                ?.let { daysInt -> holdsTooltipView.setDaysRemaining(daysInt) }
            holdsTooltipView.contentDescription =
                "$formatCurrency, ${holdsTooltipView.getDaysRemaining()}"

            if (firstPayment === transaction) {
                holdsTooltipView.hideBadge()
            }

            bottomSheetCard.showContent(holdsTooltipView)
        }

        // Must come before the background change below, because the card has a parent view only
        // after it is set as content.
        bottomSheetDialog.setContentView(bottomSheetCard)

        // Learn more opens the hold policy before the sheet is dismissed.
        bottomSheetCard.setCancelCallBack { bottomSheetDialog.dismiss() }
        bottomSheetCard.setLearnMoreCallBack {
            showHoldPolicy()
            bottomSheetDialog.dismiss()
        }

        (bottomSheetCard.parent as View).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent,
            ),
        )
        // The sheet is shown only after every hold view and callback is in place.
        bottomSheetDialog.show()
    }

    /**
     * Opens the link stored in a string resource.
     */
    override fun showHelp() {
        openUrlResource(context, R.string.gm_rewards_gm_link)
    }

    /**
     * With the flag false, every function that has both an icon and a title becomes a button,
     * followed by Manage. With it true, one or two functions are shown directly and the rest go
     * into a More sheet.
     */
    override fun showDetailsList(businessFunctions: List<BusinessFunction>, showSnackbar: Boolean) {
        this.businessFunctions = businessFunctions
        if (!showSnackbar) {
            val actions = mutableListOf<AccountActionModel>()
            businessFunctions.forEach { businessFunction ->
                val titleRes = getActionTitleRes(businessFunction.functionName)
                val icon = getActionIcon(businessFunction.functionName)

                // A function with an unknown name has 0 for both values and is left out.
                if (icon != 0 && titleRes != 0) {
                    actions.add(
                        AccountActionModel(getString(titleRes), null, icon) {
                            handleAccountActionSelected(businessFunction.functionName)
                        },
                    )
                }
            }
            actions.add(createManageAction())
            showAccountActions(actions)
            return
        }
        val actions = mutableListOf<AccountActionModel>()
        var numberOfActionsAdded = 0
        // A lookup past the end of the list gives null and adds no action, so an empty or
        // one-entry list still gets "More" and "Manage".
        createAccountAction(businessFunctions.getOrNull(0))?.let {
            actions.add(it)
            numberOfActionsAdded = 1
        }
        // High density allows a second direct button. For example, [PAY_BILL, EMT_SEND,
        // TRANSFER_TO] gives PAY_BILL, EMT_SEND, More(TRANSFER_TO), Manage; without high density
        // it gives PAY_BILL, More(EMT_SEND, TRANSFER_TO), Manage. If the first name is unknown,
        // the count stays 0, so this tries index 0 again and gets null.
        if (isHighDensity()) {
            createAccountAction(businessFunctions.getOrNull(numberOfActionsAdded))?.let {
                actions.add(it)
                numberOfActionsAdded++
            }
        }

        // Every function not shown directly goes into More, including any unknown ones. The sheet
        // filters those out later.
        actions.add(
            createMoreAction(businessFunctions.subList(numberOfActionsAdded, businessFunctions.size)),
        )
        actions.add(createManageAction())
        showAccountActions(actions)
    }

    /**
     * Passes the list to the child in the same way as showAccountList.
     */
    override fun showOptions(body: List<Transaction>, latestDate: String?) {
        val fragment =
            childFragmentManager.findFragmentByTag(TRANSACTION_FRAGMENT_TAG) as TransactionHistoryFragment?
        fragment?.showPostedList(body, latestDate)
    }

    /**
     * The earnings card in its unavailable state.
     */
    override fun showChequingDetails() {
        clearSelection()
        binding.accountRewardsQuickActionCard.apply {
            setQuickActionCardDescription(R.string.gm_earnings_title)
            setQuickActionCardIcon(R.drawable.icon_gm)
            setQuickActionCardDescriptionSecondary(R.string.rewards_unavailable)
        }
    }

    /**
     * A null model leaves the card as it was.
     */
    override fun showAccountHeader(
        model: ScenePlusRewardUiModel?,
        isAccessible: Boolean,
        firstTime: Boolean,
    ) {
        model?.let { sceneModel ->
            binding.accountRewardsQuickActionCard.apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                setQuickActionCardDescription(R.string.scene_plus_rewards)
                setQuickActionCardIcon(R.drawable.icon_scene_plus_colour)
                val balanceFormatted = sceneModel.portfolioBalanceFormatted
                val balanceDescription = sceneModel.portfolioBalanceContentDescription
                // The balance is set only when both its text and its spoken form are present.
                if (balanceFormatted != null && balanceDescription != null) {
                    setDescriptionWithAccessibility(balanceFormatted, balanceDescription)
                }
                loadingBinding?.shimmer?.stop()
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                isVisible = true
                // When the card cannot be opened, the chevron and click handler are removed and
                // the balance text is replaced with the unavailable text.
                if (isAccessible) {
                    setOnClickListener { onPointsCardClick(sceneModel, firstTime) }
                } else {
                    setChevronVisibility(View.INVISIBLE)
                    setOnClickListener(null)
                    setDescriptionWithAccessibility(
                        requireContext().getString(R.string.common_unavailable),
                        requireContext().getString(R.string.talkback_points_balance_unavailable),
                    )
                }
            }
        }
    }

    /**
     * A null balance clears the header text. The content description is always replaced by
     * talkback, even when talkback is null.
     */
    override fun showDirectDepositDialog(
        status: String?,
        balance: String?,
        talkback: String?,
    ) {
        binding.detailsHeaderBalanceText.apply {
            text = if (balance != null) {
                formatCurrencyWithSize(status, context, balance)
            } else {
                null
            }
            contentDescription = talkback
        }
    }

    /**
     * Shows the unavailable text and its spoken form in place of a balance.
     */
    override fun showBalanceUnavailable() {
        binding.detailsHeaderBalanceText.apply {
            setText(R.string.common_amount_unavailable)
            contentDescription = getString(R.string.common_talkback_unavailable)
        }
    }

    /**
     * Passes the firstTime flag from showAccountHeader. onScenePlusClick always passes true.
     */
    private fun onPointsCardClick(
        sceneModel: ScenePlusRewardUiModel,
        firstTime: Boolean,
    ) {
        navigateToScenePlus(sceneModel, firstTime, deeplinkFlow)
    }

    /**
     * The card always shows the unavailable text. When type is true, a tap opens Scene+ with a
     * model built from cashback as the formatted balance and duration as its description.
     */
    override fun showEnrollmentStatus(
        type: Boolean,
        cashback: String?,
        duration: String?,
    ) {
        binding.accountRewardsQuickActionCard.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            setQuickActionCardDescription(R.string.scene_plus_rewards)
            setQuickActionCardIcon(R.drawable.icon_scene_plus_colour)
            setDescriptionWithAccessibility(
                requireContext().getString(
                    R.string.common_unavailable,
                ),
                requireContext().getString(
                    R.string.talkback_points_balance_unavailable,
                ),
            )
            loadingBinding?.shimmer?.stop()
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            isVisible = true
            if (type) {
                val sceneModel = ScenePlusRewardUiModel(
                    portfolioBalanceContentDescription = duration,
                    portfolioBalanceFormatted = cashback,
                )
                setOnClickListener { onScenePlusClick(sceneModel) }
            } else {
                setChevronVisibility(View.INVISIBLE)
                setOnClickListener(null)
                alignSecondaryTextEnd()
            }
        }
    }

    /**
     * The positive action retries the load, and the negative action falls back to the full-page
     * error. Both report the title as the error id.
     */
    override fun showError(alphaRemark: String?, currency: ErrorEntry?) {
        val dialog: DialogFragment = InfoDialogFragment.Builder()
            .setStyle(1)
            .setTitle(alphaRemark)
            .setErrorEntry(currency)
            .setPositiveAction { onRetryLoad(alphaRemark) }
            .setNegativeAction { onDismissError(alphaRemark) }
            .build()

        // Shown on the child fragment manager, tagged with the dialog class's name.
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * A null id is reported as an empty string. The reload uses the same arguments as
     * setupContent.
     */
    private fun onRetryLoad(id: String?) {
        presenter.reportError(getString(R.string.retry), id ?: "")
        accountId?.let { accountId ->
            presenter.loadDeeplink(
                accountId,
                accountBalance,
                accountStatus,
                accountCurrency,
                deeplinkFlow,
            )
        }
    }

    /**
     * Reports the OK label, then replaces the content with the unavailable panel.
     */
    private fun onDismissError(id: String?) {
        presenter.reportError(getString(R.string.ok_all_uppercase), id ?: "")
        showFullPageError()
    }

    fun showFullPageError() {
        // Shows the unavailable panel and hides the header, transaction list and offline
        // panel.
        binding.detailsUnavailableScroll.isVisible = true

        // Fills the error panel with the generic title, message and image.
        binding.fullPageError.apply {
            setTitle(getString(R.string.error_full_page_title))
            setMessage(getString(R.string.error_generic_failed_request_message))
            setBottomIconDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_under_construction_service_unavailable,
                ),
            )
        }

        binding.detailsHeaderContainer.isVisible = false
        binding.detailsTabScroll.isVisible = false
        binding.detailsOfflineScroll.isVisible = false
    }

    /**
     * Shows only the offline panel. Its retry button was wired in setupContent.
     */
    override fun navigateBack() {
        binding.detailsOfflineScroll.isVisible = true
        binding.detailsHeaderContainer.isVisible = false
        binding.detailsTabScroll.isVisible = false
        binding.detailsUnavailableScroll.isVisible = false
    }

    /**
     * Sets the shared flag again, so the next instance of this screen runs its setup.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChequingDetailsPresenter.setEnabled(true)
        loadingBinding = null
    }

    /**
     * Clears the presenter's cache, removes the global layout listener tied to this view, and sets
     * the flag so a new view on this instance runs setupContent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.clearChequingCache()
        GlobalLayoutHolder.removeListener(view)
        ChequingDetailsPresenter.setEnabled(true)
    }

    override fun onPause() {
        super.onPause()
        // The flag is static on the presenter class, so clearing it here also affects any other
        // instance of this fragment that builds its view before the flag is set again.
        ChequingDetailsPresenter.setEnabled(false)
    }

    /**
     * The row is set up first and then faded in from transparent over 250 ms.
     */
    private fun showAccountActions(items: List<AccountActionModel>) {
        val accountActionsComponent = binding.detailsAccountActionsComponent
        accountActionsComponent.setupAccountActions(items)
        accountActionsComponent.alpha = 0f
        accountActionsComponent.visibility = View.VISIBLE
        accountActionsComponent.animate().alpha(1f).setDuration(250L).start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before setupContent starts the load, so events the load
        // produces have an observer.
        observeViewModel()

        // When a transfer detail screen posts a result, the presenter's retry action runs and the
        // result is cleared, so a later observation does not handle it again.
        getResultLiveData<Any>(REQUEST_KEY_EMT_TRANSACTION_DETAIL)
            ?.observe(viewLifecycleOwner) {
                presenter.retryAction.invoke()
                clearResult(REQUEST_KEY_EMT_TRANSACTION_DETAIL)
            }
        setupTitleBar()
        setupContent()
    }

    private fun observeViewModel() {
        presenter.emtNavigationManager.apply {
            // Offers a personal or business profile choice and passes "RETAIL" or "BUSINESS" to
            // the presenter's callback.
            comboParams.observe(viewLifecycleOwner) { params ->
                ProfileMenuCard.show(
                    requireContext(),
                    personalProfileClickListener = { params.onClick.invoke("RETAIL") },
                    businessProfileClickListener = { params.onClick.invoke("BUSINESS") },
                )
            }
            // Navigation events from the manager carry both the flow state and the directions.
            navigation.observe(viewLifecycleOwner) {
                navigate(it.getFlowState(), it.getDirections())
            }
            loading.observe(viewLifecycleOwner) {
                if (it) {
                    showWarning()
                } else {
                    dismissDialog()
                }
            }
            // Dictionary errors are shown with -1 as the second argument. Every other error gets
            // the generic message.
            errorEvents.observe(viewLifecycleOwner) {
                if (it is NovaErrorFromDictionaryException) {
                    showErrorDictionary(it, -1)
                } else {
                    showGenericError()
                }
            }
        }
    }

    /**
     * Starts the Interac request flow for this account and currency.
     */
    override fun showRetry() {
        presenter.emtNavigationManager.routeToFlow(
            accountCurrency,
            accountId,
            MoveMoneyFlow.INTERAC_REQUEST,
        )
    }

    /**
     * Starts the Interac send flow for this account and currency.
     */
    override fun showRetryAction() {
        presenter.emtNavigationManager.routeToFlow(
            accountCurrency,
            accountId,
            MoveMoneyFlow.INTERAC_SEND,
        )
    }

    /**
     * The reward accounts are passed as a JSON string made by Gson, and a null portfolio balance
     * is sent as 0.
     */
    private fun onScotiaRewardsClick(
        portfolioBalance: Int?,
        scotiaRewards: List<ScotiaRewardAccount>,
        pointsBalance: String?,
    ) {
        navigate(
            NavigationTarget.SCOTIA_REWARDS,
            ScotiaRewardsInfoFragmentDirections.factory(
                accountId,
                pointsBalance,
                Gson().toJson(scotiaRewards),
                portfolioBalance ?: 0,
            ),
        )
    }

    /**
     * Gson turns a null tier list into the JSON text "null".
     */
    private fun openRewardsDetail(
        rewardType: String?,
        rewardBalance: String?,
        balances: List<CashbackTier>?,
    ) {
        navigate(
            NavigationTarget.ACCOUNT_REWARDS,
            AccountRewardsDirections.actionToRewardsInfo(
                rewardType = rewardType,
                cashBackEarnedAmount = rewardBalance,
                cashBackTierList = Gson().toJson(balances),
            ),
        )
    }

    private fun handleAccountActionSelected(action: String) {
        handleAccountAction(action)
    }

    private fun onScenePlusClick(sceneModel: ScenePlusRewardUiModel) {
        navigateToScenePlus(sceneModel, true, deeplinkFlow)
    }

    /**
     * Asks the presenter for hold details for this amount and currency.
     */
    private fun onHoldTooltipClick(holdValue: Double?, currencyId: String?) {
        presenter.loadHoldAmount(accountId, holdValue, currencyId)
    }

    /**
     * Handles a function name chosen from the action row or the More sheet. Names outside the six
     * cases do nothing.
     */
    private fun handleAccountAction(action: String) {
        when (action) {
            "PAY_BILL" -> {
                presenter.trackRewardsExpansion()
                navigate(
                    NavigationTarget.BILLS,
                    BillsNavDirections.toBillsAction(accountId),
                )
            }

            "TRANSFER_TO" -> {
                presenter.trackFundingExit()
                // A null accountId is sent as an empty string to the transfer and cheque deposit
                // screens. The bills screen receives it unchanged.
                navigate(
                    NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER,
                    BwaFragmentDirections.toBwaFragment(
                        toAccountId = accountId ?: "",
                    ),
                )
            }

            "MAKE_CHEQUE_DEPOSIT" -> {
                presenter.trackRewardsClick()
                navigate(
                    NavigationTarget.RDC,
                    RdcFragmentDirections.toRdcFragment(accountId ?: ""),
                )
            }

            "EMT_REQUEST" -> {
                // The two Interac cases do not navigate here; they go through the presenter.
                presenter.trackCashbackOpen()
                presenter.showDetailsSection()
            }

            "TRANSFER_FROM" -> {
                presenter.trackFundingClick()
                navigate(
                    NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER,
                    BwaFragmentDirections.toBwaFragment(
                        fromAccountId = accountId ?: "",
                    ),
                )
            }

            "EMT_SEND" -> {
                presenter.trackScotiaLink()
                presenter.refreshChequing()
            }

            else -> Unit
        }
    }

    private fun scrollToTop(scrollView: NestedScrollView) {
        scrollView.scrollTo(0, 0)
    }

    /**
     * The scroll is posted so it runs after any pending layout, and the app bar is expanded at the
     * same time.
     */
    private fun resetScrollPosition() {
        with(binding.detailsTabScroll) {
            post { scrollToTop(this) }
        }
        binding.detailsAppbar.setExpanded(true)
    }

    /**
     * Unlike showAccountList, this updates the child's existing posted list through
     * updatePostedList instead of showing a new one.
     */
    override fun showTransactionList(catalogTransactions: List<Transaction>, latestDate: String?) {
        val fragment =
            childFragmentManager.findFragmentByTag(TRANSACTION_FRAGMENT_TAG) as TransactionHistoryFragment?
        fragment?.updatePostedList(catalogTransactions, latestDate)
    }

    /**
     * Scene+ card in its coming-soon state.
     */
    override fun showScenePlusComingSoon() {
        clearSelection()
        binding.accountRewardsQuickActionCard.apply {
            setQuickActionCardDescription(R.string.scene_plus_rewards)
            setQuickActionCardIcon(R.drawable.icon_scene_plus_colour)
            setQuickActionCardDescriptionSecondary(R.string.rewards_coming_soon)
        }
    }

    // Shows the rewards card without chevron or touch handling
    @SuppressLint("ClickableViewAccessibility")
    private fun clearSelection() {
        // Stops the loading shimmer, then shows the card with its chevron hidden and its secondary
        // text aligned to the end.
        loadingBinding?.shimmer?.stop()

        binding.accountRewardsQuickActionCard.apply {
            isVisible = true
            setChevronVisibility(View.INVISIBLE)
            alignSecondaryTextEnd()
            setOnTouchListener(null)
        }
    }

    /**
     * The value is formatted only when a currency is present, and otherwise cleared. A tooltip tap
     * asks the presenter for hold details. The badge refresh is posted so it runs after the row
     * has been laid out.
     */
    override fun showHoldValue(
        holdValue: Double?,
        balance: String?,
        currency: String?,
        contentDescription: String?,
    ) {
        binding.detailsHeaderRowOnHold.apply {
            setValue(if (currency != null) formatCurrencyWithSize(balance, context, currency) else null)
            setValueContentDescription(contentDescription)
            showTooltip()
            setTooltipOnClick { onHoldTooltipClick(holdValue, currency) }
            post {
                presenter.refreshRewardsBadge()
            }
        }
    }

    /**
     * The header's bottom margin and the scroll view's overlayTop get the same value, so the list
     * moves up over the header by that many pixels. The casts require those parent layout types.
     * With no scrolling behavior set, only the margin changes.
     */
    private fun setBottomOverlap(overlap: Int) {
        (binding.detailsHeaderContainer.layoutParams as CollapsingToolbarLayout.LayoutParams)
            .bottomMargin = overlap
        binding.detailsHeaderContainer.requestLayout()

        (binding.detailsTabScroll.layoutParams as CoordinatorLayout.LayoutParams).apply {
            (behavior as AppBarLayout.ScrollingViewBehavior?)?.overlayTop = overlap
        }
        binding.detailsTabScroll.requestLayout()
    }

    /**
     * Builds a More sheet from the given functions. Each chosen item closes the sheet and then
     * runs the same handler as the action row.
     */
    private fun showMoreActionsSheet(actions: List<BusinessFunction>) {
        val dialog = BottomSheetDialogFactory.createWithTheme(requireContext())
        val itemCardModel = mutableListOf<AccountActionModel>()

        actions.forEach { businessFunction ->
            val icon = getActionIcon(businessFunction.functionName)
            val name = getActionTitleRes(businessFunction.functionName)
            // Both lookup tables cover the same six names, so for any name the two values are zero
            // together, and every unknown name is skipped.
            if (icon == 0 && name == 0) {
                return@forEach
            }
            itemCardModel.add(
                AccountActionModel(getString(name), null, icon) {
                    handleMoreActionSelected(businessFunction.functionName, dialog)
                },
            )
        }

        val moreActionsCard = ItemListCard(context)
        moreActionsCard.setItems(itemCardModel)
        // The close button only dismisses the sheet.
        moreActionsCard.setCloseCallback { dismissSheet(dialog) }

        dialog.setContentView(moreActionsCard)

        (moreActionsCard.parent as View).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent,
            ),
        )
        dialog.show()
    }

    /**
     * The sheet is passed along so the selected action can close it.
     */
    private fun handleMoreActionSelected(
        action: String,
        dialog: BottomSheetDialog,
    ) {
        handleMoreAction(action, dialog)
    }

    private fun dismissSheet(dialog: BottomSheetDialog) {
        dialog.dismiss()
    }

    private fun handleMoreAction(
        action: String,
        dialog: BottomSheetDialog,
    ) {
        // The sheet is dismissed before the selected action runs.
        dialog.dismiss()
        handleAccountAction(action)
    }

    /**
     * Returns null for a null input or for a name with no icon or title. Either way the caller
     * adds nothing.
     */
    private fun createAccountAction(businessFunction: BusinessFunction?): AccountActionModel? {
        if (businessFunction != null) {
            val icon = getActionIcon(businessFunction.functionName)
            val titleRes = getActionTitleRes(businessFunction.functionName)
            if (icon != 0 && titleRes != 0) {
                return AccountActionModel(getString(titleRes), null, icon) {
                    handleAccountActionSelected(businessFunction.functionName)
                }
            }
        }
        return null
    }

    /**
     * Recording the tap comes before the sheet opens. With no functions left over, the sheet opens
     * with no items.
     */
    private fun createMoreAction(actions: List<BusinessFunction>): AccountActionModel {
        val title: String = getString(R.string.menu_more)

        return AccountActionModel(title, null, R.drawable.icon_more_actions_horizontal) {
            presenter.trackAccountManage()
            showMoreActionsSheet(actions)
        }
    }

    /**
     * The action is hidden while the presenter reports the new badge as shown. A tap passes the
     * stored functions, which may still be null.
     */
    private fun createManageAction(): AccountActionModel {
        val title: String = getString(R.string.menu_manage)
        return AccountActionModel(title, null, R.drawable.icon_manage) {
            presenter.loadTransactions(businessFunctions)
        }.apply { visible = !presenter.isNewBadgeShown }
    }

    /**
     * Returns 0 for names it does not know, and 0 is what callers test for. The two transfer names
     * share an icon, and so do the two Interac names.
     */
    @DrawableRes
    private fun getActionIcon(action: String?): Int {
        return when (action) {
            "PAY_BILL" -> R.drawable.icon_bills
            "TRANSFER_TO" -> R.drawable.icon_transfer_between_accounts
            "TRANSFER_FROM" -> R.drawable.icon_transfer_between_accounts
            "MAKE_CHEQUE_DEPOSIT" -> R.drawable.icon_deposit_cheque
            "EMT_REQUEST" -> R.drawable.icon_interac
            "EMT_SEND" -> R.drawable.icon_interac
            else -> 0
        }
    }

    /**
     * Returns 0 for names it does not know. It covers the same six names as getActionIcon.
     */
    @StringRes
    private fun getActionTitleRes(action: String?): Int {
        return when (action) {
            "PAY_BILL" -> R.string.details_account_action_pay_bill
            "TRANSFER_TO" -> R.string.details_account_action_transfer_to
            "TRANSFER_FROM" -> R.string.details_account_action_transfer_from
            "MAKE_CHEQUE_DEPOSIT" -> R.string.details_account_action_deposit_cheque
            "EMT_SEND" -> R.string.details_account_action_send_money
            "EMT_REQUEST" -> R.string.details_account_action_request_money
            else -> 0
        }
    }

    /**
     * Scotia rewards card in its coming-soon state.
     */
    override fun showScotiaRewardsComingSoon() {
        clearSelection()
        binding.accountRewardsQuickActionCard.apply {
            setQuickActionCardDescription(R.string.scotia_rewards_title)
            setQuickActionCardIcon(R.drawable.icon_scotia_rewards)
            setQuickActionCardDescriptionSecondary(R.string.rewards_coming_soon)
        }
    }

    /**
     * Scotia rewards card in its unavailable state.
     */
    override fun showScotiaRewardsUnavailable() {
        clearSelection()
        binding.accountRewardsQuickActionCard.apply {
            setQuickActionCardDescription(R.string.scotia_rewards_title)
            setQuickActionCardIcon(R.drawable.icon_scotia_rewards)
            setQuickActionCardDescriptionSecondary(R.string.rewards_unavailable)
        }
    }

    /**
     * Scene rewards card in its coming-soon state.
     */
    override fun showSceneComingSoon() {
        clearSelection()
        binding.accountRewardsQuickActionCard.apply {
            setQuickActionCardDescription(R.string.scene_rewards_title)
            setQuickActionCardIcon(R.drawable.icon_scene)
            setQuickActionCardDescriptionSecondary(R.string.rewards_coming_soon)
        }
    }

    /**
     * The click runs whichever handler the last rewards method attached. The arguments bundle is
     * cleared afterwards.
     */
    override fun openRewardsCard() {
        binding.accountRewardsQuickActionCard.performClick()
        arguments?.clear()
    }

    /**
     * Opens the rewards card only when this screen was reached through the Scotia rewards
     * deeplink.
     */
    override fun openScotiaRewardsDeeplink() {
        if (deeplinkFlow == DeeplinkFlow.SCOTIA_REWARDS) {
            binding.accountRewardsQuickActionCard.performClick()
            arguments?.clear()
        }
    }

    /**
     * Stores the flow data in the registry under its class.
     */
    override fun storeFlowData(data: AccountFlowData) {
        FlowRegistry.put(AccountFlowData::class.java, data)
    }

    /**
     * The account values below read args on every access, so they carry no state of their own.
     */
    private val args: ChequingArgs by navArgs()

    private val accountId
        get() = args.accountId

    private val deeplinkFlow
        get() = args.flow

    private val accountCurrency
        get() = args.ownershipType

    private val accountStatus
        get() = args.rewardType

    private val accountBalance
        get() = args.resourceType

    private val accountSubtype
        get() = args.shortAccountNumber

    /**
     * The request key is used to read and to clear the transfer detail result. The tag is used
     * both to add the child history fragment and to find it again.
     */
    companion object {
        private const val REQUEST_KEY_EMT_TRANSACTION_DETAIL = "emtTransactionDetail"
        private const val TRANSACTION_FRAGMENT_TAG = "TransactionFragmentTag"
    }
}

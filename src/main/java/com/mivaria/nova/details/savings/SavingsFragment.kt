/*
 * Drives a savings account details screen as the view side of SavingsManagePresenter: the
 * presenter pushes balance, hold, title and action data into the show/hide methods, and the
 * fragment renders them into the binding. Transaction lists are not drawn here but forwarded to a
 * child TransactionHistoryFragment found by the tag "TransactionFragmentTag", whose filter, cancel
 * and paging callbacks route back into presenter loads. A static flag on SavingsManagePresenter,
 * set true in onCreate and onDestroy and false in onPause, decides whether onViewCreated runs the
 * first setup and loadDetails. The last applied date range and description are kept in fields so
 * that later page requests reuse them. Action buttons come from BusinessFunction names mapped to
 * an icon and a title resource, where an unmapped name yields 0 and is left out.
 */
package com.mivaria.nova.details.savings

import accountdetails2.BaseCardFragment
import accountdetails2.HoldsTooltipView
import accountdetails2.ManageDayToDayDirections
import account.details.AccountDetails
import accountdetails.AccountActionModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import bwa.navigation.BwaFragmentDirections
import app.mfa.BillsNavDirections
import app.ui.card.BottomSheetCard
import app.ui.card.ItemListCard
import policy.InfoDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.mivaria.banking.R
import com.mivaria.nova.details.history.ChequeImageState
import com.mivaria.nova.details.history.TransactionHistoryFragment
import com.mivaria.nova.details.ui.HeaderRowComponent
import com.mivaria.nova.navigator.params.ManageAccountType
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import app.ui.binding.FragmentDetailsBaseBinding
import app.navigator.destination.NavigationTarget
import app.dialog.BottomSheetDialogFactory
import app.dialog.InfoDialogFragment
import app.fonts.AppFonts
import app.format.CurrencyFormatter
import app.overdraft.HoldDetails
import app.contacts.GlobalLayoutHolder
import app.log.Logger2
import modalerror.ErrorEntry
import app.payment.Amount
import app.navigation3.FlowFragment
import app.navigation3.FlowRegistry
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.capture.RdcFragmentDirections
import app.data2.SavingsAccountAnalytics
import app.data2.SavingsAccountView
import app.data2.SavingsFragmentArgs
import app.data2.SavingsManagePresenter
import app.text.SpannableBuilder
import app.contacts.support.formatCurrencyWithSize
import app.history.Transaction
import app.ui.TransferListView

class SavingsFragment : BaseCardFragment<SavingsManagePresenter, SavingsAccountView, FragmentDetailsBaseBinding>(),
                        SavingsAccountView,
                        TransferListView,
                        TransactionHistoryFragment.PanelListener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDetailsBaseBinding
        get() = FragmentDetailsBaseBinding::inflate

    override val presenterClass = SavingsManagePresenter::class.java

    private val args: SavingsFragmentArgs by navArgs()
    /**
     * Last list delivered by showOffers; when it is empty, parseAccountActions falls back to the
     * JSON in the navigation arguments.
     */
    private var accountActions: List<BusinessFunction?> = emptyList()

    /**
     * Filter state written by loadTransactions and read again by onDownloadRequested for paging;
     * it stays null until the first filter is applied.
     */
    private var fromDate: String? = null
    private var toDate: String? = null
    private var description: String? = null

    override fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Leaves only the offline panel visible; hideErrorMessage and showFullPageError each switch to
     * a different panel set.
     */
    override fun showErrorMessage() {
        with(binding) {
            detailsOfflineScroll.visibility = View.VISIBLE
            detailsHeaderContainer.visibility = View.GONE
            detailsTabScroll.visibility = View.GONE
            detailsUnavailableScroll.visibility = View.GONE
        }
    }

    override fun hideErrorMessage() {
        with(binding) {
            detailsHeaderContainer.visibility = View.VISIBLE
            detailsTabScroll.visibility = View.VISIBLE
            detailsToolbar.announceTitle()
            detailsOfflineScroll.visibility = View.GONE
            detailsUnavailableScroll.visibility = View.GONE
            // Posted so the details-shown event is tracked in a later UI pass, after the
            // visibility changes above have been applied.
            detailsHeaderContainer.post { presenter.trackDetailsShown() }
        }
    }

    /**
     * Replaces whatever actions showOffers built with a list holding just the Manage action.
     */
    override fun refreshData() {
        val actions = mutableListOf<AccountActionModel>()
        val manage = createManageAction()
        actions.add(manage)
        showAccountActions(actions)
    }

    override fun showTransactions(transactions: List<Transaction>?, nextPageUrl: String?) {
        // If the child history fragment is not attached, the lookup returns null and the data is
        // dropped.
        val fragment: TransactionHistoryFragment? =
                childFragmentManager.findFragmentByTag("TransactionFragmentTag") as TransactionHistoryFragment?
        fragment?.updatePostedList(transactions, nextPageUrl)
    }

    /**
     * Pending transactions go through showPostedList, unlike the posted and scheduled lists, which
     * use updatePostedList.
     */
    override fun showPendingTransactions(transactions: List<Transaction>?, nextPageUrl: String?) {
        val fragment: TransactionHistoryFragment? =
                childFragmentManager.findFragmentByTag("TransactionFragmentTag") as TransactionHistoryFragment?
        fragment?.showPostedList(transactions, nextPageUrl)
    }

    override fun showScheduledTransactions(transactions: List<Transaction>?, nextPageUrl: String?) {
        val fragment: TransactionHistoryFragment? =
                childFragmentManager.findFragmentByTag("TransactionFragmentTag") as TransactionHistoryFragment?
        fragment?.updatePostedList(transactions, nextPageUrl)
    }

    override fun showFilteredTransactions(accountId: String?, error: ErrorEntry?, shouldClearList: Boolean) {
        (childFragmentManager.findFragmentByTag("TransactionFragmentTag") as TransactionHistoryFragment?)?.updatePostedItem(accountId, error, shouldClearList)
    }

    override fun showTransactionGroups(
        transactions: List<Transaction>?,
        nextPageUrl: String?,
        dateRanges: List<String>?,
        analytics: SavingsAccountAnalytics?,
    ) {
        // Same tag lookup as the other list methods; nothing happens when the child is absent.
        val fragment: TransactionHistoryFragment? =
                childFragmentManager.findFragmentByTag("TransactionFragmentTag") as TransactionHistoryFragment?
        if (fragment != null) {
            // Filter choices are three fixed period labels followed by any server date ranges in
            // their given order; for example, two ranges give five options.
            val transactionFilterOptions = mutableListOf<String>().apply {
                add(requireContext().getString(R.string.last_30_days))
                add(requireContext().getString(R.string.last_60_days))
                add(requireContext().getString(R.string.last_90_days))
                if (dateRanges != null) addAll(dateRanges)
            }
            fragment.showSearchResults(
                    transactions,
                    nextPageUrl,
                    transactionFilterOptions,
                    false,
                    null,
                    ChequeImageState.Failed
            )


            // The callbacks are set again on every call; this one turns a date and text search
            // into a history load through loadTransactions.
            fragment.setSearchFilterCallback { fromDate: String, toDate: String, description: String, resultCount: Int ->
                onDateFilterApplied(
                    this@SavingsFragment,
                    fromDate,
                    toDate,
                    description,
                    resultCount
                )
            }
            // Period filters also load history, and onFilterApplied may additionally scroll the
            // page down to the list.
            fragment.setPeriodFilterCallback { fromDate: String, toDate: String, periodFilter: String?, description: String, resultCount: Int ->
                onFilterApplied(
                    this@SavingsFragment,
                    fromDate,
                    toDate,
                    periodFilter,
                    description,
                    resultCount
                )
            }

            // Cancelling the search restores the list by reloading cached details from the
            // presenter.
            fragment.setCancelCallback {
                onTransactionsRefresh(
                    this@SavingsFragment
                )
            }
            // Page requests pass the child's next-page URL on, together with the stored filter
            // fields.
            fragment.setMoreTransactionsCallback { nextPageUrl: String? ->
                onDownloadRequested(
                    this@SavingsFragment,
                    nextPageUrl
                )
            }
        }
    }

    /**
     * Opens the shared manage screen in savings mode for this account id.
     */
    override fun navigateToManageAccount() {
        navigate(
            NavigationTarget.MANAGE_ACCOUNT,
            ManageDayToDayDirections.manageDayToDayAction(ManageAccountType.SAVINGS, accountId)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding only exists once the base class has inflated it, so the tab layout link must
        // come after super.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.detailsContentParent.setTabLayout(binding.detailsTabLayout)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the presenter's history cache when the view goes away; a new view starts its
        // history afresh.
        presenter.clearHistoryCache()
        GlobalLayoutHolder.removeListener(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new instance always loads its details, even while another instance has cleared the
        // shared flag.
        SavingsManagePresenter.setSharedFlag(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset to true so that the next instance starts with a full load.
        SavingsManagePresenter.setSharedFlag(true)
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause, so a view recreated after this fragment was left (for example, when
        // the user returns from a destination) skips the setup block in onViewCreated and keeps
        // the presenter's state.
        SavingsManagePresenter.setSharedFlag(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result is consumed once: the presenter's retry action runs, and then the result is
        // cleared so that re-observing does not replay it.
        val result = getResultLiveData<Any>("emtTransactionDetail")
        result?.observe(viewLifecycleOwner) {
            presenter.getRetryAction().invoke()
            clearResult("emtTransactionDetail")
        }
        setupTitleBar()
        // The initial load runs only while the shared flag is true; see onCreate, onPause and
        // onDestroy.
        if (SavingsManagePresenter.isSharedFlagEnabled()) {
            val priorityCard = binding.detailsPriorityCardComponent
            bindPriorityCard(priorityCard, accountId, productName)
            presenter.updateAccountNumber(getString(R.string.account_type_savings), accountSubtype)
            showOnHoldRow()
            with(binding) {
                // All content panels start hidden, and hideErrorMessage, showErrorMessage or
                // showFullPageError later choose which one appears.
                detailsHeaderContainer.visibility = View.GONE
                detailsTabScroll.visibility = View.GONE
                detailsOfflineScroll.visibility = View.GONE
                detailsUnavailableScroll.visibility = View.GONE
            }

            // Added before loadDetails so that presenter callbacks can find the child by its tag;
            // addTransactionFragment executes the transaction at once.
            addTransactionFragment()

            binding.detailsTabLayout.visibility = View.GONE

            presenter.loadDetails(accountId, accountNumber)
            // Retrying from the offline panel repeats the same details load.
            binding.detailsOfflineComponent.setRetryClickListener { onRetryClick(this, it) }

            binding.detailsTabScroll.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { scrollView: NestedScrollView, _, scrollY, _, _ ->
                    onPageScrolled(this, scrollView, scrollY)
                }
            )
        }
    }

    private fun onRetryClick(fragment: SavingsFragment, view: View) {
        fragment.presenter.loadDetails(
            fragment.accountId,
            fragment.accountNumber
        )
    }

    private fun onPageScrolled(fragment: SavingsFragment, scrollView: NestedScrollView, scrollY: Int) {
        // Fires within 200 px of the bottom. With a 3000 px child and a 1000 px viewport, the
        // threshold is 1800, so scrollY 1801 triggers it, and it fires again on every further
        // scroll event past that point.
        if (scrollY > scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight - 200L) {
            val transactionHistoryFragment: TransactionHistoryFragment? =
                    fragment.childFragmentManager.findFragmentByTag("TransactionFragmentTag") as? TransactionHistoryFragment
            transactionHistoryFragment?.showPostedLoading()
        }
    }

    private fun addTransactionFragment() {
        val supportFragmentManager = childFragmentManager
        val ft = supportFragmentManager.beginTransaction()
        // The child is created only when none is attached under the tag, so a recreated view does
        // not add a second copy; the commit still runs when nothing was added.
        if (supportFragmentManager.findFragmentByTag("TransactionFragmentTag") == null) {
            val fragment = TransactionHistoryFragment.newDayToDayInstance(
                    TransactionHistoryFragment.TransactionType.BANKING,
                    accountId,
                    "savings",
                    accountNumber
            )
            fragment?.setPanelListener(this)
            // Throws if newDayToDayInstance returned null.
            ft.add(R.ViewIds.details_content_frame, fragment!!, "TransactionFragmentTag")
        }
        ft.commit()
        // Runs the commit synchronously, so the tag lookups made right after this method succeed.
        childFragmentManager.executePendingTransactions()
    }

    private fun showOnHoldRow() {
        // Shows the unavailable placeholder until showHoldAmount supplies a real value.
        binding.detailsHeaderRowOnHold.apply {
            setTitle(getString(R.string.account_info_on_hold))
            setValue(getString(R.string.common_amount_unavailable))
        }
    }

    private fun setupTitleBar() {
        binding.detailsToolbar.apply {
            containerBackGroundRes = R.color.BrandRed
            // The back icon pops this destination off the navigation stack.
            leftIconWhiteBackListener = { navController.navigateUp() }
            titleTextColorRes = R.color.canvascore_brand_white
        }
    }

    /**
     * Dialog positive action: the retry is tracked with the dialog title, and then the details
     * load runs again.
     */
    private fun onRetryClicked(fragment: SavingsFragment, trackingTitle: String?) {
        fragment.presenter.trackEventWithParams(fragment.getString(R.string.retry), trackingTitle)
        fragment.presenter.loadDetails(fragment.accountId, fragment.accountNumber)
    }

    /**
     * Dialog negative action: the dismissal is tracked, and the screen then switches to the
     * full-page error.
     */
    private fun onErrorDismissed(fragment: SavingsFragment, trackingTitle: String?) {
        fragment.presenter.trackEventWithParams(fragment.getString(R.string.ok_all_uppercase), trackingTitle)
        fragment.showFullPageError()
    }

    private val accountId: String?
        get() = args.accountId

    private val accountNumber: String?
        get() = args.shortAccountNumber

    private val productName: String?
        get() = args.ownershipType

    /**
     * Reads the same shortAccountNumber argument as accountNumber.
     */
    private val accountSubtype: String?
        get() = args.shortAccountNumber

    override fun showAccountTitle(accountTitle: String?, error: ErrorEntry?) {
        // A type 1 dialog titled with the account title; its retry and OK buttons feed
        // onRetryClicked and onErrorDismissed, and it is tagged with its class name in the child
        // fragment manager.
        InfoDialogFragment.Builder()
                .setType(1)
                .setTitle(accountTitle)
                .setErrorEntry(error)
                .setPositiveAction { onRetryClicked(this, accountTitle) }
                .setNegativeAction { onErrorDismissed(this, accountTitle) }
                .build()
                .also { it.show(childFragmentManager, it.javaClass.canonicalName) }
    }

    override fun showSavingsDetails(productCode: String?, title: String?, accountNumber: String?) {
        // The toolbar title is the product code in the regular font, a space, and then the title
        // in the default font; the description for accessibility combines the product code and
        // account number.
        SpannableBuilder(context).run {
            appendTextWithSpan(productCode, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                    .appendText(getString(R.string.unicode_space))
                    .appendTextWithSpan(title, createTypefaceSpan(AppFonts.getDefaultFont(requireContext())))

            binding.detailsToolbar.apply {
                titleBarText = this@run
                setTitleBarContentDescription(getString(R.string.details_account_title_description, productCode, accountNumber))
            }
        }
    }

    override fun showBalance(accountId: String?, error: ErrorEntry?) {
        // Balance data reaches the child list through the same path as filtered results, without
        // clearing the list.
        showFilteredTransactions(accountId, error, false)
    }

    override fun showHoldInfo(holdInfo: String?, currency: String?, headerBalanceContentDescription: String?) {
        // When currency is null, the balance text is set to null instead of a formatted amount.
        binding.detailsHeaderBalanceText.text = currency?.run { formatCurrencyWithSize(holdInfo, context, currency) }
        binding.detailsHeaderBalanceContainer.contentDescription = headerBalanceContentDescription
    }

    private fun showAccountActions(actions: List<AccountActionModel>) {
        val actionsView = binding.detailsAccountActionsComponent
        // Every call resets alpha to 0 and runs a new 250 ms fade-in.
        actionsView.setupAccountActions(actions)
        actionsView.run {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(250).start()
        }
    }

    override fun showAccountHeader(accountDetails: AccountDetails?) {
        // Stored in FlowRegistry under the AccountDetails class so that other screens in the flow
        // can read it.
        FlowRegistry.put(AccountDetails::class.java, accountDetails)
    }

    override fun showHoldAmount(
        onHold: Double?,
        onHoldFormatted: String?,
        currency: String?,
        talkBack: String?,
    ) {
        with (binding.detailsHeaderRowOnHold) {
            // As with the balance, a null currency leaves the value null.
            setValue(currency?.run { formatCurrencyWithSize(onHoldFormatted, context, currency) })
            setValueContentDescription(talkBack)
            showTooltip()

            // Tapping the tooltip asks the presenter for hold details, using the raw amount and
            // currency from this call.
            setTooltipOnClick {
                onHoldTooltipClicked(
                    this@SavingsFragment,
                    onHold,
                    currency,
                    it
                )
            }

            // Posted so the touch expansion is scheduled after the row has been laid out with its
            // new value.
            post { relayoutHeader(this) }
        }
    }

    override fun showDocuments(
        holds: List<HoldDetails?>?,
        currencyFormatter: CurrencyFormatter?,
        currencyCode: String?,
    ) {
        // The sheet description joins three string resources, with the middle policy part coloured
        // and set in the regular font.
        val stringBuilder = SpannableBuilder(context)
        stringBuilder.appendString(R.string.holds_tooltip_info_description)
        stringBuilder.appendResourceWithSpans(
                R.string.holds_tooltip_info_description_policy,
                stringBuilder.createColorSpan(R.color.UiEmphasis),
                stringBuilder.createTypefaceSpan(AppFonts.getRegularFont(requireContext()))
        )
        stringBuilder.appendString(R.string.holds_tooltip_info_description_2)

        val moreActionsBottomSheet = BottomSheetDialogFactory.create(requireContext())
        val bottomSheetCard = BottomSheetCard(requireContext()).apply {
            setInfoTitle(requireContext().getString(R.string.holds_tooltip_dialog_title))
            setInfoPrimaryDescription(stringBuilder)

            // The first hold in the list is shown without a badge
            val lastHoldDate = if (holds != null && holds.iterator().hasNext()) holds.iterator().next() else null

            if (holds != null) {
                for (hold in holds) {
                    val holdsTooltipView = HoldsTooltipView(requireContext())
                    // An empty currency code becomes "CAD"; a null code stays null.
                    val currency = if (currencyCode != null && currencyCode.isEmpty()) "CAD" else currencyCode
                    val depositAmount = Amount(hold?.amount, currency)
                    val value = currencyFormatter?.formatNullableCurrency(depositAmount.value, depositAmount.currency)
                    // The label gets two formattings of the same amount: one with the plain
                    // currency code and one with the formatter's currency-code suffix.
                    holdsTooltipView.setLabel(
                            value,
                            currencyFormatter?.formatNullableCurrency(depositAmount.value, currencyFormatter.currencyCodeSuffix(depositAmount.currency))
                    )
                    // The days remaining are set only when the hold has a duration.
                    hold?.duration?.let { holdsTooltipView.setDaysRemaining(it) }
                    holdsTooltipView.setContentDescription("${value}, ${holdsTooltipView.getDaysRemaining()}")
                    // This is an identity check, so when the first entry is null, every null entry
                    // also has its badge hidden.
                    if (lastHoldDate === hold) {
                        holdsTooltipView.hideBadge()
                    }
                    showContent(holdsTooltipView)
                }
            }
        }
        // The parent container is made transparent so that the card's own background shows.
        moreActionsBottomSheet.setContentView(bottomSheetCard)
        bottomSheetCard.run {
            setCancelCallBack { dismissHoldSheet(moreActionsBottomSheet) }
            // Learn more opens the cheque hold policy and then closes this sheet.
            setLearnMoreCallBack { onHoldLearnMore(this@SavingsFragment, moreActionsBottomSheet) }
            (parent as View).setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        }
        moreActionsBottomSheet.show()
    }

    private fun relayoutHeader(headerRow: HeaderRowComponent) {
        headerRow.scheduleTouchExpansion()
    }

    private fun onHoldTooltipClicked(fragment: SavingsFragment, rawOnHoldAmount: Double?, currency: String?, it: View) {
        // The clicked view is not used; only the account, amount and currency reach the presenter.
        fragment.presenter.loadHoldDetails(fragment.accountId, rawOnHoldAmount, currency)
    }

    override fun onChildReachedEnd() {
        // Set from the child's end-of-list event and cleared again by onListRefreshed.
        binding.detailsReachedEnd.visibility = View.VISIBLE
    }

    override fun onListRefreshed() {
        binding.detailsReachedEnd.visibility = View.GONE
    }

    /**
     * Child panel events reuse the blocking spinner, so it shows while a panel is open.
     */
    override fun onPanelShown() = showProgress()

    override fun onPanelHidden() = hideProgress()

    /** Nothing in the tree asks the savings screen to reset. */
    override fun resetState() = Unit

    override fun showEmptyState() {
        // Only the balance is marked unavailable; the on-hold row is left as it is.
        binding.detailsHeaderBalanceText.setText(R.string.common_amount_unavailable)
        binding.detailsHeaderBalanceContainer.contentDescription = getString(R.string.common_talkback_unavailable)
    }

    override fun hideEmptyState() {
        // Hides the on-hold row.
        binding.detailsHeaderRowOnHold.visibility = View.GONE
    }

    /**
     * Shows the unavailable panel with a generic failed-request message, and hides the header, tab
     * scroll and offline panel.
     */
    fun showFullPageError() {
        with(binding) {
            detailsUnavailableScroll.visibility = View.VISIBLE

            fullPageError.apply {
                setTitle(getString(R.string.error_full_page_title))
                setMessage(getString(R.string.error_generic_failed_request_message))
                setBottomIconDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_under_construction_service_unavailable)
                )
            }

            detailsHeaderContainer.visibility = View.GONE
            detailsTabScroll.visibility = View.GONE
            detailsOfflineComponent.visibility = View.GONE
        }
    }

    override fun navigateBack() {
        // Only when the action bar is visible, half its height is used both as the header's bottom
        // margin and as the scroll content's overlap with the app bar; for example, a 120 px bar
        // gives 60 px.
        if (binding.detailsAccountActionsComponent.visibility == View.VISIBLE) {
            val bottomMarginOfFrame: Int = binding.detailsAccountActionsComponent.measuredHeight / 2

            val contentHeaderParentLayoutParams = (binding.detailsHeaderContainer.layoutParams as CollapsingToolbarLayout.LayoutParams)
            contentHeaderParentLayoutParams.bottomMargin = bottomMarginOfFrame
            binding.detailsHeaderContainer.requestLayout()

            val contentFrameLayoutParams = (binding.detailsTabScroll.layoutParams as CoordinatorLayout.LayoutParams)
            (contentFrameLayoutParams.behavior as AppBarLayout.ScrollingViewBehavior?)?.setOverlayTop(bottomMarginOfFrame)
            binding.detailsTabScroll.requestLayout()
        }
    }

    override fun onContentLoaded() {
        // The end message and its tap-to-top action are offered only when the content is long;
        // otherwise the click listener is removed.
        if (isScrolledPastHeader()) {
            binding.detailsReachedEnd.apply {
                showMessage()
                setOnClickListener { onReachedEndClicked(this@SavingsFragment, it) }
            }
        } else {
            binding.detailsReachedEnd.run {
                hideMessage()
                setOnClickListener(null)
            }
        }
    }

    private fun isScrolledPastHeader(): Boolean {
        // True when the content is more than twice the viewport height: an 800 px viewport with
        // 1700 px of content gives true, and 1600 px gives false.
        return binding.detailsTabScroll.measuredHeight * 2 < binding.detailsTabScroll.getChildAt(0).measuredHeight
    }

    private fun onReachedEndClicked(fragment: SavingsFragment, it: View) {
        fragment.expandAndScrollToTop()
    }

    private fun createMoreAction(actions: List<BusinessFunction?>?): AccountActionModel {
        // The More button opens a sheet built from the actions captured when this model was
        // created.
        return AccountActionModel(
                getString(R.string.menu_more),
                null,
                iconRes = R.drawable.icon_more_actions_horizontal,
                accountActionCallback = {
                    showMoreActions(
                        this,
                        accountAction = actions
                    )
                })
    }

    private fun createManageAction(): AccountActionModel {
        return AccountActionModel(
                getString(R.string.menu_manage),
                null,
                iconRes = R.drawable.icon_manage,
                accountActionCallback = { presenter.onBusinessFunctionsLoaded(getAccountActions(this).filterNotNull()) }
        ).apply {
            // The button is hidden while the presenter reports that the new badge is shown.
            visible = !presenter.isNewBadgeShown()
        }
    }

    override fun showOffers(actions: List<BusinessFunction?>?, isQuickAction: Boolean) {
        // Kept for parseAccountActions, so that Manage sees the latest list.
        accountActions = actions ?: emptyList()
        if (isQuickAction) {
            val quickAction = mutableListOf<AccountActionModel>()
            // i is the index where the More list begins. For example, with [PAY_BILL, TRANSFER_TO,
            // X] on a high-density screen, both quick actions are added, i becomes 2, and More
            // receives [X].
            var i = 1
            quickAction.apply {
                // Quick-action mode reads index 0, and index i on high density, so it expects the
                // list to hold those entries.
                val first = createQuickAction(actions?.get(0))
                // If the first entry has no icon or title, i drops to 0, the high-density check
                // retries that same entry, and More then receives the whole list.
                if (first != null) add(first) else i = 0
                if (isHighDensity()) {
                    val second = createQuickAction(actions?.get(i))
                    if (second != null) {
                        add(second)
                        i++
                    }
                }
                // With null actions, More gets a null list; Manage is always appended last.
                add(createMoreAction(actions?.subList(i, actions.size)))
                add(createManageAction())
            }
            showAccountActions(quickAction)
        } else {
            // Outside quick-action mode, only names with both an icon and a title become buttons,
            // and Manage is added at the end; null actions show nothing.
            val defaultOptions = actions?.filterNotNull()?.filter {
                getActionIcon(it.functionName) != 0 && getActionTitleRes(it.functionName) != 0
            }?.map { accountAction ->
                AccountActionModel(
                        getString(getActionTitleRes(accountAction.functionName)),
                        null,
                        iconRes = getActionIcon(accountAction.functionName),
                        accountActionCallback = { performAction(this@SavingsFragment, accountAction.functionName) }
                )
            } as MutableList<AccountActionModel>?
            val manageAction = createManageAction()
            defaultOptions?.add(manageAction)
            defaultOptions?.let { showAccountActions(it) }
        }
    }

    private fun createQuickAction(action: BusinessFunction?): AccountActionModel? {
        // Returns null for a null action or for a name that has no icon or title mapping.
        var newAction = null as AccountActionModel?
        action?.let { accountAction ->
            val actionIcon = getActionIcon(accountAction.functionName)
            val actionTitle = getActionTitleRes(accountAction.functionName)
            if (actionIcon != 0 && actionTitle != 0) {
                newAction = AccountActionModel(
                        getString(actionTitle),
                        null,
                        iconRes = actionIcon,
                        accountActionCallback = { performAction(this@SavingsFragment, accountAction.functionName) }
                )
            }
        }
        return newAction
    }

    private fun getAccountActions(fragment: SavingsFragment): List<BusinessFunction?> {
        return fragment.parseAccountActions()
    }

    // Falls back to the actions passed in the navigation arguments when none were received yet
    private fun parseAccountActions(): List<BusinessFunction?> {
        return accountActions.ifEmpty {
            // The arguments are parsed only when showOffers has delivered nothing, and a blank
            // argument skips parsing.
            try {
                val businessFunctions: String = args.businessFunctions.orEmpty()
                if (businessFunctions.isEmpty()) emptyList()
                else {
                    // The TypeToken keeps the generic list type, so Gson builds BusinessFunction
                    // elements.
                    val type = object : TypeToken<List<BusinessFunction?>?>() {}.type
                    Gson().fromJson<List<BusinessFunction?>>(businessFunctions, type)
                }
            } catch (e: JsonSyntaxException) {
                // Malformed JSON is logged and treated as no actions.
                Logger2.e(e)
                emptyList()
            }
        }
    }

    @DrawableRes
    private fun getActionIcon(actionName: String?): Int {
        // Both transfer directions share one icon; any other name maps to 0.
        return when (actionName) {
            "TRANSFER_TO", "TRANSFER_FROM" -> R.drawable.icon_transfer_between_accounts
            "PAY_BILL" -> R.drawable.icon_bills
            "MAKE_CHEQUE_DEPOSIT" -> R.drawable.icon_deposit_cheque
            else -> 0
        }
    }

    private fun performAction(fragment: SavingsFragment, actionName: String?) {
        fragment.performActionById(actionName)
    }

    @StringRes
    private fun getActionTitleRes(actionName: String?): Int {
        // Maps the same four names as getActionIcon, so the two lookups are either both non-zero
        // or both 0.
        return when (actionName) {
            "TRANSFER_TO" -> R.string.details_account_action_transfer_to
            "TRANSFER_FROM" -> R.string.details_account_action_transfer_from
            "PAY_BILL" -> R.string.details_account_action_pay_bill
            "MAKE_CHEQUE_DEPOSIT" -> R.string.details_account_action_deposit_cheque
            else -> 0
        }
    }

    private fun showMoreActions(fragment: SavingsFragment, accountAction: List<BusinessFunction?>?) {
        fragment.showMoreActionsSheet(accountAction)
    }

    private fun showMoreActionsSheet(actions: List<BusinessFunction?>?) {
        // Each call creates a new dialog; every item and the close button dismiss that same
        // instance.
        BottomSheetDialogFactory.create(requireContext()).also { moreActionsBottomSheet ->
            val accountActions = mutableListOf<AccountActionModel>()
            actions?.mapNotNull {
                val functionName = it?.functionName
                val iconRes = getActionIcon(functionName)
                val titleRes = getActionTitleRes(functionName)
                // Unmapped names are dropped; since both lookups cover the same names, this
                // matches the filter in showOffers.
                if (iconRes == 0 && titleRes == 0) null
                else AccountActionModel(getString(titleRes), null, iconRes = iconRes, accountActionCallback = { performActionFromSheet(this, functionName, moreActionsBottomSheet) })
            }?.let { accountActions.addAll(it) }

            val moreActions = ItemListCard(context)
            moreActions.setItems(accountActions)
            moreActions.setCloseCallback { dismissMoreActionsSheet(moreActionsBottomSheet) }

            moreActionsBottomSheet.run {
                setContentView(moreActions)
                (moreActions.parent as View).setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
                show()
            }
        }
    }

    private fun performActionFromSheet(fragment: SavingsFragment, actionName: String?, bottomSheetDialog: BottomSheetDialog) {
        fragment.performActionAndHide(actionName, bottomSheetDialog)
    }

    private fun performActionAndHide(actionName: String?, bottomSheetDialog: BottomSheetDialog) {
        // The sheet is dismissed before navigating, so the destination opens without the dialog on
        // top.
        bottomSheetDialog.dismiss()
        performActionById(actionName)
    }

    private fun dismissMoreActionsSheet(moreActionsBottomSheet: BottomSheetDialog) {
        moreActionsBottomSheet.dismiss()
    }

    private fun performActionById(actionName: String?) {
        // Each known name first tracks its own analytics event and then navigates; unknown or null
        // names do nothing.
        when (actionName) {
            "TRANSFER_TO" -> {
                presenter.trackQuinaryAction()
                // TRANSFER_TO passes this account as the source, and TRANSFER_FROM passes it as
                // the destination; a null id becomes an empty string.
                navigate(
                    NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER,
                    BwaFragmentDirections.toBwaFragment(fromAccountId = accountId.orEmpty()))
            }
            "TRANSFER_FROM" -> {
                presenter.trackQuaternaryAction()
                navigate(
                    NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER,
                    BwaFragmentDirections.toBwaFragment(toAccountId = accountId.orEmpty()))
            }
            "PAY_BILL" -> {
                presenter.trackTertiaryAction()
                // Bills receives the nullable account id as it is, unlike the transfer and deposit
                // targets.
                navigate(
                    NavigationTarget.BILLS,
                    BillsNavDirections.toBillsAction(accountId = accountId)
                )
            }
            "MAKE_CHEQUE_DEPOSIT" -> {
                presenter.trackSecondaryAction()
                navigate(
                    NavigationTarget.RDC,
                    RdcFragmentDirections.toRdcFragment(accountId.orEmpty()))
            }
        }
    }

    private fun showChequeHoldPolicy() {
        // The same string resource serves as both the title and the heading.
        val holdData = InfoDialog.Builder()
                .setTitle(requireContext().getString(R.string.cheque_hold_title))
                .setBankTitle(requireContext().getString(R.string.cheque_hold_bank_title))
                .setHeading(requireContext().getString(R.string.cheque_hold_title))
                .setPolicyDescription1(requireContext().getString(R.string.cheque_hold_policy_description_1))
                .setPolicyDescription2(requireContext().getString(R.string.cheque_hold_policy_description_2))
                .setPolicyDescription3(requireContext().getString(R.string.cheque_hold_policy_description_3))
                .build()
        presenter.trackPrimaryAction()
        // Stored before navigating so that the POLICY destination can read the dialog data from
        // FlowRegistry.
        FlowRegistry.put(InfoDialog::class.java, holdData)

        navigate(
                NavigationTarget.POLICY
        )
    }

    private fun onHoldLearnMore(fragment: SavingsFragment, moreActionsBottomSheet: BottomSheetDialog) {
        fragment.showChequeHoldPolicy()
        moreActionsBottomSheet.dismiss()
    }

    private fun dismissHoldSheet(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }

    private fun expandAndScrollToTop() {
        with(binding.detailsTabScroll) {
            // The scroll is posted so it runs after any pending layout, while the app bar expands
            // right away.
            post { scrollToTopOfPage(this) }
        }
        getAppBar().setExpanded(true)
    }

    private fun scrollToTopOfPage(scrollView: NestedScrollView) = scrollView.scrollTo(0, 0)

    private fun scrollToTransactions() {
        val scrollView = binding.detailsTabScroll
        // Smoothly scrolls down by the tab layout's height from the scroll view's position, and
        // collapses the app bar with animation.
        scrollView.smoothScrollTo(scrollView.x.toInt(), scrollView.y.toInt() + binding.detailsTabLayout.height)
        getAppBar().setExpanded(false, true)
    }

    private fun getAppBar(): AppBarLayout {
        // Needs the view to exist; a null view fails the cast to AppBarLayout.
        return view?.findViewById<View>(R.ViewIds.details_appbar) as AppBarLayout
    }

    private fun loadTransactions(fromDate: String, toDate: String, description: String?, resultCount: Int) {
        // Saved so that later page requests in onDownloadRequested repeat the same filter.
        this.description = description
        this.fromDate = fromDate
        this.toDate = toDate

        presenter.loadHistoryWithCache(
                accountId,
                fromDate,
                toDate,
                description.orEmpty(),
                resultCount
        )
    }

    private fun onDateFilterApplied(fragment: SavingsFragment, fromDate: String, toDate: String, description: String, resultCount: Int) {
        fragment.loadTransactions(fromDate, toDate, description, resultCount)
    }

    private fun onFilterApplied(fragment: SavingsFragment, fromDate: String, toDate: String, curatedFilter: String?, description: String, resultCount: Int) {
        fragment.loadTransactions(fromDate, toDate, description, resultCount)
        // Any filter other than "INVOKE_EMPTY_DESCRIPTION" (compared ignoring case), including
        // null, also scrolls the page to the list.
        if (!"INVOKE_EMPTY_DESCRIPTION".equals(curatedFilter, ignoreCase = true))
            fragment.scrollToTransactions()
    }

    private fun onTransactionsRefresh(fragment: SavingsFragment) {
        // Reloads from the presenter's cache instead of fetching new data.
        fragment.presenter.loadCachedDetails()
    }

    private fun onDownloadRequested(fragment: SavingsFragment, nextPageUrl: String?) {
        fragment.apply {
            // The page jumps to the top and then requests the next page with the stored filter,
            // which is still null if no filter has been applied.
            expandAndScrollToTop()
            presenter.loadHistory(
                    accountId, description, fromDate, toDate,
                    nextPageUrl
            )
        }
    }

    companion object
}

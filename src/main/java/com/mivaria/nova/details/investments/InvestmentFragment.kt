/*
 * Runs an investment account's details screen: a header with balances and toolbar title, an action
 * row, and GIC, mutual fund, cash and accelerator sections, each filled or hidden by
 * PrivoRiaPresenter calling the PrivoRiaView methods implemented here. onViewCreated reports the
 * account type, starts loadPrivoRia with keys read from navigation arguments and wires component
 * listeners back to the presenter. Accelerator cards are appended to acceleratorLayout one at a
 * time and later addressed by child index. BusinessFunction names map to icons and titles, and
 * picking one either goes back to the presenter or navigates to a contribution, withdrawal,
 * transfer or product flow.
 */
package com.mivaria.nova.details.investments

import accountdetails.AccountActionModel
import accountdetails2.BaseCardFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.contacts.support.formatCurrencyWithSize
import app.contribution.MakeAContributionFragmentDirections
import app.di.presenters.SmartInvestorWebViewFragmentDirections
import app.dialog.BottomSheetDialogFactory
import app.dialog.InfoDialogFragment
import app.fonts.AppFonts
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget
import app.parcel.PrivoRia
import app.text.SpannableBuilder
import app.ui.card.ItemListCard
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivaria.banking.R
import app.ui.binding.PrivoRiaBinding as FragmentPrivoRiaBinding
import com.mivaria.nova.navigator.params.ProdAppsFlow
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.details.investment.GicOptions
import com.mivaria.nova.sharedmodels.models.details.investment.MutualFundsOptions
import modalerror.ErrorEntry
import app.apply.ProdAppsDirections
import transfer.TransferWithinPlanDirections
import withdrawal.nav.MakeAWithdrawalDirections
import java.util.Locale

/**
 * Implements PrivoRiaView itself and hands the base class presenterClass and bindingInflater.
 * Every view change goes through the nullable binding, so a call made while binding is null
 * changes nothing on screen.
 */
class InvestmentFragment : BaseCardFragment<PrivoRiaPresenter, PrivoRiaView, FragmentPrivoRiaBinding>(), PrivoRiaView {

    companion object

    /**
     * Reads InvestmentFragmentArgs from the fragment arguments on first use. The four getters
     * below each read one field of it.
     */
    private val navArgs by navArgs<InvestmentFragmentArgs>()

    /**
     * Taken from the accountId argument and may be null. It is used for loading, retrying, the
     * transfer and contribution routes and the product flows.
     */
    private val accountKey: String?
        get() = navArgs.accountId

    /**
     * Taken from the displayName argument and passed as the second key to every loadPrivoRia call.
     */
    private val optionId: String?
        get() = navArgs.displayName

    /**
     * Taken from the resourceType argument and only passed to bindPriorityCard.
     */
    private val accountName: String?
        get() = navArgs.resourceType

    /**
     * Taken from the shortAccountNumber argument and passed to onAccountSelected and to the
     * withdrawal route.
     */
    private val accountType: String?
        get() = navArgs.shortAccountNumber

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPrivoRiaBinding
        get() = FragmentPrivoRiaBinding::inflate

    /**
     * Hides the action row. showAccountActions also calls this when it has no actions to show.
     */
    override fun showHeader() {
        binding?.accountActions?.visibility = View.GONE
    }

    /**
     * Switches to the normal content by showing the header and scroll and hiding the offline and
     * unavailable views, then announces the toolbar title for accessibility.
     */
    override fun showTransactions() {
        binding?.run {
            headerContainer.visibility = View.VISIBLE
            scroll.visibility = View.VISIBLE
            toolbarAccountTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            offlineScroll.visibility = View.GONE
            unavailableScroll.visibility = View.GONE

            // Posting queues onDismiss on the main thread, so it runs after this method returns
            // and after the visibility changes above.
            headerContainer.post {
                presenter.onDismiss()
            }
        }
    }

    /**
     * Offline state: only offlineScroll stays visible, and the header, content and unavailable
     * views are hidden.
     */
    override fun hideNotice() {
        binding?.run {
            offlineScroll.visibility = View.VISIBLE
            scroll.visibility = View.GONE
            unavailableScroll.visibility = View.GONE
            headerContainer.visibility = View.GONE
        }
    }

    /**
     * Removes every accelerator card. Child indices used by the position-based methods then start
     * again at zero with the next addAcceleratorComponent.
     */
    override fun showRetry() {
        binding?.run {
            acceleratorLayout.removeAllViews()
        }
    }

    /**
     * Hides the blocking spinner that showDisclaimer shows.
     */
    override fun showNotice() {
        binding?.contentBlockingSpinner?.hide()
    }

    /**
     * The first header line shows the unavailable text with a matching TalkBack description, and
     * the second line is hidden.
     */
    override fun showEmptyState() {
        binding?.run {
            headerBalanceOne.apply {
                text = getString(R.string.common_amount_unavailable)
                contentDescription = getString(R.string.common_talkback_unavailable)
                visibility = View.VISIBLE
            }

            headerBalanceTwo.visibility = View.GONE
        }
    }

    /**
     * position is a child index in acceleratorLayout. A null position, an index past the last
     * child (getChildAt returns null), or a child that is not an InvestmentComponent leaves the
     * screen unchanged. The same lookup is used by the other position-based methods.
     */
    override fun showPosition(amount: String?, position: Int?) {
        val view = position?.let { binding?.acceleratorLayout?.getChildAt(it) }
        (view as? InvestmentComponent)?.setUsdAmount(amount)
    }

    /**
     * The card title is chosen from the description by accelerateTitleFor.
     */
    override fun showDescription(description: String?, position: Int?) {
        val view = position?.let { binding?.acceleratorLayout?.getChildAt(it) }
        (view as? InvestmentComponent)?.setTitle(accelerateTitleFor(description))
    }

    override fun showAmount(amount: String?, position: Int?, shouldShowCurrency: Boolean) {
        val view = position?.let { binding?.acceleratorLayout?.getChildAt(it) }
        (view as? InvestmentComponent)?.setCadAmount(amount, shouldShowCurrency)
    }

    override fun navigateToAccount(accountId: String?, position: Int?) {
        val view = position?.let { binding?.acceleratorLayout?.getChildAt(it) }
        (view as? InvestmentComponent)?.setAccountId(accountId)
    }

    /**
     * Opens the transfer-within-plan route for this fragment's accountKey.
     */
    override fun hideFooter() {
        navigateTo(NavigationTarget.TRANSFER_WITHIN_PLAN, TransferWithinPlanDirections.actionToTransferWithinPlan(accountKey))
    }

    override fun showFooter() {
        binding?.cashComponent?.setCurrencyLabels()
    }

    override fun showInfo(text: String?, visible: Boolean) {
        binding?.cashComponent?.setCadAmount(text, visible)
    }

    /**
     * Hides container. showSuccess shows it again.
     */
    override fun hideSigfigBanner() {
        binding?.container?.visibility = View.GONE
    }

    override fun setCashAccountId(accountId: String?) {
        binding?.cashComponent?.setAccountId(accountId)
    }

    override fun showSuccess() {
        binding?.run {
            container.visibility = View.VISIBLE
        }
    }

    override fun showError() {
        binding?.mutualFundComponent?.announceTitleActions()
    }

    override fun setMutualFundCurrencyLabels() {
        binding?.mutualFundComponent?.setCurrencyLabels()
    }

    /**
     * Builds the toolbar title as textValue in the regular font, then the unicode_space string,
     * then textValue2 in the default font. TalkBack reads a formatted description made from
     * textValue and title instead of the styled text.
     */
    override fun showConfirmation(textValue: String?, textValue2: String?, title: String?) {
        val accountTitle = SpannableBuilder(context).apply {
            appendTextWithSpan(textValue, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                .appendText(getString(R.string.unicode_space))
                .appendTextWithSpan(textValue2, createTypefaceSpan(AppFonts.getDefaultFont(requireContext())))
        }
        binding?.toolbarAccountTitle?.run {
            text = accountTitle
            contentDescription = getString(R.string.details_account_title_description, textValue, title)
        }
    }

    override fun showRecipient(value: String?) {
        binding?.cashComponent?.setUsdAmount(value)
    }

    /**
     * Hides the whole accelerator list but keeps its cards.
     */
    override fun hideRecipient() {
        binding?.acceleratorLayout?.visibility = View.GONE
    }

    override fun showLoadingState() {
        binding?.cashComponent?.visibility = View.GONE
    }

    /**
     * Starts the GIC section fully transparent and fades it in after a 250 ms delay.
     */
    override fun hideLoadingState() {
        binding?.gicComponent?.run {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setStartDelay(250L)
                .start()
        }
    }

    override fun hideGicSection() {
        binding?.gicComponent?.visibility = View.GONE
    }

    /**
     * Binds the priority card with accountKey and accountName from the navigation arguments.
     */
    override fun hideProgress() {
        binding?.priorityCardComponent?.let {
            bindPriorityCard(it, accountKey, accountName)
        }
    }

    /**
     * Appends one placeholder card, so its index equals the number of cards present before the
     * call. The whole list is reset to transparent and faded in after a 500 ms delay each time a
     * card is added.
     */
    override fun addAcceleratorComponent() {
        binding?.acceleratorLayout?.run {
            alpha = 0f
            val component = InvestmentComponent(context)
            component.showPlaceholder()
            addView(component)
            (component.layoutParams as LinearLayout.LayoutParams).apply {
                leftMargin = resources.getDimensionPixelOffset(R.dimen.details_card_horizontal_margin)
                rightMargin = resources.getDimensionPixelOffset(R.dimen.details_card_horizontal_margin)
            }
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setStartDelay(500L)
                .start()
        }
    }

    /**
     * super runs before any binding or presenter use below. Loading then starts with accountKey
     * and optionId, and the offline retry button repeats that same load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onAccountSelected(getString(R.string.account_type_investment), accountType)
        presenter.loadPrivoRia(accountKey, optionId)
        binding?.offlineComponent?.setRetryClickListener { presenter.loadPrivoRia(accountKey, optionId) }
        setupToolbar()
        setupAccountInfoRow()

        // GIC expand calls onRefresh and collapse calls onRetry. The mutual fund section below
        // maps expand to onStop and collapse to onBack.
        binding?.gicComponent?.run {
            setExpandListener {
                presenter.onRefresh()
            }
            setCollapseListener {
                presenter.onRetry()
            }
        }
        binding?.mutualFundComponent?.run {
            setExpandListener {
                presenter.onStop()
            }
            setCollapseListener {
                presenter.onBack()
            }
        }
        // The cash card shows its title and a placeholder until the presenter supplies amounts and
        // labels.
        binding?.cashComponent?.apply {
            setTitle(getString(R.string.investment_cash_title))
            showPlaceholder()
        }
        setupMoreButton()
    }

    override fun setShowBalance(balance: String?, shouldNotZeroHide: Boolean) {
        binding?.mutualFundComponent?.setCadAmount(balance, shouldNotZeroHide)
    }

    /**
     * A null type gives the savings title. Otherwise the type is uppercased and checked against
     * each type string in turn, and the first one it contains picks the title. For example, a
     * description containing both the bns and ntc type strings gets the bns title, because bns is
     * checked first. No match falls back to savings.
     */
    private fun accelerateTitleFor(type: String?): String {
        return if (type == null) {
            getString(R.string.investments_accelerator_title_savings)
        } else {
            when {
                // Uppercasing uses the device locale, so the same text can uppercase differently
                // under locales such as Turkish.
                type.uppercase(Locale.getDefault()).contains(getString(R.string.investments_accelerator_type_bns)) ->
                    getString(R.string.investments_accelerator_title_bns)
                type.uppercase(Locale.getDefault()).contains(getString(R.string.investments_accelerator_type_mtcc)) ->
                    getString(R.string.investments_accelerator_title_mtcc)
                type.uppercase(Locale.getDefault()).contains(getString(R.string.investments_accelerator_type_smc)) ->
                    getString(R.string.investments_accelerator_title_smc)
                type.uppercase(Locale.getDefault()).contains(getString(R.string.investments_accelerator_type_ntc)) ->
                    getString(R.string.investments_accelerator_title_ntc)
                else -> getString(R.string.investments_accelerator_title_savings)
            }
        }
    }

    /**
     * Runs the title action of the GIC section's first child.
     */
    override fun onRefresh() {
        binding?.gicComponent?.performFirstChildTitleAction()
    }

    /**
     * Error dialog whose positive action switches to the full-page error and whose negative action
     * reloads with the same keys.
     */
    override fun showMessage(errorEntry: ErrorEntry?) {
        val dialog = InfoDialogFragment.Builder.create(requireContext())
            .setErrorEntry(errorEntry)
            .setPositiveAction { showErrorState() }
            .setNegativeAction { presenter.loadPrivoRia(accountKey, optionId) }
            .build()
        dialog.show(childFragmentManager, dialog::class.java.canonicalName)
    }

    override fun showServiceUnavailableDialog() {
        val dialog = InfoDialogFragment.Builder.create(requireContext()).setPositiveText(getString(R.string.ok_all_uppercase))
            .setTitle(context?.getString(R.string.generic_service_unavailable_dialog_title))
            .setMessage(context?.getString(R.string.generic_service_unavailable_dialog_message))
            .build()
        // Only this dialog is handed to handleDialogFragment; the error dialog in showMessage is
        // not.
        handleDialogFragment(dialog)
        dialog.show(childFragmentManager, dialog::class.java.canonicalName)
    }

    /**
     * Runs the title action of the mutual fund section's first child.
     */
    override fun navigateBack() {
        binding?.mutualFundComponent?.performFirstChildTitleAction()
    }

    /**
     * Only four trigger names lead anywhere, and any other trigger is ignored. A contribution uses
     * this fragment's accountKey rather than the accountId parameter, while a withdrawal uses
     * accountId, title and the fragment's accountType. amount goes in as its Double text, so 150
     * becomes "150.0".
     */
    private fun performAccountAction(
        trigger: String,
        accountId: String?,
        title: String?,
        externalAccountId: String?,
        externalAccountTitle: String?,
        amount: Double
    ) {
        when (trigger) {
            "ADD_TO_CASH", "ADD_TO_HISA" -> {
                // Only the contribution branch records tracking, and it does so before navigating.
                presenter.trackContribution()
                navigateTo(
                    NavigationTarget.MAKE_CONTRIBUTION,
                    MakeAContributionFragmentDirections.toMakeAContribution(
                        accountKey,
                        externalAccountId,
                        externalAccountTitle,
                        amount.toString()
                    )
                )
            }
            "WITHDRAW_FROM_CASH", "WITHDRAW_FROM_HISA" -> {
                navigateTo(
                    NavigationTarget.MAKE_WITHDRAWAL,
                    MakeAWithdrawalDirections.open(
                        accountId,
                        title,
                        accountType,
                        externalAccountId,
                        externalAccountTitle,
                        amount.toString()
                    )
                )
            }
        }
    }

    /**
     * Starts the mutual fund section fully transparent and fades it in after a 250 ms delay.
     */
    override fun dismissSheet() {
        binding?.mutualFundComponent?.run {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setStartDelay(250L)
                .start()
        }
    }

    override val presenterClass: Class<PrivoRiaPresenter> = PrivoRiaPresenter::class.java

    /**
     * A null resource id passes a null title to the cash card.
     */
    override fun setTitle(@StringRes title: Int?) {
        binding?.cashComponent?.setTitle(title?.let { getString(it) })
    }

    /**
     * Any unknown or null name gives 0, which is never a valid resource id. Callers treat 0 as
     * "not shown".
     */
    private fun getActionIconRes(action: String?) = when (action) {
        "WITHDRAW_FROM_HISA", "WITHDRAW_FROM_CASH" -> R.drawable.icon_make_withdrawal
        "PURCHASE_NEW_MF", "PURCHASE_NEW_GIC" -> R.drawable.icon_investment
        "TRANSFER_WITHIN_INV" -> R.drawable.icon_transfer_between_accounts
        "ADD_TO_CASH", "ADD_TO_HISA" -> R.drawable.icon_make_contribution
        else -> 0
    }

    /**
     * Uses the same names as getActionIconRes and also returns 0 for anything else.
     */
    private fun getActionTitleRes(action: String?) = when (action) {
        "PURCHASE_NEW_MF" -> R.string.investment_account_action_open_mf
        "PURCHASE_NEW_GIC" -> R.string.investment_account_action_open_gic
        "TRANSFER_WITHIN_INV" -> R.string.investment_account_action_transfer
        "WITHDRAW_FROM_HISA", "WITHDRAW_FROM_CASH" -> R.string.details_account_action_make_a_withdrawal
        "ADD_TO_CASH", "ADD_TO_HISA" -> R.string.details_account_action_make_a_contribution
        else -> 0
    }

    /**
     * The first two items become direct buttons only when both their icon and title are known. A
     * More button is always added last, so the list passed to showAccountActions is never empty.
     * With null items, both direct buttons are skipped, and More builds nothing and opens no
     * sheet.
     */
    override fun showBusinessActions(items: List<BusinessFunction>?) {
        val defaultActions: MutableList<AccountActionModel> = mutableListOf<AccountActionModel>()

        val action1 = items?.get(0)
        val icon1 = getActionIconRes(action1?.functionName)
        val title1 = getActionTitleRes(action1?.functionName)
        if (icon1 != 0 && title1 != 0) {
            defaultActions.add(
                    AccountActionModel(
                        getString(title1),
                        null,
                        icon1
                    ) {
                        // Only the function name goes to the presenter, which decides what to do
                        // with it.
                        presenter.onSmartFunctionSelected(action1?.functionName)
                    }
            )
        }

        val action2 = items?.get(1)
        val icon2 = getActionIconRes(action2?.functionName)
        val title2 = getActionTitleRes(action2?.functionName)
        if (icon2 != 0 && title2 != 0) {
            defaultActions.add(
                    AccountActionModel(
                        getString(title2),
                        null,
                        icon2
                    ) {
                        presenter.onSmartFunctionSelected(action2?.functionName)
                    }
            )
        }

        // More is added unconditionally, even when no items lie beyond the first two.
        defaultActions.add(
            AccountActionModel(
                getString(R.string.menu_more),
                null,
                R.drawable.icon_more_actions_horizontal
            ) {
                // A new sheet is created on every tap, so no sheet is reused between taps.
                val bottomSheet = BottomSheetDialogFactory.create(requireContext())
                // The sheet lists only items from index 2 onward, which are the ones not already
                // shown as direct buttons.
                val moreActions = buildMoreActionItems(items?.subList(2, items.size), bottomSheet)
                if (moreActions != null) {
                    displayActionSheet(moreActions, bottomSheet)
                }
            }
        )
        showAccountActions(defaultActions)
    }

    /**
     * Unlike showBusinessActions, every item with a known icon and title becomes a button, in list
     * order, with no More button. An empty result hides the row through showAccountActions, and
     * null items leave the row untouched.
     */
    override fun showQuickActions(items: List<BusinessFunction>?) {
        val actions = items?.filter { getActionIconRes(it.functionName) != 0 && getActionTitleRes(it.functionName) != 0 }?.map { action ->
            AccountActionModel(
                    getString(getActionTitleRes(action.functionName)),
                    null,
                    getActionIconRes(action.functionName)
            ) {
                presenter.onSmartFunctionSelected(action.functionName)
            }
        }

        actions?.let { showAccountActions(it) }
    }

    /**
     * Nothing is wired when isFromSummary is true. Otherwise the cash card's own accountId and
     * title become the source and source name for the sheet's actions.
     */
    override fun navigateToAccountActions(
        items: List<BusinessFunction>?,
        externalAccountId: String?,
        externalAccountTitle: String?,
        amount: Double,
        isFromSummary: Boolean
    ) {
        binding?.cashComponent?.run {
            if (!isFromSummary) {
                setupAccessibility()
                setMoreActionsOnClick {
                    val bottomSheet = BottomSheetDialogFactory.create(requireContext())
                    // accountId and title are read from the cash card at tap time, not when this
                    // method runs.
                    val moreActions = buildActionItems(
                            items,
                            bottomSheet,
                            externalAccountId,
                            externalAccountTitle,
                            accountId,
                            title,
                            amount
                    )
                    if (moreActions != null) {
                        displayActionSheet(moreActions, bottomSheet)
                    }
                }
            }
        }
    }

    /**
     * Fills a fresh ItemListCard with the actions and lets its close callback dismiss the sheet.
     */
    private fun displayActionSheet(
        moreActions: List<AccountActionModel>,
        bottomSheet: BottomSheetDialog
    ) {
        ItemListCard(context).apply {
            setItems(moreActions)
            setCloseCallback { bottomSheet.dismiss() }
            bottomSheet.setContentView(this)
            (this.parent as View).setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        }
        bottomSheet.show()
    }

    /**
     * Filters on the title only, so an entry with a known title but no icon still appears with
     * icon 0. Null entries drop out because a null name has no title. A null list gives null, and
     * callers then show no sheet.
     */
    private fun buildActionItems(
        actions: List<BusinessFunction?>?,
        bottomSheet: BottomSheetDialog,
        externalAccountId: String?,
        externalAccountTitle: String?,
        source: String,
        sourceName: String,
        balance: Double
    ) = actions?.filter { getActionTitleRes(it?.functionName) != 0 }
            ?.map { action ->
                AccountActionModel(
                        getString(getActionTitleRes(action?.functionName)),
                        null,
                        getActionIconRes(action?.functionName)
                ) {
                    // The sheet is dismissed before the action runs.
                    bottomSheet.dismiss()
                    action?.functionName?.let {
                        // Arguments match performAccountAction by position: externalAccountId and
                        // externalAccountTitle fill accountId and title, source and sourceName
                        // fill the external pair, and balance becomes amount.
                        performAccountAction(
                                it,
                                externalAccountId,
                                externalAccountTitle,
                                source,
                                sourceName,
                                balance
                        )
                    }
                }
            }

    /**
     * Keeps only entries whose title and icon are both known, and a null list gives null.
     */
    private fun buildMoreActionItems(actions: List<BusinessFunction>?, bottomSheet: BottomSheetDialog) = actions?.filter { getActionTitleRes(it.functionName) != 0 }?.filter { getActionIconRes(it.functionName) != 0 }?.map { action ->
        AccountActionModel(
                getString(getActionTitleRes(action.functionName)),
                null,
                getActionIconRes(action.functionName)
        ) {
            // The sheet is dismissed before handing the action to the presenter.
            bottomSheet.dismiss()
            presenter.onSmartFunctionSelected(action.functionName)
        }
    }

    /**
     * A non-empty list fills the row and fades it in over 250 ms. An empty list hides it.
     */
    private fun showAccountActions(actions: List<AccountActionModel>) {
        if (actions.isNotEmpty()) {
            binding?.accountActions?.run {
                setupAccountActions(actions)
                alpha = 0f
                visibility = View.VISIBLE
                animate()
                    .alpha(1f)
                    .setDuration(250L)
                    .start()
            }
        } else {
            showHeader()
        }
    }

    /**
     * Shows the full-page error with a generic title, message and icon, and hides the header,
     * content and offline views.
     */
    private fun showErrorState() {
        binding?.run {
            unavailableScroll.visibility = View.VISIBLE
            fullPageError.run {
                setTitle(getString(R.string.error_full_page_title))
                setMessage(getString(R.string.error_generic_failed_request_message))
                setBottomIconDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_under_construction_service_unavailable))
            }
            headerContainer.visibility = View.GONE
            scroll.visibility = View.GONE
            offlineComponent.visibility = View.GONE
        }
    }

    private fun setupAccountInfoRow() {
        binding?.headerRowAccountInfo?.apply {
            setTitle(getString(R.string.details_account_info))
            setValue(getString(R.string.account_info_view_details))
            showLeftIcon()
        }
    }

    /**
     * The up arrow navigates up through navController.
     */
    private fun setupToolbar() {
        val upIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_back_arrow_white)
        binding?.toolbar?.run {
            setNavigationIcon(upIcon)
            setNavigationOnClickListener { navController.navigateUp() }
            setNavigationContentDescription(R.string.details_back_title)
        }
    }

    /**
     * A null amount clears the text. Otherwise the label and amount are formatted with the
     * TextView's context, and message becomes the TalkBack description.
     */
    override fun showTransferInfo(label: String?, amount: String?, message: String?) {
        binding?.headerBalanceOne?.run {
            text = amount?.run {
                formatCurrencyWithSize(label, context, amount)
            }
            contentDescription = message
            visibility = View.VISIBLE
        }
    }

    /**
     * Navigation happens only when both values are non-null and non-empty. For example, ("X", "")
     * does nothing. The two values are destructured in order as the account type and the id for
     * the GIC renewal flow, and orEmpty only satisfies the String types.
     */
    override fun showAccountDetails(accountType: String?, accountName: String?) {
        listOf(accountType, accountName).takeIf { args ->
            args.all { !it.isNullOrEmpty() }
        }?.let { (renewAccountType, accountId) ->
            navigateTo(
                NavigationTarget.PROD_APPS,
                ProdAppsDirections.toDirections(ProdAppsFlow.GIC_RENEWAL, renewAccountType.orEmpty(), accountId.orEmpty())
            )
        }
    }

    /**
     * Each header line is filled like showTransferInfo. A null amount clears that line's text, but
     * the line is still made visible.
     */
    override fun showAccountSummary(
        availableBalanceLabel: String?,
        availableBalanceAmount: String?,
        availableBalanceMessage: String?,
        currentBalanceLabel: String?,
        currentBalanceAmount: String?,
        currentBalanceMessage: String?
    ) {
        binding?.headerBalanceOne?.run {
            text = availableBalanceAmount?.run {
                formatCurrencyWithSize(availableBalanceLabel, context, availableBalanceAmount)
            }
            contentDescription = availableBalanceMessage
            visibility = View.VISIBLE
        }

        binding?.headerBalanceTwo?.run {
            text = currentBalanceAmount?.run {
                formatCurrencyWithSize(currentBalanceLabel, context, currentBalanceAmount)
            }
            contentDescription = currentBalanceMessage
            visibility = View.VISIBLE
        }
    }

    override fun showSettings() {
        binding?.gicComponent?.setCurrencyLabels()
    }

    /**
     * Fades the cash card from transparent with the default duration and does not change its
     * visibility.
     */
    override fun hideSettings() {
        binding?.cashComponent?.run {
            alpha = 0f
            animate()
                .alpha(1f)
                .start()
        }
    }

    override fun scrollToPosition(position: Int?) {
        val view = position?.let { binding?.acceleratorLayout?.getChildAt(it) }
        (view as? InvestmentComponent)?.setCurrencyLabels()
    }

    /**
     * If the action row has not been measured yet, measuredHeight is 0, and both offsets become 0.
     */
    override fun scrollToTop() {
        binding?.run {
            if (accountActions.visibility == View.VISIBLE) {
                // The action row overlaps the header by half of its height
                val bottomOffset = accountActions.measuredHeight / 2
                (headerContainer.layoutParams as CollapsingToolbarLayout.LayoutParams).bottomMargin = bottomOffset
                // requestLayout is needed because the changed layout params only take effect on
                // the next layout pass.
                headerContainer.requestLayout()
                ((scroll.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.ScrollingViewBehavior?)
                    ?.overlayTop = bottomOffset
                scroll.requestLayout()
            }
        }
    }

    override fun showDisclaimer() {
        binding?.contentBlockingSpinner?.show()
    }

    override fun showPlaceholder() {
        // Copying the getter into a local lets the compiler smart-cast it to non-null after the
        // check. A null or empty key opens nothing.
        val accountId = accountKey
        if (!accountId.isNullOrEmpty()) {
            navigateTo(
                NavigationTarget.PROD_APPS,
                ProdAppsDirections.toDirections(ProdAppsFlow.OPEN_MUTUAL_FUND, accountId)
            )
        }
    }

    /**
     * Both callbacks read the mutual fund card's accountId at tap time, and each records its own
     * tracking event before navigating.
     */
    override fun showSmartInvestor() {
        binding?.mutualFundComponent?.run {
            addToMutualFundClickEventCallback = {
                presenter.trackOpenMutualFund()
                navigateTo(
                    NavigationTarget.PROD_APPS,
                    ProdAppsDirections.toDirections(ProdAppsFlow.OPEN_MUTUAL_FUND, accountId)
                )
            }
            switchMutualFundClickEventCallback = {
                presenter.trackSwitchMutualFund()
                navigateTo(
                    NavigationTarget.PROD_APPS,
                    ProdAppsDirections.toDirections(ProdAppsFlow.SWITCH_MUTUAL_FUND, accountId)
                )
            }
        }
    }

    override fun setTitleRes(@StringRes title: Int?) {
        binding?.gicComponent?.setTitle(title?.let { getString(it) })
    }

    /**
     * A null list leaves the existing options as they are. Exactly one fund also refreshes the
     * first child's details.
     */
    override fun showMutualFunds(mutualFunds: List<MutualFundsOptions.MutualFund>?, isRefreshNeeded: Boolean, showInvested: Boolean) {
        binding?.mutualFundComponent?.run {
            mutualFunds?.let { list ->
                populateOptions(list, isRefreshNeeded, showInvested)
            }

            if (mutualFunds != null && mutualFunds.size == 1) {
                refreshFirstDetails()
            }
        }
    }

    override fun showMutualFundUsdAmount(amount: String?) {
        binding?.mutualFundComponent?.setUsdAmount(amount)
    }

    /**
     * On tap, the given object is stored in FlowRegistry under the PrivoRia class before
     * navigating to the account info screen.
     */
    override fun showAccountInfo(privoRia: PrivoRia?) {
        binding?.headerRowAccountInfo?.setValueOnClick {
            FlowRegistry.put(
                PrivoRia::class.java,
                privoRia
            )
            navigateTo(NavigationTarget.INVESTMENT_ACCOUNT_INFO)
        }
    }

    override fun setRefreshing(disclaimer: String?, isRefreshNeeded: Boolean) {
        binding?.gicComponent?.setCadAmount(disclaimer, isRefreshNeeded)
    }

    override fun hideHoldings() {
        binding?.mutualFundComponent?.visibility = View.GONE
    }

    /**
     * Returns early when position is null, has no child, or names a child that is not an
     * InvestmentComponent. On tap, the card's current accountId and title become the source for
     * buildActionItems, and the parent account key and name become the external pair.
     */
    override fun navigateToPrivoRia(
        position: Int?,
        businessFunctions: List<BusinessFunction>?,
        parentAccountKey: String?,
        parentAccountName: String?,
        accountAmount: Double,
        isSmartInvestorEligible: Boolean
    ) {
        val view = position?.let { binding?.acceleratorLayout?.getChildAt(it) } ?: return
        val detailsCard = view as? InvestmentComponent ?: return
        collapseIfNotEligible(isSmartInvestorEligible, detailsCard)
        detailsCard.setMoreActionsOnClick {
            val bottomSheet = BottomSheetDialogFactory.create(requireContext())
            val optionId = detailsCard.accountId
            val optionName = detailsCard.title
            val builtItems = buildActionItems(
                    businessFunctions,
                    bottomSheet,
                    parentAccountKey,
                    parentAccountName,
                    optionId,
                    optionName,
                    accountAmount
            )
            if (builtItems != null) {
                displayActionSheet(builtItems, bottomSheet)
            }
        }
    }

    override fun setTitleResId(@StringRes titleRes: Int) {
        binding?.mutualFundComponent?.setTitle(getString(titleRes))
    }

    /**
     * The renew callback captures this method's accountKey parameter, which shadows the fragment
     * property, together with showPosition. A null list renders nothing new, and a single GIC
     * hides the first child's amount.
     */
    override fun showHoldings(accountKey: String, investments: List<GicOptions.GicOption>?, showInvested: Boolean, showPosition: Boolean) {
        binding?.run {
            gicComponent.apply {
                setGICInvestmentComponentCallBack { actionName ->
                    presenter.renewGic(accountKey, actionName, showPosition)
                }

                investments?.let { renderInvestments(it, showInvested) }

                if (investments?.size == 1) {
                    hideFirstChildAmount()
                }
            }
        }
    }

    override fun showNoAccounts() {
        binding?.gicComponent?.resetDetails()
    }

    /**
     * Opens the GIC product flow only for a non-null, non-empty accountKey.
     */
    override fun showEmptyBalance() {
        val accountId = accountKey
        if (!accountId.isNullOrEmpty()) {
            navigateTo(
                NavigationTarget.PROD_APPS,
                ProdAppsDirections.toDirections(ProdAppsFlow.OPEN_GIC, accountId)
            )
        }
    }

    override fun showAccountNumber(label: String?) {
        binding?.gicComponent?.setUsdAmount(label)
    }

    /**
     * A null URL is passed on as an empty string.
     */
    override fun navigateToSmartInvestorWebView(webUrl: String?) {
        navigateTo(
            NavigationTarget.SMART_INVESTOR,
            SmartInvestorWebViewFragmentDirections.toSmartInvestorWebView(webUrl.orEmpty())
        )
    }

    /**
     * The card only receives setupAccessibility when isEligible is false. Otherwise it is left as
     * is.
     */
    private fun collapseIfNotEligible(isEligible: Boolean, detailsCard: InvestmentComponent) {
        if (!isEligible) {
            detailsCard.setupAccessibility()
        }
    }

    /**
     * The call-to-action button records the switch analytics, then opens the web view with a null
     * URL, which becomes an empty string.
     */
    private fun setupMoreButton() = binding?.cta?.setOnClickListener {
        presenter.trackSwitchAnalytics()
        navigateToSmartInvestorWebView(null)
    }

}

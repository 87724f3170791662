/*
 * Shows the details screen for one savings account, read from FlowRegistry, as a fragment
 * implementing AccountDetailsView whose overridden view methods each write text, visibility, an
 * icon or a click callback into one part of the binding. onViewCreated sets the row titles, hides
 * the scroll view, passes the account's key, term and item to presenter.loadDetails, and attaches
 * a transactions child fragment. Tap callbacks set here either call back into the presenter or
 * navigate to the transfer or help destinations. The only mutable field, accountNumberVisible, is
 * set by showDeepLink and showDetail and is passed to presenter.loadAccount when the
 * account-number row is tapped.
 */
package com.mivaria.nova.details.savings.mpsa

import app.savings.details.AccountDetailsView
import app.savings.details.SavingsDetailsPresenter2
import app.searchhelp.AccountInfoType
import app.savings.model.AccountItem
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.DecelerateInterpolator
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.ui.binding.MpsaPremiumAccountDetailsBinding as FragmentMpsaPremiumAccountDetailsBinding
import com.mivaria.nova.details.savings.mpsa.transactions.MpsaTransactionsFragment
import app.navigator.destination.NavigationTarget
import app.navigation3.FlowRegistry
import app.mfa.Directions
import app.text.SpannableBuilder
import bwa.navigation.BwaFragmentDirections
import com.mivaria.nova.details.ui.HorizontalAccountInfoRowComponent
import app.util.parsePercentage

/**
 * Also acts as MpsaTransactionsFragment.RefreshListener, so the child transactions fragment can
 * ask it to scroll back to the top.
 */
class MpsaPremiumAccountInfoFragment : BaseFragment<SavingsDetailsPresenter2, FragmentMpsaPremiumAccountDetailsBinding>(),
        AccountDetailsView,
        MpsaTransactionsFragment.RefreshListener {

    // Looked up from the registry on every access
    private val accountInfo: AccountItem?
        get() = FlowRegistry.get(AccountItem::class.java)
    /**
     * Falls back to -1 when the registry holds no AccountItem or its termDays is null, and that -1
     * is what loadDetails then receives.
     */
    private val period: Int
        get() = accountInfo?.termDays ?: -1
    private val accountName: String
        get() = accountInfo?.accountName ?: ""
    /**
     * Builds a new ArrayList from the registry's transactions on each read, so the child fragment
     * gets its own copy; a missing account or list gives an empty list.
     */
    private val transactionList: ArrayList<String>
        get() = accountInfo?.transactions?.let { ArrayList(it) } ?: arrayListOf()
    /**
     * Used both as the loadDetails key and as the transfer target; empty when no account is
     * registered.
     */
    private val accountId: String
        get() = accountInfo?.key ?: ""
    /**
     * True after showDeepLink (show icon) and false after showDetail (hide icon); the
     * account-number tap hands this value to presenter.loadAccount.
     */
    private var accountNumberVisible = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMpsaPremiumAccountDetailsBinding
        get() = FragmentMpsaPremiumAccountDetailsBinding::inflate

    override val presenterClass: Class<SavingsDetailsPresenter2>
        get() = SavingsDetailsPresenter2::class.java

    override fun hideContent() {
        // Shows only the blocking spinner; clearData is what hides it again.
        binding.contentBlockingSpinner.show()
    }

    override fun showContent() {
        // The scroll view starts GONE in onViewCreated and only this call makes the content
        // visible.
        binding.scrollView.visibility = View.VISIBLE
    }

    override fun clearData() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showNote(note: String?) {
        binding.exclusiveRateGroup.visibility = View.VISIBLE
        binding.exclusiveBonusRateValue.text = note
    }

    override fun closeTutorial() {
        binding.makeContributionButton.visibility = View.GONE
    }

    /**
     * Reveals the contribution button, which starts hidden again whenever closeTutorial runs.
     */
    override fun showSuccess() {
        binding.makeContributionButton.visibility = View.VISIBLE
        binding.makeContributionButton.setOnClickListener {
            // Notifies the presenter before leaving, then opens the between-accounts transfer with
            // this account preselected as the destination.
            presenter.onScreenHidden()
            navigate(NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER,
                    BwaFragmentDirections.toBwaFragment(toAccountId = accountId))
        }
    }

    override fun showSubtitle(subtitle: String?) {
        binding.premiumPeriodEndDateComponent.run {
            setText(subtitle)
            // Clears any content description on the end-date row after its text changes.
            contentDescription = null
        }
    }

    override fun showPeriod(period: String?) {
        binding.totalInterestPremiumRateLayout.visibility = View.VISIBLE
        binding.totalInterestPremiumRateValue.text = period
    }

    override fun showNotice(notice: String?) {
        binding.totalInterestBonusRateLayout.visibility = View.VISIBLE
        binding.totalInterestBonusRateValue.text = notice
    }

    override fun showLink(link: String?) {
        binding.welcomeBonusRateGroup.visibility = View.VISIBLE
        binding.welcomeBonusRateValue.text = link
    }

    override fun showWarning(warning: String?) {
        binding.totalInterestMonthlyRateLayout.visibility = View.VISIBLE
        binding.totalInterestMonthlyRateValue.text = warning
    }

    override fun showEmptyTutorial() {
        binding.exclusiveRateGroup.visibility = View.GONE
    }

    override fun focusAccountNumber() {
        binding.accountNumberComponent.run {
            // Refreshes the row's accessibility state first, then sends a focused event so
            // accessibility services move to the account number.
            sendAccessibilityUpdate()
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun showRetry() {
        // Opens help keyed to period-to-date interest.
        navigate(NavigationTarget.SEARCH_HELP,
            Directions.actionToSearchHelp(key = AccountInfoType.PERIOD_TO_DATE_INTEREST.value))
    }

    override fun showDeepLink(link: String?, accessibilityLink: String?) {
        accountNumberVisible = true
        binding.accountNumberComponent.run {
            setText(link)
            // Formats the description with an empty first argument and accessibilityLink as the
            // second.
            setTextContentDescription(getString(R.string.details_account_title_description, "", accessibilityLink))
            setMaskResource(R.drawable.icon_show)
            setMaskContentDescription(getString(R.string.details_show_full_account_number))
        }
    }

    /**
     * Order matters here: the scroll view is hidden before loading starts, so content stays
     * invisible until showContent is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.run {
            setTitleBarTextRes(R.string.mpsa_account_info_premium_title)
            announceTitle()
        }

        binding.scrollView.visibility = View.GONE

        setTitles()
        // Passes -1 as the period and an empty id when no AccountItem is registered.
        presenter.loadDetails(accountId, period, accountInfo)
        addTransactionsFragment()

        binding.totalInterestRateBreakdownLayout.run {
            visibility = View.VISIBLE
            // Fades the breakdown layout toward full opacity after making it visible.
            animate().alpha(1f)
        }
    }

    override fun onRefreshRequested() {
        // Posted so the scroll runs after pending layout work, not against a stale content height.
        binding.scrollView.run { post { scrollTo(0, 0) } }
    }

    override fun showDetail(detail: String?, accessibilityDetail: String?) {
        accountNumberVisible = false
        binding.accountNumberComponent.run {
            setText(detail)
            setTextContentDescription(accessibilityDetail)
            setMaskResource(R.drawable.icon_hide)
            setMaskContentDescription(getString(R.string.details_hide_full_account_number))
        }
    }

    override fun hideKeyboard() {
        binding.accountNumberComponent.setText(getString(R.string.common_unavailable))
    }

    override fun showAccountName(accountName: String?) {
        binding.totalInterestBoostRateLayout.visibility = View.VISIBLE
        binding.totalInterestBoostRateValue.text = accountName
    }

    override fun showDescription(description: String?) {
        binding.totalInterestRateComponent.run {
            setTitleTooltip(null)
            setToolTipResource(R.drawable.icon_info_tooltip)
            // Tapping the tooltip row hands the description given to this call back to
            // presenter.onAccountSelected.
            setClickCallback(object : HorizontalAccountInfoRowComponent.ClickCallback {
                override fun onClick() {
                    presenter.onAccountSelected(description)
                }
            })
        }
    }

    /**
     * Example: periodTotal 12, currentPeriod 3 sets max to 12, builds the current-period text with
     * "3", a space, then the total text with "12", tints the bar with color and animates it from 0
     * to 3.
     */
    override fun setBannerColor(periodTotal: Int, currentPeriod: Int, color: Int) {
        binding.progressBar.max = periodTotal
        val builder = SpannableBuilder(context)
        builder.appendText(requireContext().resources.getString(R.string.mpsa_premium_period_current, currentPeriod.toString()))
                .appendText(requireContext().resources.getString(R.string.unicode_space))
        builder.appendText(requireContext().resources.getString(R.string.mpsa_premium_period_total, periodTotal.toString()))
        binding.progressText.text = builder
        binding.progressBar.progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        animateProgress(currentPeriod)
    }

    /**
     * The callback captures this method's accountId parameter, not the property; when it is null
     * the tap does nothing.
     */
    override fun showBalance(accountId: String?) {
        binding.accountNumberComponent.run {
            showMaskIcon()
            setClickCallback(object : HorizontalAccountInfoRowComponent.ClickCallback {
                override fun onClick() {
                    accountId?.let {
                        presenter.loadAccount(accountNumberVisible, it)
                    }
                }
            })
        }
    }

    override fun showDialog(title: String?, message: String?) {
        binding.accountNameText.text = SpannableBuilder(context).appendText(title)
    }

    override fun showIcon(image: String?) {
        // Converts the string through parsePercentage before showing it as the total interest
        // rate.
        binding.totalInterestRateComponent.setText(image.parsePercentage())
    }


    private fun setTitles() {
        binding.accountNumberComponent.setTitle(R.string.account_number)
        binding.periodToDateInterestComponent.setTitle(R.string.mpsa_account_info_period_to_date_interest)
        binding.totalInterestRateComponent.setTitle(R.string.mpsa_account_info_total_interest_rate)
        binding.premiumPeriodEndDateComponent.setTitle(R.string.mpsa_account_info_premium_period_end_date)
    }

    private fun addTransactionsFragment() {
        childFragmentManager.beginTransaction().run {
            // Looks for an existing child by tag so a recreated view does not add a second
            // transactions fragment; when one exists the transaction is committed with no
            // operations.
            val transactionsFragment = childFragmentManager.findFragmentByTag(TRANSACTIONS_TAG)
            if (transactionsFragment == null) {
                val fragment = MpsaTransactionsFragment.newInstance(accountId, transactionList, accountName)
                add(R.id.mpsa_premium_account_info_transactions_container, fragment, TRANSACTIONS_TAG)
            }
            commit()
        }
        // Runs the commit at once, so the child exists before onViewCreated continues.
        childFragmentManager.executePendingTransactions()
    }

    private fun animateProgress(currentPeriod: Int) {
        // Animates the "progress" property by name through its setter, from 0 to currentPeriod,
        // over 3000 ms after a 500 ms delay, slowing toward the end.
        ObjectAnimator.ofInt(binding.progressBar, "progress", 0, currentPeriod).run {
            duration = 3000
            startDelay = 500
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun showContributionSummary(contributions: String?, currency: String?,
                                         accessibilityContributions: String?, contributionsHeader: String?,
                                         isAccessible: Boolean) {
        val builder = SpannableBuilder(context).appendText(contributions)
        // Currency is appended, with a leading space, in the smaller font_14 size only when
        // non-empty, so a null or empty currency leaves the bare amount.
        if (!currency.isNullOrEmpty()) {
            builder.appendResourceWithSpan(R.string.unicode_space,
                    builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14))
                    .appendTextWithSpan(currency, builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14))
        }
        binding.periodToDateInterestComponent.run {
            setText(builder)
            setTextContentDescription(accessibilityContributions)
            setTitleTooltip(null)
            setToolTipResource(R.drawable.icon_info_tooltip)
            setClickCallback(object : HorizontalAccountInfoRowComponent.ClickCallback {
                // Tapping the interest row's tooltip reports onScreenVisible to the presenter.
                override fun onClick() = presenter.onScreenVisible()
            })
            // Gives the title column 55% and the value column 45% of the row width.
            setColumnWeights(.55f, .45f)
        }
    }

    override fun showHeader(previousMaturityDate: String?) {
        // Opens help keyed to the total interest rate, passing the previous maturity date or an
        // empty string when it is null.
        navigate(NavigationTarget.SEARCH_HELP,
                Directions.actionToSearchHelp(key = AccountInfoType.MPSA_TOTAL_INTEREST_RATE.value,
                accountPeriod = previousMaturityDate ?: ""))
    }

    override fun showError() {
        binding.balanceText.text = getString(R.string.common_amount_unavailable)
    }

    override fun showInterestRateUnavailable() {
        binding.totalInterestRateComponent.setText(getString(R.string.common_percent_unavailable))
    }

    override fun showAccountInfo(balance: String?, currency: String?, accessibilityBalance: String?) {
        val builder = SpannableBuilder(context).appendText(balance)
        // Same amount-plus-smaller-currency format as the period-to-date interest row.
        if (!currency.isNullOrEmpty()) {
            builder.appendResourceWithSpan(R.string.unicode_space,
                    builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14))
                    .appendTextWithSpan(currency, builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14))
        }
        binding.balanceText.run {
            text = builder
            contentDescription = accessibilityBalance
        }
    }

    override fun showAlert(title: String?, balance: String?) {
        // Sets only the spoken description of the name, formatted from title and balance; the
        // visible text is untouched.
        binding.accountNameText.contentDescription = requireContext().getString(R.string.details_account_title_description, title, balance)
    }

    override fun onBackPressed() {
        binding.accountNameText.setText(R.string.common_unavailable)
    }

    override fun showLoading() {
        binding.premiumPeriodEndDateComponent.setText(getString(R.string.common_unavailable))
    }

    override fun hideLoading() {
        binding.periodToDateInterestComponent.setText(getString(R.string.common_amount_unavailable))
    }

    override fun showDialog() {
        binding.welcomeBonusRateGroup.visibility = View.GONE
    }


    companion object {
        /**
         * Tag used to find the transactions child fragment again after the view is recreated.
         */
        private const val TRANSACTIONS_TAG = "TRANSACTIONS_TAG"
    }
}

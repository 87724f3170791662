/*
 * Shows the details screen for a monthly savings account, driven by an AccountDetailsPresenter
 * that calls back through the AccountDetailsView2 methods below. On creation it hides the scroll
 * content, sets the static row titles, and asks the presenter to load the MonthlyAccount found in
 * FlowRegistry. It then attaches a transactions child fragment. The presenter fills or blanks each
 * row, toggles the progress spinner, and reveals the content through showLoading. Clicks on the
 * account number, rate and year-to-date rows go back to the presenter, which answers with
 * navigation calls such as showAccountPeriod or showYearToDateInterest.
 */
package com.mivaria.nova.details.savings.mpsa

import app.savings.model.MonthlyAccount
import app.savings.details.AccountDetailsPresenter
import app.savings.details.AccountDetailsView2
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import app.ui2.BaseFragment
import com.mivaria.banking.R
import com.mivaria.nova.databinding.FragmentMpsaMonthlyAccountDetailsBinding
import com.mivaria.nova.details.savings.mpsa.transactions.MpsaTransactionsFragment
import com.mivaria.nova.details.ui.HorizontalAccountInfoRowComponent
import app.mfa.Directions
import app.navigation3.FlowRegistry
import app.util.parsePercentage
import app.navigator.destination.NavigationTarget
import app.searchhelp.AccountInfoType
import app.text.SpannableBuilder
import bwa.navigation.BwaFragmentDirections

class MpsaMonthlyAccountInfoFragment : BaseFragment<AccountDetailsPresenter, FragmentMpsaMonthlyAccountDetailsBinding>(),
    AccountDetailsView2, MpsaTransactionsFragment.RefreshListener {

    companion object

    /**
     * Records whether the account-number row was last set by showAccountDetailsFor (true) or
     * showAccountNumberFormatted (false). The click callback reads this value at click time and
     * passes it to the presenter.
     */
    private var accountNumberVisible = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMpsaMonthlyAccountDetailsBinding
        get() = FragmentMpsaMonthlyAccountDetailsBinding::inflate

    override val presenterClass: Class<AccountDetailsPresenter>
        get() = AccountDetailsPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.apply {
            setTitleBarTextRes(R.string.mpsa_account_info_monthly_account_details)
            announceTitle()
        }
        // The content stays hidden until the presenter calls showLoading. If no MonthlyAccount is
        // registered, the load below is skipped and the content stays hidden.
        binding.scrollView.visibility = View.GONE
        bindTitles()
        val monthlyAccount = getAccountInfoProvider()
        if (monthlyAccount != null) {
            presenter.loadMonthlyAccount(monthlyAccount)
        }
        // This runs even without an account, in which case the child fragment gets an empty key,
        // an empty list and an empty title.
        showTransactions()
    }

    private fun bindTitles() {
        binding.accountNumberComponent.setTitle(R.string.account_info_account_number)
        binding.ytdInterestComponent.apply {
            setTitle(R.string.account_info_ytd_interest)
            setTitleContentDescription(getString(R.string.savings_details_yeartodate_interest))
        }
        binding.interestRateComponent.setTitle(R.string.mpsa_total_interest_rate)
    }

    private fun showTransactions() {
        val transaction = childFragmentManager.beginTransaction()
        // The child fragment manager restores its fragments after recreation, so looking up the
        // tag first keeps a second transactions fragment from being added.
        var fragment = childFragmentManager.findFragmentByTag("TRANSACTIONS_TAG")
        if (fragment == null) {
            val accountNumber = getAccountNumber()
            val transactions = getTransactions()
            val accountTitle = getAccountTitle()
            fragment = MpsaTransactionsFragment.newInstance(accountNumber, transactions, accountTitle)
            transaction.add(
                R.id.mpsa_monthly_account_info_transactions_container,
                fragment,
                "TRANSACTIONS_TAG"
            )
        }
        // The commit happens even when nothing was added. executePendingTransactions then runs the
        // transaction at once instead of on a later pass.
        transaction.commit()
        childFragmentManager.executePendingTransactions()
    }

    override fun showRate(totalInterestRate: String?) {
        binding.totalInterestBoostRateLayout.visibility = View.VISIBLE
        binding.totalInterestBoostRateValue.text = totalInterestRate
    }

    override fun showRateInfo(rateInfo: String?) {
        binding.rateInfoLayout.visibility = View.VISIBLE
        binding.rateInfoValue.text = rateInfo
    }

    override fun showRateDetails(rateDetails: String?) {
        binding.rateDetailsLayout.visibility = View.VISIBLE
        binding.rateDetailsValue.text = rateDetails
    }

    override fun showAccountDetailsFor(accountNumber: String?, accountHolderName: String?) {
        // The row shows the value passed in and takes the show icon. Its content description uses
        // the title format with an empty first argument and the holder name second.
        accountNumberVisible = true
        binding.accountNumberComponent.apply {
            setText(accountNumber)
            setTextContentDescription(getString(R.string.details_account_title_description, "", accountHolderName))
            setMaskResource(R.drawable.icon_show)
            setMaskContentDescription(getString(R.string.details_show_full_account_number))
        }
    }

    override fun showAccountNumberFormatted(formattedAccountNumber: String?, maskedAccountName: String?) {
        // This is the counterpart of showAccountDetailsFor: it sets the flag to false, shows the
        // formatted number and switches to the hide icon.
        accountNumberVisible = false
        binding.accountNumberComponent.apply {
            setText(formattedAccountNumber)
            setTextContentDescription(maskedAccountName)
            setMaskResource(R.drawable.icon_hide)
            setMaskContentDescription(getString(R.string.details_hide_full_account_number))
        }
    }

    override fun showAccountNumberAndFormat(accountName: String?, accountNumber: String?) {
        // This uses the same format string as showAccountDetailsFor, but fills both arguments with
        // the name and number.
        val contentDescription = requireContext().getString(
            R.string.details_account_title_description,
            accountName,
            accountNumber
        )
        binding.accountNameText.contentDescription = contentDescription
    }

    override fun focusAccountNumber() {
        binding.accountNumberComponent.apply {
            // The update is sent first, then a focused event, so a screen reader moves to the
            // account-number row with its current text.
            sendAccessibilityUpdate()
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun showBalanceAmount(balanceAmount: String?, balanceSupScript: String?, contentDescription: String?) {
        val builder = SpannableBuilder(context)
            .appendText(balanceAmount)

        // The suffix is appended only when non-empty. It is preceded by a space, and both take a
        // font_14 absolute size span. For example, "12" with "34" renders as "12 34" with " 34"
        // smaller.
        if (!balanceSupScript.isNullOrEmpty()) {
            builder
                .appendResourceWithSpan(
                    R.string.unicode_space,
                    builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14)
                )
                .appendTextWithSpan(balanceSupScript, builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14))
        }
        binding.balanceText.apply {
            text = builder
            setContentDescription(contentDescription)
        }
    }

    override fun hideBalanceAmount() {
        binding.balanceText.text = getString(R.string.common_amount_unavailable)
    }

    override fun showProductName(productName: String?) {
        // Every occurrence of "PLUS" is swapped for a resource string, and the result is parsed as
        // HTML so any markup in that resource is applied.
        val name = productName?.replace(
            "PLUS",
            getString(R.string.mpsa_account_name_plus_superscript)
        )
        binding.accountNameText.text = Html.fromHtml(name)
    }

    override fun hideProductName() {
        binding.accountNameText.setText(R.string.common_unavailable)
    }

    override fun showRateSource(rateSourceAccountName: String?) {
        binding.interestRateComponent.apply {
            // This clears the title tooltip and puts the info icon on the row. A tap sends the
            // captured rate-source name to presenter.showProductName.
            setTitleTooltip(null)
            setToolTipResource(R.drawable.icon_info_tooltip)
            setClickCallback(object : HorizontalAccountInfoRowComponent.ClickCallback {
                override fun onClick() {
                    presenter.showProductName(rateSourceAccountName)
                }
            })
        }
    }

    override fun showProductInfo(amount: String?, supScript: String?, contentDescription: String?, headerText: String?) {
        val accountRowComponent = binding.ytdInterestComponent
        val builder = SpannableBuilder(context)
            .appendText(amount)

        // Same suffix rule as showBalanceAmount: a spaced, font_14-sized suffix only when
        // non-empty.
        if (!supScript.isNullOrEmpty()) {
            builder.appendResourceWithSpan(
                R.string.unicode_space,
                builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14)
            )
                .appendTextWithSpan(supScript, builder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14))
        }

        accountRowComponent.setText(builder)
        accountRowComponent.setTextContentDescription(contentDescription)
        accountRowComponent.setTitleTooltip(null)
        accountRowComponent.setToolTipResource(R.drawable.icon_info_tooltip)
        accountRowComponent.setClickCallback(object : HorizontalAccountInfoRowComponent.ClickCallback {
            override fun onClick() {
                presenter.onYearToDateClick()
            }
        })
        // The row's two columns get weights 0.7 and 0.3.
        accountRowComponent.setColumnWeights(0.7f, 0.3f)
    }

    override fun hideProductInfo() {
        // Only the text is replaced here. The tooltip icon and click callback set by
        // showProductInfo are left as they were.
        val amountUnavailable = getString(R.string.common_amount_unavailable)
        binding.ytdInterestComponent.setText(amountUnavailable)
    }

    override fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showAccountPeriod(accountPeriod: String?) {
        navigate(
            NavigationTarget.SEARCH_HELP,
            Directions.actionToSearchHelp(
                key = AccountInfoType.MPSA_TOTAL_INTEREST_RATE.value,
                accountPeriod = accountPeriod ?: ""
            )
        )
    }

    override fun showYearToDateInterest(accountInfoType: AccountInfoType?) {
        // A null type means no navigation.
        accountInfoType?.let {
            navigate(NavigationTarget.SEARCH_HELP, Directions.actionToSearchHelp(key = accountInfoType.value))
        }
    }

    override fun showLoading() {
        // Despite its name, this reveals the content that onViewCreated hid.
        binding.scrollView.visibility = View.VISIBLE
    }

    override fun hideRateB() {
        binding.welcomeBonusRateGroup.visibility = View.GONE
    }

    override fun showRateB(welcomeBonusRate: String?) {
        binding.welcomeBonusRateGroup.visibility = View.VISIBLE
        binding.welcomeBonusRateValue.text = welcomeBonusRate
    }

    override fun hidePurchaseRate() {
        binding.exclusiveRateGroup.visibility = View.GONE
    }

    override fun showPurchaseRate(exclusivePurchaseRate: String?) {
        binding.exclusiveRateGroup.visibility = View.VISIBLE
        binding.exclusiveBonusRateValue.text = exclusivePurchaseRate
    }

    override fun hideTransferButton() {
        binding.transferButton.visibility = View.GONE
    }

    override fun showTransferButton() {
        binding.transferButton.apply {
            visibility = View.VISIBLE
            setOnClickListener { onTransferClick(it) }
        }
    }

    override fun hideInterestRate() {
        binding.interestRateComponent.setText(getString(R.string.common_percent_unavailable))
    }

    override fun hideProductCode() {
        binding.accountNumberComponent.apply {
            setText(getString(R.string.common_unavailable))
            setTextContentDescription(getString(R.string.common_talkback_unavailable))
            // The mask icon and click callback are removed, so tapping an unavailable row does
            // nothing.
            clearMaskIcon()
            setClickCallback(null)
        }
    }

    override fun showProductCodeValue(productCodeValue: String?) {
        binding.accountNumberComponent.apply {
            // The callback reads accountNumberVisible when tapped, not when set, so the presenter
            // gets the current state. A null product code makes the tap do nothing.
            setClickCallback(object : HorizontalAccountInfoRowComponent.ClickCallback {
                override fun onClick() {
                    productCodeValue?.let {
                        presenter.loadAccountDetails(accountNumberVisible, it)
                    }
                }
            })
            showMaskIcon()
        }
    }

    override fun showInterestRateValue(interestRate: String?) {
        val rate = interestRate.parsePercentage()
        binding.interestRateComponent.setText(rate)
    }

    override fun onRefreshRequested() {
        binding.scrollView.apply {
            // Posting queues the scroll on the UI thread, so it runs after the work currently in
            // progress, such as the layout caused by the refresh.
            post {
                scrollTo(0, 0)
            }
        }
    }

    private fun onTransferClick(view: View) {
        // The screen view is tracked before navigating. The transfer target is the registered
        // account key, or an empty string when none is registered.
        presenter.trackScreenView()
        val accountNumber = getAccountNumber()
        navigate(
            NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER,
            BwaFragmentDirections.toBwaFragment(toAccountId = accountNumber),
        )
    }

    private fun getAccountNumber(): String {
        // Each of these helpers looks up the provider again, so each one reflects whatever
        // FlowRegistry holds at the time of the call.
        val provider = getAccountInfoProvider()
        return provider?.key ?: ""
    }

    private fun getTransactions(): List<String> {
        val provider = getAccountInfoProvider()
        return provider?.transactions ?: emptyList()
    }

    private fun getAccountTitle(): String {
        val provider = getAccountInfoProvider()
        return provider?.accountName ?: ""
    }

    private fun getAccountInfoProvider(): MonthlyAccount? {
        return FlowRegistry.get(MonthlyAccount::class.java)
    }
}

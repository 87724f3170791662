/*
 * Declares the screen-side contract for an investment account details view, extending
 * ManageAccountView with methods for balances, fund and GIC holdings, loading, empty and error
 * states, dialogs, and navigation to related screens. It holds no logic, so what each call
 * displays depends on the implementing class.
 */
package com.mivaria.nova.details.investments

import androidx.annotation.StringRes
import accountdetails2.ManageAccountView
import app.parcel.PrivoRia
import modalerror.ErrorEntry
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.details.investment.GicOptions
import com.mivaria.nova.sharedmodels.models.details.investment.MutualFundsOptions

/**
 * Every member declared here is abstract, so an implementer must provide all of them in addition
 * to ManageAccountView's own members.
 */
interface PrivoRiaView : ManageAccountView {
    fun setTitleResId(@StringRes titleResId: Int)
    fun showDescription(description: String?, position: Int?)
    fun setTitleRes(@StringRes title: Int?)
    fun setTitle(@StringRes title: Int?)
    fun showNotice()
    fun showAccountSummary(
        amount: String?,
        balance: String?,
        rate: String?,
        iris: String?,
        status: String?,
        note: String?
    )

    fun setShowBalance(balance: String?, initiallyHidden: Boolean)
    fun showInfo(text: String?, visible: Boolean)

    // Account Information
    fun showAccountInfo(accountInfoParcelable: PrivoRia?)
    fun showEmptyBalance()
    fun showAccountNumber(accountNumber: String?)

    // Transfer Details
    fun showTransferInfo(toAccountTitle: String?, transferTitle: String?, amount: String?)

    fun showRecipient(recipient: String?)
    fun hideRecipient()

    fun hideNotice()


    fun showEmptyState()
    fun hideLoadingState()
    fun setMutualFundCurrencyLabels()
    fun showLoadingState()

    // Investment Positions
    fun showPlaceholder()
    /**
     * The fund list is nullable, so implementers must handle a missing list as well as an empty
     * one.
     */
    fun showMutualFunds(
        mutualFunds: List<MutualFundsOptions.MutualFund>?,
        initiallyHidden: Boolean,
        readOnly: Boolean
    )

    fun hideGicSection()
    fun addAcceleratorComponent()

    fun showSuccess()
    fun showError()
     fun showServiceUnavailableDialog()
     fun showDisclaimer()
    fun showTransactions()
    fun setRefreshing(id: String?, loading: Boolean)

    fun showRetry()
    fun setCashAccountId(name: String?)
    fun showAmount(amount: String?, position: Int?, shouldShowCurrency: Boolean)
    fun showHeader()

    fun scrollToPosition(position: Int?)
    fun showBusinessActions(businessFunctions: List<BusinessFunction>?)
    fun showQuickActions(businessFunctions: List<BusinessFunction>?)
    fun showMessage(error: ErrorEntry?)
    fun navigateBack()

    fun navigateToAccount(accountId: String?, position: Int?)
    fun showConfirmation(header: String?, description: String?, actionConfirm: String?)
    fun hideProgress()
    fun dismissSheet()
    fun onRefresh()
    fun showPosition(amount: String?, position: Int?)
    /**
     * accountName is required, while holdings may be null.
     */
    fun showHoldings(accountName: String, holdings: List<GicOptions.GicOption>?, isBalanceVisible: Boolean, isReadOnly: Boolean)
    fun showFooter()
    fun hideFooter()
    fun showSettings()
    fun hideSettings()
    fun hideHoldings()
    /**
     * accountAmount and isSmartInvestorEligible are non-null, so callers must always supply them,
     * unlike the nullable position, functions, key and name.
     */
    fun navigateToPrivoRia(position: Int?, businessFunctions: List<BusinessFunction>?, parentAccountKey: String?, parentAccountName: String?, accountAmount: Double, isSmartInvestorEligible: Boolean)
    /**
     * Because the default is declared in the interface, callers may omit accountKey, and
     * overriding implementations cannot declare a different default.
     */
    fun navigateToSmartInvestorWebView(accountKey: String? = null)
    /**
     * Takes the same data as navigateToPrivoRia except the position, with the key, name, balance
     * and flag in the same order.
     */
    fun navigateToAccountActions(businessFunctions: List<BusinessFunction>?, accountKey: String?, accountName: String?, accountBalance: Double, isSmartInvestorActive: Boolean)
    fun showMutualFundUsdAmount(url: String?)
    fun showNoAccounts()
    fun showAccountDetails(nickName: String?,accountNumber:String?)
    fun showSmartInvestor()
    fun scrollToTop()
    fun hideSigfigBanner()
}

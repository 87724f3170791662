/*
 * Declares the calls AccountDetailsPresenter makes on its screen, mostly as show and hide pairs
 * for each element; every parameter is nullable.
 */
package app.savings.details

import app.searchhelp.AccountInfoType
import app.ui2.BaseView

interface AccountDetailsView2 : BaseView{
    fun showRate(rateText: String?)
    fun showRateInfo(rateText: String?)
    fun showRateDetails(rateText: String?)
    /**
     * The presenter passes an empty currency when it matches Currency.CAD.
     */
    fun showBalanceAmount(balance: String?, currency: String?, description: String?)
    fun hideBalanceAmount()
    /**
     * The first argument carries a fee, an accrued value or a balance text, depending on which
     * presenter path calls it.
     */
    fun showProductInfo(fee: String?, currency: String?, description: String?, productName: String?)
    fun hideProductName()
    fun showPurchaseRate(purchaseRate: String?)
    fun hidePurchaseRate()
    fun hideTransferButton()
    fun focusAccountNumber()
    fun hideProductInfo()
    fun showAccountDetailsFor(accountNumber: String?, accountNumberChunks: String?)
    fun hideProductCode()
    fun showProductName(name: String?)
    fun showRateSource(rateSource: String?)
    fun showProductCodeValue(productCodeValue: String?)
    fun showAccountNumberFormatted(accountNumber: String?, accountNumberChunks: String?)
    fun showAccountPeriod(period: String?)
    fun showYearToDateInterest(type: AccountInfoType?)
    fun showAccountNumberAndFormat(productName: String?, accountNumberChunks: String?)
    fun showProgress()
    fun hideProgress()
    /**
     * The presenter routes the welcome bonus rate here.
     */
    fun showRateB(rateText: String?)
    fun hideRateB()
    fun showLoading()
    fun showTransferButton()
    fun showInterestRateValue(interestRate: String?)
    fun hideInterestRate()

}

package app.details.factory

import app.ui2.BaseView

interface StepRouter : BaseView {

    /**
     * Only openCreditDetails' second argument (the currency suffix) is non-null here; every other argument accepts null.
     */
    fun openAccountDetails(accountId: String?, accountNumber: String?)
    fun openDialog(title: String?, content: String?)
    fun openWebPage(url: String?)
    fun openCreditDetails(accountNumber: String?, accountId: String, accountType: String?)
    fun openPaymentDetails(title: String?, suffix: String?, content: String?)
    fun openProductDetails(productName: String?)
    fun openStatements()
    fun openAccountSettings()
    fun announceAccountNumber()
    fun openBack()
    fun openHome()

    fun openStepHelp()
}

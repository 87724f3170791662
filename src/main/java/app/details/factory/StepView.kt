/*
 * Declares the screen callbacks that StepPresenter drives: loading, content and error states,
 * credit and payment figures, the account card, the product list and restructure eligibility.
 */
package app.details.factory

import accountdetails2.ManageAccountView
import app.accounts.AccountInfo
import app.accounts.ProductAccount

interface StepView : ManageAccountView {

    fun showAccountInfo(accountId: String?, maskedAccountNumber: String?, accountNumber: String?)
    fun showPaymentDetails(title: String?, currencySuffix: String?, content: String?)
    fun showAvailableCredit(title: String?, currencySuffix: String?, content: String?)
    fun showDetails(accountInfo: AccountInfo?)
    /**
     * Called once per product between showProductCount and showProductsLoaded. isFirst marks the
     * list's first product.
     */
    fun showProduct(product: ProductAccount?, productName: String?, maskedAccountNumber: String?, amount: String?, currencyCodeSuffix: String?, currencyName: String?, isFirst: Boolean)
    fun showProductsLoaded()
    fun showProductCount(count: Int)
    fun showAccessCredit()
    fun showRestructureEligible()
    fun showRestructureNotEligible()
    fun showNoAccessCredit()
    fun showNoPaymentDetails()
    fun showNoConnection()
    fun showContent()
    fun hideLoading()
    /**
     * Redeclared from ManageAccountView and called before each connected fetch.
     */
    override fun showLoading()
    fun showError()
}

/*
 * Loads STEP account details from StepDetailsService and drives StepView. The fetch runs on the io
 * scheduler, and its result returns on the Android main thread to handleStepDetails or
 * handleError. handleStepDetails pushes restructure eligibility, credit figures, an AccountInfo
 * card and the product list to the view in that order, and stores the product name as the
 * analytics accountId. The click handlers forward to StepAnalytics, the view or
 * accountNavigationManager. Every view call goes through runOnView.
 */
package app.details.factory

import android.annotation.SuppressLint
import accountdetails2.BasePresenter
import app.accounts.AccountInfo
import app.accounts.AccountWrapper
import app.accounts.ProductAccount
import app.accounts.tracking.AccountsAnalytics
import app.campaigns.CampaignRewardsRepository
import app.config3.FeatureFlags
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.network.ConnectivityChecker
import app.product.factory.CreditAccountViewModel
import app.util.ResourceStringProvider
import com.mivaria.nova.details.step.network.StepDetailsService
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import app.preferences.PreferenceStore
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Several constructor parameters are passed only to BasePresenter. persistentStorage is later read
 * as that base-class property, not as a field of this class.
 */
class StepPresenter(private val service: StepDetailsService,
                    private val amountFormat: CurrencyFormatter,
                    private val accountNumberFormat: AccountNumberFormatter,
                    private val connectivityChecker: ConnectivityChecker,
                    private val analytics: StepAnalytics,
                    featureFlags: FeatureFlags,
                    persistentStorage: PreferenceStore,
                    pigeonRepository: CampaignRewardsRepository,
                    stringResourceProvider: ResourceStringProvider,
                    fundAccountAnalytics: AccountsAnalytics,
                    val accountNavigationManager: CreditAccountViewModel):
        BasePresenter<StepView>(featureFlags, persistentStorage, analytics, pigeonRepository,
                stringResourceProvider, fundAccountAnalytics) {

    /**
     * Mirrors the last value given to setBadgeShown. shouldShowNewBadge reads storage instead of
     * this field.
     */
    private var badgeShown = false

    @SuppressLint("CheckResult")
    fun loadStepDetails(accountId: String?) {
        // When offline, the no-connection state is shown and no request is made. The accountId is
        // passed through unchanged, including null.
        if (connectivityChecker.isConnected) {
            runOnView { view.showLoading() }
            service.fetchStepDetails(accountId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::handleStepDetails, ::handleError)
        } else {
            runOnView { view.showNoConnection() }
        }
    }

    /**
     * Logs the error, then leaves loading the same way a success does, and shows the error last.
     */
    private fun handleError(e: Throwable) {
        app.log.Logger2.e(e)
        runOnView { view.hideLoading() }
        runOnView { view.showContent() }
        runOnView { view.showError() }
    }

    /**
     * A null account still hides loading and shows content, then ends in showError.
     */
    private fun handleStepDetails(response: AccountWrapper) {
        val accountDetails = response.account
        runOnView { view.hideLoading() }
        runOnView { view.showContent() }
        accountDetails?.let {
            // Eligibility requires an exact, case-sensitive match of STEP_RESTRUCTURE_ELIGIBILITY.
            if (hasRestructureEligibility(accountDetails.businessFunctions)) runOnView { view.showRestructureEligible() } else runOnView { view.showRestructureNotEligible() }
            // The product name becomes the analytics accountId, which gates
            // StepAnalytics.trackProductClicked.
            analytics.accountId = accountDetails.productName
            analytics.trackPriorityCardView(priorityCardType)
            // balance fills the available-credit slot and availableCredit fills the
            // payment-details slot. Either one being null shows the matching no-data state
            // instead.
            it.balance?.let { balance ->
                runOnView { view.showAvailableCredit(amountFormat.formatDefault(balance.value), amountFormat.currencyCodeSuffix(balance.currency), balance.toString()) }
            }
            ?: run { runOnView { view.showNoAccessCredit() } }
            it.availableCredit?.let { available ->
                runOnView { view.showPaymentDetails(amountFormat.formatDefault(available.value), amountFormat.currencyCodeSuffix(available.currency), available.toString()) }
            }
            ?: run { runOnView { view.showNoPaymentDetails() } }

            // The card is clickable only when some function name equals VIEW_E_STATEMENTS,
            // ignoring case. For example, "view_e_statements" also enables it.
            val enableClickOnCard = run {
                val businessFunctions = accountDetails.businessFunctions
                var enableClickOnCard = false
                for (businessFunction in businessFunctions) {
                    if ("VIEW_E_STATEMENTS".equals(businessFunction.functionName, ignoreCase = true)) {
                        enableClickOnCard = true
                        break
                    }
                }
                enableClickOnCard
            }
            // The card uses availableCredit as its balance and creditLimit as its available
            // amount.
            val builder = AccountInfo.Builder()
                    .setTitle(response.accountKey)
                    .setSubtitle(accountDetails.displayName)
                    .setReference(accountDetails.fullAccountNumber)
                    .setBalance(accountDetails.availableCredit)
                    .setAvailable(accountDetails.creditLimit)
                    .setActive(enableClickOnCard)
            runOnView { view.showDetails(builder.build()) }
            showProducts(accountDetails.products)
        } ?:run {
            runOnView { view.showError() }
        }
    }

    /**
     * Returns false for an empty list and stops at the first match.
     */
    private fun hasRestructureEligibility(businessFunctions: List<BusinessFunction>): Boolean {
        var hasRestructureEligibility = false
        if (!businessFunctions.isNullOrEmpty()) {
            for (item in businessFunctions) {
                if (item.functionName == "STEP_RESTRUCTURE_ELIGIBILITY") {
                    hasRestructureEligibility = true
                    break
                }
            }
        }
        return hasRestructureEligibility
    }

    /**
     * Sends the count, then one showProduct per item, then showProductsLoaded. An empty list sends
     * 0 and the loaded signal. isFirst compares by reference, so a repeated instance of the first
     * product is also marked first.
     */
    private fun showProducts(products: List<ProductAccount>) {
        runOnView { view.showProductCount(products.size) }
        for (i in products.indices) {
            val product = products[i]
            runOnView { view.showProduct(product, product.accountName, accountNumberFormat.parenthesize(product.accountNumber), amountFormat.formatDefault(product.balance.value), amountFormat.currencyCodeSuffix(product.balance.currency), product.balance.toString(), product === products[0]) }
        }
        runOnView { view.showProductsLoaded() }
    }

    private fun setBadgeShown(shown: Boolean) {
        badgeShown = shown
        persistentStorage.putBoolean(KEY_BADGE_SHOWN, shown, true)
    }

    /**
     * Returns the stored value under KEY_BADGE_SHOWN rather than the badgeShown field.
     */
    fun shouldShowNewBadge(): Boolean {
        return persistentStorage.getBoolean(KEY_BADGE_SHOWN, true)
    }

    /**
     * Tracks the click first, then persists the badge flag as shown.
     */
    fun onManageAccountClicked() {
        analytics.trackManageClicked()
        setBadgeShown(true)
    }

    fun onProductClicked(stepProduct: ProductAccount, productId: String?) {
        // A null productName is tracked as an empty string. rewardType is passed on as the
        // resource type.
        analytics.trackProductClicked(stepProduct.productName.orEmpty())
        val resourceType = stepProduct.rewardType
        accountNavigationManager.onAccountSelected(stepProduct, resourceType, productId)
    }

    fun onAccountDetailsClicked(accountId: String?, shortAccountNumber: String) {
        // The same short number is sent twice: once parenthesized as the masked form and once with
        // a space between each character.
        runOnView { view.showAccountInfo(accountId, accountNumberFormat.parenthesize(shortAccountNumber), accountNumberFormat.spaceEveryChar(shortAccountNumber)) }
    }

    fun onAccessCreditClicked() {
        // Tracks the click, then opens the access-credit screen.
        analytics.trackAccessCredit()
        runOnView { view.showAccessCredit() }
    }

    companion object {
        private const val KEY_BADGE_SHOWN = "step-account-manage-new-badge"
    }

}

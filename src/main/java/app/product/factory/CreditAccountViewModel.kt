/*
 * Turns a selected account into one navigation event for observers of navigationEvents.
 * onAccountSelected tests the account's type flags in a fixed priority order and builds directions
 * for the first match. onChequingSelected branches only on displayType. Every branch writes a
 * FlowNavigation, a NavigationTarget paired with NavDirections, into the private navigationSource.
 * The only other input is the tutorial flag read from PreferenceStore, which chooses between two
 * destinations for accounts flagged isMpsa.
 */
package app.product.factory

import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import app.account.AccountProfile
import app.account.ProductAccount
import app.mfa.AccountDirections
import app.navigator.destination.FlowNavigation
import app.navigator.destination.NavigationTarget
import app.screens.ChequingDirections
import app.preferences.PreferenceStore
import app.ui.util.SingleEventLiveData
import com.google.gson.Gson
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import app.analytics2.CreditFragmentDirections

class CreditAccountViewModel(private val storage: PreferenceStore) {

    /**
     * Kept private so only this class can post events; outside code sees it only through the
     * read-only LiveData type below.
     */
    private val navigationSource = SingleEventLiveData<FlowNavigation>()
    val navigationEvents: LiveData<FlowNavigation> = navigationSource

    /**
     * Only read here; nothing in this class writes the "hasSeenTutorial" flag.
     */
    private fun isTutorialSeen(): Boolean {
        return storage.getBoolean("hasSeenTutorial")
    }

    private fun toGsonJson(details: List<BusinessFunction>?): String {
        // A null or empty list becomes an empty string rather than a JSON array, so the savings
        // destination gets "" when there are no details.
        return if (details.isNullOrEmpty()) "" else Gson().toJson(details)
    }

    private fun postNavigation(target: NavigationTarget, directions: NavDirections) {
        navigationSource.value = FlowNavigation(target, directions)
    }

    private fun postAccountDirections(
        account: AccountProfile,
        rewardType: String?,
        accountNumber: String?,
        isCredit: Boolean = false,
        cardKey: String? = null,
        flow: DeeplinkFlow = DeeplinkFlow.UNKNOWN
    ) {
        // The arguments are positional, so their order must match actionToCreditFragment's
        // parameter list; a null category passes null as its name.
        val directions = CreditFragmentDirections.actionToCreditFragment(
            account.accountKey, account.productName, account.category?.name,
            isCredit, account.resource, account.displayType, rewardType,
            accountNumber, cardKey, flow
        )
        // The target is CREDIT whether or not isCredit is set; only the arguments inside the
        // directions differ.
        navigationSource.value = FlowNavigation(NavigationTarget.CREDIT, directions)
    }

    private fun postTutorialNavigation(account: AccountProfile) {
        // If the tutorial is unseen the event goes to MPSA_TUTORIAL, otherwise straight to MPSA;
        // both get the same key, product name and resource.
        if (!isTutorialSeen()) {
            navigationSource.value = FlowNavigation(
                NavigationTarget.MPSA_TUTORIAL,
                AccountDirections.actions.toMpsaTutorial(account.accountKey, account.productName, account.resource)
            )
        } else {
            navigationSource.value = FlowNavigation(
                NavigationTarget.MPSA,
                AccountDirections.actions.toMpsa(account.accountKey, account.productName, account.resource)
            )
        }
    }

    fun onAccountSelected(account: AccountProfile, rewardType: String?, accountNumber: String?) {
        // The first true condition wins, so an account flagged both isSavings and isChequing goes
        // to savings, and an account matching none posts nothing. Savings and chequing read
        // account.accountNumber, while credit, step, mortgage and loan use the accountNumber
        // parameter.
        when {
            account.isSavings -> {
                navigationSource.value = FlowNavigation(
                    NavigationTarget.SAVINGS,
                    AccountDirections.actions.toSavings(
                        account.accountKey, account.productName, account.resource,
                        account.accountNumber, toGsonJson(account.details)
                    )
                )
            }
            account.isChequing -> {
                navigationSource.value = FlowNavigation(
                    NavigationTarget.CHEQUING,
                    AccountDirections.actions.toChequing(
                        account.accountKey, account.productName, account.resource, rewardType, account.accountNumber
                    )
                )
            }
            account.isMpsa -> postTutorialNavigation(account)
            account.isLineOfCredit -> postAccountDirections(account, rewardType, accountNumber)
            (account.isCreditCard && account.isCard) || account.isVisa -> {
                // Card accounts pass isCredit true and a card key made by joining productCode and
                // currency, e.g. "P1" and "USD" give "P1USD".
                postAccountDirections(account, rewardType, accountNumber, true, account.productCode + account.currency)
            }
            account.isStepAccount -> {
                postNavigation(NavigationTarget.STEP, AccountDirections.actions.toStep(account.accountKey, account.productName, account.resource, accountNumber))
            }
            account.isInvestments -> {
                postNavigation(NavigationTarget.INVESTMENT, AccountDirections.actions.toInvestment(account.accountKey, account.productName, account.resource, account.accountName))
            }
            account.isMortgages -> {
                postNavigation(NavigationTarget.MORTGAGE, AccountDirections.actions.toMortgage(account.accountKey, account.productName, account.resource, accountNumber))
            }
            account.isLoans -> {
                postNavigation(NavigationTarget.LOAN, AccountDirections.actions.toLoan(account.accountKey, account.productName, account.resource, accountNumber))
            }
            else -> {}
        }
    }

    fun onChequingSelected(account: ProductAccount, flow: DeeplinkFlow) {
        // Exact, case-sensitive match; with the literal on the left, a null displayType falls
        // through to the else branch.
        if ("Chequing" == account.displayType) {
            val directions = ChequingDirections.factory.create(
                account.accountKey,
                account.productName,
                account.resource,
                account.rewardType,
                account.accountNumber,
                flow = flow
            )
            navigationSource.value = FlowNavigation(NavigationTarget.CHEQUING, directions)
        } else {
            // Any other display type goes to the credit fragment as credit, with no card key and
            // with the caller's flow.
            postAccountDirections(account, account.rewardType, account.accountNumber, isCredit = true, flow = flow)
        }
    }

    companion object
}

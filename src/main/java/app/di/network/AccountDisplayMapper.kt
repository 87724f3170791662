/*
 * Finds a display title and first feature name for one account in the repository's cached account
 * data, then passes both to a callback. populateAccountView picks the eligible or ineligible list
 * based on the enrolled flag, and findAccountDisplay matches on the short account number.
 * firstFeatureTitle then takes the first feature's name. A missing cache, no matching account or
 * an empty feature list each produce empty strings instead of an error.
 */
package app.di.network

import account.prefetch.InsightsRepository
import accountmodel.AccountUiModel
import budget.ui.FeatureUiModel

class AccountDisplayMapper(private val repository: InsightsRepository) {

    fun populateAccountView(
        accountId: String,
        enrolled: Boolean,
        populateView: (String, String) -> Unit
    ) {
        val accountList = if (enrolled) {
            repository.cachedAccount?.eligibleAccountsList
        } else {
            repository.cachedAccount?.inEligibleAccountsList
        }
        val accountProperties = accountList?.let { findAccountDisplay(accountId, it) }
        populateView.invoke(accountProperties?.accountTitle ?: "", firstFeatureTitle(accountProperties?.featureList))
    }

    private fun findAccountDisplay(
        accountId: String,
        accountList: List<AccountUiModel>
    ): AccountDisplayProperties {
        for (account in accountList) {
            if (accountId == account.shortAccountNumber) {
                // For example, a displayType of Checking and a subtype of Plus give "Checking
                // (Plus)".
                val title = "${account.displayType} (${account.subtype})"
                return AccountDisplayProperties(title, account.featureList)
            }
        }
        return AccountDisplayProperties("", emptyList())
    }

    private fun firstFeatureTitle(featureList: List<FeatureUiModel>?): String {
        return if (!featureList.isNullOrEmpty()) featureList[0].name else ""
    }

    data class AccountDisplayProperties(val accountTitle: String?,
                                        val featureList: List<FeatureUiModel>)
}

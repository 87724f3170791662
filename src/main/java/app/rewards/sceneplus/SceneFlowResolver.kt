/*
 * Gathers a customer's personal and business banking and credit-card accounts into one list, then
 * looks up the ScenePlus reward account in it through findRewardAccount. Exactly one
 * caller-supplied callback runs per call: the error flow when no accounts object is given,
 * otherwise the ScenePlus or non-ScenePlus flow, depending on whether a match came back.
 */
package app.rewards.sceneplus

import app.account.ProductAccount
import app.account.findRewardAccount
import app.accounts2.CustomerAccounts

class SceneFlowResolver {

    fun resolveScenePlus(
        customerAccounts: CustomerAccounts?,
        rewardAccountKey: String? = null,
        showScenePlusFlow: () -> Unit = {},
        showNonScenePlusFlow: () -> Unit = {},
        showScenePlusErrorFlow: () -> Unit = {},
    ): ProductAccount? {
        if (customerAccounts == null) {
            showScenePlusErrorFlow()
            return null
        }
        // Accounts are appended in a fixed order: personal banking, personal credit cards,
        // business banking, then business credit cards. Any null level is skipped, so an empty
        // summary gives an empty list.
        val accountList: MutableList<ProductAccount> = mutableListOf()
        customerAccounts.accountSummary?.personal?.accounts?.let { productCategories ->
            productCategories.banking?.accounts?.run(accountList::addAll)
            productCategories.creditCards?.accounts?.run(accountList::addAll)
        }
        customerAccounts.accountSummary?.business?.accounts?.let { productCategories ->
            productCategories.banking?.accounts?.run(accountList::addAll)
            productCategories.creditCards?.accounts?.run(accountList::addAll)
        }

        // The callback runs before the matched account, or null, is returned.
        return accountList.findRewardAccount("ScenePlus", rewardAccountKey).also {
            if (it == null) {
                showNonScenePlusFlow()
            } else {
                showScenePlusFlow()
            }
        }
    }
}

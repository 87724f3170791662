/*
 * Fetches and saves the user's balance-account display settings through MyBalancesService and
 * turns each BalancesResponse into a CustomizeAccountsUiModel that holds separate personal and
 * business lists. Both public methods go through toAccountsResult, so a save gives back the
 * updated display model in the same shape as a fetch. The hidden and excluded flags on each
 * account come from its preference key/value pairs, not from separate response fields.
 */
package app.lookup

import app.balances.BalancesResponse
import app.balances.CustomizeAccountsUiModel
import app.balances.MyBalancesAccount
import app.balances.MyBalancesAccountUiModel
import app.balances.SaveMyBalancesAccounts
import app.contacts.support.nullToEmptyString
import app.format.AccountNumberFormatter
import io.reactivex.Single

class MyBalancesRepository(
    private var myBalancesService: MyBalancesService,
    private var accountNumberFormat: AccountNumberFormatter
) {

    companion object

    /**
     * A null response gives two empty lists. Null top-level entries are dropped. Each account
     * keeps its raw fields and gains a formatted number (the short number goes through
     * nullToEmptyString first) and two preference flags. Children are mapped only one level deep:
     * each child gets an empty child list, and a null childAccounts passes null through as the
     * children argument.
     */
    private fun toAccountsResult(response: BalancesResponse?): CustomizeAccountsUiModel {
        val personalAccounts = response?.personalAccounts?.filterNotNull()?.map {
            MyBalancesAccountUiModel(
                it.accountKey,
                it.shortAccountNumber,
                it.displayName,
                it.type,
                it.changeable,
                accountNumberFormat.spaceEveryChar(it.shortAccountNumber.nullToEmptyString()),
                it.preferences,
                isExcludedFromCalculation(it),
                isHiddenInSummary(it),
                it.childAccounts?.map { child ->
                    MyBalancesAccountUiModel(
                        child.accountKey,
                        child.shortAccountNumber,
                        child.displayName,
                        child.type,
                        child.changeable,
                        accountNumberFormat.spaceEveryChar(child.shortAccountNumber.nullToEmptyString()),
                        child.preferences,
                        isExcludedFromCalculation(child),
                        isHiddenInSummary(child),
                        listOf()
                    )
                }
            )
        } ?: listOf()

        // Business accounts use exactly the same mapping as personal accounts, so any change to
        // the mapping must be made in both blocks.
        val businessAccounts = response?.businessAccounts?.filterNotNull()?.map {
            MyBalancesAccountUiModel(
                it.accountKey,
                it.shortAccountNumber,
                it.displayName,
                it.type,
                it.changeable,
                accountNumberFormat.spaceEveryChar(it.shortAccountNumber.nullToEmptyString()),
                it.preferences,
                isExcludedFromCalculation(it),
                isHiddenInSummary(it),
                it.childAccounts?.map { child ->
                    MyBalancesAccountUiModel(
                        child.accountKey,
                        child.shortAccountNumber,
                        child.displayName,
                        child.type,
                        child.changeable,
                        accountNumberFormat.spaceEveryChar(child.shortAccountNumber.nullToEmptyString()),
                        child.preferences,
                        isExcludedFromCalculation(child),
                        isHiddenInSummary(child),
                        listOf()
                    )
                }
            )
        } ?: listOf()

        return CustomizeAccountsUiModel(
            personalAccounts,
            businessAccounts
        )
    }

    /**
     * The match is exact and case-sensitive. For example, preferences [hideInSummary="true"] give
     * true, while "TRUE" or a missing key give false. A null account or null preferences also give
     * false.
     */
    private fun isHiddenInSummary(account: MyBalancesAccount?): Boolean {
        return account?.preferences?.any { it.key == "hideInSummary" && it.value == "true" } ?: false
    }

    /**
     * This returns true only when a preference with key "excludeFromCal" has exactly the string
     * value "false". A null account, null preferences or a missing key give false.
     */
    private fun isExcludedFromCalculation(account: MyBalancesAccount?): Boolean {
        return account?.preferences?.any { it.key == "excludeFromCal" && it.value == "false" } ?: false
    }

    /**
     * The ownershipType is forwarded unchanged and may be null. Mapping runs on the emitted
     * response, and service errors reach the subscriber as errors.
     */
    fun getMyBalancesAccounts(ownershipType: String?): Single<CustomizeAccountsUiModel> {
        return myBalancesService
            .fetchMyBalancesAccounts(ownershipType)
            .map { toAccountsResult(it) }
            .onErrorResumeNext { Single.error(it) }
    }

    /**
     * The list is wrapped in a SaveMyBalancesAccounts request body, and the response is mapped the
     * same way as in getMyBalancesAccounts.
     */
    fun saveMyBalancesAccounts(savedAccounts: ArrayList<SaveMyBalancesAccounts.SaveMyBalancesAccount>):
            Single<CustomizeAccountsUiModel> {
        return myBalancesService
            .saveMyBalancesAccounts(SaveMyBalancesAccounts(savedAccounts))
            .map { toAccountsResult(it) }
            .onErrorResumeNext { Single.error(it) }
    }
}

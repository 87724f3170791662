/*
 * Turns BraraVioService calls into values the UI layer uses. Enrollment yields a plain token
 * string. Quick balances pass straight through. Eligible-account responses become an
 * AccountsUiModel: toEligibleAccounts splits the response into two lists, and toAccount converts
 * each entry. The repository keeps no state of its own beyond the injected service, so calls can
 * be made in any order.
 */
package app.inject.alerts

import accountmodel.AccountIdUiModel
import accountmodel.AccountUiModel
import accountmodel.AccountsUiModel
import accountmodel.ChildAccountUiModel
import app.accounts7.AccountsWithTokenResponse
import app.accounts7.BraraVioAccountsResponse
import app.contacts.support.nullToEmptyString
import app.braravio.EnrollAccount
import app.braravio.BraraVioEnrollRequest
import app.braravio.BraraVioToken
import io.reactivex.Single

class BraraVioRepository(private val braraVioService: BraraVioService) {
    /**
     * Copies each field of the service account into the UI model; only the key goes through
     * nullToEmptyString. A null childAccounts list stays null rather than becoming empty.
     */
    private fun toAccount(account: app.accounts7.Account) =
        AccountUiModel(
            key = account.key.nullToEmptyString(),
            shortAccountNumber = account.shortAccountNumber,
            displayType = account.displayType,
            ownershipType = account.ownershipType,
            resource = account.resource,
            displayName = account.displayName,
            type = account.type,
            subtype = account.subtype,
            category = account.category,
            balances = account.balances,
            enrolled = account.enrolled,
            rewardType = account.rewardType,
            childAccounts = account.childAccounts?.map {
                // Each child account is rebuilt field by field, so a field added to
                // ChildAccountUiModel must be mapped here as well.
                ChildAccountUiModel(
                    key = it.key,
                    type = it.type,
                    subtype = it.subtype,
                    shortAccountNumber = it.shortAccountNumber,
                    displayName = it.displayName,
                    displayType = it.displayType,
                    ownershipType = it.ownershipType,
                    category = it.category,
                    balances = it.balances,
                    enrolled = it.enrolled,
                    resource = it.resource,
                    rewardType = it.rewardType
                )
            }
        )

    /**
     * Linked accounts fill the personal list and plain accounts fill the business list. A null
     * response, or a null list inside it, gives an empty list instead of an error.
     */
    private fun toEligibleAccounts(response: BraraVioAccountsResponse?): AccountsUiModel =
        AccountsUiModel(
            personal = response?.getLinkedAccounts()?.map { toAccount(it) } ?: emptyList(),
            business = response?.getAccounts()?.map { toAccount(it) } ?: emptyList()
        )

    /**
     * Each selected account is sent as an EnrollAccount built from its key and type. A response
     * with no data or no token emits an empty string, not an error, so callers must check for it.
     */
    fun getBraraVioToken(accounts: List<AccountIdUiModel>): Single<String> =
        braraVioService.enroll(BraraVioEnrollRequest(accounts.map { EnrollAccount(it.key, it.type) }))
            .map { response -> response.data?.braraVioToken ?: "" }

    /**
     * Failures from this call arrive already mapped by BraraVioService.handleError.
     */
    fun getQuickBalances(
        braraVioSessionId: String,
        braraVioToken: String
    ): Single<AccountsWithTokenResponse> = braraVioService.getAccountBalances(
        braraVioSessionId,
        BraraVioToken(braraVioToken)
    )

    /**
     * The token may be null and is wrapped as is; the response is then split into personal and
     * business lists.
     */
    fun getEligibleAccounts(braraVioToken: String?): Single<AccountsUiModel> =
        braraVioService.getEligibleAccounts(BraraVioToken(braraVioToken))
            .map { braraVioEligibleAccountsResponse -> toEligibleAccounts(braraVioEligibleAccountsResponse) }
}

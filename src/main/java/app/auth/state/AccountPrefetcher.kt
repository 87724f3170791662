/*
 * Asks the accounts repository to prefetch customer accounts for a token passed through
 * nullToEmptyString, returning a Single whose errors reach the subscriber unchanged.
 */
package app.auth.state

import app.accounts2.CustomerAccounts
import home.accounts.AccountsRepository
import io.reactivex.Single
import app.contacts.support.nullToEmptyString

class AccountPrefetcher(private val homeService: AccountsRepository) {
    fun prefetchAccounts(token: String?): Single<CustomerAccounts> {
        return homeService.prefetchAccounts(token.nullToEmptyString())
            .map { it }
            .onErrorResumeNext {
                Single.error(it)
            }
    }
}

/*
 * Fetches customer accounts through the HomeApi client, either directly or with a prefetch token.
 * Failures that NovaErrorMapper recognises become a HomeResponseException carrying the mapped
 * error code, which may be null. Any other failure passes on unchanged.
 */
package home.accounts

import app.accounts2.CustomerAccounts
import com.mivaria.nova.home.network.HomeApi
import com.mivaria.nova.home.network.HomeResponseException
import app.errors6.NovaErrorMapper
import io.reactivex.Single
import io.reactivex.SingleSource
import accounts.model.PrefetchAccountsRequest

class AccountsRepository(
    private val apiBuilder: HomeApi.HomeApiClient
) {
    
    /**
     * Read from the client on every call rather than cached.
     */
    fun getApi() = apiBuilder.api

    fun getAccounts(): Single<CustomerAccounts> = getApi().accountsV4().onErrorResumeNext(::checkErrors)

    fun prefetchAccounts(token: String): Single<CustomerAccounts> = getApi().prefetchAccounts(PrefetchAccountsRequest(token)).onErrorResumeNext(::checkErrors)

    private fun checkErrors(throwable: Throwable): SingleSource<CustomerAccounts> {
        val novaError = with(NovaErrorMapper) { throwable.novaError() }
        return if (novaError == null) {
            Single.error(throwable)
        } else {
            Single.error(HomeResponseException(novaError.error?.code))
        }
    }
}

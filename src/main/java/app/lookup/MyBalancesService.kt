/*
 * Sends the balances fetch and save calls to MyBalancesApi, each with the fixed "display_options"
 * argument, and returns the API's Single of BalancesResponse.
 */
package app.lookup

import app.balances.BalancesResponse
import app.balances.SaveMyBalancesAccounts
import com.mivaria.nova.mybalances.network.MyBalancesApi
import io.reactivex.Single

class MyBalancesService(private val apiBuilder: MyBalancesApi.MyBalancesApiHolder) {

    /**
     * This is a computed getter, so the api is read from the holder on every access instead of
     * being stored here.
     */
    val api: MyBalancesApi get() = apiBuilder.api

    fun fetchMyBalancesAccounts(ownershipType: String?): Single<BalancesResponse> {
        return api.getMyBalancesAccounts(ownershipType,"display_options")
            .onErrorResumeNext { Single.error(it) }
    }

    fun saveMyBalancesAccounts(
        saveMyBalancesRequest: SaveMyBalancesAccounts
    ): Single<BalancesResponse> {
        return api.saveMyBalancesAccounts("display_options", saveMyBalancesRequest)
            .onErrorResumeNext { Single.error(it) }
    }

}

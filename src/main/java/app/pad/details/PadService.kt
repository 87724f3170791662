/*
 * Fetches the pad list for one account key, getting the PadApi from the provider anew on every
 * call.
 */
package app.pad.details

import app.pad.PadDetailsListResponse
import com.mivaria.nova.transfers.pad.network.PadApi
import io.reactivex.Single

class PadService(
        private val apiBuilder: PadApi.PadApiProvider
) {

    fun getPadList(accountKey:String ): Single<PadDetailsListResponse> {
        return buildApi().getPadList(accountKey)
    }

    fun buildApi(): PadApi = apiBuilder.getApi()
}

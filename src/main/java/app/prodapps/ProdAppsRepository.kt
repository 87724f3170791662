/*
 * Wraps the form request so callers can tell an HTTP error by its status code from any other
 * failure.
 */
package app.prodapps

import com.mivaria.nova.prodapps.network.ProdAppsApi
import com.mivaria.nova.prodapps.network.ProdAppsResponseException
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Fetches the product application forms; an HTTP failure comes back as ProdAppsResponseException
 * with its status code.
 */
class ProdAppsRepository(private val api: ProdAppsApi) {

    /**
     * Every argument goes to the API as given. An HttpException with code 404 becomes
     * ProdAppsResponseException(404), and any other error, such as an IO failure, passes through
     * unchanged.
     */
    fun fetchForm(
        url: String,
        referer: String?,
        sessionToken: String?,
        language: String?,
        cookie: String?
    ): Single<Response<ResponseBody>> =
        api.getDirectDepositForm(url, referer, sessionToken, language, cookie)
            .onErrorResumeNext { throwable: Throwable ->
                Single.error(if (throwable is HttpException) ProdAppsResponseException(throwable.code()) else throwable)
            }
}

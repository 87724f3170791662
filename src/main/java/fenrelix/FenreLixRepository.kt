package fenrelix

import com.mivaria.nova.sharedmodels.models.details.statements.StatementsResponse
import com.mivaria.nova.fenrelix.network.FenreLixApi
import com.mivaria.nova.fenrelix.network.FenreLixResponseException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class FenreLixRepository(private val apiBuilder: FenreLixApi.FenreLixApiHolder) {

    // HTTP failures become FenreLixResponseException carrying the status code
    private fun Throwable.toApiException() =
            when (this) {
                is HttpException -> FenreLixResponseException(code())
                else -> this
            }

    /**
     * Only an HttpException from the call is turned into FenreLixResponseException with its
     * status code; any other error reaches the subscriber unchanged.
     */
    fun getFenreLix(): Single<StatementsResponse> =
            api
                    .fenreLix()
                    .onErrorResumeNext { error -> Single.error<StatementsResponse>(error.toApiException()) }

    /**
     * A response that arrives but is not successful becomes an HttpException in ResponseValidator,
     * so it ends up as the same status-coded exception.
     */
    fun getPdfStatement(statementId: String): Single<Response<ResponseBody>> =
            api
                    .getPdfStatement(statementId)
                    .flatMap(ResponseValidator.instance)
                    .onErrorResumeNext { error -> Single.error<Response<ResponseBody>>(error.toApiException()) }

    /**
     * Read from apiBuilder on every access; it is never cached here.
     */
    val api: FenreLixApi
        get() = apiBuilder.getApi()

    // Turns an unsuccessful HTTP response into an HttpException error
    private class ResponseValidator : Function<Response<ResponseBody>, SingleSource<out Response<ResponseBody>>> {
        override fun apply(response: Response<ResponseBody>): SingleSource<out Response<ResponseBody>> {
            return if (response.isSuccessful) {
                Single.just(response)
            } else Single.error<Response<ResponseBody>>(HttpException(response))
        }

        companion object {

            /**
             * Holds no state, so one shared instance serves every call.
             */
            val instance = ResponseValidator()
        }
    }
}

/*
 * Wraps the DMM network API in Rx Singles and turns failures into app-level exceptions. Every call
 * gets the API from the injected holder through buildApi and then forwards the request.
 * getInsights, getAccounts, enrollToDmm and updateAccount send their errors through checkErrors,
 * which looks up HTTP error codes in the error dictionary through toDmmException. enrollToDmm and
 * updateAccount first pass the raw Retrofit response through a check that throws HttpException on
 * a non-2xx status, so those replies reach the same mapping. The other calls hand errors and
 * responses to the caller unchanged.
 */
package account.prefetch

import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper.novaError
import app.model2.GetDmmResponse
import budget.ui.DmmAccountsResponse
import budget.ui.EnrollToDmmRequest
import budget.ui.InsightViewRequest
import budget.ui.PrefetchInsightsRequest
import com.google.gson.JsonElement
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.dmm.model.DmmException
import com.mivaria.nova.dmm.network.DmmApi
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import modalerror.ErrorResponse
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.Response

@Suppress("CheckResult", "TooManyFunctions")
class DmmRepository(
    private val apiBuilder: DmmApi.DmmApiHolder,
    private val errorDictionaryMapper: ErrorDictionary,
) {

    /**
     * Reads the api from the holder on every call instead of keeping a reference, so each request
     * uses the instance the holder exposes at that moment.
     */
    fun buildApi(): DmmApi {
        return apiBuilder.api
    }

    fun getInsights(autogenerate: Boolean): Single<GetDmmResponse> {
        return buildApi().getInsights(autogenerate)
            .onErrorResumeNext {
                Single.error(it.checkErrors())
            }
    }

    fun getAccounts(): Single<DmmAccountsResponse> {
        return buildApi().getAccounts()
            .onErrorResumeNext {
                Single.error(it.checkErrors())
            }
    }

    /**
     * Returns the body as raw JSON. Errors are not mapped, so callers receive HttpException and
     * network failures as they are.
     */
    fun postDmmProxy(requestBody: RequestBody): Single<@JvmSuppressWildcards JsonElement> {
        return buildApi().postDmmProxy(requestBody)
    }

    fun prefetchInsights(token: String): Single<Response<Void>> {
        return buildApi().prefetchInsights(
            PrefetchInsightsRequest(
                token
            )
        )
    }

    fun markInsightsViewed(insightsViewedRequest: InsightViewRequest): Single<Response<Void>> {
        return buildApi().insightsViewed(insightsViewedRequest)
    }

    /**
     * A non-2xx reply does not fail the Single by itself, because the result type is Response. The
     * flatMap check turns that reply into an HttpException so onErrorResumeNext can map it. For
     * example, a 500 reply becomes a DmmException, or a plain Exception if the body carries no
     * code.
     */
    fun enrollToDmm(optIn: Boolean): Single<Response<Void>> {
        return buildApi().enrollToDmm(
            EnrollToDmmRequest(optIn)
        ).flatMap(EnrollResponseCheck())
            .onErrorResumeNext {
                Single.error(it.checkErrors())
            }
    }

    fun deleteInsight(insightId: String): Single<Response<Void>> {
        return buildApi().deleteInsight(insightId)
    }

    fun updateAccount(accountKey: String, isOptIn: Boolean): Single<Response<Void>> {
        return buildApi().updateAccount(
            accountKey,
            UpdateAccountRequest(isOptIn)
        ).flatMap(UpdateAccountResponseCheck()).onErrorResumeNext {
            Single.error(it.checkErrors())
        }
    }

    /**
     * Picks the exception callers receive. A service-unavailable exception passes through as it
     * is. An HttpException is decoded into its parsed error body and status code. Anything else is
     * wrapped in a plain Exception with the original as its cause.
     */
    private fun Throwable.checkErrors(): Exception {
        return when (this) {
            is GenericServiceUnavailableException -> {
                this
            }
            is HttpException -> {
                toDmmException(
                    this.novaError(),
                    this.code()
                )
            }
            else -> {
                Exception(this)
            }
        }
    }

    /**
     * Builds a DmmException from the error body's code, that code's dictionary entry and the HTTP
     * status. When the body or its code is missing, it returns a bare Exception and the status is
     * dropped.
     */
    private fun toDmmException(e: ErrorResponse?, statusCode: Int?): Exception {
        val exception: Exception
        val errorCode = e?.error?.code
        val errorEntry = errorDictionaryMapper.getErrorEntry(errorCode)
        exception =
            if (errorCode == null) {
                Exception()
            } else {
                DmmException(
                    errorCode,
                    errorEntry,
                    statusCode
                )
            }
        return exception
    }

    /**
     * Throwing inside flatMap makes Rx deliver the HttpException as onError. Successful responses
     * are emitted again unchanged.
     */
    private class EnrollResponseCheck : Function<Response<Void>, SingleSource<Response<Void>>> {
        override fun apply(t: Response<Void>): SingleSource<Response<Void>> {
            if (!t.isSuccessful) {
                throw HttpException(t)
            }
            return Single.just(t)
        }
    }

    private class UpdateAccountResponseCheck :
        Function<Response<Void>, SingleSource<Response<Void>>> {
        override fun apply(t: Response<Void>): SingleSource<Response<Void>> {
            if (!t.isSuccessful) {
                throw HttpException(t)
            }
            return Single.just(t)
        }
    }
}

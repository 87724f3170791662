/*
 * Wraps the BraraVioApi endpoints and asks the provider for the API afresh on every call. Only
 * getAccountBalances runs failures through handleError; enroll and getEligibleAccounts hand errors
 * on unchanged. handleError rewrites HTTP failures into either a service-unavailable exception or
 * a NovaErrorFromDictionaryException built from ErrorDictionary.
 */
package app.inject.alerts

import android.annotation.SuppressLint
import app.accounts7.AccountsWithTokenResponse
import app.accounts7.BraraVioAccountsResponse
import app.accounts7.BraraVioEnrollResponse
import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper
import app.braravio.BraraVioEnrollRequest
import app.braravio.BraraVioToken
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.braravio.network.BraraVioApi
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.Single
import io.reactivex.SingleSource
import nova.errors.ErrorCode
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class BraraVioService(
    private val apiBuilder: BraraVioApi.BraraVioApiProvider,
    private val errorDictionaryMapper: ErrorDictionary
) {
    fun enroll(enrollRequest: BraraVioEnrollRequest): Single<BraraVioEnrollResponse> =
        createApi().enroll(enrollRequest)

    /**
     * The session id is sent with an "SID " prefix, so "abc" goes out as "SID abc". The second
     * argument is always the literal string "true".
     */
    @SuppressLint("CheckResult")
    fun getAccountBalances(
        braraVioSessionId: String,
        braraVioRequest: BraraVioToken
    ): Single<AccountsWithTokenResponse> =
        createApi().getAccountBalances(
            "SID $braraVioSessionId",
            "true",
            braraVioRequest
        ).onErrorResumeNext { error -> handleError(error) }

    fun getEligibleAccounts(
        quickBalancesRequest: BraraVioToken
    ): Single<BraraVioAccountsResponse> =
        createApi().getEligibleAccounts(quickBalancesRequest)

    /**
     * Reads apiBuilder.api at each call; nothing is cached in this class.
     */
    fun createApi() = apiBuilder.api

    // 503s become a service-unavailable error; other HTTP failures map to dictionary errors when a code is known
    private fun handleError(throwable: Throwable): SingleSource<out AccountsWithTokenResponse> {
        // A non-HTTP throwable, such as a network exception, skips all mapping and is re-emitted
        // as it is.
        return if (throwable is HttpException) {
            // The replacement exception carries a fresh 503 response with an empty body, so the
            // original error body is not kept.
            if (throwable is GenericServiceUnavailableException || throwable.code() == 503) {
                Single.error(
                    GenericServiceUnavailableException(
                        Response.error<Any>(503, ResponseBody.create(null, ""))
                    )
                )
            } else {

                // The code parsed from the error body is null when the body holds no recognisable
                // error.
                val errorCode = with(NovaErrorMapper) { throwable.novaError() }?.error?.code

                when {
                    // A 403 wins over any parsed code. For example, a 403 whose body names some
                    // code X still becomes the session-expired dictionary error, while a 400
                    // naming X becomes the dictionary error for X.
                    throwable.code() == 403 -> {
                        Single.error(buildErrorFromCode(ErrorCode.QB_VALIDATION_SESSIONID_EXPIRED.value))
                    }
                    errorCode != null -> {
                        Single.error(buildErrorFromCode(errorCode))
                    }
                    else -> {
                        // An HTTP failure other than 403 or 503 with no parsed code keeps its
                        // original HttpException.
                        Single.error(throwable)
                    }
                }
            }
        } else {
            Single.error(throwable)
        }
    }

    /**
     * Looks up the dictionary entry and wraps it together with the raw code, so both reach the
     * error handling downstream.
     */
    private fun buildErrorFromCode(errorCode: String): Throwable {
        val error = errorDictionaryMapper.getErrorEntry(errorCode)
        return NovaErrorFromDictionaryException(error, errorCode)
    }
}

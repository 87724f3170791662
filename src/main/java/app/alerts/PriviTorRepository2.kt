/*
 * Wraps the PriviTor API calls as RxJava Singles and turns every failure into an exception that
 * carries an error-dictionary code. Initialize, update and deactivate pass each response through a
 * mapper object that turns a non-successful Response into an HttpException, so both HTTP error
 * statuses and transport errors reach onErrorResumeNext. There, resolveError picks a code: either
 * a per-call fallback PriviTorCode or the code parsed from the error body. toPriviTorException
 * then prefixes that code in intercept mode and looks it up in the dictionary. The API and the
 * channel are read through getters on each call, and deactivation wraps the result in
 * TwoStepVerificationDeleteFailedException.
 */
package app.alerts

import com.mivaria.nova.common.oauth.error.TwoStepVerificationDeleteFailedException
import com.mivaria.nova.security.twostepverification.network.PriviTorApi
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper
import io.reactivex.Single
import io.reactivex.SingleSource
import retrofit2.HttpException
import retrofit2.Response
import app.twofactor.PriviTorCode
import app.twostep.ChannelType
import app.twostep.TwoStepPushRepository as TwoSvUtils
import privitor.PriviTorStatusResponse

class PriviTorRepository2(
    private val apiBuilder: PriviTorApi.PriviTorApiProvider,
    private val errorDictionaryMapper: ErrorDictionary,
    private val priviTorUtils: TwoSvUtils
) {
    /**
     * No backing field, so each request calls apiBuilder.getApi() again.
     */
    val priviTorApi get() = apiBuilder.getApi()
    /**
     * Evaluated on each access, so a change to channel takes effect on the next
     * request.
     */
    private val isInterceptMode get() = ChannelType.INTERCEPT == priviTorUtils.channel
    /**
     * Any status outside this list, e.g. 500, always takes its code from the error body, even when
     * a fallback code is given.
     */
    private val retryStatusCodes = listOf(400, 401, 403, 404, 502, 503)

    /**
     * takeUnless hands TWO_SV_004 over only outside intercept mode; in intercept mode the fallback
     * is null and the body code is used.
     */
    fun getPriviTorStatus() = priviTorApi.getPriviTorStatus().onErrorResumeNext {
        Single.error(it.resolveError(PriviTorCode.TWO_SV_004.takeUnless { isInterceptMode }))
    }

    fun initializePriviTor() = priviTorApi.initializePriviTor()
        .flatMap(InitializeResponseMapper)
        .onErrorResumeNext {
            // takeIf gives the fallback TWO_SV_001 only in intercept mode, the opposite of
            // getPriviTorStatus.
            Single.error(it.resolveError(PriviTorCode.TWO_SV_001.takeIf { isInterceptMode }))
        }

    fun updatePriviTorStatus() = priviTorApi.updatePriviTorStatus()
        .flatMap(UpdateResponseMapper)
        .onErrorResumeNext {
            // As in initializePriviTor, TWO_SV_002 applies only in intercept mode.
            Single.error(
                it.resolveError(PriviTorCode.TWO_SV_002.takeIf { isInterceptMode })
            )
        }

    /**
     * No fallback code is passed here, so the code comes from the error body alone; a dictionary
     * hit contributes its code, otherwise the exception message is used.
     */
    fun deactivatePriviTor(): Single<Response<Void>> = priviTorApi.deactivatePriviTor()
        .flatMap(DeactivateResponseMapper)
        .onErrorResumeNext { error ->
            with(error.resolveError()) {
                Single.error(
                    TwoStepVerificationDeleteFailedException(
                        (if (this is NovaErrorFromDictionaryException) code else message.orEmpty()).orEmpty()
                    )
                )
            }
        }

    // For the listed statuses a given fallback code wins over the code in the error body
    private fun Throwable.resolveError(fallbackPriviTorError: PriviTorCode? = null): Exception = when (this) {
        is HttpException -> toPriviTorException(
            if (code() in retryStatusCodes && fallbackPriviTorError?.value != null) {
                // Smart cast: the ?.value check above proves fallbackPriviTorError is non-null
                // here.
                fallbackPriviTorError.value
            } else {
                // A null at any step of novaError, error or code yields null, which
                // toPriviTorException turns into a message-less Exception.
                with(NovaErrorMapper) { novaError() }?.error?.code
            }
        )
        else -> Exception(this)
    }

    // Intercept mode looks the code up among the full-page dictionary entries
    private fun toPriviTorException(priviTorErrorCode: String?): Exception = when (priviTorErrorCode) {
        // No message here, so deactivatePriviTor ends up passing an empty string.
        null -> Exception()
        else -> {
            // For a code "ABC", intercept mode looks up "FULLPAGE.ABC" and other modes look up
            // "ABC".
            val errorCode = "${"FULLPAGE.".takeIf { isInterceptMode }.orEmpty()}$priviTorErrorCode"
            // On a dictionary miss, a plain Exception is built whose message is the lookup key,
            // prefix included.
            errorDictionaryMapper.getErrorEntry(errorCode)?.let {
                NovaErrorFromDictionaryException(it, errorCode)
            } ?: Exception(errorCode)
        }
    }

    /**
     * Passes a 2xx response through unchanged; any other status becomes an HttpException so
     * resolveError can read its status code and body.
     */
    private object DeactivateResponseMapper: (Response<Void>) -> SingleSource<out Response<Void>> {
        override fun invoke(response: Response<Void>): SingleSource<out Response<Void>> = if (response.isSuccessful) {
            Single.just(response)
        } else {
            Single.error(HttpException(response))
        }
    }

    /**
     * Same pass-through as DeactivateResponseMapper, typed for status responses;
     * UpdateResponseMapper below is identical.
     */
    private object InitializeResponseMapper: (Response<PriviTorStatusResponse>) -> SingleSource<out Response<PriviTorStatusResponse>> {
        override fun invoke(response: Response<PriviTorStatusResponse>): SingleSource<out Response<PriviTorStatusResponse>> = if (response.isSuccessful) {
            Single.just(response)
        } else {
            Single.error(HttpException(response))
        }
    }

    private object UpdateResponseMapper: (Response<PriviTorStatusResponse>) -> SingleSource<out Response<PriviTorStatusResponse>> {
        override fun invoke(response: Response<PriviTorStatusResponse>): SingleSource<out Response<PriviTorStatusResponse>> = if (response.isSuccessful) {
            Single.just(response)
        } else {
            Single.error(HttpException(response))
        }
    }
}

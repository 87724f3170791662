/*
 * Wraps the RdcApi from the provider for cheque deposit calls and turns HTTP failures into
 * dictionary-backed exceptions. The cashback, submit and upload calls route errors through
 * toErrorSingle. For an HttpException, it maps novaError to NovaErrorFromDictionaryException when
 * the dictionary has an entry for the code, and otherwise to a plain Exception carrying the code.
 * getDepositAccounts returns API errors untouched. The companion lists group error code strings
 * and are not read in this class.
 */
package rdc2

import com.mivaria.nova.domain.rdc.RdcApi
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import rdc.deposit.RdcSubmitRequest as SubmitRequest
import rdc.deposit.RdcUploadChequeRequest as UploadChequeRequest
import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper.novaError
import io.reactivex.Single
import io.reactivex.SingleSource
import modalerror.ErrorEntry
import modalerror.ErrorResponse
import app.rdc.response.RdcCashbackLimitResponse
import app.rdc.response.RdcResponse
import app.rdc.response.RdcSubmitResponse
import app.rdc.response.RdcUploadChequeResponse
import retrofit2.HttpException
import sensor.SensorDataProvider

class RdcRepository(
    private val apiBuilder: RdcApi.RdcApiProvider,
    private val errorDictionaryMapper: ErrorDictionary,
) {

    fun getCashBackLimit(type: String): Single<RdcCashbackLimitResponse> =
        api.getCashBackLimit(type = type)
            .onErrorResumeNext { toErrorSingle(it) as SingleSource<out RdcCashbackLimitResponse> }

    fun getDepositAccounts(): Single<RdcResponse> =
        api.getDepositAccountsV2()

    /**
     * The cached clientVersion value is sent as sensorData and key as accountId, while the chosen
     * account and amount go in the request body.
     */
    fun submitDeposit(
        key: String,
        selectedAccountKey:  String,
        amount: Double,
    ): Single<RdcSubmitResponse> = api.submitDeposit(
        sensorData = clientVersion.value,
        accountId = key,
        request = SubmitRequest(
            selectedAccountKey = selectedAccountKey,
            enteredAmount = amount)
    ).onErrorResumeNext { toErrorSingle(it) as SingleSource<out RdcSubmitResponse> }

    /**
     * side is sent as the enum constant's name, FRONT or BACK.
     */
    fun uploadChequeImage(
        key: String,
        imageData: String,
        side: ChequeSide,
    ): Single<RdcUploadChequeResponse> = api.uploadChequeImage(
        key = key,
        request = UploadChequeRequest(
            imageData = imageData,
            side = side.name
        )
    ).onErrorResumeNext { toErrorSingle(it) as SingleSource<out RdcUploadChequeResponse> }


    /**
     * Read from the provider on every access, not stored.
     */
    val api: RdcApi
        get() = apiBuilder.api

    /**
     * SensorDataProvider.generate() runs on the first submitDeposit only, and that value is reused after.
     */
    private val clientVersion = lazy { SensorDataProvider.generate() }

    /**
     * Only HttpException is translated; any other throwable is re-emitted unchanged.
     */
    private fun toErrorSingle(throwable: Throwable): SingleSource<out Any> =
        if (throwable is HttpException) {
            Single.error(toApiException(throwable.novaError()))
        }
        else Single.error(throwable)

    private fun toApiException(errorResponse: ErrorResponse?): Exception {

        // A null error response becomes an Exception with no message.
        if (errorResponse == null) {
            return Exception()
        }

        // The entry is looked up by code. If getErrorEntry returns null, the result is
        // Exception(errorCode), whose message is the code, or null when the response has no code.
        val errorCode = errorResponse.error?.code

        val errorEntry: ErrorEntry? =
            errorDictionaryMapper.getErrorEntry(errorCode)

        return if (errorEntry != null) {
            NovaErrorFromDictionaryException(
                error = errorEntry,
                code = errorCode
            )
        } else {
            Exception(errorCode)
        }
    }
    enum class ChequeSide {
        FRONT,
        BACK,
    }

    companion object {
        /**
         * Codes are kept as exact strings, so suffixed codes are separate entries: "570" is in
         * timeoutErrorCodes, while "570-4" and "570-5" are in unavailableErrorCodes.
         */
        @JvmField
        val transientErrorCodes = listOf("503", "533", "557", "558", "580", "561")
        @JvmField
        val duplicateErrorCodes = listOf("534", "543")
        @JvmField
        val unavailableErrorCodes = listOf("530", "540", "570-4", "570-5")
        @JvmField
        val timeoutErrorCodes = listOf("570", "570-1", "570-2", "570-3")
        @JvmField
        val nonRetryableErrorCodes = listOf(
            "400", "404", "405", "406", "410", "412", "414", "420", "422", "501", "502",
            "504", "506", "508", "510", "517", "531", "535", "536", "537", "538", "539", "541"
            , "542", "544", "545", "546", "548", "549",
            "547", "550"
        )
    }
}

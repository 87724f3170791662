/*
 * Submits a between-accounts transfer update and routes the outcome to callbacks carried by the
 * invocation model. The request sends the transfer key and nonce from the cached
 * TransferMatrixResponse, runs on the io scheduler and is observed on the main thread. On success
 * it either caches the response for the account callback or converts it for the real-time
 * callback. On failure it logs, tracks the error code and maps each exception type onto the
 * model's error callbacks.
 */
package transfers.betweenaccounts.presenters

import app.di.factory.TransferAnalytics
import app.errors6.ErrorDictionary
import app.storage.JsonCache
import app.transfer.model.UpdateTransferFxUseCaseInvocationModel
import app.validation.ValidationMessages
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.UpdateTransferResponse as ExchangeRateResult
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransfersRealTimeFxResponseUiModel as RealTimeExchangeRateResult
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransfersRealTimeFxRequestUiModel
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.toNavArgs as toRealTimeExchangeRateResult
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferAmountException
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferLimitException
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferNotCompletedException
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.scheduler.AppSchedulers
import modalerror.ErrorEntry
import timber.log.Timber

class TransferSubmitPresenter(
    private val transferService: TransferRepository,
    private val errorDictionaryMapper: ErrorDictionary,
    private val analytics: TransferAnalytics,
) {

    private val disposables = CompositeDisposable()

    fun dispose() {
        disposables.dispose()
    }

    fun submitTransfer(updateTransferFxUseCaseInvocationModel: UpdateTransferFxUseCaseInvocationModel) {
        if (updateTransferFxUseCaseInvocationModel.isFxBridgeEnabled) {
            // The FX fetch event is tracked only when the bridge flag is set, before the request
            // goes out.
            analytics.trackFxApiFetch()
        }
        // With nothing cached, transferKey and nonce are sent as null rather than aborting.
        val cache = JsonCache.load(TransferMatrixResponse::class.java)
        disposables.add(
            transferService.updateTransfer(
                cache?.transferKey,
                cache?.nonce,
                updateTransferFxUseCaseInvocationModel.fromAccount,
                updateTransferFxUseCaseInvocationModel.toAccount,
                updateTransferFxUseCaseInvocationModel.amount
            )
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    TransferResponseHandler(updateTransferFxUseCaseInvocationModel),
                    { this.handleError(it, updateTransferFxUseCaseInvocationModel) }
                )
        )
    }

    /**
     * Converts through the toNavArgs extension, pairing the response with the original real-time
     * request; nothing is cached on this path.
     */
    private fun notifySuccess(response: ExchangeRateResult, request: TransfersRealTimeFxRequestUiModel, onSuccess: (RealTimeExchangeRateResult) -> Unit) {
        val realTimeFxResult = response.toRealTimeExchangeRateResult(request)

        onSuccess(realTimeFxResult)
    }

    private fun notifyAccountSuccess(response: ExchangeRateResult, onSuccess: (ExchangeRateResult) -> Unit) {
        // Saved before the callback runs, so the cache already holds this response when onSuccess
        // is called.
        JsonCache.save(ExchangeRateResult::class.java, response)

        onSuccess(response)
    }

    private inner class TransferResponseHandler(val model: UpdateTransferFxUseCaseInvocationModel) : Consumer<ExchangeRateResult> {
        override fun accept(response: ExchangeRateResult) {
            // Whether a real-time request model is present alone decides the path, so each
            // response reaches one success callback.
            if (model.transfersRealTimeFxRequestUiModel == null) {
                notifyAccountSuccess(response, onSuccess = model.onUpdateExchangeRateSuccess)
            } else {
                notifySuccess(response, model.transfersRealTimeFxRequestUiModel, model.onRealTimeUpdateExchangeRateSuccess)
            }
        }
    }

    private fun handleError(throwable: Throwable, model: UpdateTransferFxUseCaseInvocationModel) {
        Timber.e(throwable)

        // Each typed exception tracks its code and goes to its own handler; any other throwable
        // tracks the default event and goes to handleUnknownError.
        when {
            throwable is TransferNotCompletedException -> {
                val errorCode = throwable.code
                // Only this branch looks up the entry up front, because its handler passes the
                // whole entry on rather than just a message.
                val errorModel = errorDictionaryMapper.getErrorEntry(errorCode)
                analytics.trackTransferStart(errorCode)
                handleNotCompletedError(errorCode, errorModel, model)
            }
            throwable is TransferAmountException -> {
                val errorCode = throwable.code
                analytics.trackTransferStart(errorCode)
                handleAmountError(errorCode, model)
            }
            throwable is TransferLimitException -> {
                val errorCode = throwable.code
                analytics.trackTransferStart(errorCode)
                handleLimitError(errorCode, model)
            }
            else -> {
                analytics.trackTransferStartDefault()
                handleUnknownError(model)
            }
        }
    }

    private fun handleAmountError(errorCode: String, model: UpdateTransferFxUseCaseInvocationModel) {
        val errorModel = errorDictionaryMapper.getErrorEntry(errorCode)
        // The message is null when the dictionary has no entry for the code.
        val errorMessage = if (errorModel != null) errorDictionaryMapper.getErrorEntry(errorCode)?.message else null
        // With a real-time request the message goes to onRealTimeFxError; otherwise the elvis
        // branch reports it as an amount exception.
        model.transfersRealTimeFxRequestUiModel?.let {
            model.onRealTimeFxError(errorMessage)
        } ?: model.onFxTransferAmountException(errorMessage)
    }

    private fun handleUnknownError(model: UpdateTransferFxUseCaseInvocationModel) {
        // Unlike the other handlers, a real-time request gets two callbacks here:
        // onRealTimeFxError(null), then onFxTransferExchangeError(null).
        model.transfersRealTimeFxRequestUiModel?.let {
            model.onRealTimeFxError(null)
        }
        model.onFxTransferExchangeError(null)
    }

    private fun handleLimitError(errorCode: String, model: UpdateTransferFxUseCaseInvocationModel) {
        val errorModel = errorDictionaryMapper.getErrorEntry(errorCode)
        val errorMessage = if (errorModel != null) errorDictionaryMapper.getErrorEntry(errorCode)?.message else null
        // Without a real-time request, the dictionary message goes to onFxTransferLimitException;
        // the rate-specific texts below apply only to real-time requests.
        model.transfersRealTimeFxRequestUiModel?.let {

            val backEndRateMinError = ValidationMessages.TBA014.value
            val backEndRateMaxError = ValidationMessages.TBA015.value

            val defaultRateMinFxError = R.string.transfer_rate_min_limit_error
            val defaultRateMaxFxError = R.string.transfer_rate_max_limit_error

            // Codes are matched by substring, min first. A code containing the TBA014 value gets
            // the min-rate text, from the dictionary or else the string resource. One containing
            // TBA015 gets the max-rate text. Any other code keeps the dictionary message, which
            // may be null.
            val rateFxErrorMessage = when {
                errorCode.contains(backEndRateMinError) -> errorDictionaryMapper.getContentWithFallback(backEndRateMinError, defaultRateMinFxError)
                errorCode.contains(backEndRateMaxError) -> errorDictionaryMapper.getContentWithFallback(backEndRateMaxError, defaultRateMaxFxError)
                else -> errorMessage
            }
            model.onRealTimeFxError(rateFxErrorMessage)
        } ?: model.onFxTransferLimitException(errorMessage)
    }

    private fun handleNotCompletedError(errorCode: String, errorModel: ErrorEntry?, model: UpdateTransferFxUseCaseInvocationModel) {
        // A real-time request is first told of the failure with no message, and one of the
        // callbacks below then runs in every case.
        model.transfersRealTimeFxRequestUiModel?.let {
            model.onRealTimeFxError(null)
        }
        // This is a substring match, so codes such as E1007 or 10070 both get the not-completed
        // callback with code and entry. Other codes get the exchange-error callback with the
        // entry, which may be null.
        if (errorCode.contains("1007")) {
            model.onFxTransferNotCompletedException(errorCode, errorModel)
        } else {
            model.onFxTransferExchangeError(errorModel)
        }
    }
}

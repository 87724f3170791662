/*
 * Wraps an autopay service so callers get UI models instead of raw envelopes. Each call forwards
 * its account and transaction keys to the service, maps the returned envelope through one of the
 * private builders, and passes failures on. Enrollment details may be served from JsonCache, keyed
 * by account key. getAutopayDetails fills that entry and evictCache clears it, so evicting before
 * a fetch forces a fresh service call.
 */
package autopay2

import app.storage.JsonCache

import autopay.AutopayExecuteResponseUiModel
import autopay.AutopayGetResponseUiModel
import autopay.AutopayInitiateRequest
import autopay.AutopayInitiateUiModel
import autopay.AutopayRequest
import autopay.toAutopayFromAccount
import autopay.toAutopayToAccount

import io.reactivex.Single

import retrofit2.Response

import ui.AutopayEnrollmentEnvelope
import ui.AutopayEnvelope
import ui.AutopayListEnvelope

class AutopayRepository(
    private val autopayService: AutopayRepository2
) {
    /**
     * Maps the initiate envelope to a model holding its key, every source account converted, and
     * the target account. A null account list stays null.
     */
    fun postInitiateAutoPay(accountKey: String?, autopayInitiateRequest: AutopayInitiateRequest):
        Single<AutopayInitiateUiModel> {

        // The error branch re-emits the same error, so subscribers see the service failure as is.
        return autopayService.postInitiateAutopay(accountKey, autopayInitiateRequest)
            .map {
                buildInitiateResult(it)
            }.onErrorResumeNext { error ->
                Single.error(error)
            }
    }

    /**
     * Gives the same result shape as postExecuteAutoPay, because both run the envelope through
     * buildPaymentResult.
     */
    fun putAutoPay(accountKey: String?, transactionKey: String?, requestBody: AutopayRequest):
        Single<AutopayExecuteResponseUiModel> =
        autopayService.putAutopay(accountKey, transactionKey, requestBody)
            .map {
                buildPaymentResult(it)
            }.onErrorResumeNext { error ->
                Single.error(error)
            }

    /**
     * Returns the raw Retrofit response and does not touch the cached enrollment entry. evictCache
     * has to be called separately for a later getAutopayDetails to reach the service.
     */
    fun cancelAutopay(accountKey: String?): Single<Response<Void>> =
        autopayService.cancelAutopay(accountKey)
            .onErrorResumeNext { error ->
                Single.error(error)
            }

    fun evictCache(accountKey: String?) {
        // A null key does nothing. This matches getAutopayDetails, which neither reads nor writes
        // the cache without a key.
        accountKey?.let {
            JsonCache.removeKey(AutopayEnrollmentEnvelope::class.java, it)
        }
    }

    fun getAutopayDetails(accountKey: String?, cacheResponse: Boolean):
        Single<AutopayGetResponseUiModel> {

        // The cache is read whatever cacheResponse is. That flag only decides whether a fetched
        // response is written back.
        val response = accountKey?.let { key ->
            JsonCache.load(AutopayEnrollmentEnvelope::class.java, key)
        }
        return if (response != null) {
            // A cache hit answers at once without a service call.
            Single.just(buildDetails(response))
        } else {
            // On a miss, or with a null key, the service is called with the key as given, null
            // included.
            autopayService.getAutopayDetails(accountKey)
                .map { fetched ->
                    // Store the fresh response under the account key when caching is requested.
                    if (cacheResponse) {
                        accountKey?.let {
                            JsonCache.save(AutopayEnrollmentEnvelope::class.java, fetched, it)
                        }
                    }
                    // Returned untouched so the next map builds the model from the same envelope
                    // that was stored.
                    fetched
                }
                .map {
                    buildDetails(it)
                }.onErrorResumeNext { error ->
                    Single.error(error)
                }
        }
    }

    fun postExecuteAutoPay(
        accountKey: String?,
        transactionKey: String?,
        requestBody: AutopayRequest
    ):
        Single<AutopayExecuteResponseUiModel> {

        return autopayService.postExecuteAutopay(accountKey, transactionKey, requestBody)
            .map { buildPaymentResult(it) }
            .onErrorResumeNext { Single.error(it) }
    }

    /**
     * Null from or to accounts stay null in the model instead of being converted.
     */
    private fun buildPaymentResult(it: AutopayEnvelope) =
        AutopayExecuteResponseUiModel(
            it.code,
            it.fromAccount?.toAutopayFromAccount(),
            it.toAccount?.toAutopayToAccount(),
            it.notifications
        )

    private fun buildDetails(it: AutopayEnrollmentEnvelope) =
        AutopayGetResponseUiModel(
            it.enrolled,
            it.code,
            it.fromAccount?.toAutopayFromAccount(),
            it.toAccount?.toAutopayToAccount(),
            it.notifications
        )

    private fun buildInitiateResult(it: AutopayListEnvelope) =
        AutopayInitiateUiModel(
            it.key,
            it.fromAccounts?.map { account -> account.toAutopayFromAccount() },
            it.toAccount?.toAutopayToAccount(),
            it.notifications
        )
}

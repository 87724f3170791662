/*
 * Wraps the remote-deposit repository in Rx Singles, mapping its raw responses into domain deposit
 * types. Each call forwards to the repository, maps the result through a small function object,
 * and routes errors through a matching handler object. Submitting a deposit first evicts cached
 * customer accounts; cheque image uploads return the raw response unmapped.
 */
package rdc

import app.accounts2.CustomerAccounts
import app.rdc.response.RdcCashbackLimitResponse
import app.rdc.response.RdcResponse
import app.rdc.response.RdcSubmitResponse
import app.rdc.response.RdcUploadChequeResponse
import app.storage.JsonCache
import io.reactivex.Single
import io.reactivex.SingleSource
import rdc.deposit.RdcCashbackLimit as CashbackLimit
import rdc.deposit.RdcDeposits as Deposits
import rdc.deposit.RdcSubmitData as SubmitData
import rdc2.RdcRepository
import rdc2.RdcResponseMapper

class DepositRepository(private val rdcService: RdcRepository) {

    /**
     * The type string is passed through unchanged; the response is mapped by the shared response
     * mapper into a cashback limit.
     */
    fun getCashBack(type: String): Single<CashbackLimit> =
        rdcService.getCashBackLimit(type)
            .map(CashBackMapper::invoke)
            .onErrorResumeNext(CashBackErrorHandler::invoke)

    fun getDepositAccounts(): Single<Deposits> =
        rdcService.getDepositAccounts()
            .map(DepositAccountMapper::invoke)
            .onErrorResumeNext(DepositAccountErrorHandler::invoke)

    fun submitDeposit(key: String, selectedAccountKey: String, amount: Double): Single<SubmitData> {
        // The cache eviction runs synchronously before the submit Single exists, so cached
        // accounts are dropped even if the request later fails or is never subscribed.
        JsonCache.remove(CustomerAccounts::class.java)

        return rdcService.submitDeposit(key = key, selectedAccountKey = selectedAccountKey, amount = amount)
            .map(DepositSubmitMapper::invoke)
            .onErrorResumeNext(DepositSubmitErrorHandler::invoke)
    }

    /**
     * Unlike the other calls, no mapper is applied, so subscribers receive the repository's upload
     * response type directly.
     */
    fun uploadChequeImage(
        key: String,
        imageData: String,
        side: RdcRepository.ChequeSide,
    ): Single<RdcUploadChequeResponse> =
        rdcService.uploadChequeImage(key = key, imageData = imageData, side = side)
            .onErrorResumeNext(ChequeUploadErrorHandler::invoke)

    /**
     * The mappers and handlers are singleton function objects, so passing them by reference
     * allocates no new lambda per call.
     */
    private object CashBackMapper : (RdcCashbackLimitResponse) -> CashbackLimit {
        override fun invoke(response: RdcCashbackLimitResponse): CashbackLimit =
            RdcResponseMapper.mapAccountGroups(response)
    }

    /**
     * Wraps the throwable in Single.error, so subscribers see the same upstream error unchanged.
     */
    private object CashBackErrorHandler : (Throwable) -> SingleSource<out CashbackLimit> {
        override fun invoke(throwable: Throwable): SingleSource<out CashbackLimit> {
            return Single.error<CashbackLimit>(throwable)
        }
    }

    private object DepositAccountMapper : (RdcResponse) -> Deposits {
        override fun invoke(response: RdcResponse): Deposits =
            RdcResponseMapper.mapRdcResponse(response)
    }

    private object DepositAccountErrorHandler : (Throwable) -> SingleSource<out Deposits> {
        override fun invoke(throwable: Throwable): SingleSource<out Deposits> {
            return Single.error(throwable)
        }
    }

    private object DepositSubmitMapper : (RdcSubmitResponse) -> SubmitData {
        override fun invoke(response: RdcSubmitResponse): SubmitData =
            RdcResponseMapper.mapRdcSubmitResponse(response)
    }

    private object DepositSubmitErrorHandler : (Throwable) -> SingleSource<out SubmitData> {
        override fun invoke(throwable: Throwable): SingleSource<out SubmitData> {
            return Single.error(throwable)
        }
    }

    private object ChequeUploadErrorHandler : (Throwable) -> SingleSource<out RdcUploadChequeResponse> {
        override fun invoke(throwable: Throwable): SingleSource<out RdcUploadChequeResponse> {
            return Single.error(throwable)
        }
    }
}

/*
 * Turns an account's pad list into display models. When the feature flag is on, it asks PadService
 * and maps each entry of preAuthorizedDebitList; when it is off, it emits an empty list without
 * any call.
 */
package app.pad.details

import app.config3.FeatureFlags
import app.pad.PadDetailsListResponse
import io.reactivex.Single
import pad.PadDetailsUiModel

class PadDetailsRepository(
    private val padService: PadService?,
    private val featureFlags: FeatureFlags
) {

    fun fetchPadDetails(key: String): Single<List<PadDetailsUiModel>> {
        return if(featureFlags.isPadDetailsEnabled())
            padService?.getPadList(key)?.map { it.toUiModels() } as Single<List<PadDetailsUiModel>> else Single.just(ArrayList())
    }

    private fun PadDetailsListResponse.toUiModels(): List<PadDetailsUiModel> {
        // A missing data block or debit list gives an empty list. Each model repeats the shared
        // account details and differs only in transaction key, merchant name and last payment.
        return data?.preAuthorizedDebitList?.map {
            PadDetailsUiModel(
            accountKey = data?.accountDetails?.accountKey,
            transactionKey = it.transactionKey,
            padName = it.merchantLongName ,
            padFromDisplayType = data?.accountDetails?.displayType,
            padFromDisplayName = data?.accountDetails?.displayName,
            padFromAccountShortNumber = data?.accountDetails?.shortAccountNumber,
            padLastPaymentDate = it.lastPaidDate,
            padLastPaymentAmount =  it.lastPaidAmount)
        } ?: emptyList()
    }
}

package app.privoria

import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentRenewGicUrlResponse
import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentResponse as PrivoRiaResponse
import io.reactivex.Single

class PrivoRiaRepository(private val investmentsDetailService: PrivoRiaService) {

  /**
   * Provides a [Single] that returns the investment details from the service.
   */
  fun getPrivoRia(accountId: String): Single<PrivoRiaResponse> {
    val observable: Single<PrivoRiaResponse> = investmentsDetailService
        .getPrivoRia(accountId)
    // Resuming with the same error passes it on unchanged; the service has already mapped HTTP
    // failures.
    return observable.onErrorResumeNext { throwable -> Single.error(throwable) }
  }

  /**
   * Provides a [Single] that returns the investment renew gic url from the service.
   */
  fun getRenewGicUrl(accountId: String, certificateNumber: String): Single<InvestmentRenewGicUrlResponse> {
    val observable = investmentsDetailService
        .getRenewGicUrl(accountId, certificateNumber)
    return observable.onErrorResumeNext { throwable -> Single.error(throwable) }
  }

  /**
   * Non-2xx responses arrive as Response values and map to false; only network or mapped failures
   * signal an error.
   */
  fun postSmartInvestorProvision(): Single<Boolean> {
    return investmentsDetailService
        .postSmartInvestorProvision().map { it.isSuccessful }
        .onErrorResumeNext { throwable -> Single.error(throwable) }
  }
}

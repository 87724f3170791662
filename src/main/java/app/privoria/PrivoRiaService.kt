/*
 * Wraps the investments API for three calls and passes each failure through one shared error
 * mapping. The api is read from the holder on every access, so each call uses whatever instance
 * the holder has at that moment. HTTP failures become a PrivoRiaResponseException carrying the
 * first service error code; other errors pass through unchanged.
 */
package app.privoria

import com.mivaria.nova.details.investments.network.PrivoRiaResponseException
import com.mivaria.nova.details.investments.network.InvestmentsApi
import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentRenewGicUrlRequest
import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentRenewGicUrlResponse
import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentResponse as PrivoRiaResponse
import app.errors6.NovaErrorMapper
import app.errors6.NovaErrorMapper.novaError
import io.reactivex.Single
import io.reactivex.SingleSource
import retrofit2.HttpException
import retrofit2.Response

class PrivoRiaService(private val apiBuilder: InvestmentsApi.InvestmentsApiHolder) {

  val api: InvestmentsApi get() = apiBuilder.api

  /** @see InvestmentsApi.getPrivoRia */
  fun getPrivoRia(accountId: String): Single<PrivoRiaResponse> {
    return api
        .getPrivoRia(accountId)
        .onErrorResumeNext {
          // The cast narrows the Any-typed source to the response type; that source only ever
          // emits an error, so no value of the wrong type can reach subscribers.
          mapErrorToSingle(it) as SingleSource<out PrivoRiaResponse>
        }
  }

  fun getRenewGicUrl(accountId: String, certificateNumber: String): Single<InvestmentRenewGicUrlResponse> {
    return api
        .getInvestmentRenewGicUrl(accountId, InvestmentRenewGicUrlRequest(certificateNumber))
        .onErrorResumeNext {
          mapErrorToSingle(it) as SingleSource<out InvestmentRenewGicUrlResponse>
        }
  }

  /** @see InvestmentsApi.postSmartInvestorProvision */
  fun postSmartInvestorProvision(): Single<Response<Void>> {
    return api
      .postSmartInvestorProvision()
      .onErrorResumeNext { mapErrorToSingle(it) as SingleSource<out Response<Void>> }
  }

  /** Turns HTTP errors into an [PrivoRiaResponseException] carrying the first service error code. */
  private fun mapErrorToSingle(throwable: Throwable): SingleSource<out Any> {
    return if (throwable is HttpException) {
      val errorResponse = throwable.novaError()
      // A body with no parsed error, no errors list or an empty list falls back to an empty code
      // rather than failing.
      val servicesErrorCode = errorResponse?.errors?.getOrNull(0)?.code ?: ""
      Single.error(PrivoRiaResponseException(servicesErrorCode))
    } else {
      Single.error(throwable)
    }
  }
}

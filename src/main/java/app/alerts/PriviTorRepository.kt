/*
 * Wraps a service whose calls return Singles and turns its status replies into a
 * PriviTorStatusUiModel through toStatus. toStatus reads the b3 trace id from a response header
 * and the remaining fields from the body's nullable data, so a missing body or data leaves those
 * fields null. deactivate passes the service's raw Response through without mapping.
 */
package app.alerts

import io.reactivex.Single
import retrofit2.Response
import privitor.PriviTorStatusResponse
import privitor.PriviTorStatusUiModel

class PriviTorRepository(
	private val priviTorService: PriviTorRepository2
) {
	/**
	 * The service hands back a bare body here, so it is wrapped in Response.success, which carries
	 * no response headers; the trace id of this call therefore always takes the header fallback.
	 */
	fun getPriviTorStatus(): Single<PriviTorStatusUiModel> {
		return priviTorService.getPriviTorStatus()
			.map { response: PriviTorStatusResponse ->
				toStatus(Response.success(response))
			}
			.onErrorResumeNext { error: Throwable -> Single.error<PriviTorStatusUiModel>(error) }
	}

	fun initializePriviTor(): Single<PriviTorStatusUiModel> {
		return priviTorService.initializePriviTor()
			.map { response -> toStatus(response) }
			.onErrorResumeNext { error -> Single.error(error) }
	}

	fun updatePriviTorStatus(): Single<PriviTorStatusUiModel> {
		return priviTorService.updatePriviTorStatus()
			.map { response -> toStatus(response) }
			.onErrorResumeNext { error -> Single.error(error) }
	}

	/**
	 * Callers get the untouched Response<Void>, so checking its status code is left to them.
	 */
	fun deactivate(): Single<Response<Void>> {
		return priviTorService.deactivatePriviTor()
			.map { response -> response }
			.onErrorResumeNext { throwable -> Single.error(throwable) }
	}

	// -------------------------------------------------
	// Mapping helpers (data -> domain)
	// -------------------------------------------------

	private fun toStatus(resp: Response<PriviTorStatusResponse>): PriviTorStatusUiModel =
		PriviTorStatusUiModel(
			b3TraceId = resp.headers()["x-b3-traceid"] ?: "",
			userKey = resp.body()?.data?.userKey,
			authorizationCode = resp.body()?.data?.authorizationCode,
			priviTorStatus = resp.body()?.data?.tfaState,
			authenticators = resp.body()?.data?.authenticators,
			isSessionUpgradeRequired = resp.body()?.data?.isSessionUpgradeRequired
		)
}

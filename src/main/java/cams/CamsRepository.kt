/*
 * Wraps CamsService for domain callers and fills in the fixed header values each call needs, so
 * callers pass only a trace id and a request body. Each Single emits the service's response or
 * error as it is.
 */
package cams

import app.di.core.CamsPushNotificationRequest
import app.di.core.CamsPushNotificationResponse
import app.di.core.CamsRegisterUserRequest
import app.di.core.CamsRegisterUserResponse
import io.reactivex.Single

/**
 * Domain-facing seam for CAMS calls. Exposes `Single<T>` and delegates to [CamsService].
 *
 * @see CamsService
 * @see CamsRegisterUserRequest
 * @see io.reactivex.Single
 */
class CamsRepository(
    private val camsService: CamsService,
) {
    /**
     * "Mobile", "BCCY" and "CA" become the channel id, originating application code and country
     * code headers.
     */
    fun registerUser(
        traceId: String?,
        request: CamsRegisterUserRequest,
    ): Single<CamsRegisterUserResponse> =
        camsService
            .registerUser(traceId, "Mobile", "BCCY", "CA", request)
            .map { response -> response }
            .onErrorResumeNext { throwable -> Single.error(throwable) }

    /**
     * Here "SOL-UC2" is passed as the CAMS flow id header.
     */
    fun sendPushNotification(
        traceId: String?,
        request: CamsPushNotificationRequest,
    ): Single<CamsPushNotificationResponse> =
        camsService
            .sendPushNotification(traceId, "Mobile", "SOL-UC2", request)
            .map { response -> response }
            .onErrorResumeNext { throwable -> Single.error(throwable) }

    companion object
}

/*
 * Wraps a DmmRepository and keeps in-memory caches of the account eligibility, the insights model
 * and the last client error. getAccounts and getInsights return cached values before calling the
 * service. getInsights also replays a stored 4xx error without a network call. updateAccount,
 * enrollToDmm with optIn false and clearInsightsCache reset that state. The other calls pass
 * through to the service and map responses to Booleans or JSON.
 */
package account.prefetch

import budget.ui.AccountsEligibility
import budget.ui.DmmInsightsModel
import budget.ui.InsightViewRequest
import budget.ui.toAccountsEligibility
import budget.ui.toInsightsModel
import com.google.gson.JsonElement
import com.mivaria.nova.dmm.model.DmmException
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A data repository responsible for the prefetching of insights
 * and provides sharing of data between different objects.
 */
class InsightsRepository constructor(private val service: DmmRepository) {

    /**
     * Set after a successful fetch in getInsights, or replaced by deleteInsight's trimmed copy.
     * Cleared only by clearInsightsCache.
     */
    var cachedInsights: DmmInsightsModel? = null
        private set
    var cachedAccount: AccountsEligibility? = null
        private set
    /**
     * Holds only a DmmException whose httpCode is in 400..499. Until clearInsightsCache runs,
     * getInsights emits it instead of fetching.
     */
    var lastError : DmmException? = null
        private set

    // Remembers 4xx errors so later insight requests fail fast with the same error.
    private fun recordClientError(throwable: Throwable) : Throwable{
        if (throwable is DmmException){
            val code = throwable.httpCode
            val clientErrorRange = 400..499
            // A 404 is stored, while a 503 or a null code is not. The throwable is returned
            // unchanged either way, so callers re-emit the original error.
            if (code!= null && code in clientErrorRange){
                this.lastError = throwable
            }
        }
        return  throwable
    }

    fun getAccounts(): Single<AccountsEligibility> {
        val account = cachedAccount
        // The cache never expires. After the first success, the service is not asked again until
        // updateAccount nulls it.
        if (account != null) {
            return Single.just(account)
        }

        return service.getAccounts()
            .map {
                val accounts = it.toAccountsEligibility()
                cachedAccount = accounts
                accounts
            }
            .onErrorResumeNext { Single.error(recordClientError(it)) }
    }

    fun getInsights(autogenerate: Boolean): Single<DmmInsightsModel> {
        val insights = cachedInsights
        val error = lastError
        // Cached insights take priority over a stored error. With neither, the service is called.
        // autogenerate only matters on that fetch path.
        return when {
            insights != null -> Single.just(insights)
            error != null -> Single.error(error)
            else -> service.getInsights(autogenerate)
                .map {
                    val model = it.toInsightsModel()
                    cachedInsights = model
                    model
                }
                .onErrorResumeNext {throwable ->  Single.error(recordClientError(throwable)) }
        }
    }

    fun markInsightsViewed(insightsViewedRequest: InsightViewRequest): Single<Boolean> {
        return service.markInsightsViewed(insightsViewedRequest)
            .map { it.isSuccessful }
            .onErrorResumeNext { Single.error(it) }
    }

    fun postDmmProxy(body: String): Single<JsonElement> {
        // toMediaTypeOrNull yields null only for an unparsable string, so the error branch runs
        // only if this constant fails to parse.
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        return if (mediaType != null) {
            val requestBody = body.toRequestBody(mediaType)
            service.postDmmProxy(requestBody).map { it }.onErrorResumeNext { Single.error(it) }
        } else Single.error(IllegalArgumentException("IllegalArgument during postDmmProxy mediaType creation"))

    }

    fun prefetchInsights(token: String): Single<Boolean> {
        return service.prefetchInsights(token)
            .map { it.code() == 204 }
            .onErrorResumeNext { Single.error(it) }
    }

    fun updateAccount(accountKey: String, isOptIn: Boolean): Single<Boolean> {
        return service.updateAccount(accountKey, isOptIn)
            .map {
                // Runs only once a response arrives, so the next getAccounts and getInsights
                // refetch. clearInsightsCache also forgets lastError.
                cachedAccount = null
                clearInsightsCache()
                it.isSuccessful
            }
            .onErrorResumeNext {  Single.error(recordClientError(it)) }
    }

    fun clearInsightsCache() {
        this.cachedInsights = null
        this.lastError = null
    }

    fun deleteInsight(insightId: String): Single<Boolean> {
        // The cached list is trimmed before the server call and is not restored if the delete
        // fails. With nothing cached, the cache is left empty so getInsights still fetches.
        val insights = cachedInsights
        // If no insight has this id, nothing is removed, but the cache is still replaced with a
        // rebuilt model below.
        val insight = insights
            ?.insights?.find { it.id == insightId }
        val updatedInsights = insights
            ?.insights?.toMutableList()
            .apply { this?.remove(insight) }

        // The rebuilt model keeps carousel, alwaysOn and activeBudgets from the old one, so only
        // the insights list changes.
        if (insights != null) this.cachedInsights = DmmInsightsModel(
            insights = updatedInsights,
            carousel = insights?.carousel,
            alwaysOn = insights?.alwaysOn,
            activeBudgets = insights?.activeBudgets
        )
        return this.service.deleteInsight(insightId)
            .map {
                it.isSuccessful
            }
            .onErrorResumeNext { Single.error(it) }
    }

    fun enrollToDmm(optIn: Boolean): Single<Boolean> {
        return this.service.enrollToDmm(optIn)
            .map {
                // Opting out clears the insights cache and lastError. Opting in leaves both as
                // they were.
                if (!optIn) {
                    this.clearInsightsCache()
                }
                it.isSuccessful
            }
            .onErrorResumeNext { Single.error(recordClientError(it)) }
    }
}

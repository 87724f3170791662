/*
 * Serves credit data to the UI by reading a cached backend response from JsonCache when one
 * exists, and otherwise calling the MeldeDor service, saving the fresh response and mapping it to
 * a UI model. Score, history and terms responses are each cached under their own class key. Cached
 * entries are never refreshed by reads, so a hit always skips the network. Revoking consent drops
 * all three entries, so later reads fetch again.
 */
package app.credit2

import app.storage.JsonCache
import com.mivaria.nova.home.myupdates.meldedor.network.MeldeDorRepository
import app.credit.CreditConsentUiModel
import app.credit.CreditScoreChangeUiModel
import app.credit.CreditScoreHistoryUiModel
import app.credit.CreditScoreResponseUiModel
import app.credit.toCreditConsentUiModel
import app.credit.toCreditScoreResponseUiModel
import credit.CreditHistoryResponse
import credit.CreditScoreResponse
import credit.TermsResponse
import io.reactivex.Single
import retrofit2.Response

/**
 * Repository That handles all credit related backend calls
 */
class CreditRepository(
    private val meldeDorService: MeldeDorRepository
) {

    /**
     * Reads only the cached history and never calls the network, so it returns null until
     * getCreditScoreHistory has succeeded at least once.
     */
    fun getCachedScoreSummary(): CreditScoreChangeUiModel? {
        return JsonCache.load(CreditHistoryResponse::class.java)
            ?.let { CreditScoreChangeUiModel(delta = it.delta) }
    }
    /**
     * A cache hit returns at once, so history stays fixed until revokeConsent removes it;
     * clearScoreCache leaves this entry in place.
     */
    fun getCreditScoreHistory(): Single<List<CreditScoreHistoryUiModel>> {
        val cached = JsonCache.load(CreditHistoryResponse::class.java)
        return if (cached != null) {
            Single.just(toScoreItems(cached))
        } else {
            meldeDorService.fetchCreditHistory()
                .doOnSuccess { JsonCache.save(CreditHistoryResponse::class.java, it) }
                .map { toScoreItems(it) }
        }
    }

    /** Clears only the cached credit score. */
    fun clearScoreCache() {
        JsonCache.remove(CreditScoreResponse::class.java)
    }

    /**
     * The response is saved inside the first map, which runs only after a successful fetch, so
     * errors leave the cache empty and pass through unchanged.
     */
    fun getCreditReport(): Single<CreditScoreResponseUiModel> {
        val cached = JsonCache.load(CreditScoreResponse::class.java)
        return if (cached != null) {
            Single.just(cached.toCreditScoreResponseUiModel())
        } else {
            meldeDorService.fetchCreditScore()
                .map { response ->
                    JsonCache.save(CreditScoreResponse::class.java, response)
                    return@map response
                }
                .map { response ->
                    return@map response.toCreditScoreResponseUiModel()
                }
                .onErrorResumeNext {
                    return@onErrorResumeNext Single.error(it)
                }
        }
    }

    /**
     * Cache entries are removed only after the call succeeds; on error the cached score, history
     * and terms stay in place.
     */
    fun revokeConsent(): Single<Response<Void>> {
        return meldeDorService.revokeConsent()
            .doOnSuccess {
                JsonCache.remove(CreditScoreResponse::class.java)
                JsonCache.remove(CreditHistoryResponse::class.java)
                JsonCache.remove(TermsResponse::class.java)
            }
    }

    /**
     * Shares the TermsResponse cache key with registerUser, so after a successful registration
     * this returns the registration response without fetching.
     */
    fun getUserContext(): Single<CreditConsentUiModel> {
        val cached = JsonCache.load(TermsResponse::class.java)
        return if (cached != null) {
            Single.just(cached.toCreditConsentUiModel())
        } else {
            meldeDorService.fetchUserConsent()
                .map { response ->
                    JsonCache.save(TermsResponse::class.java, response)
                    response.toCreditConsentUiModel()
                }
                .onErrorResumeNext {
                    return@onErrorResumeNext Single.error(it)
                }
        }
    }

    /**
     * Always calls the network, ignoring any cache, and overwrites the cached terms with the new
     * response.
     */
    fun registerUser(): Single<CreditConsentUiModel> {
        return meldeDorService.registerForMeldeDor()
            .map { response ->
                JsonCache.save(TermsResponse::class.java, response)
                response.toCreditConsentUiModel()
            }
            .onErrorResumeNext {
                return@onErrorResumeNext Single.error(it)
            }
    }

    /**
     * A null records list yields an empty list, and null entries are dropped, so records of [null,
     * r] give one item.
     */
    private fun toScoreItems(response: CreditHistoryResponse): List<CreditScoreHistoryUiModel> =
        response.records?.filterNotNull()?.map { CreditScoreHistoryUiModel(it.creditScore, it.fulfillmentDate) } ?: emptyList()
}

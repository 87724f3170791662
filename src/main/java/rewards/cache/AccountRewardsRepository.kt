/*
 * Serves account rewards cache-first. If JsonCache holds a RewardsResponse under the account id,
 * it is returned at once without a network call. Otherwise the client fetches the response, and on
 * success it is saved under that id and SessionState is updated. evict removes an entry so that
 * the next call fetches again.
 */
package rewards.cache

import app.rewards.RewardsResponse
import app.session4.SessionState
import app.storage.JsonCache
import com.mivaria.nova.details.rewards.network.AccountRewardsClient
import io.reactivex.Single

class AccountRewardsRepository(
    private val accountRewardsService: AccountRewardsClient) {

    // Serves the cached response when present, otherwise fetches and caches it
    fun getAccountRewards(accountId: String): Single<RewardsResponse> {
        val cachedMessage = JsonCache.load(RewardsResponse::class.java, accountId)
        val observable = cachedMessage?.let { Single.just(it) }
        // doOnSuccess runs only for a network fetch, so a cache hit neither saves again nor
        // touches SessionState.
        return observable ?: accountRewardsService.fetchAccountRewards(accountId).doOnSuccess {
            JsonCache.save(RewardsResponse::class.java, it, accountId)
            // SessionState.profile takes the response's scenePlus value, and
            // SessionState.accessToken receives the account id itself.
            SessionState.profile = it.scenePlus
            SessionState.accessToken = accountId
        }
    }

    /**
     * The key must be the account id passed to getAccountRewards, because loads and saves are
     * keyed by it.
     */
    fun evict(key: String) {
        JsonCache.removeKey(RewardsResponse::class.java, key)
    }
}

/*
 * Supplies card lock details and lock status updates as UI models. Details come from a JSON cache
 * keyed by account key when an entry exists. Otherwise they are fetched from the service, saved
 * under that key and mapped. evictDetails drops that entry, so the next getDetails call fetches
 * again. Status updates always go to the service and are mapped, and errors pass on unchanged.
 */
package app.navigation2

import app.cardlock2.GetCardLockUnlockUiModel
import app.cardlock2.PutLockUnlockCardStatusRequest
import app.cardlock2.PutLockUnlockCardStatusUiModel
import app.cardlock2.toCardLockOverview
import app.cardlock2.toPutLockUnlockUiModel
import app.storage.JsonCache
import cards.CardStatusResponse
import cards.CardsResponse
import io.reactivex.Single
import io.reactivex.SingleSource

class CardLockRepository(
    private val service: CardLockUnlockService
) {

    /**
     * A null account key skips both the cache read and the save, so every call goes to the
     * service. A cache hit returns an already completed Single with no network call.
     */
    fun getDetails(accountKey: String?): Single<GetCardLockUnlockUiModel> =
        accountKey?.let { JsonCache.load(CardsResponse::class.java, it) }
            ?.let { Single.just(it.toCardLockOverview()) }
            ?: service.getCardLockUnlockDetails(accountKey)
                .map { response ->
                    response.also {
                        // Cache the fresh response under the account key
                        accountKey?.let { cacheKey ->
                            JsonCache.save(CardsResponse::class.java, response, cacheKey)
                        }
                    }
                }
                .map(DetailsMapper)
                .onErrorResumeNext(DetailsErrorMapper)

    /**
     * Does nothing for a null key, since nothing could have been cached under it.
     */
    fun evictDetails(accountKey: String?) =
        accountKey?.let { JsonCache.removeKey(CardsResponse::class.java, it) }

    fun updateCardLockStatus(
        accountKey: String?,
        plasticId: String?,
        requestBody: PutLockUnlockCardStatusRequest
    ): Single<PutLockUnlockCardStatusUiModel> =
        service.putCardLockUnlockStatus(accountKey, plasticId, requestBody)
            .map(StatusMapper)
            .onErrorResumeNext(StatusErrorMapper)

    private object DetailsMapper : Function1<CardsResponse, GetCardLockUnlockUiModel> {
        override fun invoke(response: CardsResponse) = response.toCardLockOverview()
    }

    /**
     * Re-emits the same error, so callers see service failures exactly as the service raised them.
     */
    private object DetailsErrorMapper : Function1<Throwable, SingleSource<out GetCardLockUnlockUiModel>> {
        override fun invoke(error: Throwable) = Single.error<GetCardLockUnlockUiModel>(error)
    }

    private object StatusMapper : Function1<CardStatusResponse, PutLockUnlockCardStatusUiModel> {
        override fun invoke(response: CardStatusResponse) = response.toPutLockUnlockUiModel()
    }

    private object StatusErrorMapper : Function1<Throwable, SingleSource<out PutLockUnlockCardStatusUiModel>> {
        override fun invoke(error: Throwable) = Single.error<PutLockUnlockCardStatusUiModel>(error)
    }
}

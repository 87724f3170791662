/*
 * Serves campaign data from JsonCache when a copy is stored, and otherwise from the network
 * service, saving what comes back. fetchCampaigns and fetchCampaignRewards each check the cache
 * first, so repeat calls return the stored copy until clearCampaignCache or fetchCampaignDismissal
 * removes it. toRewardsModel flattens the rewards response into preview, reward and offer UI
 * models, and that model is what gets cached for rewards. markCampaignRead and removeCampaign load
 * the cached CampaignsResponse, edit it and save it back, so they only affect campaigns that are
 * already cached.
 */
package app.campaigns

import app.promotions.model.CampaignsResponse
import app.promotions.model.PromotionResponse
import sb.CampaignRewardsUiModel
import sb.OfferViewUiModel
import sb.PreviewViewUiModel
import sb.RewardViewUiModel
import app.storage.JsonCache
import com.mivaria.nova.pigeon.network.PigeonRepository
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

class CampaignRewardsRepository(private val pigeonService: PigeonRepository) {

    /**
     * Each of the three sections stays null when its campaign group is null in the response, and
     * missing titles, descriptions and validity text become "".
     */
    private fun toRewardsModel(apiResponse: PromotionResponse) : CampaignRewardsUiModel =

        CampaignRewardsUiModel(
            // only the first preview campaign is shown
            apiResponse.previewCampaigns?.let {
                // listOfNotNull gives an empty list, not a list holding null, when the preview
                // group has no items.
                listOfNotNull(
                    it.items?.firstOrNull()?.let { previewView ->
                        val callToAction = previewView.content?.callToAction
                        PreviewViewUiModel(
                            callToAction?.name,
                            callToAction?.title ?: "",
                            callToAction?.description,
                            callToAction?.icon?.source,
                            callToAction?.iconDark?.source,
                            callToAction?.ctaLink?.href,
                            previewView.campaignId,
                            previewView.externalRef.messageId,
                            previewView.container
                        )
                    }
                )
            },
            apiResponse.redeemCampaigns?.let {
                // A present group with null items maps to an empty list, while an absent group
                // leaves the section null.
                it.items.orEmpty().map { rewardView ->
                    val campaignImages = rewardView.content?.redeemCampaign
                    RewardViewUiModel(
                        campaignImages?.name,
                        rewardView.rewardId,
                        campaignImages?.image?.source,
                        campaignImages?.imageDark?.source,
                        campaignImages?.title ?: "",
                        campaignImages?.description ?: "",
                        rewardView.externalRef.messageId.orEmpty(),
                        rewardView.container.orEmpty()
                    )
                }
            },
            apiResponse.offerCampaigns?.let {
                it.items.orEmpty().map {offerView ->
                    val offerCampaign = offerView.content?.offerCampaign
                    // Offer images read url, whereas preview and reward images read source.
                    OfferViewUiModel(
                        offerCampaign?.name,
                        offerView.campaignId,
                        offerCampaign?.image?.url,
                        offerCampaign?.imageDark?.url,
                        offerCampaign?.validity ?: "",
                        offerCampaign?.description ?: "",
                        offerView.externalRef.messageId.orEmpty(),
                        offerView.container.orEmpty()
                    )
                }
            }
        )

    fun clearCampaignCache() {
        JsonCache.remove(CampaignsResponse::class.java)
    }

    /**
     * A cache hit returns at once with no network call; doOnSuccess saves only on success, so a
     * failed request leaves the cache empty and the next call tries the network again.
     */
    fun fetchCampaigns(): Single<CampaignsResponse> {
        val campaignsFromCache = JsonCache.load(CampaignsResponse::class.java)

        if (campaignsFromCache != null) {
            return Single.just(campaignsFromCache)
        }

        return pigeonService.campaigns.doOnSuccess {
            JsonCache.save(CampaignsResponse::class.java, it)
        }
    }

    /**
     * Unlike fetchCampaigns, this caches the mapped UI model rather than the raw response, and the
     * save runs inside map when the response arrives.
     */
    fun fetchCampaignRewards(): Single<CampaignRewardsUiModel> {
        val campaignRewardsFromCache: CampaignRewardsUiModel? = JsonCache.load(CampaignRewardsUiModel::class.java)

        if (campaignRewardsFromCache != null)
            return Single.just(campaignRewardsFromCache)

        return pigeonService.campaignsRewards.map {
            val campaignRewardsUiModel = toRewardsModel(it)
            JsonCache.save(CampaignRewardsUiModel::class.java, campaignRewardsUiModel)
            campaignRewardsUiModel
        }
    }

    fun fetchPdfDocument(
        url: String,
        referer: String,
        cookie: String
    ): Single<Response<ResponseBody>> {
        return pigeonService.getPdfDocument(
            url, referer, cookie
        )
    }

    fun sendDismissal(messageId: String, key: String, page: String? = null, container: String? = null): Single<Response<Void>> {
        return pigeonService.updateCampaignPreference(messageId, key)
    }

    fun fetchCampaignDismissal(messageId: String, key: String, page: String?, container: String?): Single<Response<Void>> {
        // The rewards cache is dropped as soon as this method is called, before the returned
        // Single is subscribed, so it is gone even if the request later fails.
        JsonCache.remove(CampaignRewardsUiModel::class.java)
        return sendDismissal(messageId, key, page, container)
    }

    fun sendViewed(messageId: String, key: String): Single<Response<Void>> {
        return pigeonService.updateCampaignContent(messageId, key, null, null)
    }

    /**
     * Does nothing when messageId is null or no response is cached. Each of the three groups is
     * searched for its first campaign with that messageId; a match is marked read and that group's
     * unreadCount drops by one, so an id found in two groups lowers both counts.
     */
    fun markCampaignRead(messageId: String?) = messageId?.let {
        val campaignResponse = JsonCache.load(CampaignsResponse::class.java)

        campaignResponse?.let {
            campaignResponse.data?.priorityCampaigns?.let {
                val matched = it.priorityCampaigns.find { it ->
                    it.externalRef.messageId == messageId
                }
                if (matched != null) {
                    matched.read = true
                    it.unreadCount--
                }
            }

            campaignResponse.data?.targetedCampaigns?.let {
                val matched = it.targetedCampaigns.find { it ->
                    it.externalRef.messageId == messageId
                }
                if (matched != null) {
                    matched.read = true
                    it.unreadCount--
                }
            }

            campaignResponse.data?.standingCampaigns?.let {
                val matched = it.standingCampaigns.find { it ->
                    it.externalRef.messageId == messageId
                }
                if (matched != null) {
                    matched.read = true
                    it.unreadCount--
                }
            }

            // Saving writes the edited response back so the next JsonCache.load sees the read
            // flags and counts.
            JsonCache.save(CampaignsResponse::class.java, campaignResponse)
        }
    }

    /**
     * Only standingCampaigns is changed. For example, an unread match with unreadCount 3 is
     * removed and the count becomes 2; a match already read is removed and the count stays 3.
     */
    fun removeCampaign(messageId: String?) = messageId?.let {
        val campaignResponse = JsonCache.load(CampaignsResponse::class.java)

        campaignResponse?.let {
            campaignResponse.data?.standingCampaigns?.let {
                val matched = it.standingCampaigns.find { it ->
                    it.externalRef.messageId == messageId
                }

                if (matched != null) {
                    it.standingCampaigns.remove(matched)
                }
                // a removed campaign that was still unread no longer counts as unread
                if (matched != null && !matched.read) {
                    it.unreadCount--
                }
            }
            JsonCache.save(CampaignsResponse::class.java, campaignResponse)
        }
    }
}

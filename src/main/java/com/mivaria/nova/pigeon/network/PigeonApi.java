/*
 * Retrofit interface for campaign content: listing campaigns and rewards by platform, fetching a
 * PDF from an absolute URL, and patching one campaign by message id. The nested Factory builds an
 * implementation through an EnvironmentClientFactory.
 */
package com.mivaria.nova.pigeon.network;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import app.promotions.model.CampaignUpdateRequest;
import app.promotions.model.CampaignsResponse;
import app.promotions.model.PromotionResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import app.network4.EnvironmentClientFactory;

public interface PigeonApi {

    @Headers("Content-Type: application/json")
    @GET("v1/content/campaigns")
    Single<CampaignsResponse> getCampaigns(@Query("platform") String platform);

    /**
     * The leading slash resolves this path from the host root and drops any path in the base URL,
     * unlike the relative path above.
     */
    @GET("/v1/content/campaigns/rewards")
    Single<PromotionResponse> getCampaignsRewards(@Query("platform") String platform);

    @GET
    Single<Response<ResponseBody>> getPdfDocument(@Url String url, @Header("Referer") String referer, @Header("Cookie") String authorization);

    /**
     * A Void body means any response content is discarded; only status and headers remain.
     */
    @PATCH("v1/content/campaigns/{messageId}")
    Single<Response<Void>> updateCampaign(@Path("messageId") String messageId, @Body CampaignUpdateRequest campaignUpdateRequest);

    class Factory {

        private final EnvironmentClientFactory retrofit;

        public Factory(EnvironmentClientFactory clientFactory) {
            this.retrofit = clientFactory;
        }

        /**
         * Builds the implementation through createService on the stored client factory.
         */
        public PigeonApi create() {
            return retrofit.createService(PigeonApi.class);
        }
    }
}

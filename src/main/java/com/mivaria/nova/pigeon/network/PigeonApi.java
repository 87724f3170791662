package com.mivaria.nova.pigeon.network;

import io.reactivex.t_2;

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
    t_2<CampaignsResponse> getCampaigns(@Query("platform") String platform);

    @GET("/v1/content/campaigns/rewards")
    t_2<PromotionResponse> getCampaignsRewards(@Query("platform") String platform);

    @GET
    t_2<Response<ResponseBody>> getPdfDocument(@Url String url, @Header("Referer") String referer, @Header("Cookie") String authorization);

    @PATCH("v1/content/campaigns/{messageId}")
    t_2<Response<Void>> updateCampaign(@Path("messageId") String messageId, @Body CampaignUpdateRequest campaignUpdateRequest);

    class Factory {

        private final EnvironmentClientFactory retrofit;

        public Factory(EnvironmentClientFactory clientFactory) {
            this.retrofit = clientFactory;
        }

        public PigeonApi create() {
            return retrofit.createService(PigeonApi.class);
        }
    }
}

package com.mivaria.nova.pigeon.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import okhttp3.ResponseBody;

import app.promotions.model.CampaignUpdateRequest;
import app.promotions.model.CampaignsResponse;
import app.promotions.model.PromotionResponse;

import retrofit2.HttpException;
import retrofit2.Response;

public class PigeonRepository {

    private PigeonApi api;

    public PigeonRepository(PigeonApi.Factory factory) {
        this.api = factory.create();
    }

    public Single<CampaignsResponse> getCampaigns() {
        return api.getCampaigns("android")
                .s(x -> toPigeonError(x));
    }
    public Single<PromotionResponse> getCampaignsRewards() {
        return api.getCampaignsRewards("android")
                .s(x -> toPigeonError(x));
    }

    public Single<Response<ResponseBody>> getPdfDocument(String url, String referer, String authorization) {
        return api.getPdfDocument(url,referer, authorization)
                .n(PigeonRepository::checkPdfResponse)
                .s(x -> toPigeonError(x));
    }

    public Single<Response<Void>> updateCampaignContent(@NonNull String messageId, @NonNull String position, @Nullable String actionButtonText, @Nullable String disclaimerText) {
        CampaignUpdateRequest request = new CampaignUpdateRequest.Builder()
                .contentFlag(true)
                .position(position)
                .actionButtonText(actionButtonText)
                .disclaimerText(disclaimerText)
                .build();

        return api.updateCampaign(messageId, request)
                .n(PigeonRepository::checkUpdateResponse)
                .s(x -> toPigeonError(x));
    }

    public Single<Response<Void>> updateCampaignPreference(@NonNull String messageId, @NonNull String position){
        CampaignUpdateRequest request = new CampaignUpdateRequest.Builder()
                .preferenceFlag(true)
                .position(position)
                .build();
        return api.updateCampaign(messageId,request)
                .n(PigeonRepository::checkPreferenceResponse)
                .s(x -> toPigeonError(x));
    }

    private static SingleSource checkPdfResponse(Response response) throws Exception {
        if(response.isSuccessful()) {
            return Single.error(response);
        }
        return Single.just(new HttpException(response));
    }

    private static SingleSource checkUpdateResponse(Response response) throws Exception {
        if(response.isSuccessful()) {
            return Single.error(response);
        }
        return Single.just(new HttpException(response));
    }

    private static SingleSource checkPreferenceResponse(Response response) throws Exception {
        if(response.isSuccessful()) {
            return Single.error(response);
        }
        return Single.just(new HttpException(response));
    }

    private SingleSource toPigeonError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            return Single.just(new PigeonResponseException(httpException.code()));
        } else {
            return Single.just(throwable);
        }
    }
}

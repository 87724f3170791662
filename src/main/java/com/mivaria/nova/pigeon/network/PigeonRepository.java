/*
 * Wraps PigeonApi for reading campaigns, rewards and PDFs and for updating campaigns. Read calls
 * send the platform "android". Calls that return a raw Response turn an unsuccessful status into
 * an HttpException. Each call then maps any HttpException to a PigeonResponseException carrying
 * the status code and passes other errors on unchanged.
 */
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

    /**
     * Built once in the constructor from the factory and shared by all calls.
     */
    private PigeonApi api;

    public PigeonRepository(PigeonApi.Factory factory) {
        this.api = factory.create();
    }

    public Single<CampaignsResponse> getCampaigns() {
        // Retrofit signals a non-2xx status with an HttpException for typed bodies. A 503, for
        // example, reaches subscribers as PigeonResponseException(503).
        return api.getCampaigns("android")
                .onErrorResumeNext(x -> toPigeonError(x));
    }
    public Single<PromotionResponse> getCampaignsRewards() {
        return api.getCampaignsRewards("android")
                .onErrorResumeNext(x -> toPigeonError(x));
    }

    public Single<Response<ResponseBody>> getPdfDocument(String url, String referer, String authorization) {
        // The status check comes before onErrorResumeNext so its HttpException is also mapped. For
        // example, a 401 becomes HttpException(401), then PigeonResponseException(401).
        return api.getPdfDocument(url,referer, authorization)
                .flatMap(PigeonRepository::checkPdfResponse)
                .onErrorResumeNext(x -> toPigeonError(x));
    }

    public Single<Response<Void>> updateCampaignContent(@NonNull String messageId, @NonNull String position, @Nullable String actionButtonText, @Nullable String disclaimerText) {
        // Sets the content flag with the position and both optional texts; null texts go to the
        // builder as they are.
        CampaignUpdateRequest request = new CampaignUpdateRequest.Builder()
                .contentFlag(true)
                .position(position)
                .actionButtonText(actionButtonText)
                .disclaimerText(disclaimerText)
                .build();

        return api.updateCampaign(messageId, request)
                .flatMap(PigeonRepository::checkUpdateResponse)
                .onErrorResumeNext(x -> toPigeonError(x));
    }

    public Single<Response<Void>> updateCampaignPreference(@NonNull String messageId, @NonNull String position){
        // A preference update sets only the preference flag and the position.
        CampaignUpdateRequest request = new CampaignUpdateRequest.Builder()
                .preferenceFlag(true)
                .position(position)
                .build();
        return api.updateCampaign(messageId,request)
                .flatMap(PigeonRepository::checkPreferenceResponse)
                .onErrorResumeNext(x -> toPigeonError(x));
    }

    /**
     * isSuccessful is true for status 200–299; anything else becomes an HttpException holding the
     * response.
     */
    private static <T> SingleSource<Response<T>> checkPdfResponse(Response<T> response) throws Exception {
        if(response.isSuccessful()) {
            return Single.just(response);
        }
        return Single.error(new HttpException(response));
    }

    private static <T> SingleSource<Response<T>> checkUpdateResponse(Response<T> response) throws Exception {
        if(response.isSuccessful()) {
            return Single.just(response);
        }
        return Single.error(new HttpException(response));
    }

    private static <T> SingleSource<Response<T>> checkPreferenceResponse(Response<T> response) throws Exception {
        if(response.isSuccessful()) {
            return Single.just(response);
        }
        return Single.error(new HttpException(response));
    }

    /**
     * Only HttpException is converted, keeping just its code. Network failures such as IOException
     * pass through unchanged.
     */
    private SingleSource toPigeonError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            return Single.error(new PigeonResponseException(httpException.code()));
        } else {
            return Single.error(throwable);
        }
    }
}

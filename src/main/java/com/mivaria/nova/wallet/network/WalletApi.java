/*
 * Declares the Retrofit endpoints for wallet token activation, public-key retrieval and token
 * status inquiries. Each returns an RxJava Single that emits one response or an error. The nested
 * holder builds the service from the environment client factory.
 */
package com.mivaria.nova.wallet.network;

import app.network4.EnvironmentClientFactory;

import com.mivaria.nova.sharedmodels.models.wallet.ActivationResponse;
import com.mivaria.nova.sharedmodels.models.wallet.EncryptedPayload;
import com.mivaria.nova.sharedmodels.models.wallet.PNO;
import com.mivaria.nova.sharedmodels.models.wallet.PublicKeyResponse;
import com.mivaria.nova.sharedmodels.models.wallet.TokenDetailsResponse;
import com.mivaria.nova.sharedmodels.models.wallet.TokenStatusResponse;
import com.mivaria.nova.sharedmodels.models.wallet.WalletTokens;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WalletApi {
    /**
     * The enum fills the provider segment through its string form, so the lowercase constant names
     * appear in the URL and renaming them changes the path.
     */
    @POST("v1/wallets/{provider}/tokens/activate")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Single<ActivationResponse> activateCard(@Path("provider") WalletProvider walletProvider, @Body WalletTokens walletTokens);

    @GET("v1/wallets/public-key")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    Single<PublicKeyResponse> getPublicKey(@Query("format") String format);

    @GET("v1/wallets/{provider}/token/inquiry")
    Single<TokenStatusResponse> inquiry(
            @Path("provider") WalletProvider walletProvider,
            @Query(value = "primary_account_number_suffix", encoded = true) String primaryAccountNumberSuffix,
            @Query(value = "device_account_number_suffix", encoded = true) String deviceAccountNumberSuffix,
            @Query(value = "device_account_identifier", encoded = true) String deviceAccountIdentifier);

    @POST("v1/wallets/{provider}/pno/{pno}/token/JWE/inquiry")
    Single<TokenDetailsResponse> inquiryDecrypt(@Path("provider") WalletProvider walletProvider, @Path("pno") PNO pno, @Body EncryptedPayload encryptedPayload);

    enum WalletProvider {
        google, samsung;
    }

    class WalletApiHolder {

        private final EnvironmentClientFactory retrofit;

        public WalletApiHolder(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        /**
         * Builds a new service on each call; WalletRepository calls this once in its constructor
         * and keeps the result.
         */
        public WalletApi createApi() {
            return retrofit.createService(WalletApi.class);
        }
    }
}

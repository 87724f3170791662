/*
 * Declares the rewards endpoints as a Retrofit interface: a GET that loads rewards by key and a
 * POST that sends a RedeemRewardsRequest body for the same key. The nested factory builds the
 * implementation from an injected EnvironmentClientFactory for AccountRewardsClient.
 */
package com.mivaria.nova.details.rewards.network;

import app.credit.redeem.RedeemRewardsRequest;
import app.credit.redeem.RedeemRewardsResponse;
import app.network4.EnvironmentClientFactory;
import app.rewards.RewardsResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AccountRewardsApi {

    @GET("v2/rewards/{key}")
    Single<RewardsResponse> getAccountRewards(
            @Path("key") String hoginKey
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path, unlike the GET above.
     */
    @POST("/v1/rewards/{key}/redeem")
    Single<RedeemRewardsResponse> postGenerateRewardsSSOToken(
            @Path("key") String hoginKey,
            @Body RedeemRewardsRequest redeemRewardsRequest
    );

    class AccountRewardsApiFactory {

        private final EnvironmentClientFactory retrofit;

        public AccountRewardsApiFactory(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public AccountRewardsApi create() {
            return retrofit.createService(AccountRewardsApi.class);
        }
    }
}

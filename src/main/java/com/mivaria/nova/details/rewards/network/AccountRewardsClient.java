/*
 * Calls the rewards API and translates failures for its two operations. When loading rewards, an
 * HTTP 501 becomes AccountRewardsComingSoonException and any other failure becomes
 * AccountRewardsResponseException with the server code. When redeeming, HTTP failures that carry
 * an error become RedeemRewardsException and the rest are rethrown unchanged. Both mappers are
 * attached with onErrorResumeNext, so successful responses pass through untouched.
 */
package com.mivaria.nova.details.rewards.network;

import app.credit.redeem.RedeemRewardsRequest;
import app.credit.redeem.RedeemRewardsResponse;
import app.errors6.NovaErrorMapper;
import app.rewards.RewardsResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import modalerror.ErrorResponse;

import retrofit2.HttpException;

public class AccountRewardsClient {

  private AccountRewardsApi api;

  public AccountRewardsClient(AccountRewardsApi.AccountRewardsApiFactory accountRewardsApiFactory) {
    this.api = accountRewardsApiFactory.create();
  }

  private SingleSource<? extends RewardsResponse> mapRewardsError(Throwable throwable) {

    // The status check runs before any error parsing, so a 501 never reaches NovaErrorMapper. For
    // example, a 501 yields the coming-soon exception, while a 404 falls to the branch below.
    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 501) {
      return Single.error(new AccountRewardsComingSoonException(throwable.toString()));
    } else {
      // This branch also receives non-HTTP failures, so every rewards failure other than a 501
      // ends up as AccountRewardsResponseException.
      ErrorResponse novaErrorResponse = NovaErrorMapper.novaError(throwable);
      // Reads the single error field; the code stays null when the mapper returns no response or no error.
      String errorCode = novaErrorResponse != null && novaErrorResponse.getError() != null
          ? novaErrorResponse.getError().getCode() : null;
      return Single.error(new AccountRewardsResponseException(errorCode));
    }
  }

  private SingleSource<? extends RedeemRewardsResponse> mapRedeemError(Throwable throwable) {

    if (throwable instanceof HttpException) {
      ErrorResponse novaErrorResponse = NovaErrorMapper.novaError(throwable);
      if (novaErrorResponse != null && novaErrorResponse.getError() != null) {
        return Single
            .error(new RedeemRewardsException(novaErrorResponse.getError().getCode()));
      }
    }

    // Reached for non-HTTP failures and for HTTP failures whose response or error is missing; the
    // original throwable is kept.
    return Single.error(throwable);
  }


  public Single<RewardsResponse> fetchAccountRewards(String hoginKey) {
    return api.getAccountRewards(hoginKey).onErrorResumeNext(this::mapRewardsError);
  }

  public Single<RedeemRewardsResponse> redeemRewards(String accountHoginKey,
      RedeemRewardsRequest redeemRewardsRequest) {
    return api.postGenerateRewardsSSOToken(accountHoginKey, redeemRewardsRequest).onErrorResumeNext(this::mapRedeemError);
  }

}

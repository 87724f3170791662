package com.mivaria.nova.details.rewards.network;

import app.credit.redeem.RedeemRewardsRequest;
import app.credit.redeem.RedeemRewardsResponse;
import app.errors6.NovaErrorMapper;
import app.rewards.RewardsResponse;

import io.reactivex.t_2;
import io.reactivex.v_2;

import modalerror.ErrorResponse;

import retrofit2.HttpException;

public class AccountRewardsClient {

  private AccountRewardsApi api;

  public AccountRewardsClient(AccountRewardsApi.AccountRewardsApiFactory accountRewardsApiFactory) {
    this.api = accountRewardsApiFactory.create();
  }

  /**
   * An HTTP 501 maps to AccountRewardsComingSoonException. Every other failure, HTTP or not,
   * becomes AccountRewardsResponseException.
   */
  private v_2<? extends RewardsResponse> mapRewardsError(Throwable throwable) {

    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 501) {
      return t_2.l(new AccountRewardsComingSoonException(throwable.toString()));
    } else {
      ErrorResponse novaErrorResponse = NovaErrorMapper.novaError(throwable);
      // Reads the single error field; the code stays null when the mapper returns no response.
      String errorCode = novaErrorResponse != null ? novaErrorResponse.getError().getCode() : null;
      return t_2.l(new AccountRewardsResponseException(errorCode));
    }
  }

  /**
   * Only HTTP failures whose body has a single error become RedeemRewardsException; all others
   * pass through unchanged.
   */
  private v_2<? extends RedeemRewardsResponse> mapRedeemError(Throwable throwable) {

    if (throwable instanceof HttpException) {
      ErrorResponse novaErrorResponse = NovaErrorMapper.novaError(throwable);
      if (novaErrorResponse != null && novaErrorResponse.getError() != null) {
        return t_2
            .l(new RedeemRewardsException(novaErrorResponse.getError().getCode()));
      }
    }

    return t_2.l(throwable);
  }


  public t_2<RewardsResponse> fetchAccountRewards(String hoginKey) {
    return api.getAccountRewards(hoginKey).s(this::mapRewardsError);
  }

  public t_2<RedeemRewardsResponse> redeemRewards(String accountHoginKey,
      RedeemRewardsRequest redeemRewardsRequest) {
    return api.postGenerateRewardsSSOToken(accountHoginKey, redeemRewardsRequest).s(this::mapRedeemError);
  }

}

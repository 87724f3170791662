/*
 * Fetches loan details through the API that the constructor builds. HTTP failures become a
 * LoanDetailsResponseException carrying the first server error code, and other failures pass
 * through unchanged. fetchLoanDetails attaches mapError with onErrorResumeNext, so successful
 * values are not touched.
 */
package com.mivaria.nova.details.loans.network;

import app.errors6.NovaErrorMapper;

import com.mivaria.nova.sharedmodels.models.details.loans.LoanDetails;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import modalerror.ErrorResponse;

import retrofit2.HttpException;

public class LoanDetailsClient {

    LoanDetailsApi api;

    public LoanDetailsClient(LoanDetailsApi.LoanDetailsApiFactory loanDetailsApiFactory) {
        api = loanDetailsApiFactory.create();
    }

    /**
     * Always returns an error source, so onErrorResumeNext only swaps one error for another and
     * never recovers.
     */
    private SingleSource<? extends LoanDetails> mapError(Throwable throwable) {

        if (throwable instanceof HttpException) {

            ErrorResponse novaErrorResponse = NovaErrorMapper.novaError(throwable);
            // Keeps this initial value when the mapper yields no response or a null or empty error
            // list. When several errors are present, only the first entry's code is used.
            String errorCode = "";

            if (novaErrorResponse != null) {
                if (novaErrorResponse.getErrors() != null && !novaErrorResponse.getErrors().isEmpty()) {
                    errorCode = novaErrorResponse.getErrors().get(0).getCode();
                }
            }

            return Single.error(new LoanDetailsResponseException(errorCode));

        } else {

            return Single.error(throwable);
        }
    }

    public Single<LoanDetails> fetchLoanDetails(String hoginKey) {
        return api.getLoanDetails(hoginKey).onErrorResumeNext(this::mapError);
    }

}

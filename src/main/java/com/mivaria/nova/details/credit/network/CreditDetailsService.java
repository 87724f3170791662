/*
 * Wraps CreditDetailsApi calls and turns HTTP failures into CreditDetailsResponseException, so
 * callers see one error type holding one code string. The details and history calls take the code
 * from the first error in the parsed server body, while the link call uses the numeric HTTP
 * status. Errors that are not HttpException pass through unchanged. The API implementation is
 * created once in the constructor and reused for every request.
 */
package com.mivaria.nova.details.credit.network;

import app.errors6.NovaErrorMapper;
import app.history.AccountResponse;

import com.mivaria.nova.sharedmodels.models.details.credit.CreditResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import modalerror.ErrorResponse;

import retrofit2.HttpException;
import retrofit2.Response;

public class CreditDetailsService {
    private CreditDetailsApi api;

    public CreditDetailsService(CreditDetailsApi.CreditDetailsApiFactory apiFactory) {
        this.api = apiFactory.createApi();
    }

    public Single<CreditResponse> getCreditDetails(String key) {
        return this.api.getCreditDetails(key).onErrorResumeNext(this::mapCreditDetailsError);
    }

    public Single<AccountResponse> getCreditStatementPaymentTransactions(String key) {
        // Fixed filters: current period only, transaction type CREDIT, and not limited to the
        // current statement.
        return this.api.getCreditStatementPaymentTransactions(key, true, "CREDIT", false)
                .onErrorResumeNext(this::mapHistoryError);
    }

    public Single<AccountResponse> getCreditHistoryForPeriod(String key, String fromDate, String toDate, String description) {
        // The limit query value is fixed at 60.
        return this.api.getCreditHistoryForPeriod(key, fromDate, toDate, description, 60)
                .onErrorResumeNext(this::mapHistoryError);
    }

    public Single<AccountResponse> getCreditExtendedHistory(String key, String cursor) {
        return this.api.getCreditExtendedHistory(key, cursor).onErrorResumeNext(this::mapHistoryError);
    }

    public Single<Response<Void>> linkCardToMakePayment(String key) {
        // Retrofit delivers non-2xx replies as values when the return type is Response.
        // checkResponse therefore turns them into HttpException before the error mapping runs;
        // without that step, a failed link would reach the success callback.
        return this.api.linkCardToMakePayment(key)
                .flatMap(CreditDetailsService::checkResponse)
                .onErrorResumeNext(this::mapLinkError);
    }

    /**
     * Keeps only the numeric status. For example, a 404 becomes a CreditDetailsResponseException
     * whose error string is "404".
     */
    private SingleSource<Response<Void>> mapLinkError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            int responseCode = ((HttpException) throwable).code();
            return Single.error(new CreditDetailsResponseException(Integer.toString(responseCode)));
        } else {
            return Single.error(throwable);
        }
    }

    private static SingleSource<Response<Void>> checkResponse(Response<Void> response) throws Exception {
        if (response.isSuccessful()) {
            return Single.just(response);
        } else {
            return Single.error(new HttpException(response));
        }
    }

    /**
     * Only the first listed error's code is kept. The code stays an empty string when the mapper
     * returns null or reports no errors.
     */
    private SingleSource<? extends AccountResponse> mapHistoryError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            final ErrorResponse errorResponse = NovaErrorMapper.novaError(throwable);
            String errorCode = "";
            if (errorResponse != null && errorResponse.hasErrors()) {
                errorCode = errorResponse.getErrors().get(0).getCode();
            }
            return Single.error(new CreditDetailsResponseException(errorCode));
        } else {
            return Single.error(throwable);
        }
    }

    /**
     * Same mapping as mapHistoryError, typed for CreditResponse.
     */
    private SingleSource<? extends CreditResponse> mapCreditDetailsError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            final ErrorResponse errorResponse = NovaErrorMapper.novaError(throwable);
            String errorCode = "";
            if (errorResponse != null && errorResponse.hasErrors()) {
                errorCode = errorResponse.getErrors().get(0).getCode();
            }
            return Single.error(new CreditDetailsResponseException(errorCode));
        } else {
            return Single.error((throwable));
        }

    }
}

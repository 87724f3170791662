/*
 * Wraps MpsaDetailsApi so callers receive account details and transaction history as Singles whose
 * HTTP failures become this package's exceptions. The service is created once in the constructor
 * from the injected factory and reused for every call. Each request attaches its own mapper
 * through onErrorResumeNext: a details failure becomes MpsaDetailsResponseException and a
 * transactions failure becomes TransactionDetailsResponseException, both carrying the first server
 * error code.
 */
package com.mivaria.nova.details.savings.network;

import modalerror.ErrorResponse;

import app.account.model.AccountResponse;
import app.errors6.NovaErrorMapper;
import app.history.HistoryResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.HttpException;

public class MpsaDetailsRepository {
    private MpsaDetailsApi api;

    public MpsaDetailsRepository(MpsaDetailsApi.MpsaDetailsApiFactory factory) {
        this.api = factory.createApi();
    }

    public Single<AccountResponse> getMpsaDetails(String key) {
        return api.getMpsaDetails(key).onErrorResumeNext(this::mapMpsaError);
    }

    /**
     * period is passed straight through as the from_date query value, with no conversion here.
     */
    public Single<HistoryResponse> getTransactions(String key,
                                                     String period,
                                                     String toDate,
                                                     String input) {

        return api.getTransactions(key, period, toDate, input).onErrorResumeNext(this::mapTransactionError);
    }

    /**
     * An HttpException becomes MpsaDetailsResponseException with the first error code, or an empty
     * string when the body is null or lists no errors. Any other throwable goes to Single.l
     * unchanged.
     */
    private SingleSource<? extends AccountResponse> mapMpsaError(Throwable error) {
        if (error instanceof HttpException) {
            ErrorResponse errorBody = NovaErrorMapper.novaError(error);
            final String errorCode = errorBody != null && errorBody.hasErrors() ?
                    errorBody.getErrors().get(0).getCode() : "";
            return Single.error(new MpsaDetailsResponseException(errorCode));
        }
        return Single.error(error);
    }

    /**
     * Uses the same extraction as mapMpsaError but wraps the code in
     * TransactionDetailsResponseException, so subscribers can tell from the exception type which
     * request failed.
     */
    private SingleSource<? extends HistoryResponse> mapTransactionError(Throwable error) {
        if (error instanceof HttpException) {
            ErrorResponse errorBody = NovaErrorMapper.novaError(error);
            final String errorCode = errorBody != null && errorBody.hasErrors() ?
                    errorBody.getErrors().get(0).getCode() : "";
            return Single.error(new TransactionDetailsResponseException(errorCode));
        }
        return Single.error(error);
    }
}

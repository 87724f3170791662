package com.mivaria.nova.details.savings.network;

import modalerror.ErrorResponse;

import account.AccountResponse;
import app.errors6.NovaErrorMapper;
import app.history.HistoryResponse;

import io.reactivex.t_2;
import io.reactivex.v_2;

import retrofit2.HttpException;

public class MpsaDetailsRepository {
    private MpsaDetailsApi api;

    /**
     * The API is created once here and reused for every call made through this repository.
     */
    public MpsaDetailsRepository(MpsaDetailsApi.MpsaDetailsApiFactory factory) {
        this.api = factory.createApi();
    }

    public t_2<AccountResponse> getMpsaDetails(String key) {
        return api.getMpsaDetails(key).s(this::mapMpsaError);
    }

    public t_2<HistoryResponse> getTransactions(String key,
                                                     String period,
                                                     String toDate,
                                                     String input) {

        return api.getTransactions(key, period, toDate, input).s(this::mapTransactionError);
    }

    /**
     * An HttpException becomes MpsaDetailsResponseException with the first error code, or an empty
     * string when the body is null or lists no errors. Any other throwable goes to t_2.l
     * unchanged.
     */
    private v_2<? extends AccountResponse> mapMpsaError(Throwable error) {
        if (error instanceof HttpException) {
            ErrorResponse errorBody = NovaErrorMapper.novaError(error);
            final String errorCode = errorBody != null && errorBody.hasErrors() ?
                    errorBody.getErrors().get(0).getCode() : "";
            return t_2.l(new MpsaDetailsResponseException(errorCode));
        }
        return t_2.l(error);
    }

    /**
     * This is the same mapping as mapMpsaError, but the code goes into
     * TransactionDetailsResponseException.
     */
    private v_2<? extends HistoryResponse> mapTransactionError(Throwable error) {
        if (error instanceof HttpException) {
            ErrorResponse errorBody = NovaErrorMapper.novaError(error);
            final String errorCode = errorBody != null && errorBody.hasErrors() ?
                    errorBody.getErrors().get(0).getCode() : "";
            return t_2.l(new TransactionDetailsResponseException(errorCode));
        }
        return t_2.l(error);
    }
}

/*
 * Fronts SavingsDetailsApi so savings details, holds and transaction history reach callers as
 * Singles with remapped failures. The service is created once from the factory in the constructor,
 * and the ErrorDictionary is used only for hold errors. HTTP failures on details and history
 * become SavingsDetailsResponseException with the first error code. A hold failure is translated
 * only when its error code has an entry in the dictionary; otherwise it passes through unchanged.
 */
package com.mivaria.nova.details.savings.network;

import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import modalerror.ErrorEntry;
import modalerror.ErrorResponse;

import app.account.model.SavingsDetailsResponse;
import app.errors6.ErrorDictionary;
import app.errors6.NovaErrorMapper;
import app.history.AccountResponse;
import app.overdraft.HoldDetailsResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.HttpException;

public class SavingsDetailsRepository {
    private SavingsDetailsApi api;
    private ErrorDictionary errorDictionary;

    public SavingsDetailsRepository(SavingsDetailsApi.SavingsDetailsApiFactory factory, ErrorDictionary errorDictionary) {
        this.api = factory.createApi();
        this.errorDictionary = errorDictionary;
    }

    @Deprecated
    public Single<SavingsDetailsResponse> getSavingsDetails(String key) {
        return api.getSavingsDetails(key)
                .onErrorResumeNext(this::mapSavingsError);
    }

    public Single<SavingsDetailsResponse> getSavingsDetailsV2(String key) {
        return api.getSavingsDetailsV2(key)
                .onErrorResumeNext(this::mapSavingsError);
    }

    public Single<HoldDetailsResponse> getHoldDetails(String key) {
        return api.getHoldDetails(key).onErrorResumeNext(this::mapHoldError);
    }

    @Deprecated
    public Single<AccountResponse> getSavingsHistoryForPeriod(
            String key,
            String period,
            String toDate,
            String input) {

        // Each period request asks for at most 60 entries, and the v2 call below uses the same
        // cap.
        int limit = 60;
        return api.getSavingsHistoryForPeriod(key, period, toDate, input, limit)
                .onErrorResumeNext(this::mapHistoryError);
    }

    public Single<AccountResponse> getSavingsHistoryV2ForPeriod(
            String key,
            String period,
            String toDate,
            String input) {
        int limit = 60;

        return api.getSavingsHistoryV2ForPeriod(key, period, toDate, input, limit)
                .onErrorResumeNext(this::mapHistoryError);
    }

    @Deprecated
    public Single<AccountResponse> getSavingsExtendedHistory(String key, String cursor) {

        return api.getSavingsExtendedHistory(key, cursor)
                .onErrorResumeNext(this::mapHistoryError);
    }

    /**
     * Cursor-based follow-up page; cursor requests send no limit.
     */
    public Single<AccountResponse> getSavingsExtendedHistoryV2(String key, String cursor) {
        return api.getSavingsExtendedHistoryV2(key, cursor)
                .onErrorResumeNext(this::mapHistoryError);
    }

    private SingleSource<? extends SavingsDetailsResponse> mapSavingsError(Throwable error) {
        if (error instanceof HttpException) {
            ErrorResponse errorBody = NovaErrorMapper.novaError(error);
            final String errorCode = errorBody != null && errorBody.hasErrors() ?
                    errorBody.getErrors().get(0).getCode() : "";
            return Single.error(new SavingsDetailsResponseException(errorCode));
        }
        return Single.error(error);
    }

    /**
     * Uses the same extraction as mapSavingsError, so history failures also surface as
     * SavingsDetailsResponseException rather than a history-specific type.
     */
    private SingleSource<? extends AccountResponse> mapHistoryError(Throwable error) {
        if (error instanceof HttpException) {
            ErrorResponse errorBody = NovaErrorMapper.novaError(error);
            final String errorCode = errorBody != null && errorBody.hasErrors() ?
                    errorBody.getErrors().get(0).getCode() : "";
            return Single.error(new SavingsDetailsResponseException(errorCode));
        }
        return Single.error(error);
    }

    /**
     * Order matters: GenericServiceUnavailableException is checked first and re-emitted untouched.
     * For an HttpException, the body's error code is looked up in the dictionary, and only a hit
     * replaces the failure with NovaErrorFromDictionaryException. A miss, a null body or code, or
     * any other throwable re-emits the original error, so callers still see the HttpException
     * itself.
     */
    private SingleSource<? extends HoldDetailsResponse> mapHoldError(Throwable error) {
        if (error instanceof GenericServiceUnavailableException) {
            return Single.error(error);
        } else if (error instanceof HttpException) {
            ErrorResponse errorBody = NovaErrorMapper.novaError(error);
            Exception exception = toNovaException(errorBody);
            if (exception instanceof NovaErrorFromDictionaryException) {
                return Single.error(exception);
            }
        }

        return Single.error(error);
    }

    /**
     * Reads the single getError object rather than the getErrors list the other mappers use. It
     * returns NovaErrorFromDictionaryException only when the body, its error and its code are all
     * non-null and the dictionary has an entry for that code. A code with no entry yields a plain
     * Exception, which mapHoldError discards in favour of the original error.
     */
    private Exception toNovaException(ErrorResponse errorBody) {
        if (errorBody != null && errorBody.getError() != null
                && errorBody.getError().getCode() != null) {

            String errorCode = errorBody.getError().getCode();
            ErrorEntry entry = errorDictionary.getErrorEntry(errorCode);

            if (entry != null) {
                return new NovaErrorFromDictionaryException(entry, errorCode);
            }
        }

        return new Exception();
    }
}

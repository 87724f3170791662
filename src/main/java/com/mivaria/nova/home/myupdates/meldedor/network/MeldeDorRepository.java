/*
 * Wraps the credit score, credit history, consent, registration and revoke calls of MeldeDorApi,
 * routing every failure through one error mapper. mapError turns selected HTTP failures into typed
 * exceptions, using NovaErrorMapper to read the error body and the ErrorDictionary to look up its
 * code, and passes every other error on unchanged. The API is taken from the provider once, at
 * construction, and reused by all five calls.
 */
package com.mivaria.nova.home.myupdates.meldedor.network;

import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import credit.CreditHistoryResponse;
import credit.CreditScoreResponse;
import credit.TermsResponse;

import app.errors6.ErrorDictionary;
import app.errors6.NovaErrorMapper;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import modalerror.ErrorEntry;
import modalerror.ErrorResponse;

import retrofit2.HttpException;
import retrofit2.Response;

public class MeldeDorRepository {
    private final MeldeDorApi api;
    private final ErrorDictionary errorDictionary;

    public MeldeDorRepository(MeldeDorApi.ApiProvider apiProvider, ErrorDictionary errorDictionary) {
        this.api = apiProvider.getApi();
        this.errorDictionary = errorDictionary;
    }

    /**
     * Each call returns the API's Single with onErrorResumeNext, so success values pass through
     * untouched and only errors are rewritten.
     */
    public Single<CreditScoreResponse> fetchCreditScore() {
        return api.getMeldeDorCreditScore()
                .onErrorResumeNext(this::mapError);
    }

    public Single<CreditHistoryResponse> fetchCreditHistory() {
        return api.getCreditHistory()
                .onErrorResumeNext(this::mapError);
    }

    public Single<TermsResponse> fetchUserConsent() {
        return api.getUserConsentForMeldeDor()
                .onErrorResumeNext(this::mapError);
    }

    public Single<TermsResponse> registerForMeldeDor() {
        return api.registerForMeldeDor()
                .onErrorResumeNext(this::mapError);
    }

    public Single<Response<Void>> revokeConsent() {
        return api.revokeUserConsent()
                .onErrorResumeNext(this::mapError);
    }

    private SingleSource mapError(Throwable t) {
        if (t instanceof HttpException) {
            HttpException exception = (HttpException) t;

            // Status codes 400, 401, 404, 409, 422, 500 and 502 are parsed into a
            // dictionary-backed exception; 503 becomes a maintenance exception; any other status
            // and any non-HTTP error are re-emitted as they came.
            if (exception.code() == 500 || exception.code() == 502 || exception.code() == 404 ||
                    exception.code() == 400 || exception.code() == 422 || exception.code() == 401 || exception.code() == 409) {
                return Single.error(toException(NovaErrorMapper.novaError(exception)));
            } else if (exception.code() == 503) {
                return Single.error(new MeldeDorMaintenanceException());
            }
        }

        return Single.error(t);
    }

    private Exception toException(ErrorResponse errorResponse) {
        // A null mapped response yields a bare Exception with no message.
        if (errorResponse == null) {
            return new Exception();
        }

        final String code = errorResponse.getError().getCode();
        final ErrorEntry entry = errorDictionary.getErrorEntry(code);
        final String message;
        final String title;
        final String analyticsCode;

        // A missing entry or missing field falls back to an empty string, so the exceptions below
        // are never built with null text.
        if (entry == null || entry.getMessage() == null) {
            message = "";
        } else {
            message = entry.getMessage();
        }
        if (entry == null || entry.getTitle() == null) {
            title = "";
        } else {
            title = entry.getTitle();
        }
        if (entry == null || entry.getAnalyticsCode() == null) {
            analyticsCode = "";
        } else {
            analyticsCode = entry.getAnalyticsCode();
        }

        MeldeDorException exception = null;

        // Codes are matched ignoring case: "tu0002" with an entry message "Try later" gives a
        // MeldeDorFetchCreditScoreException carrying that code and message. Only the consent
        // exception receives the title.
        if ("TU0001".equalsIgnoreCase(code)) {
            exception = new MeldeDorConsentServiceException(code, title, message, analyticsCode);

        } else if ("TU0002".equalsIgnoreCase(code)) {
            exception = new MeldeDorFetchCreditScoreException(code, message, analyticsCode);

        } else if ("TU0003".equalsIgnoreCase(code)) {
            exception = new MeldeDorRegisterException(code, message, analyticsCode);
        }

        // Any other code becomes a generic service exception when the dictionary has no entry, or
        // an exception built from the entry itself when it does.
        if (exception == null) {
            if (entry == null) {
                return new MeldeDorServiceException(code, message, analyticsCode);
            } else {
                return new NovaErrorFromDictionaryException(entry);
            }
        }

        return exception;
    }
}

/*
 * Wraps the mortgage API with two separate error translations. Detail fetches map HTTP failures to
 * MortgageDetailsResponseException, using the first code from the response's error list.
 * Prepayment transfers look up the single error code in the injected ErrorDictionary and raise
 * NovaErrorFromDictionaryException when an entry exists. Both translations are attached with
 * onErrorResumeNext, so successes pass through and failures are only replaced, never recovered.
 */
package com.mivaria.nova.details.mortgages.network;

import app.errors6.ErrorDictionary;
import app.errors6.NovaErrorMapper;

import com.mivaria.nova.sharedmodels.models.details.mortgages.MortgageDetails;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import modalerror.ErrorEntry;
import modalerror.ErrorResponse;

import retrofit2.HttpException;

public class MortgageDetailsClient {

    MortgageDetailsApi api;
    ErrorDictionary errorDictionary;

    public MortgageDetailsClient(MortgageDetailsApi.MortgageDetailsApiFactory mortgageDetailsApiFactory,
                                 ErrorDictionary errorDictionary) {
        api = mortgageDetailsApiFactory.create();
        this.errorDictionary = errorDictionary;
    }

    /**
     * Non-HTTP failures are rethrown as they are; only HTTP failures get the code-carrying
     * exception.
     */
    private SingleSource<? extends MortgageDetails> mapError(Throwable throwable) {

        if (throwable instanceof HttpException) {

            ErrorResponse novaErrorResponse = NovaErrorMapper.novaError(throwable);
            String errorCode = "";

            // hasErrors guards the list read; without such a response, the exception keeps the
            // initial code.
            if (novaErrorResponse != null && novaErrorResponse.hasErrors()) {
                errorCode = novaErrorResponse.getErrors().get(0).getCode();
            }

            return Single.error(new MortgageDetailsResponseException(errorCode));

        } else {

            return Single.error(throwable);
        }
    }


    private SingleSource mapPrepaymentError(Throwable throwable) throws Exception {
        return Single.error(toError(throwable));
    }

    /**
     * Unlike mapError, this replaces a non-HTTP failure with a plain Exception that has no message
     * and no cause.
     */
    private Exception toError(Throwable throwable) {

        if (throwable instanceof HttpException) {
            ErrorResponse novaErrorResponse = NovaErrorMapper.novaError(throwable);
            return toDictionaryException(novaErrorResponse);
        } else {
            return new Exception();
        }


    }

    /**
     * Falls back to a plain Exception when the response, its error, or the dictionary entry for
     * its code is missing. For example, code X with a dictionary entry gives
     * NovaErrorFromDictionaryException(entry, X), while code X without an entry gives a plain
     * Exception.
     */
    private Exception toDictionaryException(ErrorResponse novaErrorResponse) {

        if (novaErrorResponse == null || novaErrorResponse.getError() == null) {
            return new Exception();
        }

        String code = novaErrorResponse.getError().getCode();
        ErrorEntry errorEntry = errorDictionary.getErrorEntry(code);

        return errorEntry != null ? new NovaErrorFromDictionaryException(errorEntry, code) : new Exception();
    }

    public Single<TransferMatrixResponse> createPrepaymentTransfer(String mortgageKey) {
        return api.createMortgagePrepaymentTransfer(mortgageKey).onErrorResumeNext(this::mapPrepaymentError);
    }

    public Single<MortgageDetails> fetchMortgageDetails(String hoginKey) {
        return api.getMortgageDetails(hoginKey).onErrorResumeNext(this::mapError);
    }

}

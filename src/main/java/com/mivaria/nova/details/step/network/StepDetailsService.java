/*
 * Fetches a step's account data through StepDetailsApi and turns HTTP failures into a
 * StepDetailsResponseException carrying the server's first error code, while other failures pass
 * through unchanged. The API implementation is built once in the constructor and reused for every
 * fetch.
 */
package com.mivaria.nova.details.step.network;

import app.accounts.AccountWrapper;

import app.errors6.NovaErrorMapper;

import modalerror.ErrorResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.HttpException;

/**
 * Wraps the StepDetailsApi, providing an adapted view of the network layer, and mapping exceptions to certain expected runtime cases.
 *
 */
public class StepDetailsService {

    private StepDetailsApi api;

    public StepDetailsService(StepDetailsApi.StepDetailsApiFactory apiFactory) {
        this.api = apiFactory.createApi();
    }

    public Single<AccountWrapper> fetchStepDetails(String stepKey) {
        return api.getStepDetails(stepKey)
                .onErrorResumeNext(this::mapError);
    }

    /**
     * For an HTTP error whose body maps to errors [A, B] the exception message becomes A; a body
     * that maps to null or to no errors yields an empty message.
     */
    private SingleSource<? extends AccountWrapper> mapError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            ErrorResponse errorResponse = NovaErrorMapper.novaError(throwable);
            String errorMessage = errorResponse != null && errorResponse.hasErrors()
                    ? errorResponse.getErrors().get(0).getCode()
                    : "";
            return Single.error(new StepDetailsResponseException(errorMessage));
        }
        return Single.error(throwable);
    }

}

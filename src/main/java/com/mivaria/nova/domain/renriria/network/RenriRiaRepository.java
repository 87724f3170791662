/*
 * Wraps the alerts service in RxJava Singles, creating the service once in the constructor from
 * the given factory. fetchRenriRia passes the GET result through unchanged. The PATCH and
 * intercept calls map each Response to true when its status is 2xx and otherwise fail the Single
 * with an HttpException. Every call ends in an onErrorResumeNext that re-emits the same error.
 */
package com.mivaria.nova.domain.renriria.network;

import androidx.annotation.Nullable;

import com.mivaria.nova.domain.renriria.model.AlertInterceptRequest;
import com.mivaria.nova.domain.renriria.model.DeliveryPreferences;
import com.mivaria.nova.sharedmodels.models.renriria.RenriRia;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.HttpException;
import retrofit2.Response;

public class RenriRiaRepository {

    private RenriRiaApi api;


    public RenriRiaRepository(RenriRiaApi.RenriRiaApiFactory factory) {
        api = factory.create();
    }

    /**
     * Never returns false. A non-2xx response throws inside map, which RxJava turns into an error
     * signal, so subscribers see either true or an error.
     */
    private boolean checkSuccessful(Response response) {
        if(!response.isSuccessful()) {
            throw new HttpException(response);
        }
        return true;
    }

    private static SingleSource propagateGetError(Throwable e) throws Exception {
        return Single.error(e);
    }

    private static SingleSource propagatePatchError(Throwable e) throws Exception {
        return Single.error(e);
    }

    private static SingleSource propagateInterceptError(Throwable e) throws Exception {
        return Single.error(e);
    }

    public Single<RenriRia> fetchRenriRia() {
        return api.getRenriRia()
                .onErrorResumeNext(RenriRiaRepository::propagateGetError);
    }

    public Single<Boolean> patchRenriRia(@Nullable String profileKey, DeliveryPreferences deliveryPreferences) {
        return api.patchRenriRia(profileKey, deliveryPreferences)
                .map(this::checkSuccessful)
                .onErrorResumeNext(RenriRiaRepository::propagatePatchError);
    }

    public Single<Boolean> postRenriRiaIntercept(AlertInterceptRequest request) {
        return api.postRenriRiaIntercept(request)
                .map(this::checkSuccessful)
                .onErrorResumeNext(RenriRiaRepository::propagateInterceptError);
    }
}

package com.mivaria.nova.domain.renriria.network;

import androidx.annotation.Nullable;

import com.mivaria.nova.domain.renriria.model.AlertInterceptRequest;
import com.mivaria.nova.domain.renriria.model.DeliveryPreferences;
import com.mivaria.nova.sharedmodels.models.renriria.RenriRia;

import io.reactivex.t_2;
import io.reactivex.v_2;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The service is created once in the constructor and reused for every call.
 */
public class RenriRiaRepository {

    private RenriRiaApi api;


    public RenriRiaRepository(RenriRiaApi.RenriRiaApiFactory factory) {
        api = factory.create();
    }

    /**
     * Throws HttpException for any status outside 200-299, so a failed PATCH or POST ends in an
     * error rather than in false. It only ever returns true.
     */
    private boolean checkSuccessful(Response response) {
        if(!response.isSuccessful()) {
            throw new HttpException(response);
        }
        return true;
    }

    private static v_2 propagateGetError(Throwable e) throws Exception {
        return t_2.l(e);
    }

    private static v_2 propagatePatchError(Throwable e) throws Exception {
        return t_2.l(e);
    }

    private static v_2 propagateInterceptError(Throwable e) throws Exception {
        return t_2.l(e);
    }

    /**
     * Unlike the PATCH and POST below, this call has no status check.
     */
    public t_2<RenriRia> fetchRenriRia() {
        return api.getRenriRia()
                .s(RenriRiaRepository::propagateGetError);
    }

    public t_2<Boolean> patchRenriRia(@Nullable String profileKey, DeliveryPreferences deliveryPreferences) {
        return api.patchRenriRia(profileKey, deliveryPreferences)
                .q(this::checkSuccessful)
                .s(RenriRiaRepository::propagatePatchError);
    }

    public t_2<Boolean> postRenriRiaIntercept(AlertInterceptRequest request) {
        return api.postRenriRiaIntercept(request)
                .q(this::checkSuccessful)
                .s(RenriRiaRepository::propagateInterceptError);
    }
}

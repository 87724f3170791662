/*
 * Wraps StatementsApi calls and rewrites their failures into the statement exception types the
 * presenter checks with instanceof. HTTP errors are parsed with NovaErrorMapper and reduced to the
 * first error code, or to an empty code when none are present. Other failures, such as I/O errors,
 * pass through unchanged. PDF responses get an extra status check first, because that endpoint
 * delivers non-2xx responses as values.
 */
package com.mivaria.nova.details.statements.network;

import app.errors6.NovaErrorMapper;

import com.mivaria.nova.sharedmodels.models.details.statements.EntitledAccountsResponse;
import com.mivaria.nova.sharedmodels.models.details.statements.LatestStatementsResponse;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementsEntitledAccountsResponseException;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementsResponse;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementsResponseException;

import modalerror.ErrorResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class StatementsRepository {


    private StatementsApi api;

    /**
     * The API is created once here and reused by every fetch.
     */
    public StatementsRepository(StatementsApi.StatementsApiCreator creator) {
        this.api = creator.create();
    }

    public Single<LatestStatementsResponse> fetchLatestStatements(String accountKey) {
        return api.getLatestStatements(accountKey).onErrorResumeNext(this::mapStatementsError);
    }

    /**
     * checkPdfResponse runs before the error mapping, so a non-2xx PDF response first becomes an
     * HttpException. It then becomes a StatementsResponseException like any other HTTP failure.
     */
    public Single<Response<ResponseBody>> fetchPdfStatement(String accountKey, String statementId) {
        return api.getPdfStatement(accountKey, statementId)
                .flatMap(StatementsRepository::checkPdfResponse)
                .onErrorResumeNext(this::mapStatementsError);
    }

    public Single<StatementsResponse> fetchStatements(String accountKey) {
        return api.getStatements(accountKey).onErrorResumeNext(this::mapStatementsError);
    }

    public Single<EntitledAccountsResponse> fetchEntitledAccounts() {
        return api.getStatementsEntitledAccounts().onErrorResumeNext(this::mapEntitledAccountsError);
    }


    /**
     * Only the first error's code is kept; any later errors in the list are ignored. An
     * HttpException whose body yields no errors still becomes a typed exception, with code "".
     */
    private SingleSource<? extends EntitledAccountsResponse> mapEntitledAccountsError(Throwable throwable) {

        if (((throwable instanceof HttpException))) {
            ErrorResponse errors = NovaErrorMapper.novaError(throwable);

            if (errors != null && errors.hasErrors()) {
                String novaCode = errors.getErrors().get(0).getCode();
                return Single.error(new StatementsEntitledAccountsResponseException(novaCode));
            }

            return Single.error(new StatementsEntitledAccountsResponseException(""));
        }
        return Single.error(throwable);
    }

    /**
     * Same mapping for the statements, latest-statements and PDF requests, raising
     * StatementsResponseException. The raw SingleSource type lets one method serve all three
     * Single types.
     */
    private SingleSource mapStatementsError(Throwable throwable) {
        if (((throwable instanceof HttpException))) {
            ErrorResponse errors = NovaErrorMapper.novaError(throwable);

            if (errors != null && errors.hasErrors()) {
                String novaCode = errors.getErrors().get(0).getCode();
                return Single.error(new StatementsResponseException(novaCode));
            }

            return Single.error(new StatementsResponseException(""));
        }
        return Single.error(throwable);
    }

    private static SingleSource<Response<ResponseBody>> checkPdfResponse(Response<ResponseBody> response) throws Exception {
        if (response.isSuccessful()) {
            return Single.just(response);
        }
        return Single.error(new HttpException(response));
    }
}

/*
 * Retrofit service declaration for e-transfer operations: contacts (list, look up, add, update,
 * delete, verify), accounts, profile lookups, and the send, request, fulfil, receive and decline
 * flows, many of them keyed by a session key in the path. Every method returns an RxJava Single,
 * and the request runs when that Single is subscribed. Methods typed Response<...> expose the raw
 * status and body, while methods typed with a response model deliver a parsed body. The nested
 * EmtApiBuilder turns an EnvironmentClientFactory into an implementation of this interface.
 */
package com.mivaria.nova.domain.emt;

import app.requests.AddContactRequest;
import app.requests.MoneyTransferRequest;
import app.requests.RecipientDetails;
import app.requests.RecipientKeyRequest;
import app.requests.RequestMoneyRequest;
import app.requests.TransactionConfirmRequest;
import app.requests.TransactionRequest;
import app.transactions2.TorviDexResponse;
import app.transactions2.CustomerProfileResponse;
import app.transactions2.IncomingTransferResponse;
import app.transactions2.LimitsResponse;
import app.transactions2.SessionResponse;
import app.transactions2.TransferConfirmationResponse;
import app.transactions2.TransferDetailsResponse;
import app.transactions2.TransferDetailsResponse3;
import app.transactions2.TransferRequest;

import androidx.annotation.Nullable;

import app.network4.EnvironmentClientFactory;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EmtApi {
    /**
     * Retrofit leaves a null ownership_type out of the query string, so the server sees no
     * parameter rather than an empty value.
     */
    @GET("v2/e-transfers/accounts")
    public Single<Response<ResponseBody>> getAccounts(@Query("ownership_type") @Nullable String param);

    @GET("v3/e-transfers/recipients")
    public Single<Response<ResponseBody>> getEmtContacts(@Query("ownership_type") @Nullable String param);

    @GET("v2/e-transfers/recipients/{key}")
    public Single<Response<ResponseBody>> getContactDetails(@Path("key") String key,
                                                         @Query("ownership_type") @Nullable String ownershipType);

    /**
     * Response<Void> keeps only the status and headers and discards any body, so success must be
     * judged from the status code.
     */
    @DELETE("v2/e-transfers/recipients/{key}")
    public Single<Response<Void>> deleteContact(@Path("key") String key,
                                             @Query("ownership_type") @Nullable String param);

    @POST("v2/e-transfers/recipients")
    public Single<Response<ResponseBody>> addContact(@Query("ownership_type") @Nullable String param,
                                                  @Body AddContactRequest addContactRequest);

    @PUT("v2/e-transfers/recipients/{key}")
    public Single<Response<ResponseBody>> updateContactDetails(@Path("key") String id,
                                                  @Query("ownership_type") @Nullable String param,
                                                  @Body AddContactRequest addContactRequest);

    /**
     * The converter parses typed results such as IncomingTransferResponse, and with the RxJava
     * adapter a non-2xx status arrives as an HttpException error on the Single instead of a value.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("v2/e-transfers/decline/{key}/execute")
    public Single<IncomingTransferResponse> declineReceiveEmt(@Path("key") String sessionId,
                                                           @Query("ownership_type") String ownershipType,
                                                           @Body TransactionRequest declineRequest);

    @GET("v2/e-transfers/profiles/current")
    public Single<Response<ResponseBody>> getPayerInfo(@Query("ownership_type") String ownershipType);

    /**
     * Retrofit turns the boolean into the text true or false for the x-tmx-session-id header, so
     * that header is always sent; a null source is omitted from the query.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("v3/e-transfers/send")
    public Single<LimitsResponse> createEmtSend(@Query("ownership_type") String ownershipType,
                                             @Nullable @Query("source") String source,
                                             @Header("x-tmx-session-id") boolean use);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("v3/e-transfers/requests")
    public Single<Response<ResponseBody>> createEmtRequestV3(@Query("ownership_type") @Nullable String ownershipType);

    /**
     * The sensor-data header is sent as given on each commit, and Retrofit omits the header
     * entirely when the value is null.
     */
    @POST("v2/e-transfers/send/{key}/execute")
    public Single<TransferDetailsResponse> commitEmt(@Header("X-acf-sensor-data") String param,
                                                  @Path("key") String sessionId,
                                                  @Body MoneyTransferRequest transferRequest);

    /**
     * Unlike the other send calls, this one takes no ownership_type query; only the session key
     * and the body are sent.
     */
    @PATCH("v2/e-transfers/send/{key}")
    public Single<SessionResponse> updateEmt(@Path("key") String sessionId,
                                          @Body RecipientKeyRequest updateRequest);

    /**
     * Get the user info.
     */
    @GET("v2/user-profiles/customer")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    public Single<CustomerProfileResponse> getCustomerInfo();

    @GET("v2/e-transfers/requests/{key}")
    public Single<Response<ResponseBody>> getEmtFulfillment(@Path("key") String sessionId,
                                                         @Query("ownership_type") @Nullable String ownershipType);

    /**
     * The receive lookup uses a v3 path, while acceptEmt and declineReceiveEmt execute under v2
     * paths with the same key.
     */
    @GET("v3/e-transfers/receive/{key}")
    public Single<Response<ResponseBody>> getEmtReceiveIncomingV3(@Path("key") String sessionId,
                                                               @Query("ownership_type") String ownershipType);

    /**
     * The request and fulfil submissions send no ownership_type, unlike acceptEmt and
     * declineReceiveEmt.
     */
    @POST("v2/e-transfers/requests/{key}/execute")
    public Single<TransferDetailsResponse3> submitEmtRequest(@Path("key") String sessionId,
                                                          @Body TransferRequest transferRequest);

    @POST("v2/e-transfers/fulfill/{key}/execute")
    public Single<TransferConfirmationResponse> submitEmtFulfillment(@Path("key") String sessionId,
                                                                  @Body RequestMoneyRequest fulfillmentRequest);

    @POST("v2/e-transfers/profiles")
    public Single<Response<Void>> registerForEmt(@Body RecipientDetails registerRequest,
                                              @Query("ownership_type") String ownershipType);

    @POST("v2/e-transfers/receive/{key}/execute")
    public Single<Response<ResponseBody>> acceptEmt(@Header("X-acf-sensor-data") String sensorData,
                                                 @Path("key") String sessionId,
                                                 @Query("ownership_type") @Nullable String ownershipType,
                                                 @Body TransactionConfirmRequest acceptRequest);

    /**
     * encoded = true makes Retrofit insert the email as given without percent-encoding it, so the
     * caller must pass an already encoded value; the alias path segment is still encoded.
     */
    @GET("v2/e-transfers/recipients/verify/{alias}")
    public Single<TorviDexResponse> verifyContact(@Path("alias") String alias,
                                                  @Query("ownership_type") @Nullable String ownershipType,
                                                  @Query(value = "email", encoded = true) String email,
                                                  @Header("X-acf-sensor-data") String sensorData);

    /**
     * Holds the client factory and produces EmtApi implementations on demand, so consumers get the
     * interface through this holder rather than as a ready instance.
     */
    class EmtApiBuilder {
        private final EnvironmentClientFactory retrofit;

        public EmtApiBuilder(EnvironmentClientFactory retrofit) {
            this.retrofit = retrofit;
        }

        public EmtApi createEmtApi() {
            // Delegates to the factory's two-argument create with true; that factory decides
            // whether a call returns a new or a shared implementation.
            return retrofit.create(EmtApi.class, true);
        }
    }
}

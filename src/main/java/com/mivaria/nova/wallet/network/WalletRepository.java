/*
 * Wraps the wallet Retrofit service and converts its failures into app exceptions. Every public
 * call forwards to the API and resumes errors through handleError, which parses the error body
 * with NovaErrorMapper. A code found in the ErrorDictionary becomes a
 * NovaErrorFromDictionaryException, any other parsed error becomes an EmtGenericException, and
 * errors that cannot be parsed pass through unchanged.
 */
package com.mivaria.nova.wallet.network;

import com.mivaria.nova.domain.emt.errors.EmtGenericException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;
import com.mivaria.nova.sharedmodels.models.wallet.ActivationResponse;
import com.mivaria.nova.sharedmodels.models.wallet.EncryptedPayload;
import com.mivaria.nova.sharedmodels.models.wallet.PNO;
import com.mivaria.nova.sharedmodels.models.wallet.ProvisionedToken;
import com.mivaria.nova.sharedmodels.models.wallet.PublicKeyResponse;
import com.mivaria.nova.sharedmodels.models.wallet.TokenDetailsResponse;
import com.mivaria.nova.sharedmodels.models.wallet.TokenStatusResponse;
import com.mivaria.nova.sharedmodels.models.wallet.WalletTokens;

import app.errors6.ErrorDictionary;
import app.errors6.NovaErrorMapper;

import app.scene.ErrorExceptionFactory;

import modalerror.ErrorEntry;
import modalerror.ErrorResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.Arrays;

public class WalletRepository {
    private WalletApi api;

    private final ErrorDictionary errorDictionary;

    public WalletRepository(WalletApi.WalletApiHolder apiHolder, ErrorDictionary errorDictionary) {
        // The service is built once here and reused by every call.
        this.api = apiHolder.createApi();
        this.errorDictionary = errorDictionary;
    }

    private SingleSource mapError(Throwable throwable, ErrorExceptionFactory factory) {
        ErrorResponse errorResponse = NovaErrorMapper.novaError(throwable);
        // When NovaErrorMapper cannot produce an ErrorResponse, the original throwable is
        // re-emitted unchanged.
        if (errorResponse == null) return Single.error(throwable);

        // Errors to run through dictionary
        if (errorResponse.getError() != null && errorResponse.getError().getCode() != null) {
            ErrorEntry entry = errorDictionary.getErrorEntry(errorResponse.getError().getCode());
            if (entry != null) {
                return Single.error(new NovaErrorFromDictionaryException(entry));
            }
        }

        return Single.error(factory.toException(errorResponse));
    }

    private SingleSource handleError(Throwable throwable) {
        return mapError(throwable, this::buildGenericError);
    }

    private Exception buildGenericError(ErrorResponse response) {
        // Reads getErrors() rather than the getError() checked in mapError, and takes the first
        // entry's code.
        String code = response.getErrors().get(0).getCode();
        return new EmtGenericException(code);
    }

    public Single<ActivationResponse> activateCard(WalletApi.WalletProvider walletProvider, ProvisionedToken provisionedToken) {
        return api
                .activateCard(walletProvider, new WalletTokens.WalletTokensBuilder().setTokens(Arrays.asList(provisionedToken)).build())
                .onErrorResumeNext(this::handleError);
    }

    public Single<PublicKeyResponse> getPublicKey(String format) {
        return api
                .getPublicKey(format)
                .onErrorResumeNext(this::handleError);
    }

    public Single<TokenStatusResponse> inquire(
            WalletApi.WalletProvider walletProvider,
            String primaryAccountNumberSuffix,
            String deviceAccountNumberSuffix,
            String deviceAccountIdentifier) {
        return api
                .inquiry(walletProvider, primaryAccountNumberSuffix, deviceAccountNumberSuffix, deviceAccountIdentifier)
                .onErrorResumeNext(this::handleError);
    }

    public Single<TokenDetailsResponse> inquiryDecrypt(WalletApi.WalletProvider walletProvider, PNO pno, EncryptedPayload payload) {
        return api
                .inquiryDecrypt(walletProvider, pno, payload)
                .onErrorResumeNext(this::handleError);
    }
}

/*
 * Wraps the remote EMT API for sending, requesting, receiving and fulfilling transfers,
 * registering customers and managing contacts, and returns each result as an RxJava Single. Most
 * public calls follow one chain: the API call, an optional flatMap that turns a raw Response into
 * a parsed model or an error, and then onErrorResumeNext with a handler tied to the operation.
 * Every handler except the contact-update one goes through handleError. handleError turns HTTP 503
 * and 504 into a service-unavailable exception and passes other server errors to a per-operation
 * factory, which maps the first error code to a specific exception. One nonce is generated per
 * instance and shared by the commit, accept and verify calls.
 */
package com.mivaria.nova.domain.emt;

import app.config3.FeatureFlags;
import app.errors6.ErrorDictionary;
import app.errors6.NovaErrorMapper;
import app.errors6.ResponseBodyParser;
import app.payment.Amount;
import app.payment.Currency;
import app.requests.AddContactRequest;
import app.requests.MoneyTransferRequest;
import app.requests.RecipientDetails;
import app.requests.RecipientKeyRequest;
import app.requests.RequestMoneyRequest;
import app.requests.TransactionConfirmRequest;
import app.requests.TransactionRequest;
import app.scene.ErrorExceptionFactory;
import app.transactions2.Account;
import app.transactions2.AccountsResponse;
import app.transactions2.AccountsResponse2;
import app.transactions2.TorviDexResponse;
import app.transactions2.CustomerProfileResponse;
import app.transactions2.EligibilityResponse;
import app.transactions2.IncomingTransferResponse;
import app.transactions2.LimitsResponse;
import app.transactions2.PendingTransferResponse;
import app.transactions2.ProfileResponse;
import app.transactions2.ReceiveTransferResponse;
import app.transactions2.Recipient;
import app.transactions2.RecipientDetailsResponse;
import app.transactions2.RecipientKeyResponse;
import app.transactions2.RecipientsResponse;
import app.transactions2.SessionResponse;
import app.transactions2.TransferConfirmationResponse;
import app.transactions2.TransferDetailsResponse;
import app.transactions2.TransferDetailsResponse2;
import app.transactions2.TransferDetailsResponse3;
import app.transactions2.TransferRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException;
import com.mivaria.nova.domain.emt.errors.AddContactUnregisteredEmtException;
import com.mivaria.nova.domain.emt.errors.EmtGenericException;
import com.mivaria.nova.domain.emt.errors.EmtReceiveAlreadyAnsweredException;
import com.mivaria.nova.domain.emt.errors.EmtReceiveCannotSendMoneyToSelfException;
import com.mivaria.nova.domain.emt.errors.EmtReceiveExpiredOrCancelledException;
import com.mivaria.nova.domain.emt.errors.EmtReceiveIncorrectAnswerFinalWarningException;
import com.mivaria.nova.domain.emt.errors.EmtReceiveIncorrectAnswerFirstWarningException;
import com.mivaria.nova.domain.emt.errors.EmtReceiveInvalidAccountsException;
import com.mivaria.nova.domain.emt.errors.EmtReceivePendingException;
import com.mivaria.nova.domain.emt.errors.EmtRequestGenericPhoneException;
import com.mivaria.nova.domain.emt.errors.EmtRequestGenericPhoneRetryException;
import com.mivaria.nova.domain.emt.errors.EmtRequestMaximumAmountException;
import com.mivaria.nova.domain.emt.errors.EmtRequestMaximumRequestsException;
import com.mivaria.nova.domain.emt.errors.EmtRequestOptOutException;
import com.mivaria.nova.domain.emt.errors.EmtResponseException;
import com.mivaria.nova.domain.emt.errors.EmtUnregisteredCustomerException;
import com.mivaria.nova.domain.emt.errors.EmtUserNotRegisteredException;
import com.mivaria.nova.domain.emt.errors.fulfillment.EmtFulfillmentCallUsException;
import com.mivaria.nova.domain.emt.errors.manage.AddContactBadRequestException;
import com.mivaria.nova.domain.emt.errors.manage.AddContactDuplicateAliasException;
import com.mivaria.nova.domain.emt.errors.manage.AddContactDuplicateNameException;
import com.mivaria.nova.domain.emt.errors.manage.AddContactInvalidAreaCodeException;
import com.mivaria.nova.domain.emt.errors.manage.AddContactInvalidEmailException;
import com.mivaria.nova.domain.emt.errors.manage.AddContactInvalidPhoneNumberException;
import com.mivaria.nova.domain.emt.errors.manage.AddContactMandatoryMissingNotificationException;
import com.mivaria.nova.domain.emt.errors.manage.AddContactMissingDataRequestException;
import com.mivaria.nova.domain.emt.errors.manage.AddContactMissingQuestionAnswerException;
import com.mivaria.nova.domain.emt.errors.manage.AddContactPendingTransactionException;
import com.mivaria.nova.domain.emt.errors.manage.BaseAddContactException;
import com.mivaria.nova.domain.emt.errors.manage.GeneralAddContactException;
import com.mivaria.nova.domain.emt.errors.register.EmtCustomerRegisteredException;
import com.mivaria.nova.domain.emt.errors.register.EmtRegisterGenericException;
import com.mivaria.nova.domain.emt.errors.register.EmtRegisterInvalidEmailException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import emterrors.EmtErrors;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import modalerror.ErrorDetail;
import modalerror.ErrorResponse;

import nonce.NonceGenerator;

import okhttp3.ResponseBody;

import pinverify.PinExceptionMapper;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.Query;

public class EmtService {
  /**
   * Built once in the constructor from the supplied builder; the builder itself is not kept.
   */
  private final EmtApi api;
  /**
   * Read on each createEmtSend call rather than cached, so a flag change applies to the next call.
   */
  private final FeatureFlags featureFlags;
  /**
   * Shared by handleError, handleContactUpdateError, mapErrorOrFallback and the add-contact
   * factory to resolve codes into dictionary exceptions or messages.
   */
  private final ErrorDictionary errorDictionary;
  /**
   * Generated once per EmtService instance and reused by commitEmt, acceptEmt and verifyContact,
   * so every such call made through one instance carries the same value; a new instance gets a new
   * nonce.
   */
  private final String sessionNonce = NonceGenerator.generate();

  public EmtService(
      EmtApi.EmtApiBuilder apiBuilder,
      ErrorDictionary errorDictionary,
      FeatureFlags featureFlags) {
    this.api = apiBuilder.createEmtApi();
    this.featureFlags = featureFlags;
    this.errorDictionary = errorDictionary;
  }

  /**
   * Each of these handlers binds handleError to one code-to-exception factory, so it can be passed
   * to onErrorResumeNext as a method reference.
   */
  private SingleSource handleAddContactError(Throwable throwable) {
    return handleError(throwable, this::toAddContactException);
  }

  private SingleSource handleEmtResponseError(Throwable throwable) {
    return handleError(throwable, this::toEmtResponseException);
  }

  private SingleSource handleFulfillmentError(Throwable throwable) {
    return handleError(throwable, this::toFulfillmentException);
  }

  private SingleSource handleReceiveError(Throwable throwable) {
    return handleError(throwable, this::toReceiveException);
  }

  private SingleSource handleRegisterError(Throwable throwable) {
    return handleError(throwable, this::toRegisterException);
  }

  private SingleSource handleRequestError(Throwable throwable) {
    return handleError(throwable, this::toRequestException);
  }

  /**
   * Resolves a failure in three steps: first service-unavailable detection for HTTP errors, then
   * pass-through for anything NovaErrorMapper cannot read, and finally dictionary and PIN mapping
   * with the operation's factory as the fallback.
   */
  private SingleSource handleError(Throwable throwable, ErrorExceptionFactory errorExceptionFactory) {
    if (throwable instanceof HttpException) {
      HttpException exception = (HttpException) throwable;

      // A gateway timeout and service unavailable collapse into one exception that carries a
      // synthetic 503 response with an empty body. For example, a 504 from the server reaches
      // subscribers as status 503, and the original body is not kept.
      boolean isGatewayTimeout = exception.code() == 504;
      boolean isServiceUnavailable = exception.code() == 503;

      if (isServiceUnavailable || isGatewayTimeout) {
        Response response = Response.error(503, ResponseBody.create(null, ""));
        return Single.error(new GenericServiceUnavailableException(response));
      }
    }

    // Errors with no readable ErrorResponse, such as network failures or the IllegalStateException
    // from parseResponse, reach subscribers unchanged.
    if (NovaErrorMapper.novaError(throwable) == null) {
      return Single.error(throwable);
    }

    // The factory is not called directly. It is wrapped in a fallback lambda given to
    // PinExceptionMapper, and mapErrorOrFallback then chooses between the dictionary exception and
    // the factory's result.
    ErrorResponse errorResponse = NovaErrorMapper.novaError(throwable);
    return Single.error(
        PinExceptionMapper.INSTANCE.mapException(throwable, errorDictionary,
            defaultError -> mapErrorOrFallback(errorResponse, errorExceptionFactory, defaultError)));
  }

  /**
   * Used only by updateContactDetails. Unlike handleError, it applies no code-to-exception
   * factory: an HTTP 503 or 504 becomes the service-unavailable exception, and any other HTTP
   * error is kept only when it maps to a dictionary exception.
   */
  private SingleSource<? extends RecipientDetailsResponse> handleContactUpdateError(Throwable throwable) {
    if (throwable instanceof HttpException) {
      HttpException exception = (HttpException) throwable;

      boolean isGatewayTimeout = exception.code() == 504;
      boolean isServiceUnavailable = exception.code() == 503;

      if (isServiceUnavailable || isGatewayTimeout) {
        Response response = Response.error(503, ResponseBody.create(null, ""));
        return Single.error(new GenericServiceUnavailableException(response));
      } else {
        // The PIN mapper converts the HTTP error directly; any result that is not a
        // NovaErrorFromDictionaryException is discarded and falls through to the final line.
        Exception exception1 = PinExceptionMapper.INSTANCE.toException(throwable, errorDictionary);

        if (exception1 instanceof NovaErrorFromDictionaryException) {
          return Single.error(exception1);
        }
      }

    }

    // Non-HTTP errors, and HTTP errors that did not map to a dictionary exception, reach
    // subscribers as a bare Exception with no message or cause.
    return Single.error(new Exception());
  }

  /**
   * Builds the error for a 206 reply: the body is parsed as an EligibilityResponse and carried by
   * the not-registered exception, so callers can read eligibility data from it. A missing body
   * gives an IllegalStateException instead.
   */
  private Throwable toUnregisteredException(@Nullable ResponseBody responseBody) {
    if (responseBody == null) {
      return new IllegalStateException();
    }

    // The parsed response is passed on as is, even if parsing gives null.
    EligibilityResponse response = ResponseBodyParser.parseBody(responseBody, EligibilityResponse.class);
    return new EmtUserNotRegisteredException(response);
  }

  /**
   * Each typed helper like this one fixes the model class for parseResponse, so it can be used as
   * a flatMap method reference with the declared Single type.
   */
  private <T> SingleSource<T> toReceiveTransferResponse(Response<ResponseBody> receiveTransferResponse) throws Exception {
    return parseResponse(receiveTransferResponse, ReceiveTransferResponse.class);
  }

  private <T> SingleSource<T> toRecipientKeyResponse(Response<ResponseBody> transactionsResponse) throws Exception {
    return parseResponse(transactionsResponse, RecipientKeyResponse.class);
  }

  /**
   * The server error is first converted through the error dictionary, and only a dictionary
   * exception with code AUP001 overrides the operation-specific mapping. Every other result,
   * including dictionary exceptions with other codes, is replaced by the factory's exception. That
   * exception is built from defaultErrorResponse, the value PinExceptionMapper passes in, not from
   * the errorResponse parsed earlier.
   */
  private Exception mapErrorOrFallback(ErrorResponse errorResponse, ErrorExceptionFactory errorExceptionFactory,
      ErrorResponse defaultErrorResponse) {
    Exception exception = NovaErrorMapper.toException(errorResponse, errorDictionary);

    if (exception instanceof NovaErrorFromDictionaryException && ((NovaErrorFromDictionaryException) exception).getCode().equals("AUP001")) {
      return exception;
    }

    return errorExceptionFactory.toException(defaultErrorResponse);
  }

  private <T> SingleSource<T> toAccountsResponse2(Response<ResponseBody> transactionsResponse) throws Exception {
    return parseResponse(transactionsResponse, AccountsResponse2.class);
  }

  /**
   * Replies without a body are only checked for a 2xx status. A failing status is wrapped in
   * HttpException, so the downstream handler sees the same error type it would see from a call
   * that throws.
   */
  private static SingleSource<Response<Void>> toResponseOrError(Response<Void> transactionsResponse) throws Exception {
    return transactionsResponse.isSuccessful()
        ? Single.just(transactionsResponse)
        : Single.error(new HttpException(transactionsResponse));
  }

  /**
   * Used by getAccounts, whose errors go through the general EMT mapping.
   */
  private <T> SingleSource<T> toAccountsResponse(Response<ResponseBody> transactionsResponse) throws Exception {
    return parseResponse(transactionsResponse, AccountsResponse.class);
  }

  /**
   * Used by getContactDetails; errors go through the add-contact mapping.
   */
  private <T> SingleSource<T> toRecipientDetailsResponse(Response<ResponseBody> transactionsResponse) throws Exception {
    return parseResponse(transactionsResponse, RecipientDetailsResponse.class);
  }

  private <T> SingleSource<T> toRecipientsResponse(Response<ResponseBody> recipientsResponse) throws Exception {
    return parseResponse(recipientsResponse, RecipientsResponse.class);
  }

  private <T> SingleSource<T> toPendingTransferResponse(Response<ResponseBody> pendingTransferResponse) throws Exception {
    return parseResponse(pendingTransferResponse, PendingTransferResponse.class);
  }

  private <T> SingleSource<T> toTransferDetailsResponse2(Response<ResponseBody> transactionsResponse) throws Exception {
    return parseResponse(transactionsResponse, TransferDetailsResponse2.class);
  }

  private <T> SingleSource<T> toProfileResponse(Response<ResponseBody> transactionsResponse) throws Exception {
    return parseResponse(transactionsResponse, ProfileResponse.class);
  }

  /**
   * Performs the same status check as toResponseOrError; registerForEmt uses it as a static method
   * reference.
   */
  private static SingleSource<Response<Void>> toVoidResponse(Response<Void> transactionsResponse) throws Exception {
    return transactionsResponse.isSuccessful()
        ? Single.just(transactionsResponse)
        : Single.error(new HttpException(transactionsResponse));
  }

  /**
   * Parses the same model as toRecipientDetailsResponse but feeds updateContactDetails, whose
   * errors take the separate contact-update path.
   */
  private <T> SingleSource<T> toUpdatedRecipientDetails(Response<ResponseBody> recipientsResponse) throws Exception {
    return parseResponse(recipientsResponse, RecipientDetailsResponse.class);
  }

  @androidx.annotation.NonNull
  private Exception toAddContactException(ErrorResponse errorResponse) {
    // Only the first ErrorDetail's code is used and later errors are ignored. With an empty error
    // list the result is a GeneralAddContactException with an empty code. For example, a list
    // starting with "SOL_431" gives AddContactDuplicateNameException with the dictionary text for
    // EMS079, while an unknown code such as "XYZ" gives GeneralAddContactException("XYZ").
    BaseAddContactException exception = new GeneralAddContactException("");
    if (errorResponse.hasErrors()) {
      List<ErrorDetail> errors = errorResponse.getErrors();

      String novaErrorCode = errors.get(0).getCode();

      switch (novaErrorCode) {
        // INT_451, MRVL_404 and INT_301 all become the unregistered-EMT exception, and each keeps
        // its own code.
        case "INT_451":
        case "MRVL_404":
          exception = new AddContactUnregisteredEmtException(novaErrorCode);
          break;
        case "INT_322":
          exception = new AddContactPendingTransactionException(novaErrorCode);
          break;
        case "INT_301":
          exception = new AddContactUnregisteredEmtException(novaErrorCode);
          break;
        case "INT_431":
          exception = new AddContactDuplicateAliasException(novaErrorCode);
          break;
        case "InvalidAlias":
        case "SOL_431":
          // This is the only mapping in this factory that attaches a dictionary message; the other
          // cases carry just the code.
          exception = new AddContactDuplicateNameException(novaErrorCode, errorDictionary.getErrorMessage("EMS079"));
          break;
        case "INT_456":
          exception = new AddContactMissingQuestionAnswerException(novaErrorCode);
          break;
        case "INT_332":
          exception = new AddContactMissingDataRequestException(novaErrorCode);
          break;
        case "EMT_INVALID_MOBILE_PHONE_NUMBER":
          exception = new AddContactInvalidPhoneNumberException(novaErrorCode);
          break;
        case "EMT_INVALID_MOBILE_PHONE_AREA_CODE":
          exception = new AddContactInvalidAreaCodeException(novaErrorCode);
          break;
        case "EMT_INVALID_EMAIL_ADDRESS":
          exception = new AddContactInvalidEmailException(novaErrorCode);
          break;
        case "EMT_MANDATORY_NOTIFICATION_MISSING":
          exception = new AddContactMandatoryMissingNotificationException(novaErrorCode);
          break;
        case "EMT_MUTUALLY_EXCLUSIVE_OPTIONS_SPECIFIED":
          exception = new AddContactBadRequestException(novaErrorCode);
          break;
        default:
          exception = new GeneralAddContactException(novaErrorCode);
          break;
      }
    }

    return exception;
  }

  @androidx.annotation.NonNull
  private EmtResponseException toEmtResponseException(ErrorResponse errorResponse) {
    // Unlike the other factories, this one accepts a null response. An unknown code and an empty
    // error list both leave this starting exception with a null code, so the two cannot be told
    // apart by code.
    EmtResponseException exception = new EmtResponseException(null);
    if (errorResponse != null && errorResponse.hasErrors()) {
      List<ErrorDetail> errors = errorResponse.getErrors();

      String novaErrorCode = errors.get(0).getCode();

      switch (novaErrorCode) {

        // These three codes give EmtUnregisteredCustomerException, the same grouping
        // toRequestException uses for the same codes.
        case "MRVL_404":
        case "INT_301":
        case "INT_451":
          exception = new EmtUnregisteredCustomerException(novaErrorCode);
          break;
        // Most cases pair the code with an EmtErrors entry of the same name. The exceptions are
        // remapped below: SOL_ETD_42 uses SOL_393, MRVL_401 and MRVL_404.3 use INT_999, and
        // MRVL_404.1 and MRVL_404.2 both use MRVL_404_1.
        case "SOL_16_13":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.SOL_16_13);
          break;
        case "SOL_ETW_43":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.SOL_ETW_43);
          break;
        // The exception keeps the original SOL_ETD_42 code while pointing at the SOL_393 entry, so
        // code and entry differ here.
        case "SOL_ETD_42":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.SOL_393);
          break;
        case "SOL_459":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.SOL_459);
          break;
        case "SOL_391":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.SOL_391);
          break;
        case "SOL_392":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.SOL_392);
          break;
        case "SOL_393":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.SOL_393);
          break;
        case "MRVL_401":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.INT_999);
          break;
        case "INT_999":
        case "MRVL_404.3":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.INT_999);
          break;
        case "SOL_9998":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.SOL_9998);
          break;
        case "MRVL_404.1":
        case "MRVL_404.2":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.MRVL_404_1);
          break;

        // An unknown code is not recorded; the exception keeps its null code.
        default:
          //no-op;
      }
    }

    return exception;
  }

  /**
   * Starts as a default exception with a null code, kept when the response has no errors. Codes not listed fall to
   * toEmtResponseException, so the general EMT mapping applies as a second tier. For example,
   * "SOL_391" is not listed here but still maps to EmtErrors.SOL_391 through that method.
   */
  @androidx.annotation.NonNull
  private EmtResponseException toFulfillmentException(ErrorResponse errorResponse) {
    // An empty error list makes this factory return the null-code default without consulting the
    // general mapping.
    EmtResponseException exception = new EmtResponseException(null);
    if (errorResponse.hasErrors()) {
      List<ErrorDetail> errors = errorResponse.getErrors();

      String novaErrorCode = errors.get(0).getCode();

      switch (novaErrorCode) {
        // INT_393 maps to the INT_392 entry but keeps its own code.
        case "INT_393":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.INT_392);
          break;
        case "INT_392":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.INT_392);
          break;
        case "INT_391":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.INT_391);
          break;
        // Every code in this group gives EmtFulfillmentCallUsException with the CALL_US entry, a
        // subtype that callers can catch apart from plain EmtResponseException.
        case "NT_435":
        case "INT_457":
        case "INT_390":
        case "INT_433":
        case "INT_434":
        case "INT_511":
        case "INT_540":
        case "INT_539":
        case "INT_548":
        case "INT_535":
        case "INT_533":
        case "INT_371":
        case "INT_450":
        case "INT_452":
        case "INT_303":
        case "INT_307":
        case "INT_568":
        case "INT_574":
        case "INT_573":
        case "INT_572":
        case "INT_571":
        case "INT_569":
        case "INT_566":
          exception = new EmtFulfillmentCallUsException(novaErrorCode, EmtErrors.CALL_US);
          break;
        case "INT_395":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.INT_395);
          break;
        case "INT_394":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.INT_394);
          break;
        default:
          // The whole errorResponse is passed on, so the general mapper again reads only the first
          // code. A code neither mapper knows ends as that mapper's null-code default.
          exception = toEmtResponseException(errorResponse);

      }
    }

    return exception;
  }

  @androidx.annotation.NonNull
  private Exception toReceiveException(ErrorResponse errorResponse) {
    // Starts as a plain Exception that stays when the error list is empty.
    Exception exception = new Exception();
    if (errorResponse.hasErrors()) {
      List<ErrorDetail> errors = errorResponse.getErrors();

      String novaErrorCode = errors.get(0).getCode();

      // The default label sits mid-switch, but Java matches every case label first. INT_301,
      // INT_323, INT_372 and INT_320 below it still match normally, and only unlisted codes reach
      // default.
      switch (novaErrorCode) {
        case "PAYMENT_100":
        // PAYMENT_ and INT_ variants of the same number map alike: 100 gives the first
        // incorrect-answer warning and 101 the final one.
        case "INT_100":
          exception = new EmtReceiveIncorrectAnswerFirstWarningException(novaErrorCode);
          break;
        case "PAYMENT_101":
        case "INT_101":
          exception = new EmtReceiveIncorrectAnswerFinalWarningException(novaErrorCode);
          break;
        case "INT_321":
          exception = new EmtReceiveCannotSendMoneyToSelfException(novaErrorCode);
          break;
        case "INT_412":
        // These codes share EmtGenericException with INT_333, INT_372 and the default. Listing
        // them only documents known codes; the result is the same as for an unknown code.
        case "INT_411":
        case "INT_410":
        case "INT_305":
        case "INT_398":
          exception = new EmtGenericException(novaErrorCode);
          break;
        case "INT_333":
          exception = new EmtGenericException(novaErrorCode);
          break;
        case "INT_374":
          exception = new EmtReceivePendingException(novaErrorCode);
          break;
        // The same code gives EmtReceiveInvalidAccountsException in toRequestException but the
        // call-us exception in toFulfillmentException.
        case "INT_540":
          exception = new EmtReceiveInvalidAccountsException(novaErrorCode);
          break;
        default:
          exception = new EmtGenericException(novaErrorCode);
          break;
        // INT_301 yields a bare Exception without its code, unlike every other listed case in this
        // switch.
        case "INT_301":
          exception = new Exception();
          break;
        case "INT_323":
          exception = new EmtReceiveAlreadyAnsweredException(novaErrorCode);
          break;
        case "INT_372":
          exception = new EmtGenericException(novaErrorCode);
          break;
        case "INT_320":
          // As the last case, it needs no break.
          exception = new EmtReceiveExpiredOrCancelledException(novaErrorCode);
      }
    }
    return exception;
  }

  @androidx.annotation.NonNull
  private Exception toRegisterException(ErrorResponse errorResponse) {
    // This switch has no default branch. A code not listed, like an empty error list, leaves a
    // plain Exception with no code.
    Exception exception = new Exception();
    if (errorResponse.hasErrors()) {
      List<ErrorDetail> errors = errorResponse.getErrors();

      String novaErrorCode = errors.get(0).getCode();

      switch (novaErrorCode) {
        // Each code in this group gives the same generic register exception, which keeps the
        // specific code for the caller.
        case "INT_312":
        case "INT_311":
        case "INT_422":
        case "INT_423":
        case "INT_463":
        case "INT_462":
        case "INT_461":
        case "INT_436":
        case "INT_379":
        case "INT_425":
        case "INT_380":
        case "INT_364":
        case "INT_334":
        case "INT_310":
        case "INT_315":
        case "INT_309":
        case "INT_314":
        case "INT_318":
        case "INT_400":
          exception = new EmtRegisterGenericException(novaErrorCode);
          break;
        case "INT_300":
          exception = new EmtCustomerRegisteredException(novaErrorCode);
          break;
        // INT_343 and INT_388 both use the INT_343 entry.
        case "INT_343":
        case "INT_388":
          exception = new EmtResponseException(novaErrorCode, EmtErrors.INT_343);
          break;
        case "INT_342":
          exception = new EmtRegisterInvalidEmailException(novaErrorCode);
      }
    }

    return exception;
  }

  @NonNull
  private Exception toRequestException(ErrorResponse errorResponse) {
    // Codes shared with other factories can map differently here. INT_452 and INT_461 become the
    // phone-retry exception, and INT_540 reuses the receive-side invalid-accounts exception.
    Exception exception = new Exception();
    if (errorResponse.hasErrors()) {
      List<ErrorDetail> errors = errorResponse.getErrors();

      String novaErrorCode = errors.get(0).getCode();

      switch (novaErrorCode) {
        case "INT_344":
        case "INT_452":
        case "INT_461":
          exception = new EmtRequestGenericPhoneRetryException(novaErrorCode);
          break;
        case "INT_333":
        case "INT_410":
          exception = new EmtGenericException(novaErrorCode);
          break;
        case "INT_437":
        case "INT_303":
        case "INT_501":
          exception = new EmtRequestGenericPhoneException(novaErrorCode);
          break;
        case "INT_540":
          exception = new EmtReceiveInvalidAccountsException(novaErrorCode);
          break;
        case "INT_301":
        case "MRVL_404":
        case "INT_451":
          exception = new EmtUnregisteredCustomerException(novaErrorCode);
          break;
        case "INT_518":
        // INT_518 and PAYMENT_518 both give the maximum-amount exception.
        case "PAYMENT_518":
          exception = new EmtRequestMaximumAmountException(novaErrorCode);
          break;
        case "INT_519":
          exception = new EmtRequestMaximumRequestsException(novaErrorCode);
          break;
        // As in toReceiveException, the mid-switch default does not hide INT_532 below it.
        default:
          exception = new EmtGenericException(novaErrorCode);
          break;
        case "INT_532":
          exception = new EmtRequestOptOutException(novaErrorCode);
          break;

      }
    }
    return exception;
  }

  /**
   * Turns a raw reply into a parsed model or an error, in this order. A non-2xx status becomes
   * HttpException; a 206 is treated as a not-registered customer; otherwise the body is parsed
   * into responseClass. For example, a 404 gives HttpException, a 206 gives
   * EmtUserNotRegisteredException, and a 200 whose body parses gives Single.just of the model.
   */
  @Deprecated
  private <T> SingleSource parseResponse(Response<ResponseBody> response, Class<T> responseClass) {
    if (!response.isSuccessful()) {
      return Single.error(new HttpException(response));
    } else if (response.code() == 206) {
      return Single.error(toUnregisteredException(response.body()));
    } else {
      Object responseBody = ResponseBodyParser.parseBody(response.body(), responseClass);

      if (responseBody == null) {
        // The constructor reference supplies the error lazily, so each subscription gets a fresh
        // IllegalStateException.
        return Single.error(IllegalStateException::new);
      }

      return Single.just(responseBody);
    }
  }

  /**
   * flatMap comes before onErrorResumeNext, so parse failures and the HttpException built in
   * parseResponse also go through the add-contact mapping.
   */
  public Single<RecipientKeyResponse> addContact(AddContactRequest addContactRequest) {
    return api.addContact(addContactRequest.getOwnershipType(), addContactRequest)
        .<RecipientKeyResponse>flatMap(this::toRecipientKeyResponse)
        .onErrorResumeNext(this::handleAddContactError);
  }

  /**
   * The amount is always sent in CAD. The caller's nonce goes into the request body, while the
   * per-instance sessionNonce is passed to the API separately along with requestId.
   */
  public Single<TransferDetailsResponse> commitEmt(String requestId, String nonce, String accountKey, String recipientKey, Double amount, String securityQuestion, String securityAnswer, String recipientMemo, @Nullable String verificationSource) {
    MoneyTransferRequest moneyTransferRequest = new MoneyTransferRequest.MoneyTransferRequestBuilder()
        .setNonce(nonce)
        .setAccountKey(accountKey)
        .setRecipientKey(recipientKey)
        .setAmount(new Amount(amount, Currency.CAD.name()))
        .setQuestion(securityQuestion)
        .setQuestionResponse(securityAnswer)
        .setMessage(recipientMemo).setNotificationHandleType(verificationSource).build();
    // There is no parse step, because the API already returns TransferDetailsResponse, so only
    // errors are mapped.
    return api.commitEmt(sessionNonce, requestId, moneyTransferRequest).onErrorResumeNext(this::handleEmtResponseError);
  }

  public Single<AccountsResponse2> createEmtRequestV3(@Nullable String ownershipType) {
    // Uses the request factory, so request-specific codes such as INT_519 or INT_532 become their
    // own exceptions.
    return api.createEmtRequestV3(ownershipType)
        .<AccountsResponse2>flatMap(this::toAccountsResponse2)
        .onErrorResumeNext(this::handleRequestError);
  }

  public Single<LimitsResponse> createEmtSend(String fxPreference) {
    // Delegates with a null ownershipType.
    return createEmtSend(fxPreference, null);
  }

  public Single<LimitsResponse> createEmtSend(String fxPreference, @Nullable String ownershipType) {
    // The TMX flag is read at call time and passed straight to the API.
    return api.createEmtSend(fxPreference, ownershipType, featureFlags.isEmtSendTmxEnabled())
        .onErrorResumeNext(this::handleEmtResponseError);
  }

  public Single<IncomingTransferResponse> declineReceiveEmt(String fxPreference, @Nullable String ownershipType, String transactionKey, String transactionType, String securityAnswer) {
    // Builds a TransactionRequest from the key, type and answer. Errors use the receive mapping,
    // so a wrong answer can surface as the first or final incorrect-answer warning.
    TransactionRequest transactionRequest = TransactionRequest.TransactionRequestBuilder.create().setTransactionKey(transactionKey).setTransactionType(transactionType).setSecurityAnswer(securityAnswer).build();

    return api.declineReceiveEmt(fxPreference, ownershipType, transactionRequest).onErrorResumeNext(this::handleReceiveError);
  }

  public Single<Response<Void>> deleteContact(@Nullable String ownershipType, String recipientKey) {
    // The reply has no body, so only the status is checked. A failing status becomes HttpException
    // and then goes through the add-contact mapping.
    return api.deleteContact(recipientKey, ownershipType)
        .<Response<Void>>flatMap(r -> toResponseOrError(r))
        .onErrorResumeNext(this::handleAddContactError);
  }

  public Single<AccountsResponse> getAccounts(@Nullable String ownership) {
    // A 206 reply here reaches subscribers as EmtUserNotRegisteredException, because handleError
    // passes errors without a readable ErrorResponse through unchanged.
    return api.getAccounts(ownership)
        .<AccountsResponse>flatMap(this::toAccountsResponse)
        .onErrorResumeNext(this::handleEmtResponseError);
  }

  public Single<RecipientDetailsResponse> getContactDetails(@Nullable String ownershipType, String recipientKey) {
    // Contact reads share the add-contact error mapping with addContact, deleteContact and
    // getEmtContacts.
    return api.getContactDetails(recipientKey, ownershipType)
        .<RecipientDetailsResponse>flatMap(this::toRecipientDetailsResponse)
        .onErrorResumeNext(this::handleAddContactError);
  }

  public Single<CustomerProfileResponse> getCustomerInfo() {
    // Returns the API's typed result directly, with only error mapping applied.
    return api.getCustomerInfo().onErrorResumeNext(this::handleEmtResponseError);
  }

  public Single<RecipientsResponse> getEmtContacts(@Nullable String ownershipType) {
    // Parsed as RecipientsResponse; an unparseable success body becomes IllegalStateException.
    return api.getEmtContacts(ownershipType)
        .<RecipientsResponse>flatMap(this::toRecipientsResponse)
        .onErrorResumeNext(this::handleAddContactError);
  }

  public Single<PendingTransferResponse> getEmtReceiveIncomingV3(String fxPreference, @Nullable String ownershipType) {
    // Incoming transfers use the receive mapping rather than the general EMT one.
    return api.getEmtReceiveIncomingV3(fxPreference, ownershipType)
        .<PendingTransferResponse>flatMap(this::toPendingTransferResponse)
        .onErrorResumeNext(this::handleReceiveError);
  }

  public Single<TransferDetailsResponse2> getEmtFulfillment(String transactionKey, @Nullable String ownershipType) {
    // Reading fulfillment details maps errors with the general EMT factory, while
    // submitEmtFulfillment uses the fulfillment factory.
    return api.getEmtFulfillment(transactionKey, ownershipType)
        .<TransferDetailsResponse2>flatMap(this::toTransferDetailsResponse2
        ).onErrorResumeNext(this::handleEmtResponseError);
  }

  public Single<ProfileResponse> getPayerInfo(String payerInfoKey) {
    // Payer info is parsed as ProfileResponse, and its errors use the general EMT mapping.
    return api.getPayerInfo(payerInfoKey).<ProfileResponse>flatMap(this::toProfileResponse).onErrorResumeNext(this::handleEmtResponseError);
  }

  public Single<ReceiveTransferResponse> acceptEmt(String fxPreference, @Query("ownership_type") String ownershipType, String transactionKey, String accountKey, String securityAnswer, String recipientMemo) {
    // The confirmation carries the transaction, account, answer and memo, and the per-instance
    // sessionNonce is sent with it. Errors use the receive mapping, so codes like INT_323 or
    // INT_320 become their own exceptions.
    TransactionConfirmRequest transactionConfirmRequest = new TransactionConfirmRequest.TransactionConfirmRequestBuilder().setTransactionKey(transactionKey).setAccountKey(accountKey).setSecurityAnswer(securityAnswer).setRecipientMemo(recipientMemo).build();
    return api.acceptEmt(sessionNonce, fxPreference, ownershipType, transactionConfirmRequest)
        .<ReceiveTransferResponse>flatMap(this::toReceiveTransferResponse)
        .onErrorResumeNext(this::handleReceiveError);
  }

  public Single<Response<Void>> registerForEmt(String recipientName, String email, @Nullable String ownershipType) {
    // A successful reply is passed through as the raw Response. A failing one goes to the register
    // mapping, where INT_300 marks an already-registered customer.
    RecipientDetails recipientDetails = RecipientDetails.RecipientDetailsBuilder.create().setName(recipientName).setEmail(email).build();
    return api.registerForEmt(recipientDetails, ownershipType)
        .<Response<Void>>flatMap(EmtService::toVoidResponse)
        .onErrorResumeNext(this::handleRegisterError);
  }

  public Single<TransferConfirmationResponse> submitEmtFulfillment(String transactionKey, String ownershipType, String accountKey, String recipientName, double amount, String recipientMemo) {
    // The amount is always sent in CAD. Errors go through the fulfillment factory, which falls
    // back to the general EMT mapping for codes it does not list.
    RequestMoneyRequest requestMoneyRequest = RequestMoneyRequest.RequestMoneyRequestBuilder.create().setAccountKey(accountKey).setAmount(new Amount(amount, Currency.CAD.name())).setRequestReferenceNumber(recipientName).setMessage(recipientMemo).setNonce(ownershipType).build();
    return api.submitEmtFulfillment(transactionKey, requestMoneyRequest)
        .onErrorResumeNext(this::handleFulfillmentError);
  }

  public Single<TransferDetailsResponse3> submitEmtRequest(String fxPreference, String ownershipType, String accountKey, String recipientName, double amount, String recipientMemo, String securityQuestion, String securityAnswer) {
    // The amount is always sent in CAD, and the request factory maps failures.
    TransferRequest transferRequest = TransferRequest.TransferRequestBuilder.create().setAccountKey(accountKey).setAmount(new Amount(amount, Currency.CAD.name())).setMessage(recipientMemo).setNonce(ownershipType)
        .setRecipientKey(recipientName).setInvoiceNumber(securityQuestion).setInvoiceDueDate(securityAnswer)
        .build();
    // There is no parse step, because the API returns TransferDetailsResponse3 directly.
    return api.submitEmtRequest(fxPreference, transferRequest).onErrorResumeNext(this::handleRequestError);
  }

  public Single<RecipientDetailsResponse> updateContactDetails(AddContactRequest addContactRequest) {
    // This is the only call that uses handleContactUpdateError. Apart from 503/504 and dictionary
    // errors, its failures, including parse failures from toUpdatedRecipientDetails, reach
    // subscribers as a bare Exception.
    return api.updateContactDetails(addContactRequest.getRecipientKey(), addContactRequest.getOwnershipType(), addContactRequest)
        .<RecipientDetailsResponse>flatMap(this::toUpdatedRecipientDetails)
        .onErrorResumeNext(this::handleContactUpdateError);
  }

  public Single<SessionResponse> updateEmt(String fxPreference, String ownershipType, Account account, Recipient recipient) {
    // The builder is created fresh per call, so no request state carries over between calls.
    RecipientKeyRequest.RecipientKeyRequestBuilder recipientKeyRequestBuilder = new RecipientKeyRequest.RecipientKeyRequestBuilder();
    // The request carries ownershipType through setNonce together with the recipient and account
    // keys, and errors use the general EMT mapping.
    return api.updateEmt(fxPreference, recipientKeyRequestBuilder.setNonce

        (ownershipType)
        .setRecipientKey(recipient.getKey())
        .setAccountKey(account.getKey())
        .build()
    )
        .onErrorResumeNext(this::handleEmtResponseError);
  }

  public Single<TorviDexResponse> verifyContact(@Nullable String ownershipType, String recipientKey, String
      verificationCode) {
    // Sends the per-instance session nonce with the code, so verification shares the nonce used by
    // commitEmt and acceptEmt on this instance. Errors use the add-contact mapping.
    return api.verifyContact(recipientKey, ownershipType, verificationCode, sessionNonce)
        .onErrorResumeNext(this::handleAddContactError);
  }
}

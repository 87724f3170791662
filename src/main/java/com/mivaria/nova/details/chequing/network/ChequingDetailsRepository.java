/*
 * Wraps ChequingDetailsApi for the chequing details screens. It turns HTTP failures into domain
 * exceptions through three mappers. Details failures use the first error code parsed from the
 * body, and history failures use the HTTP status. Hold failures are swapped for a dictionary
 * exception when the body's error code is found in ErrorDictionary. Every history request asks for
 * 60 items. Cheque image responses are turned into a UI model, and their errors are not mapped.
 */
package com.mivaria.nova.details.chequing.network;

import app.accountdetails.ChequingDetailsResponse;
import app.cheque.ChequeDetailResponse;
import cheque.image.ChequeImageDetailUIModel;
import app.errors6.ErrorDictionary;
import app.errors6.NovaErrorMapper;
import app.history.AccountResponse;
import app.overdraft.HoldDetailsResponse;
import app.payments.model.DoubleAmount;

import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import modalerror.ErrorEntry;
import modalerror.ErrorResponse;

import retrofit2.HttpException;

public class ChequingDetailsRepository {

  /**
   * Created once, in the constructor, from the injected factory and reused for every call.
   */
  private ChequingDetailsApi api;
  private ErrorDictionary errorLookup;

  public ChequingDetailsRepository(ChequingDetailsApi.ApiFactory apiFactory, ErrorDictionary errorLookup) {
    api = apiFactory.create();
    this.errorLookup = errorLookup;
  }



  public Single<ChequingDetailsResponse> fetchChequingDetailsV2(String accountKey) {
    return api.getChequingDetailsV2(accountKey).onErrorResumeNext(this::mapDetailsError);
  }

  @Deprecated
  public Single<ChequingDetailsResponse> fetchChequingDetails(String accountKey) {
    return api.getChequingDetails(accountKey).onErrorResumeNext(this::mapDetailsError);
  }


  @Deprecated
  public Single<AccountResponse> fetchHistoryForPeriod(String accountKey, String fromDate, String toDate, String description) {
    // The limit is fixed at 60 for all four history calls; callers cannot change it.
    return api.getChequingHistoryForPeriod(accountKey, fromDate, toDate, description, 60).onErrorResumeNext(this::mapHistoryError);
  }

  public Single<AccountResponse> fetchHistoryV2ForPeriod(String accountKey, String fromDate, String toDate, String description) {
    return api.getChequingHistoryV2ForPeriod(accountKey, fromDate, toDate, description, 60).onErrorResumeNext(this::mapHistoryError);
  }


  @Deprecated
  public Single<AccountResponse> fetchExtendedHistory(String accountKey, String cursor) {
    return api.getChequingExtendedHistory(accountKey, cursor, 60).onErrorResumeNext(this::mapHistoryError);
  }

  public Single<AccountResponse> fetchExtendedHistoryV2(String accountKey, String cursor) {
    return api.getChequingExtendedHistoryV2(accountKey, cursor, 60).onErrorResumeNext(this::mapHistoryError);
  }

  /**
   * No onErrorResumeNext here, so request errors reach the subscriber as they are.
   */
  public Single<ChequeImageDetailUIModel> fetchChequeImage(String chequeKey) {
    return api.getChequeImageDetail(chequeKey).flatMap(ChequingDetailsRepository::mapChequeImage);
  }

  /**
   * Only HttpException is rewritten; other failures, such as IOException from the network layer,
   * pass through unchanged. If the parsed body has errors [{code "E1"}, {code "E2"}], the result
   * is ChequingDetailsResponseException("E1"). A body that is missing or has no errors gives an
   * empty string instead.
   */
  private SingleSource<? extends ChequingDetailsResponse> mapDetailsError(Throwable throwable) {

    if (throwable instanceof HttpException) {
      ErrorResponse error = NovaErrorMapper.novaError(throwable);
      if (error != null && error.hasErrors()) {
        String accountError =  error.getErrors().get(0).getCode();
        return Single.error(new ChequingDetailsResponseException(accountError));
      }

      return Single.error(new ChequingDetailsResponseException(""));

    }
    return Single.error(throwable);
  }

  /**
   * The HTTP status is the only thing carried; e.g. a 404 becomes
   * ChequingDetailsResponseException("404"), and the body is ignored.
   */
  private SingleSource<? extends AccountResponse> mapHistoryError(Throwable throwable) {
    if (throwable instanceof HttpException) {
      return Single.error(new ChequingDetailsResponseException(String.valueOf(((HttpException) throwable).code())));
    }
    return Single.error(throwable);
  }

  public Single<HoldDetailsResponse> fetchHoldDetails(String accountKey) {
    return api.getHoldDetails(accountKey).onErrorResumeNext(this::mapHoldError);
  }

  private SingleSource<? extends HoldDetailsResponse> mapHoldError(Throwable throwable) {

    // This has to come first because GenericServiceUnavailableException is an HttpException;
    // otherwise it would go to the dictionary lookup and could be replaced.
    if (throwable instanceof GenericServiceUnavailableException) {
      return Single.error(throwable);
    }

    if (throwable instanceof HttpException) {
      ErrorResponse error = NovaErrorMapper.novaError(throwable);
      Exception errorCode = toDictionaryException(error);
      // toDictionaryException returns a plain Exception when nothing matches, and that result is
      // dropped in favour of the original throwable.
      if (errorCode instanceof NovaErrorFromDictionaryException) {
        return Single.error(errorCode);
      }
    }
    return Single.error(throwable);
  }

  /**
   * The throws clause fits RxJava's Function.apply, which flatMap calls.
   */
  private static SingleSource<ChequeImageDetailUIModel> mapChequeImage(ChequeDetailResponse chequeDetailResponse)
      throws Exception {

    // A null image gives empty front and back strings. The number, date and amount are read
    // directly, and the amount is wrapped in DoubleAmount.
    ChequeImageDetailUIModel details = new ChequeImageDetailUIModel(
        chequeDetailResponse.getData().getImage() != null? chequeDetailResponse.getData().getImage().getFront() : "",
        chequeDetailResponse.getData().getImage()!= null? chequeDetailResponse.getData().getImage().getBack() : "",
        chequeDetailResponse.getData().getChequeNumber(),
        chequeDetailResponse.getData().getDate(),
        new DoubleAmount(chequeDetailResponse.getData().getAmount())
    );

    return Single.just(details);
  }

  /**
   * Reads the single getError() code, unlike the getErrors() list used in mapDetailsError. A found
   * ErrorEntry gives NovaErrorFromDictionaryException(entry, code). A null response, error or
   * code, or an unknown code, gives a bare Exception, which the caller treats only as no match.
   */
  private Exception toDictionaryException(ErrorResponse error) {
    Exception errorCode;
    if (error != null
        && error.getError() != null
        && error.getError().getCode() != null) {
      String code = error.getError().getCode();
      ErrorEntry errorEntry = errorLookup.getErrorEntry(code);
      if (errorEntry != null) {
        errorCode = new NovaErrorFromDictionaryException(errorEntry, code);
      } else {
        errorCode = new Exception();
      }
    } else {
      errorCode = new Exception();
    }
    return errorCode;
  }

}

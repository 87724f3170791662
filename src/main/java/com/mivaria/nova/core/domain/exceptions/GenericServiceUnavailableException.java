/*
 * A Retrofit HttpException subtype built from a Response, which
 * ChequingDetailsRepository.mapHoldError passes through unchanged.
 */
package com.mivaria.nova.core.domain.exceptions;

import retrofit2.HttpException;
import retrofit2.Response;

public class GenericServiceUnavailableException extends HttpException {

  public GenericServiceUnavailableException(Response<?> response) {
    super(response);
  }
}

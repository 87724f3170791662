package com.mivaria.nova.domain.emt.errors.pending;

import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Fallback pending error: general resource id, whatever the server text says.
 */
public class GeneralEmtPendingErrorException extends BaseEmtPendingException {

  public GeneralEmtPendingErrorException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return SliceApiFactory.emtPendingGeneralErrorMessage;
  }
}

package com.mivaria.nova.domain.emt.errors.pending;

import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Invalid sender: constant resource id; errorMessage may be null.
 */
public class EmtPendingInvalidSenderException extends BaseEmtPendingException {

  public EmtPendingInvalidSenderException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return SliceApiFactory.emtPendingInvalidSenderMessage;
  }
}

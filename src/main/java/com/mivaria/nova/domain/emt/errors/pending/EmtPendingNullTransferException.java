package com.mivaria.nova.domain.emt.errors.pending;

import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Null transfer: constant string resource, unaffected by errorMessage.
 */
public class EmtPendingNullTransferException extends BaseEmtPendingException {

  public EmtPendingNullTransferException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return SliceApiFactory.emtPendingNullTransferMessage;
  }
}

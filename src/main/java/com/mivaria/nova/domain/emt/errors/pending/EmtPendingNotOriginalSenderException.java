package com.mivaria.nova.domain.emt.errors.pending;

import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Not the original sender: fixed resource id; the server text goes to the base.
 */
public class EmtPendingNotOriginalSenderException extends BaseEmtPendingException {

  public EmtPendingNotOriginalSenderException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return SliceApiFactory.emtPendingNotOriginalSenderMessage;
  }
}

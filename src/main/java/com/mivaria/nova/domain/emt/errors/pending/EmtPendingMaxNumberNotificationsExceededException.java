package com.mivaria.nova.domain.emt.errors.pending;

import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Maximum notifications exceeded: maps to its own resource; the server text is stored unchanged.
 */
public class EmtPendingMaxNumberNotificationsExceededException extends BaseEmtPendingException {

  public EmtPendingMaxNumberNotificationsExceededException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return SliceApiFactory.emtPendingMaxNumberNotificationsExceededMessage;
  }
}

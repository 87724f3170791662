package com.mivaria.nova.domain.emt.errors.pending;

import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Invalid date: maps to its own fixed string resource.
 */
public class EmtPendingInvalidDateException extends BaseEmtPendingException {

  public EmtPendingInvalidDateException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return SliceApiFactory.emtPendingInvalidDateMessage;
  }
}

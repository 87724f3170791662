package com.mivaria.nova.domain.emt.errors.pending;

import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Search out of range: constant resource id; the server text is held by the base.
 */
public class EmtPendingSearchOutOfRangeException extends BaseEmtPendingException {

  public EmtPendingSearchOutOfRangeException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return SliceApiFactory.emtPendingSearchOutOfRangeMessage;
  }
}

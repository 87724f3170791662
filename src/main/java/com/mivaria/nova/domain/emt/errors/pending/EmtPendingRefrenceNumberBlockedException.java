package com.mivaria.nova.domain.emt.errors.pending;

import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Reference number blocked: returns the reference-number-blocked resource for every instance.
 */
public class EmtPendingRefrenceNumberBlockedException extends BaseEmtPendingException {

  public EmtPendingRefrenceNumberBlockedException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return SliceApiFactory.emtPendingReferenceNumberBlockedMessage;
  }
}

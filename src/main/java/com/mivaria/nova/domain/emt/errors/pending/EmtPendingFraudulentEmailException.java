package com.mivaria.nova.domain.emt.errors.pending;

import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Fraudulent email: the returned id must be a string resource.
 */
public class EmtPendingFraudulentEmailException extends BaseEmtPendingException {

  public EmtPendingFraudulentEmailException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return SliceApiFactory.emtPendingFraudulentEmailMessage;
  }
}

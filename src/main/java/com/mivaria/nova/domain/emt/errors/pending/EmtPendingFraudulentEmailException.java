/*
 * Pending error for a fraudulent email: it stores the raw text in the base class and always maps
 * to one string resource.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingFraudulentEmailException extends BaseEmtPendingException {

  public EmtPendingFraudulentEmailException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingFraudulentEmailMessage;
  }
}

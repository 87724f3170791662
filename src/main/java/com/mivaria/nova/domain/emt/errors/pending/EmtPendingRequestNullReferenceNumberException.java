/*
 * Pending error for a request with a null reference number: the raw text is stored by the base
 * class, with one fixed resource id.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingRequestNullReferenceNumberException extends BaseEmtPendingException {

  public EmtPendingRequestNullReferenceNumberException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingRequestNullReferenceNumberMessage;
  }
}

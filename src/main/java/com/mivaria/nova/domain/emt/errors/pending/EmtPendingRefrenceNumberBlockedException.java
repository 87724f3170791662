/*
 * Pending error for a blocked reference number: it passes the raw text to BaseEmtPendingException
 * and always maps to one EmtManageErrorStrings resource.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingRefrenceNumberBlockedException extends BaseEmtPendingException {

  public EmtPendingRefrenceNumberBlockedException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingReferenceNumberBlockedMessage;
  }
}

/*
 * Pending error for an invalid status: it keeps the raw error text through the base class and maps
 * to one fixed resource.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingInvalidStatusException extends BaseEmtPendingException {

  public EmtPendingInvalidStatusException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingInvalidStatusMessage;
  }
}

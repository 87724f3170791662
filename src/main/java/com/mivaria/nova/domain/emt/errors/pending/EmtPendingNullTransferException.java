/*
 * Pending error for a null transfer: it stores the raw error text in the base class and always
 * returns one resource id.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingNullTransferException extends BaseEmtPendingException {

  public EmtPendingNullTransferException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingNullTransferMessage;
  }
}

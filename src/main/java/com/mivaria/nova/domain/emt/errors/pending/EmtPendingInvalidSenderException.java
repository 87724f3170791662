/*
 * Pending error for an invalid sender: the raw text goes to the base class and the message
 * resource is always one constant.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingInvalidSenderException extends BaseEmtPendingException {

  public EmtPendingInvalidSenderException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingInvalidSenderMessage;
  }
}

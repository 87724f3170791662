/*
 * Pending error for a sender who is not the original sender: the base class keeps the raw text,
 * with one fixed resource id.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingNotOriginalSenderException extends BaseEmtPendingException {

  public EmtPendingNotOriginalSenderException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingNotOriginalSenderMessage;
  }
}

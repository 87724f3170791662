/*
 * Pending error for a previous transaction that is still pending: the raw text goes to the base
 * class, and getMessageResId returns one fixed id.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingPreviousTrasactionPendingException extends BaseEmtPendingException {

  public EmtPendingPreviousTrasactionPendingException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingPreviousTransactionPendingMessage;
  }
}

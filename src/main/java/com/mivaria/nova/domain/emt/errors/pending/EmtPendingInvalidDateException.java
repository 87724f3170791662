/*
 * Pending error for an invalid date: the base class stores the raw text, and getMessageResId
 * always yields the same id.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingInvalidDateException extends BaseEmtPendingException {

  public EmtPendingInvalidDateException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingInvalidDateMessage;
  }
}

/*
 * Pending error for incomplete data: the raw error text is kept by the base class, and one
 * constant resource id is returned.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingIncompleteDataException extends BaseEmtPendingException {

  public EmtPendingIncompleteDataException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingIncompleteDataMessage;
  }
}

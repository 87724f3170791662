/*
 * Pending error for a duplicate reference number: BaseEmtPendingException holds the raw text, and
 * getMessageResId always returns the same resource id.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingDuplicateReferenceNumberException extends BaseEmtPendingException {

  public EmtPendingDuplicateReferenceNumberException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingDuplicateReferenceNumberMessage;
  }
}

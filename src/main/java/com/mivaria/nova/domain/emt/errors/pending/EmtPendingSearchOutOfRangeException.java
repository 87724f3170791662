/*
 * Pending error for a search out of range: BaseEmtPendingException keeps the raw text, and
 * getMessageResId always returns one constant id.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingSearchOutOfRangeException extends BaseEmtPendingException {

  public EmtPendingSearchOutOfRangeException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingSearchOutOfRangeMessage;
  }
}

/*
 * Pending error for unmatched options: it keeps the raw text through the base class and always
 * reports the same string resource.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingUnmatchOptionsException extends BaseEmtPendingException {

  public EmtPendingUnmatchOptionsException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingUnmatchOptionsMessage;
  }
}

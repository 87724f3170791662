/*
 * Fallback pending error: the raw text goes to the base class, and the general pending message
 * resource is always returned.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class GeneralEmtPendingErrorException extends BaseEmtPendingException {

  public GeneralEmtPendingErrorException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingGeneralErrorMessage;
  }
}

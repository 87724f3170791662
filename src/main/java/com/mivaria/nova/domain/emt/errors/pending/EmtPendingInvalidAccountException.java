/*
 * Pending error for an invalid account: it passes the raw text to BaseEmtPendingException and
 * always reports one fixed string resource.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingInvalidAccountException extends BaseEmtPendingException {

  public EmtPendingInvalidAccountException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingInvalidAccountMessage;
  }
}

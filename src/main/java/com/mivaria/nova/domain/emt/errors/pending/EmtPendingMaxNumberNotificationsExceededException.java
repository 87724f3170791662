/*
 * Pending error for exceeding the maximum number of notifications: BaseEmtPendingException holds
 * the raw text, and one constant string resource is always returned.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingMaxNumberNotificationsExceededException extends BaseEmtPendingException {

  public EmtPendingMaxNumberNotificationsExceededException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingMaxNumberNotificationsExceededMessage;
  }
}

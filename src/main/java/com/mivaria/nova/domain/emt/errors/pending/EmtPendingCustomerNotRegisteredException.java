/*
 * Pending error for a customer who is not registered: the raw text goes to BaseEmtPendingException
 * and the resource id is always fixed.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingCustomerNotRegisteredException extends BaseEmtPendingException {

  public EmtPendingCustomerNotRegisteredException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingCustomerNotRegisteredMessage;
  }
}

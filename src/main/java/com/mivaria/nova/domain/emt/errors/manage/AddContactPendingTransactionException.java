/*
 * Add-contact error for a pending transaction: the base class keeps the raw error text, while
 * getMessageResId always yields one fixed EmtManageErrorStrings id.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import strings.EmtManageErrorStrings;

public class AddContactPendingTransactionException extends BaseAddContactException {

  public AddContactPendingTransactionException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return EmtManageErrorStrings.addContactPendingTransactionMessage;
  }
}

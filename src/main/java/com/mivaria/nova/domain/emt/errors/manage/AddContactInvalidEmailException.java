/*
 * Add-contact error for an invalid email: the base class keeps the raw error text, and
 * getMessageResId always answers with the same resource id.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import strings.EmtManageErrorStrings;

public class AddContactInvalidEmailException extends BaseAddContactException {

  public AddContactInvalidEmailException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return EmtManageErrorStrings.addContactInvalidEmailMessage;
  }
}

/*
 * Add-contact error for an invalid area code: it stores the raw error text via the base class and
 * maps to one constant string resource.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import strings.EmtManageErrorStrings;

public class AddContactInvalidAreaCodeException extends BaseAddContactException {

  public AddContactInvalidAreaCodeException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return EmtManageErrorStrings.addContactInvalidAreaCodeMessage;
  }
}

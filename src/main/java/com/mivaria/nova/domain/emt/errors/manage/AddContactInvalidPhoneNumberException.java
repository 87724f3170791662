/*
 * Add-contact error for an invalid phone number: the raw error text goes to
 * BaseAddContactException and the message resource is always one fixed constant.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import strings.EmtManageErrorStrings;

public class AddContactInvalidPhoneNumberException extends BaseAddContactException {

  public AddContactInvalidPhoneNumberException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return EmtManageErrorStrings.addContactInvalidPhoneNumberMessage;
  }
}

/*
 * Add-contact error for a bad request: it keeps the raw error text through BaseAddContactException
 * and always reports the same string resource.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import strings.EmtManageErrorStrings;

public class AddContactBadRequestException extends BaseAddContactException {

  public AddContactBadRequestException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return EmtManageErrorStrings.addContactBadRequestMessage;
  }
}

/*
 * Add-contact error for a missing mandatory notification: it passes the raw error text to the base
 * class and always maps to one EmtManageErrorStrings resource.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import strings.EmtManageErrorStrings;

public class AddContactMandatoryMissingNotificationException extends BaseAddContactException {

  public AddContactMandatoryMissingNotificationException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return EmtManageErrorStrings.addContactMandatoryMissingNotificationMessage;
  }
}

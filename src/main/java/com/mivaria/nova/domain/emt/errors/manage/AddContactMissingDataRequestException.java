/*
 * Add-contact error for a missing-data request: the raw error text is stored by the base class,
 * and one fixed resource id is always returned.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import strings.EmtManageErrorStrings;

public class AddContactMissingDataRequestException extends BaseAddContactException {

  public AddContactMissingDataRequestException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return EmtManageErrorStrings.addContactMissingDataRequestMessage;
  }
}

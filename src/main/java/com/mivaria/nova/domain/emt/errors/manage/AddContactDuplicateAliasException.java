/*
 * Add-contact error for a duplicate alias: the raw error text is held by BaseAddContactException,
 * and getMessageResId always returns one fixed resource id.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import strings.EmtManageErrorStrings;

public class AddContactDuplicateAliasException extends BaseAddContactException {

  public AddContactDuplicateAliasException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return EmtManageErrorStrings.addContactDuplicateAliasMessage;
  }
}

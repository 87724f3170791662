/*
 * Add-contact error for a duplicate name that carries two values: the raw error text, passed up to
 * BaseAddContactException, and the clashing name, kept here for getDuplicateName, with one fixed
 * resource id.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import strings.EmtManageErrorStrings;

public class AddContactDuplicateNameException extends BaseAddContactException {

  private String duplicateName;

  public AddContactDuplicateNameException(final String errorMessage, final String duplicateName) {
    super(errorMessage);
    this.duplicateName = duplicateName;
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return EmtManageErrorStrings.addContactDuplicateNameMessage;
  }

  public String getDuplicateName() {
    return this.duplicateName;
  }
}

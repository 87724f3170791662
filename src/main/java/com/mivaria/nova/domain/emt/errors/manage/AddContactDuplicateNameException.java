package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

public class AddContactDuplicateNameException extends BaseAddContactException {

  /**
   * Unlike the other add-contact errors, this also holds the clashing name, stored as given and
   * possibly null.
   */
  private String duplicateName;

  public AddContactDuplicateNameException(final String errorMessage, final String duplicateName) {
    super(errorMessage);
    this.duplicateName = duplicateName;
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return SliceApiFactory.addContactDuplicateNameMessage;
  }

  public String getDuplicateName() {
    return this.duplicateName;
  }
}

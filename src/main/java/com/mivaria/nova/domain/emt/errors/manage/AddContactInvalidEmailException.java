package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Invalid email: the server text is stored but does not choose the resource.
 */
public class AddContactInvalidEmailException extends BaseAddContactException {

  public AddContactInvalidEmailException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return SliceApiFactory.addContactInvalidEmailMessage;
  }
}

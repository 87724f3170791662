package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Pending transaction on add contact: fixed resource id, with the server text kept as given.
 */
public class AddContactPendingTransactionException extends BaseAddContactException {

  public AddContactPendingTransactionException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return SliceApiFactory.addContactPendingTransactionMessage;
  }
}

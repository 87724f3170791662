/*
 * Fallback add-contact error: it keeps the raw error text through the base class and maps to the
 * general add-contact message resource.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import strings.EmtManageErrorStrings;

public class GeneralAddContactException extends BaseAddContactException {

  public GeneralAddContactException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return EmtManageErrorStrings.addContactGeneralErrorMessage;
  }
}

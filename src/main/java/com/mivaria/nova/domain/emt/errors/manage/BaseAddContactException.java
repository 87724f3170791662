/*
 * Parent of the add-contact errors: each subclass fixes its string resource id, and the raw text
 * kept here is never passed to Exception.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;

public abstract class BaseAddContactException extends Exception {

  private final String errorMessage;

  @StringRes
  public abstract int getMessageResId();

  public BaseAddContactException(final String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public String getErrorMessage() {
    return this.errorMessage;
  }
}

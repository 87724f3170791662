/*
 * Parent of the pending errors: each subclass supplies a fixed string resource id, while the raw
 * text stays here and never reaches Exception.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import androidx.annotation.StringRes;

public abstract class BaseEmtPendingException extends Exception {
  private final String errorMessage;

  @StringRes
  public abstract int getMessageResId();

  public BaseEmtPendingException(final String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public String getErrorMessage() {
    return this.errorMessage;
  }
}

/*
 * Pending error for a product and currency mismatch: the base class holds the raw text, and the
 * resource id is always the same constant.
 */
package com.mivaria.nova.domain.emt.errors.pending;

import strings.EmtManageErrorStrings;

public class EmtPendingProductCurrencyUnmatchException extends BaseEmtPendingException {

  public EmtPendingProductCurrencyUnmatchException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  public int getMessageResId() {
    return EmtManageErrorStrings.emtPendingProductCurrencyUnmatchMessage;
  }
}

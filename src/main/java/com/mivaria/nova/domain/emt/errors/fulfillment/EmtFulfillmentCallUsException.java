/*
 * Fulfillment error whose display text the caller chooses: the nullable raw message and a string
 * resource id both go unchanged to EmtResponseException.
 */
package com.mivaria.nova.domain.emt.errors.fulfillment;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.mivaria.nova.domain.emt.errors.EmtResponseException;

public class EmtFulfillmentCallUsException extends EmtResponseException {
  public EmtFulfillmentCallUsException(@Nullable String errorMessage, @StringRes int messageRes) {
    super(errorMessage, messageRes);
  }
}

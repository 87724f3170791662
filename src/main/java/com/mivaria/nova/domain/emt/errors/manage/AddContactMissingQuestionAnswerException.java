package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import com.mivaria.nova.details.credit.slice.network.SliceApiFactory;

/**
 * Missing question or answer: returns the same resource id for every instance.
 */
public class AddContactMissingQuestionAnswerException extends BaseAddContactException {

  public AddContactMissingQuestionAnswerException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return SliceApiFactory.addContactMissingQuestionAnswerMessage;
  }
}

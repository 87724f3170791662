/*
 * Add-contact error for a missing question answer: it hands the raw error text to
 * BaseAddContactException and always reports one constant string resource.
 */
package com.mivaria.nova.domain.emt.errors.manage;

import androidx.annotation.StringRes;
import strings.EmtManageErrorStrings;

public class AddContactMissingQuestionAnswerException extends BaseAddContactException {

  public AddContactMissingQuestionAnswerException(final String errorMessage) {
    super(errorMessage);
  }

  @Override
  @StringRes
  public int getMessageResId() {
    return EmtManageErrorStrings.addContactMissingQuestionAnswerMessage;
  }
}

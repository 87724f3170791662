/*
 * Holds six policy texts and sends each one to a ConfirmationView. bindContent queues four calls
 * through whenViewAttached: header, body, then either the footer or dismiss, then the three detail
 * texts.
 */
package com.mivaria.nova.common.ui.policy;

import app.views.dialogs.ConfirmationView;
import app.ui2.BasePresenter;

public class PolicyPresenter extends BasePresenter<ConfirmationView> {

  private String headerText;
  private String bodyText;
  private String titleText;
  private String subtitleText;
  private String noteText;

  private String footerText;


  /**
   * Footer comes third here, so callers must pass it after body even though its field is declared
   * last.
   */
  public PolicyPresenter(String headerText, String bodyText, String footerText, String titleText, String subtitleText, String noteText) {
    this.headerText = headerText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
  }

  private void showHeader() {
    view.showMessage(headerText);
  }

  private void showBody() {
    view.showTitle(bodyText);
  }

  private void showFooter() {
    view.showWarning(footerText);
  }

  private void hideFooter() {
     view.dismiss();

  }

  private void showTitles() {
    view.showDetails(titleText, subtitleText, noteText);

  }


  /**
   * Example: footerText "" queues header, body, hideFooter and titles, so dismiss runs and
   * showWarning never does.
   */
  void bindContent() {
    whenViewAttached(this::showHeader);
    whenViewAttached(this::showBody);
    // The footer is hidden when there is no text for it
    if(footerText != null && !footerText.isEmpty()) {
      whenViewAttached(this::showFooter);
    } else {
      whenViewAttached(this::hideFooter);
    }
    whenViewAttached(this::showTitles);
  }
}

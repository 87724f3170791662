/*
 * Display contract for a confirmation dialog: title, message, warning, document details and
 * dismissal.
 */
package app.views.dialogs;

import app.ui2.BaseView;

public interface ConfirmationView extends BaseView {
  void showTitle(String title);

  void showMessage(String message);

  void showWarning(String warning);

  void showDetails(String documentType, String maskedDocumentCode, String countryName);

  void dismiss();
}

/*
 * Declares the screen calls WebOffersPresenter makes: loading URLs with headers, running scripts,
 * showing downloaded content, and toggling progress, error, empty and list states.
 */
package valdevex;

import app.ui2.ErrorDialogView;
import app.ui2.MessageView;

import java.util.Map;

public interface WebOffersView extends ErrorDialogView, MessageView {
  @Override
  void showGenericError();

  void loadUrl(String url, Map<String, String> headers);

  void evaluateJs(String script, Map<String, String> data);

  void hideCampaignList();

  void showEmptyState();

  void showError();

  void hideProgressView();

  void showContent(byte[] body, String url);

  void dismissDialog();

}

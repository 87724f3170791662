/*
 * Survey screen the presenter drives: it loads a URL with request headers, or closes.
 */
package zalbetia.survey

import app.ui2.ErrorDialogView

interface SurveyView : ErrorDialogView {
  fun loadUrl(url: String, headers: Map<String, String>)

  fun close()
}

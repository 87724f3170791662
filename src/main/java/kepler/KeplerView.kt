/*
 * Adds loader, retry and parameterised navigation calls to session and message views.
 */
package kepler

import app.ui2.MessageView
import app.ui2.SessionBase

interface KeplerView : SessionBase, MessageView {
  fun showLoader()
  fun navigateWithParams(path: String, params: Map<String, String>)
  fun hideLoading()
  fun showRetry()
}

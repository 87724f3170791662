package app.prospect

import app.ui2.BaseView
import app.ui2.MessageView

interface ProspectCustomerView : BaseView, MessageView {

  /**
   * The headers are passed alongside the URL for the page load.
   */
  fun loadUrl(url: String, headers: Map<String, String>)

  fun showSignIn()

  fun showLoggedOut()

  /** The page is dismissed: the page's close link (the client's closeScreen) leads here. */
  fun onDismiss()

  override fun closeScreen() = onDismiss()

  /** The prospect's web flow (constellation) has finished. */
  fun onConstellationFinished()

}

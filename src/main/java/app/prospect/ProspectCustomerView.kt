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

}

/*
 * Exposes the SmartInvestor web view action, delegating its construction to the shared Directions
 * factory.
 */
package app.di.presenters

import androidx.navigation.NavDirections
import app.mfa.Directions

public class SmartInvestorWebViewFragmentDirections {
  public companion object {
    public fun toSmartInvestorWebView(url: String): NavDirections = Directions.factory.actionSmartInvestorWebView(url)
  }
}

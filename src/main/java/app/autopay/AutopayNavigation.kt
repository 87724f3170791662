/*
 * Builds the navigation directions to the full-page error screen, passing the page name and code
 * straight to Directions.factory.
 */
package app.autopay

import androidx.navigation.NavDirections
import app.mfa.Directions

class AutopayNavigation {

    companion object {
        fun toFullPageError(pageName: String, code: String): NavDirections {
            return Directions.factory.toFullPageError(pageName = pageName, code = code)
        }
    }
}

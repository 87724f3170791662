/*
 * Builds the navigation action for the home mortgage destination. It passes the optional account
 * key, the full account number and the flow, which defaults to UNKNOWN, to
 * AccountDirections.toHomeMortgage.
 */
package app.nav

import androidx.navigation.NavDirections
import app.mfa.AccountDirections
import com.mivaria.nova.navigator.params.ScotiaHomeFlowType

class HomeDirections private constructor() {

    companion object {
        fun toHomeDirections(
            accountKey: String? = null,
            fullAccountNumber: String? = null,
            flow: ScotiaHomeFlowType = ScotiaHomeFlowType.UNKNOWN,
        ): NavDirections {
            return AccountDirections.toHomeMortgage(accountKey, fullAccountNumber, flow)
        }
    }
}

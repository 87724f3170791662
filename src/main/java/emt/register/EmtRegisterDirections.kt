/*
 * Wraps the shared Directions factory so callers get the NavDirections for the registration
 * screen, passing account, ownership type, flow and eligibility straight through.
 */
package emt.register

import androidx.navigation.NavDirections
import app.mfa.Directions
import com.mivaria.nova.navigator.params.EmtRegisterFlow

class EmtRegisterDirections {
    companion object {
        fun buildDirections(
            accountId: String?,
            ownershipType: String?,
            flow: EmtRegisterFlow,
            isEligible: Boolean
        ): NavDirections {
            return Directions.factory.toEmtRegister(accountId, ownershipType, flow, isEligible)
        }
    }
}

/*
 * Wraps the add-contact info navigation action, passing an optional error message through
 * unchanged.
 */
package com.mivaria.nova.transfers.emt.manage.addcontact

import androidx.navigation.NavDirections
import app.mfa.Directions

class AddContactDirections {
    companion object {
        fun toErrorDirections(errorMessage: String?): NavDirections =
            Directions.actionToEmtAddContactInfo(errorMessage)
    }
}

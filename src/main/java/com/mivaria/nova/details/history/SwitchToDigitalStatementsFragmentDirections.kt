/*
 * Builds the navigation action to the digital-statements screen by handing the title text to
 * AccountDirections.toSwitchDigital; the private constructor means the class is never
 * instantiated.
 */
package com.mivaria.nova.details.history

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class SwitchToDigitalStatementsFragmentDirections private constructor() {
    companion object {
        fun toSwitchToDigitalStatementsFragment(
            titleBar: String
        ): NavDirections = AccountDirections.toSwitchDigital(titleBar)
    }
}

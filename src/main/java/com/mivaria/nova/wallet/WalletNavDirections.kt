package com.mivaria.nova.wallet

import androidx.navigation.NavDirections
import app.mfa.PinSuccessNavDirections

class WalletNavDirections {
    companion object {
        /**
         * Callers in this package supply only the activation code. The rest of the directions come
         * from PinSuccessNavDirections.toPinSuccess.
         */
        fun directionsFor(activationCode: String): NavDirections = PinSuccessNavDirections.toPinSuccess(activationCode)
    }
}

/*
 * Names the wallet activity as a navigation target, started with SINGLE_TOP and CLEAR_TOP unless
 * other nonzero flags are given.
 */
package app.navigation

import android.content.Intent

/**
 * Destinations for Mobile Wallet
 */
object WalletDestination : Destination {
    override val activityClassName: String = "com.mivaria.nova.wallet.WalletActivity"
    override fun getFlags(): Int = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
}

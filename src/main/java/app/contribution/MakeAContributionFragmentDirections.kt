/*
 * Navigation directions for the contribution screen, where toMakeAContribution passes its four
 * nullable arguments unchanged to AccountDirections.toMakeContribution and returns the
 * NavDirections that call builds.
 */
package app.contribution

import androidx.navigation.NavDirections
import app.mfa.AccountDirections

class MakeAContributionFragmentDirections {
    companion object {
        fun toMakeAContribution(
            accountId: String?,
            childAccountId: String?,
            childAccountName: String?,
            childAccountAmount: String?
        ): NavDirections = AccountDirections.toMakeContribution(
            accountId = accountId,
            childAccountId = childAccountId,
            childAccountName = childAccountName,
            childAccountAmount = childAccountAmount
        )
    }
}

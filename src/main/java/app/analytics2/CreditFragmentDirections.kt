/*
 * Builds the navigation action that opens the credit screen by delegating to the shared
 * AccountDirections.
 */
package app.analytics2

import androidx.navigation.NavDirections
import app.mfa.AccountDirections
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow

class CreditFragmentDirections private constructor() {
  companion object {
    /**
     * Every parameter is required here, unlike the defaults in CreditFragmentArgs; each is
     * forwarded by name to AccountDirections.toCredit, so reordering this list cannot swap the
     * same-typed strings.
     */
    fun actionToCreditFragment(
        accountId: String?,
        shortAccountNumber: String?,
        category: String?,
        isCarded: Boolean,
        resourceType: String?,
        displayType: String?,
        rewardType: String?,
        ownershipType: String?,
        productCode: String?,
        flow: DeeplinkFlow
    ): NavDirections = AccountDirections.toCredit(
        accountId = accountId,
        shortAccountNumber = shortAccountNumber,
        category = category,
        isCarded = isCarded,
        resourceType = resourceType,
        displayType = displayType,
        rewardType = rewardType,
        ownershipType = ownershipType,
        productCode = productCode,
        flow = flow
    )
  }
}

/*
 * Plain holder for a merchant's name, address, logo URL, and web, social and chat links; every
 * field may be null.
 */
package app.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MerchantInfoData(
    val name: String?,
    val address: String?,
    val logoUrl: String?,
    val merchantWebsiteLink: String?,
    val facebookLink: String?,
    val twitterLink: String?,
    val chatLink: String?,
)

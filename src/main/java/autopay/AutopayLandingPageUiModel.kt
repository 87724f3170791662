/*
 * Bundles one account's identity, product type and chosen autopay flow into a single parcelable
 * value.
 */
package autopay

import account.details.CardProductType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only skipOnboarding is non-null, so every other field may be absent.
 */
@Parcelize
public data class AutopayLandingPageUiModel(
    val accountId: String?,
    val accountName: String?,
    val accountNumber: String?,
    val productType: CardProductType?,
    val skipOnboarding: Boolean,
    val autopayFlow: AutopayOption?
): Parcelable

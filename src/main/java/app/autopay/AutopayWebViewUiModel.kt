/*
 * Parcelable arguments for the autopay web view: which document to open, the account kind, and an
 * optional product type that the details presenter uses for tracking.
 */
package app.autopay

import account.details.CardProductType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutopayWebViewUiModel(
    val productType: CardProductType?,
    val webViewType: WebViewType,
    val accountType: AccountType
) : Parcelable {

    override fun toString(): String {
        return "AutopayWebviwUiModel(productType=$productType, webViewType=$webViewType, accountType=$accountType)"
    }
}

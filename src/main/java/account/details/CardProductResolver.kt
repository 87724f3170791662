/*
 * Picks one of four card product kinds from the account category, display type and card type, or
 * gives null when no combination matches. The card type decides business versus personal, and
 * within that the category decides, with credit card checked before line of credit.
 */
package account.details

import account.details.CardProductType.CREDIT_CARD_BUSINESS
import account.details.CardProductType.CREDIT_CARD_PERSONAL
import account.details.CardProductType.LOC_BUSINESS
import account.details.CardProductType.LOC_PERSONAL
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import com.mivaria.nova.sharedmodels.models.product.AccountCategory.BORROWING
import com.mivaria.nova.sharedmodels.models.product.AccountCategory.CREDITCARDS

/**
 * Card types are matched as exact, case-sensitive strings.
 */
private const val CART_TYPE_BUSINESS = "BUSINESS"
private const val CART_TYPE_RETAIL = "RETAIL"
private const val DISPLAY_TYPE_VISA = "Visa"
/**
 * This is one of the two display types that count as a line of credit.
 */
private const val DISPLAY_TYPE_CHEQUING = "ScotiaLineOfCredit"

// A missing card type is treated as retail
fun resolve(category: AccountCategory?, displayType: String?, cardType: String?): CardProductType? {
    // Example: cardType "BUSINESS" with CREDITCARDS gives CREDIT_CARD_BUSINESS, and cardType null
    // with BORROWING and "Visa" gives LOC_PERSONAL. Any other card type string gives null.
    return when(cardType) {
        CART_TYPE_BUSINESS -> when {
            category.isAccountTypeCreditCard() -> CREDIT_CARD_BUSINESS
            category.isLineOfCredit(displayType) -> LOC_BUSINESS
            else -> null
        }
        CART_TYPE_RETAIL, null -> when {
            category.isAccountTypeCreditCard() -> CREDIT_CARD_PERSONAL
            category.isLineOfCredit(displayType) -> LOC_PERSONAL
            else -> null
        }
        else -> null
    }
}

/**
 * True only for BORROWING with one of the two display types; a null category or a null display
 * type gives false.
 */
fun AccountCategory?.isLineOfCredit(displayType: String?) = this == BORROWING
        && (displayType == DISPLAY_TYPE_VISA || displayType == DISPLAY_TYPE_CHEQUING)

fun AccountCategory?.isAccountTypeCreditCard() = this == CREDITCARDS

/*
 * Classifies an account from its nullable profile fields. Each flag tests the resource or display
 * type for a case-sensitive substring, compares category or status exactly, or does both.
 * Subclasses supply every field. The flag properties are recomputed on each read and keep no
 * state, and any null field makes the tests that use it return false.
 */
package app.account

import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.product.AccountCategory

abstract class AccountProfile {

    abstract val category: AccountCategory?

    abstract val details: List<BusinessFunction>?

    abstract val accountName: String?

    abstract val displayType: String?

    abstract val accountKey: String?

    abstract val accountNumber: String?

    abstract val productCode: String?

    abstract val resource: String?

    abstract val productName: String?

    abstract val status: String?

    abstract val currency: String?

    private fun isCategory(category: AccountCategory): Boolean {
        return category == this.category
    }

    private fun matchesDisplayType(displayType: String): Boolean {
        // This is a substring match, so a display type of "MPSA-Plus" still passes
        // matchesDisplayType("MPSA"). A null display type gives false instead of throwing.
        return this.displayType?.contains(displayType) == true
    }

    private fun matchesResource(resource: String): Boolean {
        return this.resource?.contains(resource) == true
    }

    /**
     * Unlike isCard, this also requires the CREDITCARDS category, so an account whose resource
     * contains "cc" but has another category is a card but not a credit card.
     */
    val isCreditCard: Boolean
        get() = isCategory(AccountCategory.CREDITCARDS) && matchesResource("cc")

    val isDayToDayMpsa: Boolean
        get() = isCategory(AccountCategory.DAYTODAY) && matchesDisplayType("MPSA")

    fun hasStatus(status: String): Boolean {
        // The comparison is exact and case-sensitive, and a null status matches no argument.
        return this.status == status
    }

    val isBorrowingStep: Boolean
        get() = isCategory(AccountCategory.BORROWING) && matchesDisplayType("STEP")

    val isChequing: Boolean
        get() = matchesResource("chq")

    val isCard: Boolean
        get() = matchesResource("cc")

    val isAvailableOrViewOnly: Boolean
        get() = hasStatus("AVAILABLE") || hasStatus("VIEWONLY")

    val isInvestments: Boolean
        get() = matchesResource("investments")

    val isLoans: Boolean
        get() = matchesResource("loans")

    val isMortgages: Boolean
        get() = matchesResource("mortgages")

    val isMpsa: Boolean
        get() = matchesResource("mpsa")

    /**
     * "sav" is a substring test, so any resource that contains those three letters counts as
     * savings.
     */
    val isSavings: Boolean
        get() = matchesResource("sav")

    val isStepAccount: Boolean
        get() = matchesResource("step")

    val isVisa: Boolean
        get() = isCategory(AccountCategory.BORROWING) && matchesDisplayType("Visa")

    val isLineOfCredit: Boolean
        get() = isCategory(AccountCategory.BORROWING) && matchesDisplayType("ScotiaLineOfCredit")

    val isBrokerage: Boolean
        get() = isCategory(AccountCategory.INVESTMENTS) && matchesDisplayType("Brokerage")
}

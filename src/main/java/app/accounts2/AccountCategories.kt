/*
 * Holds up to five optional account groups read from JSON and flattens the present ones into one
 * list.
 */
package app.accounts2

import app.accounts2.AccountGroup.BankingGroup
import app.accounts2.AccountGroup.BorrowingGroup
import app.accounts2.AccountGroup.CreditCardGroup
import app.accounts2.AccountGroup.InvestmentGroup
import app.accounts2.AccountGroup.UnknownGroup
import com.google.gson.annotations.SerializedName

class AccountCategories(
    @SerializedName("banking") val banking: BankingGroup?,
    @SerializedName("credit_cards") val creditCards: CreditCardGroup?,
    @SerializedName("borrowing") val borrowing: BorrowingGroup?,
    @SerializedName("investments") val investments: InvestmentGroup?,
    @SerializedName("unknown") val unknown: UnknownGroup?,
) {
    /**
     * Rebuilt on each read in the order banking, credit cards, borrowing, investments, unknown;
     * null groups are skipped, so the list may be empty.
     */
    val all: List<AccountGroup>
        get() = arrayListOf<AccountGroup>().apply {
            banking?.let(::add)
            creditCards?.let(::add)
            borrowing?.let(::add)
            investments?.let(::add)
            unknown?.let(::add)
        }
}

package app.accounts2

import app.accounts2.AccountGroup.BankingGroup
import app.accounts2.AccountGroup.BorrowingGroup
import app.accounts2.AccountGroup.CreditCardGroup
import app.accounts2.AccountGroup.InvestmentGroup
import app.accounts2.AccountGroup.UnknownGroup
import w3.c_2

class AccountCategories(
    @c_2("banking") val banking: BankingGroup?,
    @c_2("credit_cards") val creditCards: CreditCardGroup?,
    @c_2("borrowing") val borrowing: BorrowingGroup?,
    @c_2("investments") val investments: InvestmentGroup?,
    @c_2("unknown") val unknown: UnknownGroup?,
) {
    /**
     * Built afresh on each read in the fixed order banking, credit cards, borrowing, investments,
     * unknown. Null groups are skipped, so the list may be empty.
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

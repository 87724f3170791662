package app.alsanex

import app.payment.Amount

/**
 * An account model a list row can show: AccountItemView.bindAccount picks the row's texts by the
 * model's type.
 */
interface Account {
    // What the autopay from-account overrides; other models keep their own fields (null here).
    val displayName: String? get() = null
    val shortAccountNumber: String? get() = null
    val key: String? get() = null
    val balance: Amount? get() = null
    val displayType: String? get() = null
    val accountNumberOfi: String? get() = null
}

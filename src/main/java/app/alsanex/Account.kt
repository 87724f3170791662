package app.alsanex

/**
 * An account model a list row can show: AccountItemView.bindAccount picks the row's texts by the
 * model's type.
 */
interface Account

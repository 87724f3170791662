/*
 * Holds wire-transfer recipient and bank details, plus optional intermediary bank fields, all as
 * nullable strings, with the value equality and copy that a data class provides.
 */
package app.transaction

data class WireTransferDetailsUiModel(
    val name: String?,
    val address: String?,
    val accountNumber: String?,
    val bankName: String?,
    val bankSwiftBicCode: String?,
    val bankAddress: String?,
    val intermediaryBankName: String?,
    val intermediaryBankAddress: String?,
    val intermediaryBankAbaNumber: String?,
    val intermediaryBankSwiftBicCode: String?
)

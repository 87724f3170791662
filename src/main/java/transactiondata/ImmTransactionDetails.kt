package transactiondata

import java.math.BigDecimal
import transfer.receipt.TransferReceipt

/**
 * One international transfer's details as the confirmation shows them (TransactionDetailsPresenter
 * reads them): the reference, the recipient, the account it left, the amounts each side with the
 * rate, the fee, the recipient's bank fields, the date (yyyy-MM-dd) and the purpose.
 */
class ImmTransactionDetails(
    val reference: String?,
    val paymentInfo: PaymentInfo?,
    val account: AccountSummary?,
    val exchange: Exchange?,
    val fee: Money?,
    val toAccount: BankField?,
    val secondaryAccount: BankField?,
    val fromAccount: BankField?,
    val date: String?,
    val memo: String?
) {
    class PaymentInfo(val value: String?, val valueDescription: String?)

    class AccountSummary(val displayName: String?, val accountType: String?, val shortAccountNumber: String?, val balance: Money?)

    class Exchange(val rate: BigDecimal?, val amount: Money?, val convertedAmount: Money?)

    class Money(val amount: BigDecimal?, val currency: String?)

    /** A recipient bank field: its label and its value. */
    class BankField(val accountType: String?, val displayNameWithNumber: String?)

    companion object {
        /** The details of the receipt the review hands on once the bank has taken the transfer. */
        fun of(receipt: TransferReceipt?) = receipt?.run {
            ImmTransactionDetails(
                referenceNumber,
                contact?.let { PaymentInfo(it.label, it.country) },
                account?.let { account ->
                    AccountSummary(account.displayName, account.accountDisplayType, account.shortAccountNumber,
                        account.balance?.let { Money(BigDecimal.valueOf(it.value), it.currency) })
                },
                fxRateUiModel?.let { fx ->
                    Exchange(fx.rate, fx.sendAmount?.let { Money(it.value, it.currency) },
                        fx.receiveAmount?.let { Money(it.value, it.currency) })
                },
                fee?.let { Money(it.value, it.currency) },
                recipientBankCode?.let { BankField(it.labelKey, it.value) },
                recipientAccountNumber?.let { BankField(it.labelKey, it.value) },
                recipientBankName?.let { BankField(it.labelKey, it.value) },
                date,
                purpose
            )
        }
    }
}

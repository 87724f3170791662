/*
 * Names the payment form fields plus NONE, each carrying its own name as its string value.
 */
package app.bills.payment

enum class PaymentField(val value: String) {
    FROM("FROM"),
    PAY_TO("PAY_TO"),
    AMOUNT("AMOUNT"),
    NONE("NONE"),
}

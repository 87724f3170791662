/*
 * Payment frequency for a plan; MONTHLY is its only constant.
 */
package app.installment

enum class PaymentFrequency {
    MONTHLY
}

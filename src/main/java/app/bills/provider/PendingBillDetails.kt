/*
 * Holds the payee name, reference number and frequency of a pending bill.
 */
package app.bills.provider

class PendingBillDetails(
    @JvmField val payeeName: String?,
    @JvmField val referenceNumber: String?,
    @JvmField val frequency: String?,
)

/*
 * Gson model of an invoice's number and due date, both nullable when absent.
 */
package app.transactions2

import com.google.gson.annotations.SerializedName
import java.util.Date

data class InvoiceDetails(
        @SerializedName(value = "invoice_number") val number: String?,
        @SerializedName(value = "invoice_due_date") val dueDate: Date?
)

/*
 * Models the JSON reply carrying a display name, posted date, hold days and hold amount, primary
 * and available balances, a confirmation number and notifications. The fields sit privately inside
 * a data envelope, and the public properties forward to them with safe calls, so each yields null
 * when the envelope or the field is missing.
 */
package app.rdc.response

import app.payment.Amount
import com.google.gson.annotations.SerializedName
import java.util.Date

data class RdcSubmitResponse(

    @SerializedName("data")
    private val data: Data? = null

) {
    data class Data (

        @SerializedName("display_name")
        val displayName: String? = null,

        @SerializedName("posted_date")
        val postedDate: Date? = null,

        @SerializedName("hold_days")
        val holdDays: Int? = null,

        @SerializedName("hold_amount")
        val holdAmount: Amount? = null,

        @SerializedName("primary_balance")
        val primaryBalance: Amount? = null,

        @SerializedName("available_balance")
        val availableBalance: Amount? = null,

        @SerializedName("confirmation_number")
        val confirmationNumber: String? = null,

        @SerializedName("notifications")
        val notifications: List<NotificationResponse>? = null
    )

    val displayName: String?
        get() = data?.displayName

    val postedDate: Date?
        get() = data?.postedDate

    /**
     * holdDays is a nullable Int, so an absent value reads as null rather than zero.
     */
    val holdDays: Int?
        get() = data?.holdDays

    val holdAmount: Amount?
        get() = data?.holdAmount

    val primaryBalance: Amount?
        get() = data?.primaryBalance

    val availableBalance: Amount?
        get() = data?.availableBalance

    val confirmationNumber: String?
        get() = data?.confirmationNumber

    val notifications: List<NotificationResponse>?
        get() = data?.notifications
}

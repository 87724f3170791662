package app.rdc.response

import app.payment.Amount
import w3.c_2
import java.util.Date

/**
 * Same wrapper pattern: every getter reads through the private data object and yields null if it
 * is missing.
 */
data class RdcSubmitResponse(

    @c_2("data")
    private val data: Data? = null

) {
    data class Data (

        @c_2("display_name")
        val displayName: String? = null,

        @c_2("posted_date")
        val postedDate: Date? = null,

        @c_2("hold_days")
        val holdDays: Int? = null,

        @c_2("hold_amount")
        val holdAmount: Amount? = null,

        @c_2("primary_balance")
        val primaryBalance: Amount? = null,

        @c_2("available_balance")
        val availableBalance: Amount? = null,

        @c_2("confirmation_number")
        val confirmationNumber: String? = null,

        @c_2("notifications")
        val notifications: List<NotificationResponse>? = null
    )

    val displayName: String?
        get() = data?.displayName

    val postedDate: Date?
        get() = data?.postedDate

    /**
     * This is a boxed Int, so a missing hold_days stays null rather than reading as zero days.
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

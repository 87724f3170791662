/*
 * Holds a date plus an optional interest value, formatted text, accessibility description and
 * message.
 */
package app.transfer.model

data class MpsaInfoTip(
    val date: String,
    val interest: Double?,
    val formattedInterest: String?,
    val interestContentDescription: String?,
    val message: CharSequence?
)

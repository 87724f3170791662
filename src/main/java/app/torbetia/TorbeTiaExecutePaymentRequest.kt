/*
 * Holds the body of the execute-payment call. The SerializedName annotations, imported as JsonKey,
 * set the snake_case JSON field names. Only the two amounts are nullable.
 */
package app.torbetia

import app.payment.DecimalAmount
import com.google.gson.annotations.SerializedName as JsonKey

data class TorbeTiaExecutePaymentRequest(
    @JsonKey("nonce") val nonce: String,
    @JsonKey("from_account_key") val fromAccountKey: String,
    @JsonKey("contact_key") val contactKey: String,
    @JsonKey("send_amount") val sendAmount: DecimalAmount?,
    @JsonKey("receive_amount") val receiveAmount: DecimalAmount?,
    @JsonKey("security_question") val securityQuestion: String,
    @JsonKey("security_answer") val securityAnswer: String,
    @JsonKey("promotion_code") val promotionCode: String
)

package app.auth2

import com.google.gson.annotations.SerializedName

/** The answer to the new-card activation challenge: the number of the replacement card. */
class NewCardRequest private constructor(@SerializedName("card_number") val cardNumber: String?) {

    class NewCardRequestBuilder {
        private var cardNumber: String? = null

        fun withCardNumber(cardNumber: String?) = apply { this.cardNumber = cardNumber }

        fun build() = NewCardRequest(cardNumber)
    }
}

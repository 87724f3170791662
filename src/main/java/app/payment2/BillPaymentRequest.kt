package app.payment2

import app.payment.Amount
import com.google.gson.annotations.SerializedName

/**
 * Request objects for scheduled bill payments.
 */
internal class BillPaymentRequest private constructor(
    @field:SerializedName("nonce") private val nonce: String,
    @field:SerializedName("from_account_key") private val fromAccountKey: String,
    @field:SerializedName("payee_key") private val payeeKey: String,
    @field:SerializedName("amount") private val amount: Amount,
    @field:SerializedName("effective_date") private val effectiveDate: String,
    @field:SerializedName("processing_date") private val processingDate: String,
    @field:SerializedName("frequency") private val frequency: String,
    @field:SerializedName("number_of_payments") private val numberOfPayments: Int
) {
    /**
     * Builder class for building a bill payment schedule request object.
     */
    internal class Builder {
        /**
         * build() throws UninitializedPropertyAccessException if this or any other lateinit field
         * below was never set. The order of the setters does not matter.
         */
        private lateinit var nonce: String
        private lateinit var fromAccountKey: String
        private lateinit var payeeKey: String
        /**
         * Only this builder's setters assign these fields, so each must be called once before
         * build().
         */
        private lateinit var amount: Amount
        private lateinit var effectiveDate: String
        private lateinit var processingDate: String
        /**
         * No check is made on the value; any string passes through to the "frequency" field as
         * given.
         */
        private lateinit var frequency: String
        /**
         * Unlike the lateinit fields, this one has a default. If the setter is skipped, the
         * request is built and serialized with number_of_payments 0.
         */
        private var numberOfPayments = 0

        /**
         * Build and return object
         */
        fun build(): BillPaymentRequest = BillPaymentRequest(
            nonce = nonce,
            fromAccountKey = fromAccountKey,
            payeeKey = payeeKey,
            amount = amount,
            effectiveDate = effectiveDate,
            processingDate = processingDate,
            frequency = frequency,
            numberOfPayments = numberOfPayments
        )

        /**
         * Set the amount
         * @param amount A [Amount]
         * @return Builder
         */
        fun setAmount(amount: Amount): Builder = apply { this.amount = amount }

        /**
         * Set the effective date.
         * @param effectiveDate A [String].
         * @return Builder
         */
        fun setEffectiveDate(effectiveDate: String): Builder =
            apply { this.effectiveDate = effectiveDate }

        /**
         * Set the frequency. How often the payment will be made.
         * @param frequency A [String].
         * @return Builder
         */
        fun setFrequency(frequency: String): Builder =
            apply { this.frequency = frequency }

        /**
         * Set the from account key
         * @param fromAccountKey A [String].
         * @return Builder
         */
        fun setFromAccountKey(fromAccountKey: String): Builder =
            apply { this.fromAccountKey = fromAccountKey }

        /**
         * Set the client's nonce.
         * @param nonce A [String].
         * @return Builder
         */
        fun setNonce(nonce: String): Builder = apply { this.nonce = nonce }

        /**
         * Set the number of payments
         * @param numberOfPayments A [Int].
         * @return Builder
         */
        fun setNumberOfPayments(numberOfPayments: Int): Builder =
            apply { this.numberOfPayments = numberOfPayments }

        /**
         * Set the payee key
         * @param payeeKey A [String].
         * @return Builder
         */
        fun setPayeeKey(payeeKey: String): Builder = apply { this.payeeKey = payeeKey }

        /**
         * Set the processing date
         * @param processingDate A [String].
         * @return Builder
         */
        fun setProcessingDate(processingDate: String): Builder =
            apply { this.processingDate = processingDate }
    }
}

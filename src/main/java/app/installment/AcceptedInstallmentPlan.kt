/*
 * Holds an accepted installment plan as parsed from JSON by Gson: each property's JSON key is its
 * @SerializedName, and private setters keep code outside the class from reassigning values, so an
 * instance is read-only after parsing. Every property is nullable with a null default, so an
 * absent or null key leaves null rather than failing the parse. The nested CreditAccountDetails is
 * also Parcelable, with its own Creator; the outer class is not. equals, hashCode and toString are
 * hand-written over the same properties, so a new property has to be added to all three to keep
 * equal plans hashing alike.
 */
package app.installment

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor lets Gson build an instance with every property at its null
 * default before it fills the fields it finds.
 */
class AcceptedInstallmentPlan() {

    /**
     * Two non-null strings that are both the Gson fields and the whole Parcel payload. equals and
     * hashCode use the same two values, so equal instances hash alike.
     */
    class CreditAccountDetails(
        @SerializedName("display_name") val displayName: String,
        @SerializedName("short_account_number") val shortAccountNumber: String
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CreditAccountDetails> = CreditAccountDetailsCreator()
        }

        /**
         * Write order is displayName, then shortAccountNumber. createFromParcel reads in that same
         * order, so the two must change together or the values would swap.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.displayName)
            out.writeString(this.shortAccountNumber)
        }

        /**
         * 0 means the parcel contents include no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Both strings are compared by value, and hashCode below uses the same pair.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreditAccountDetails) return false
            if (displayName != other.displayName) return false
            if (shortAccountNumber != other.shortAccountNumber) return false
            return true
        }

        /**
         * Example: displayName "a" (hash 97) and shortAccountNumber "b" (98) give 97 * 31 + 98 =
         * 3105. Swapped, they give 98 * 31 + 97 = 3135, so field order matters.
         */
        override fun hashCode(): Int {
            return displayName.hashCode() * 31 + shortAccountNumber.hashCode()
        }

        override fun toString(): String {
            return "CreditAccountDetails(displayName=$displayName, shortAccountNumber=$shortAccountNumber)"
        }

        class CreditAccountDetailsCreator : Parcelable.Creator<CreditAccountDetails> {
            /**
             * Reads the two strings in write order. readString returns null when null was written,
             * and !! then throws NullPointerException instead of building an instance.
             */
            override fun createFromParcel(parcel: Parcel): CreditAccountDetails =
                CreditAccountDetails(parcel.readString()!!, parcel.readString()!!)

            /**
             * Array form required by the Creator contract; every entry starts null.
             */
            override fun newArray(size: Int): Array<CreditAccountDetails?> = arrayOfNulls(size)
        }
    }

    /**
     * Amount equality comes from Amount's own equals, which both equals and hashCode below rely
     * on.
     */
    @SerializedName("remaining_balance") var remainingBalance: Amount? = null
        private set
    @SerializedName("remaining_fee") var remainingFee: Amount? = null
        private set
    @SerializedName("remaining_interest") var remainingInterest: Amount? = null
        private set
    @SerializedName("remaining_principal") var remainingPrincipal: Amount? = null
        private set

    /**
     * Dates stay as raw strings with no parsing, so equals compares them as text, and two
     * spellings of the same day count as different.
     */
    @SerializedName("first_installment_date") var firstInstallmentDate: String? = null
        private set
    @SerializedName("last_installment_date") var lastInstallmentDate: String? = null
        private set

    /**
     * The list is compared element by element in order, using InstallmentPlanSchedule's own
     * equals.
     */
    @SerializedName("installment_plan_schedule") var installmentPlanSchedule: List<InstallmentPlanSchedule>? = null
        private set

    @SerializedName("reason_code") var reasonCode: String? = null
        private set

    @SerializedName("plan_id") var planId: String? = null
        private set

    @SerializedName("plan_description") var planDescription: String? = null
        private set

    /**
     * Int? rather than Int, so a missing count stays null instead of reading as 0.
     */
    @SerializedName("number_of_payments") var numberOfPayments: Int? = null
        private set

    /**
     * Gson matches the JSON text to a constant by its name; MONTHLY is the only one.
     */
    @SerializedName("payment_frequency") var paymentFrequency: PaymentFrequency? = null
        private set

    @SerializedName("installment_payment_amount") var installmentPaymentAmount: Amount? = null
        private set

    @SerializedName("installment_interest_amount") var installmentInterestAmount: Amount? = null
        private set

    @SerializedName("total_installment_fee") var totalInstallmentFee: Amount? = null
        private set

    @SerializedName("total_plan_cost") var totalPlanCost: Amount? = null
        private set

    @SerializedName("installment_variable_fee") var installmentVariableFee: Amount? = null
        private set

    @SerializedName("installment_fixed_fee") var installmentFixedFee: Amount? = null
        private set

    @SerializedName("installment_fee_rate") var installmentFeeRate: Double? = null
        private set

    @SerializedName("installment_interest_rate") var installmentInterestRate: Double? = null
        private set

    /**
     * null is a third state, distinct from false, left when the key is absent or null.
     */
    @SerializedName("cancelable") var cancelable: Boolean? = null
        private set

    @SerializedName("associated_card_number") var associatedCardNumber: String? = null
        private set

    @SerializedName("transaction_id") var transactionId: String? = null
        private set

    /**
     * Nested object parsed into CreditAccountDetails, which takes part in equals and hashCode
     * through that class's own methods.
     */
    @SerializedName("credit_account_details") var creditAccountDetails: CreditAccountDetails? = null
        private set

    @SerializedName("original_transaction_amount") var originalTransactionAmount: Amount? = null
        private set

    @SerializedName("merchant_name") var merchantName: String? = null
        private set

    @SerializedName("acceptance_id") var acceptanceId: String? = null
        private set

    @SerializedName("acceptance_reference_number") var acceptanceReferenceNumber: String? = null
        private set

    @SerializedName("cancellation_reference_id") var cancellationReferenceId: String? = null
        private set

    @SerializedName("cancellation_date") var cancellationDate: String? = null
        private set

    @SerializedName("enrolled_date") var enrolledDate: String? = null
        private set

    @SerializedName("confirmed_date") var confirmedDate: String? = null
        private set

    /**
     * Gson matches the JSON text to an InstallmentPlanStatus constant name.
     */
    @SerializedName("installment_plan_status") var installmentPlanStatus: InstallmentPlanStatus? = null
        private set

    @SerializedName("remaining_terms") var remainingTerms: Int? = null
        private set

    /**
     * Compares all 34 properties with ==, which is null-safe: two nulls are equal, while null and
     * a value are not. The order of checks only affects how soon a mismatch returns.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcceptedInstallmentPlan) return false

        if (planId != other.planId) return false
        if (planDescription != other.planDescription) return false
        if (numberOfPayments != other.numberOfPayments) return false
        if (paymentFrequency != other.paymentFrequency) return false
        if (installmentPaymentAmount != other.installmentPaymentAmount) return false
        if (installmentInterestAmount != other.installmentInterestAmount) return false
        if (totalInstallmentFee != other.totalInstallmentFee) return false
        if (totalPlanCost != other.totalPlanCost) return false
        if (installmentVariableFee != other.installmentVariableFee) return false
        if (installmentFixedFee != other.installmentFixedFee) return false
        if (installmentFeeRate != other.installmentFeeRate) return false
        if (installmentInterestRate != other.installmentInterestRate) return false
        if (cancelable != other.cancelable) return false
        if (associatedCardNumber != other.associatedCardNumber) return false
        if (transactionId != other.transactionId) return false
        if (creditAccountDetails != other.creditAccountDetails) return false
        if (originalTransactionAmount != other.originalTransactionAmount) return false
        if (merchantName != other.merchantName) return false
        if (acceptanceId != other.acceptanceId) return false
        if (acceptanceReferenceNumber != other.acceptanceReferenceNumber) return false
        if (cancellationReferenceId != other.cancellationReferenceId) return false
        if (cancellationDate != other.cancellationDate) return false
        if (enrolledDate != other.enrolledDate) return false
        if (confirmedDate != other.confirmedDate) return false
        if (installmentPlanStatus != other.installmentPlanStatus) return false
        if (remainingTerms != other.remainingTerms) return false
        if (remainingBalance != other.remainingBalance) return false
        if (remainingFee != other.remainingFee) return false
        if (remainingInterest != other.remainingInterest) return false
        if (remainingPrincipal != other.remainingPrincipal) return false
        if (firstInstallmentDate != other.firstInstallmentDate) return false
        if (lastInstallmentDate != other.lastInstallmentDate) return false
        if (installmentPlanSchedule != other.installmentPlanSchedule) return false
        if (reasonCode != other.reasonCode) return false

        return true
    }

    /**
     * Uses the same 34 properties as equals, so equal plans share a hash. Each step multiplies by
     * 31 and adds the next hash, and Int overflow wraps silently. A plan with every property null
     * hashes to 0, and reasonCode, added last, shifts the result by its own hash unscaled.
     */
    override fun hashCode(): Int {
        // On a nullable receiver, Kotlin's hashCode() returns 0 for null, so these first lines
        // treat null the same as the ?.hashCode() ?: 0 form further down.
        var result = planId.hashCode()
        result = 31 * result + planDescription.hashCode()
        result = 31 * result + numberOfPayments.hashCode()
        result = 31 * result + paymentFrequency.hashCode()
        result = 31 * result + installmentPaymentAmount.hashCode()
        result = 31 * result + installmentInterestAmount.hashCode()
        result = 31 * result + totalInstallmentFee.hashCode()
        result = 31 * result + totalPlanCost.hashCode()
        result = 31 * result + installmentVariableFee.hashCode()
        result = 31 * result + installmentFixedFee.hashCode()
        result = 31 * result + installmentFeeRate.hashCode()
        result = 31 * result + installmentInterestRate.hashCode()
        result = 31 * result + (cancelable?.hashCode() ?: 0)
        result = 31 * result + (associatedCardNumber?.hashCode() ?: 0)
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        result = 31 * result + (creditAccountDetails?.hashCode() ?: 0)
        result = 31 * result + (originalTransactionAmount?.hashCode() ?: 0)
        result = 31 * result + (merchantName?.hashCode() ?: 0)
        result = 31 * result + (acceptanceId?.hashCode() ?: 0)
        result = 31 * result + (acceptanceReferenceNumber?.hashCode() ?: 0)
        result = 31 * result + (cancellationReferenceId?.hashCode() ?: 0)
        result = 31 * result + (cancellationDate?.hashCode() ?: 0)
        result = 31 * result + (enrolledDate?.hashCode() ?: 0)
        result = 31 * result + (confirmedDate?.hashCode() ?: 0)
        result = 31 * result + (installmentPlanStatus?.hashCode() ?: 0)
        result = 31 * result + (remainingTerms?.hashCode() ?: 0)
        result = 31 * result + (remainingBalance?.hashCode() ?: 0)
        result = 31 * result + (remainingFee?.hashCode() ?: 0)
        result = 31 * result + (remainingInterest?.hashCode() ?: 0)
        result = 31 * result + (remainingPrincipal?.hashCode() ?: 0)
        result = 31 * result + (firstInstallmentDate?.hashCode() ?: 0)
        result = 31 * result + (lastInstallmentDate?.hashCode() ?: 0)
        result = 31 * result + (installmentPlanSchedule?.hashCode() ?: 0)
        result = 31 * result + (reasonCode?.hashCode() ?: 0)
        return result
    }

    /**
     * The text starts with SliceAcceptedPlan and names acceptanceReferenceNumber as
     * acceptanceRefNumber, so it does not match the class and property names.
     */
    override fun toString(): String {
        return "SliceAcceptedPlan(" +
            "planId=$planId, " +
            "planDescription=$planDescription, " +
            "numberOfPayments=$numberOfPayments, " +
            "paymentFrequency=$paymentFrequency, " +
            "installmentPaymentAmount=$installmentPaymentAmount, " +
            "installmentInterestAmount=$installmentInterestAmount, " +
            "totalInstallmentFee=$totalInstallmentFee, " +
            "totalPlanCost=$totalPlanCost, " +
            "installmentVariableFee=$installmentVariableFee, " +
            "installmentFixedFee=$installmentFixedFee, " +
            "installmentFeeRate=$installmentFeeRate, " +
            "installmentInterestRate=$installmentInterestRate, " +
            "cancelable=$cancelable, " +
            "associatedCardNumber=$associatedCardNumber, " +
            "transactionId=$transactionId, " +
            "creditAccountDetails=$creditAccountDetails, " +
            "originalTransactionAmount=$originalTransactionAmount, " +
            "merchantName=$merchantName, " +
            "acceptanceId=$acceptanceId, " +
            "acceptanceRefNumber=$acceptanceReferenceNumber, " +
            "cancellationReferenceId=$cancellationReferenceId, " +
            "cancellationDate=$cancellationDate, " +
            "enrolledDate=$enrolledDate, " +
            "confirmedDate=$confirmedDate, " +
            "installmentPlanStatus=$installmentPlanStatus, " +
            "remainingTerms=$remainingTerms, " +
            "remainingBalance=$remainingBalance, " +
            "remainingFee=$remainingFee, " +
            "remainingInterest=$remainingInterest, " +
            "remainingPrincipal=$remainingPrincipal, " +
            "firstInstallmentDate=$firstInstallmentDate, " +
            "lastInstallmentDate=$lastInstallmentDate, " +
            "installmentPlanSchedule=$installmentPlanSchedule, " +
            "reasonCode=$reasonCode" +
            ")"
    }
}

/*
 * Decodes the reply to accepting an installment plan. Its "data" object carries the reference
 * number, enrollment status and date, merchant and transaction text, the original amount, the
 * chosen InstallmentPlan, account details and a list of receipts. The outer class hides that
 * wrapper behind read-only getters that forward to the nested PlanAcceptData. Equality and hashing
 * of the outer class rest entirely on that nested object.
 */
package app.installment

import app.payment.Amount
import app.payment.Receipt
import com.google.gson.annotations.SerializedName

class PlanInstallmentAcceptResponse {
    @SerializedName("data")
    private var data: PlanAcceptData? = null

    /**
     * Most getters pass nulls through unchanged; only enrollmentStatus and notifications supply
     * defaults.
     */
    val referenceNumber: String?
        get() = data?.referenceNumber
    /**
     * Falls back to InstallmentPlanStatus.PENDING when data is missing or has no
     * enrollment_status, so callers always get a non-null status.
     */
    val enrollmentStatus: InstallmentPlanStatus
        get() = data?.enrollmentStatus ?: InstallmentPlanStatus.PENDING
    val enrollmentDate: String?
        get() = data?.enrollmentDate
    val merchantName: String?
        get() = data?.merchantName
    val transactionDescription: String?
        get() = data?.transactionDescription
    val originalTransactionAmount: Amount?
        get() = data?.originalTransactionAmount
    val selectedPlan: InstallmentPlan?
        get() = data?.selectedPlan
    val account: AcceptedInstallmentPlan.CreditAccountDetails?
        get() = data?.account
    /**
     * Returns a new empty ArrayList rather than null when data or its notifications are absent.
     */
    val notifications: List<Receipt>
        get() = data?.notifications ?: ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanInstallmentAcceptResponse) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // A null data hashes to 0, which matches equals: two replies without data compare equal.
        return data.hashCode()
    }

    override fun toString(): String {
        return "SlicePlanInstallmentAcceptResponse(data=$data)"
    }

    /**
     * Fields are nullable and have private setters, so only Gson's reflective decoding fills them,
     * and a key missing from the JSON leaves its field null.
     */
    class PlanAcceptData {
        @SerializedName("reference_number")
        var referenceNumber: String? = null
            private set
        @SerializedName("enrollment_status")
        var enrollmentStatus: InstallmentPlanStatus? = null
            private set
        @SerializedName("enrollment_date")
        var enrollmentDate: String? = null
            private set
        @SerializedName("merchant_name")
        var merchantName: String? = null
            private set
        @SerializedName("transaction_description")
        var transactionDescription: String? = null
            private set
        @SerializedName("original_transaction_amount")
        var originalTransactionAmount: Amount? = null
            private set
        @SerializedName("selected_plan")
        var selectedPlan: InstallmentPlan? = null
            private set
        @SerializedName("account")
        var account: AcceptedInstallmentPlan.CreditAccountDetails? = null
            private set
        @SerializedName("notifications")
        var notifications: List<Receipt>? = null
            private set

        /**
         * Compares all nine fields. selectedPlan uses InstallmentPlan's field-by-field equals, and
         * notifications uses the list's equals, so equality reaches into the nested plan and
         * receipts.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlanAcceptData) return false

            if (referenceNumber != other.referenceNumber) return false
            if (enrollmentStatus != other.enrollmentStatus) return false
            if (enrollmentDate != other.enrollmentDate) return false
            if (merchantName != other.merchantName) return false
            if (transactionDescription != other.transactionDescription) return false
            if (originalTransactionAmount != other.originalTransactionAmount) return false
            if (selectedPlan != other.selectedPlan) return false
            if (account != other.account) return false
            if (notifications != other.notifications) return false

            return true
        }

        /**
         * Folds the same nine fields in the same order as equals, multiplying by 31 at each step;
         * null fields add 0.
         */
        override fun hashCode(): Int {
            var result = referenceNumber.hashCode()
            result = 31 * result + enrollmentStatus.hashCode()
            result = 31 * result + enrollmentDate.hashCode()
            result = 31 * result + merchantName.hashCode()
            result = 31 * result + transactionDescription.hashCode()
            result = 31 * result + originalTransactionAmount.hashCode()
            result = 31 * result + selectedPlan.hashCode()
            result = 31 * result + account.hashCode()
            result = 31 * result + notifications.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(referenceNumber=$referenceNumber, enrollmentStatus=$enrollmentStatus, enrollmentDate=$enrollmentDate, merchantName=$merchantName, transactionDescription=$transactionDescription, originalTransactionAmount=$originalTransactionAmount, selectedPlan=$selectedPlan, account=$account, notifications=$notifications)"
        }
    }
}

/*
 * Holds the outcome of cancelling an installment plan as a flat set of Gson-decoded fields. These
 * cover status and date, account and merchant details, the original plan terms, amounts paid and
 * remaining, and a list of receipts. CancelledPlansResponse supplies the "data" envelope around
 * it. All sixteen properties are nullable and have private setters, and equals and hashCode cover
 * every one of them in the same order.
 */
package app.installment

import app.payment.Amount
import app.payment.Receipt
import com.google.gson.annotations.SerializedName

class PlanInstallmentCancelResponse {

    @SerializedName("reference_number")
    var referenceNumber: String? = null
        private set

    /**
     * Unlike the accept reply, no default applies here: a missing status stays null, so callers
     * must handle that case.
     */
    @SerializedName("status")
    var status: InstallmentPlanStatus? = null
        private set

    @SerializedName("cancellation_date")
    var cancellationDate: String? = null
        private set

    @SerializedName("account")
    var account: AcceptedInstallmentPlan.CreditAccountDetails? = null
        private set

    @SerializedName("merchant_name")
    var merchantName: String? = null
        private set

    @SerializedName("transaction_description")
    var transactionDescription: String? = null
        private set

    @SerializedName("original_number_of_payments")
    var originalNumberOfPayments: Int? = null
        private set

    /**
     * Kept as the raw JSON string rather than the PaymentFrequency type used by InstallmentPlan.
     */
    @SerializedName("payment_frequency")
    var paymentFrequency: String? = null
        private set

    @SerializedName("installment_payment_amount")
    var installmentPaymentAmount: Amount? = null
        private set

    /**
     * The paid and remaining amounts are stored as sent. This class does no arithmetic, so nothing
     * here ties them together.
     */
    @SerializedName("total_paid_amount")
    var totalPaidAmount: Amount? = null
        private set

    @SerializedName("remaining_balance")
    var remainingBalance: Amount? = null
        private set

    @SerializedName("remaining_fee")
    var remainingFee: Amount? = null
        private set

    @SerializedName("remaining_interest")
    var remainingInterest: Amount? = null
        private set

    @SerializedName("remaining_terms")
    var remainingTerms: Int? = null
        private set

    @SerializedName("remaining_principal")
    var remainingPrincipal: Amount? = null
        private set

    /**
     * Stays null when absent; there is no empty-list fallback as in the accept reply.
     */
    @SerializedName("notifications")
    var notifications: List<Receipt>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanInstallmentCancelResponse) return false

        if (referenceNumber != other.referenceNumber) return false
        if (status != other.status) return false
        if (cancellationDate != other.cancellationDate) return false
        if (account != other.account) return false
        if (merchantName != other.merchantName) return false
        if (transactionDescription != other.transactionDescription) return false
        if (originalNumberOfPayments != other.originalNumberOfPayments) return false
        if (paymentFrequency != other.paymentFrequency) return false
        if (installmentPaymentAmount != other.installmentPaymentAmount) return false
        if (totalPaidAmount != other.totalPaidAmount) return false
        if (remainingBalance != other.remainingBalance) return false
        if (remainingFee != other.remainingFee) return false
        if (remainingInterest != other.remainingInterest) return false
        if (remainingTerms != other.remainingTerms) return false
        if (remainingPrincipal != other.remainingPrincipal) return false
        if (notifications != other.notifications) return false

        return true
    }

    /**
     * Every field must appear both here and in equals, and null fields add 0. For example, if only
     * status is set and hashes to 7, the result is 7 times 31 to the fourteenth power, wrapping as
     * Int.
     */
    override fun hashCode(): Int {
        var result = referenceNumber.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + cancellationDate.hashCode()
        result = 31 * result + account.hashCode()
        result = 31 * result + merchantName.hashCode()
        result = 31 * result + transactionDescription.hashCode()
        result = 31 * result + originalNumberOfPayments.hashCode()
        result = 31 * result + paymentFrequency.hashCode()
        result = 31 * result + installmentPaymentAmount.hashCode()
        result = 31 * result + totalPaidAmount.hashCode()
        result = 31 * result + remainingBalance.hashCode()
        result = 31 * result + remainingFee.hashCode()
        result = 31 * result + remainingInterest.hashCode()
        result = 31 * result + remainingTerms.hashCode()
        result = 31 * result + remainingPrincipal.hashCode()
        result = 31 * result + notifications.hashCode()
        return result
    }

    /**
     * Prints all sixteen fields under a fixed label, so nested Amount and receipt values show
     * through their own toString.
     */
    override fun toString(): String {
        return "SlicePlanInstallmentCancelResponse(referenceNumber=$referenceNumber, status=$status, cancellationDate=$cancellationDate, account=$account, merchantName=$merchantName, transactionDescription=$transactionDescription, originalNumberOfPayments=$originalNumberOfPayments, paymentFrequency=$paymentFrequency, installmentPaymentAmount=$installmentPaymentAmount, totalPaidAmount=$totalPaidAmount, remainingBalance=$remainingBalance, remainingFee=$remainingFee, remainingInterest=$remainingInterest, remainingTerms=$remainingTerms, remainingPrincipal=$remainingPrincipal, notifications=$notifications)"
    }
}

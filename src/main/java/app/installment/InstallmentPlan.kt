/*
 * Describes one installment plan offer decoded by Gson from snake_case JSON keys: payment count,
 * frequency, per-payment and total amounts, fees and rates. Every property is nullable and has a
 * private setter, so only Gson's reflective field access fills it, and a missing key leaves it
 * null. Equality compares all twelve properties field by field, and hashCode folds the same twelve
 * in the same order.
 */
package app.installment

import app.payment.Amount
import com.google.gson.annotations.SerializedName

class InstallmentPlan {

    @SerializedName("plan_id")
    var planId: String? = null
        private set

    @SerializedName("plan_description")
    var planDescription: String? = null
        private set

    @SerializedName("number_of_payments")
    var numberOfPayments: Int? = null
        private set

    /**
     * Decoded into the PaymentFrequency type, whereas the cancellation reply keeps
     * payment_frequency as a raw String.
     */
    @SerializedName("payment_frequency")
    var paymentFrequency: PaymentFrequency? = null
        private set

    @SerializedName("installment_payment_amount")
    var installmentPaymentAmount: Amount? = null
        private set

    @SerializedName("installment_interest_amount")
    var installmentInterestAmount: Amount? = null
        private set

    @SerializedName("total_installment_fee")
    var totalInstallmentFee: Amount? = null
        private set

    @SerializedName("total_plan_cost")
    var totalPlanCost: Amount? = null
        private set

    @SerializedName("installment_variable_fee")
    var installmentVariableFee: Amount? = null
        private set

    @SerializedName("installment_fixed_fee")
    var installmentFixedFee: Amount? = null
        private set

    /**
     * Both rates are plain Double values passed through exactly as the JSON number arrived; this
     * class implies no scale or unit.
     */
    @SerializedName("installment_fee_rate")
    var installmentFeeRate: Double? = null
        private set

    @SerializedName("installment_interest_rate")
    var installmentInterestRate: Double? = null
        private set

    /**
     * Any field added to the class must also be compared here and folded into hashCode. Otherwise
     * two plans that differ only in that field would be treated as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallmentPlan) return false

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

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash, and a null
     * field contributes 0. For example, if only planId is set and hashes to 5, the result is 5
     * times 31 to the eleventh power, wrapping in Int arithmetic.
     */
    override fun hashCode(): Int {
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
        return result
    }

    /**
     * The label is fixed text and lists every field, so nested Amount values appear through their
     * own toString.
     */
    override fun toString(): String {
        return "SliceInstallmentPlan(planId=$planId, planDescription=$planDescription, numberOfPayments=$numberOfPayments, paymentFrequency=$paymentFrequency, installmentPaymentAmount=$installmentPaymentAmount, installmentInterestAmount=$installmentInterestAmount, totalInstallmentFee=$totalInstallmentFee, totalPlanCost=$totalPlanCost, installmentVariableFee=$installmentVariableFee, installmentFixedFee=$installmentFixedFee, installmentFeeRate=$installmentFeeRate, installmentInterestRate=$installmentInterestRate)"
    }
}

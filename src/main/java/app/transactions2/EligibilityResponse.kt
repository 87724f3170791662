/*
 * Wraps the Gson "data" object and exposes its retail eligibility, business eligibility and combo
 * status as read-only properties. Each property is null when data or that field is missing.
 */
package app.transactions2

import com.google.gson.annotations.SerializedName

class EligibilityResponse {

    /**
     * Only Gson's reflection sets this field, because this class never assigns it.
     */
    @SerializedName(value = "data")
    private var data: EligibilityData? = null
    val retailEligibility: EmtEligibility?
        get() = data?.retailEligibility
    val businessEligibility: EmtEligibility?
        get() = data?.businessEligibility
    val customerComboStatus: ComboStatus?
        get() = data?.customerComboStatus

    class EligibilityData {
        @SerializedName(value = "registered")
        val isRegistered = false
        @SerializedName(value = "retail_eligibility")
        val retailEligibility: EmtEligibility? = null
        @SerializedName(value = "business_eligibility")
        val businessEligibility: EmtEligibility? = null
        @SerializedName(value = "customer_combo_status")
        val customerComboStatus: ComboStatus? = null
    }
}

/*
 * Gson model of one input rule for a country. It gives the field key, the label and tooltip keys,
 * whether the field is mandatory, and how input is taken, with optional validation limits.
 */
package app.remit

import com.google.gson.annotations.SerializedName

data class ImmCountryRule(
    @SerializedName("category") val category: String?,
    @SerializedName("field_key") val fieldKey: String?,
    @SerializedName("label_key") val labelKey: String?,
    @SerializedName("mandatory") val mandatory: Boolean,
    @SerializedName("input_type") val inputType: String?,
    @SerializedName("input_format") val inputFormat: String?,
    @SerializedName("tooltip") val tooltip: String?,
    @SerializedName("validation") val validation: ImmCountryRuleValidation?,
) {
    /**
     * Every constraint here is nullable, so a null length, list or pattern means that check is not
     * given.
     */
    data class ImmCountryRuleValidation(
        @SerializedName("min_length") val minLength: Int?,
        @SerializedName("max_length") val maxLength: Int?,
        @SerializedName("valid_values") val validValues: List<String>?,
        @SerializedName("regex") val regex: String?,
    )
}

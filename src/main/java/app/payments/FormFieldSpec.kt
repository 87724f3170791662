/*
 * Describes one dynamic form field: its key, label, whether it is mandatory, its type and format,
 * length limits, allowed values and a regex. It only holds data and validates nothing.
 */
package app.payments

class FormFieldSpec(
        val category: String?,
        val fieldKey: String?,
        val labelKey: String?,
        val mandatory: Boolean,
        val inputType: String?,
        val inputFormat: String?,
        val tooltip: String?,
        val minLength: Int?,
        val maxLength: Int?,
        val validValues: List<String>?,
        val regex: String?
)

/*
 * Sorts a contact field's answer into valid, missing or invalid, choosing the check by field kind.
 * Text and list answers that are null, empty or only spaces count as missing. A radio answer is
 * missing when it is null, not an Int, or -1. Only text answers are checked against the optional
 * pattern, so setPattern must be called before validate for the pattern to apply; with no pattern,
 * any non-blank text is valid.
 */
package com.mivaria.nova.transfers.torbetia.addcontact.ui

class FieldValidator {

    private var pattern: String? = null

    fun setPattern(pattern: String?) {
        this.pattern = pattern
    }

    fun validate(fieldType: ContactField.FieldType, answer: Any?): ValidationResult {
        return when (fieldType) {
            ContactField.FieldType.TEXT -> checkText(answer?.toString())
            ContactField.FieldType.LIST -> checkList(answer)
            ContactField.FieldType.RADIO_GROUP -> checkRadioGroup(answer as? Int)
        }
    }

    private fun checkList(text: Any?): ValidationResult {
        return if (text?.toString().isNullOrEmpty() || text.toString()?.replace(" ", "")?.isEmpty() == true) {
            ValidationResult.MISSING
        } else{
            ValidationResult.VALID
        }
    }

    private fun checkRadioGroup(text: Int?): ValidationResult {
        return if(text == null || text == -1){
            ValidationResult.MISSING
        }else{
            ValidationResult.VALID
        }
    }

    private fun checkText(text: String?): ValidationResult {
        // With pattern [0-9], "12a" leaves "a" after the matches are removed, so it is INVALID,
        // while "12" leaves nothing and is VALID.
        return if (text.isNullOrEmpty() || text?.replace(" ", "")?.isEmpty() == true) {
            ValidationResult.MISSING
        } else if (matchesPattern(text)) {
            ValidationResult.INVALID
        } else {
            ValidationResult.VALID
        }
    }

    // True when characters remain after removing every match of the pattern.
    fun matchesPattern(text: String): Boolean {
        pattern?.let {
            return text.replace(pattern!!.toRegex(), "").isNotEmpty()
        } ?: return false
    }

    enum class ValidationResult {
        VALID, MISSING, INVALID
    }

    companion object

}

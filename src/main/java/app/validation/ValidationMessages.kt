package app.validation

/**
 * Validation codes the transfer screens look up in the error dictionary; value is the key.
 */
enum class ValidationMessages(val value: String) {
    TBA014("TBA014"),
    TBA015("TBA015"),
    IMM_VALIDATION_NOT_ENTITLED("IMM.VALIDATION.NOT_ENTITLED")
}

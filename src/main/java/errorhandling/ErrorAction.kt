package errorhandling

/**
 * The error codes the deposit screens handle where they stand (the dialog alone, the customer stays
 * on the form); any other dictionary code takes the customer back to move money after its dialog.
 */
enum class ErrorAction {
    DEPOSIT_LIMIT
}

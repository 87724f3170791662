package app.inject2

/**
 * A possible answer to a Two SV prompt.
 */
enum class PriviTorPromptAnswer {
    /**
     * Used to indicate that the answer was "Yes".
     */
    YES,

    /**
     * Used to indicate that the answer was "No".
     */
    NO,

    /**
     * Used to indicate that the answer was "More details".
     */
    MORE_DETAILS
}

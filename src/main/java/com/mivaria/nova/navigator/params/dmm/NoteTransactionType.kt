package com.mivaria.nova.navigator.params.dmm

/**
 * Represents the type of the Notes transaction.
 */
enum class NoteTransactionType() {
    /**
     * D2D account Notes
     */
    D2D_NOTE,

    /**
     * Credit Card account Notes
     */
    CC_NOTE,

    /**
     * Non-Card Linked LOC Notes
     */
    LOC_NON_CARDED_NOTE,

    /**
     * Card Linked LOC Notes
     */
    LOC_CARDED_NOTE
}

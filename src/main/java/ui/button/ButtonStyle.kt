package ui.button

/**
 * Sealed, so the when expressions over styles stay exhaustive without an else branch.
 */
sealed class ButtonStyle {
    /**
     * The buttons filled style, this is a button that is completely filled.
     */
    object Filled : ButtonStyle()

    /**
     * The buttons outlined style, this is a button that has an outline border with no fill.
     */
    object Outlined : ButtonStyle()
}
